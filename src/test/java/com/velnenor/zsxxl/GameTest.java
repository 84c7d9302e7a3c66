/*
 * Boots the real game on the headless backend, with a GL proxy and a mock input that only keeps
 * the processor the game installs. Tests then step the game themselves: frame renders once, runFor
 * and runUntil loop frames with 16 ms sleeps, and tap, press and back feed events straight to the
 * kept processor. startGame must run before any other helper, because they all read the static
 * game and processor. toWorld is the usual entry and fails the test if the world state does not
 * arrive within 10 s.
 */
package com.velnenor.zsxxl;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.velnenor.zsxxl.desktop.DesktopLauncher;
import com.velnenor.zsxxl.gameState.WorldState;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Runs the game on libGDX's headless backend, driven from the test thread as the program drives
 * it. The GL and the input are the device's part and get small stand-ins here.
 */
public abstract class GameTest {
	protected static phoneGame game;
	private static InputProcessor processor;

	public static phoneGame startGame(AbsGdxGameInterface bridge) {
		try {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A fresh temporary directory on each start keeps preferences saved by earlier runs
			// out of the test.
			File prefs = Files.createTempDirectory("zsxxl-prefs").toFile();
			config.preferencesDirectory = prefs.getAbsolutePath() + "/";
			// The backend's loop only ever calls this empty adapter; the game is created and
			// rendered by hand below.
			new HeadlessApplication(new ApplicationAdapter() {}, config);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] { GL20.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method m, Object[] args) {
						String n = m.getName();
						// Shader and program queries report success only for the compile and link
						// status, so shader setup passes; every other queried parameter reads 0.
						if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))) {
							int pname = (Integer) args[1];
							java.nio.IntBuffer b = (java.nio.IntBuffer) args[2];
							b.put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
							return null;
						}
						Class<?> r = m.getReturnType();
						// Any other int-returning call answers 1, so generated handles are
						// nonzero; booleans answer false and object returns null.
						if (r == int.class) return 1;
						if (r == boolean.class) return false;
						if (r == String.class) return "";
						return null;
					}
				});
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor p) {
				// tap, press and back send their events to the processor stored here, which stays
				// null until the game installs one.
				processor = p;
			}

			@Override
			public InputProcessor getInputProcessor() {
				return processor;
			}
		};
		game = new phoneGame(bridge);
		game.create();
		// The viewport is sized 540 by 960 with the camera centred, so the coordinate conversion
		// in tap matches the game's layout.
		stage().getViewport().update(540, 960, true);
		return game;
	}

	/** Test only: the launcher's bridge, but every purchase is reported paid. */
	public static class PaidBridge extends DesktopLauncher.Bridge {
		@Override
		protected void buyItem(int itemId) {
			// Success is reported inside buyItem itself, so a test sees the grant as soon as the
			// press that asked for it is handled.
			notifyRes(itemId, true);
		}
	}

	/** Starts the game with the launcher's bridge and runs until the world screen shows. */
	public static void toWorld() {
		toWorld(new DesktopLauncher.Bridge());
	}

	public static void toWorld(AbsGdxGameInterface bridge) {
		startGame(bridge);
		if (!runUntil(new Callable<Boolean>() {
			public Boolean call() {
				return game.getGameState() == WorldState.getInstance();
			}
		}, 10000)) {
			throw new AssertionError("the world screen did not show");
		}
		// The world screen gets a further 300 ms of frames before the test acts.
		runFor(300);
	}

	public static Stage stage() {
		try {
			// The stage is read by reflection from phoneGame's private _mStage field; renaming
			// that field breaks every helper built on stage().
			java.lang.reflect.Field f = phoneGame.class.getDeclaredField("_mStage");
			f.setAccessible(true);
			return (Stage) f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void frame() {
		game.render();
	}

	public static void runFor(int ms) {
		long end = System.currentTimeMillis() + ms;
		// The do-while renders at least one frame, even when ms is 0 or negative.
		do {
			frame();
			sleep(16);
		} while (System.currentTimeMillis() < end);
	}

	public static boolean runUntil(Callable<Boolean> cond, int maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		try {
			// The condition is checked before each frame, so a condition that is already true
			// returns at once with no frame; a check that throws is rethrown unchecked.
			while (!cond.call()) {
				if (System.currentTimeMillis() > end) {
					return false;
				}
				frame();
				sleep(16);
			}
			return true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A finger's touch down and up at the actor's centre, through the game's input. */
	public static void tap(Actor a) {
		// The centre is converted from actor space to stage space and then to screen space, so the
		// touch goes through the same hit test as a finger.
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		stage().stageToScreenCoordinates(p);
		// Down and up are sent back to back with no frame between them, both with pointer 0 and
		// button 0.
		processor.touchDown((int) p.x, (int) p.y, 0, 0);
		processor.touchUp((int) p.x, (int) p.y, 0, 0);
		frame();
	}

	/** Taps, then renders until every action on the stage (a press bounce, a flight) has ended. */
	public static void press(Actor a) {
		tap(a);
		if (!runUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The whole actor tree is walked on each check, so any action still running
				// anywhere on the stage makes press fail after 3 s.
				return !busy(stage().getRoot());
			}
		}, 3000)) {
			throw new AssertionError("the stage did not settle");
		}
	}

	private static boolean busy(Actor a) {
		if (a.hasActions()) {
			return true;
		}
		if (a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) {
				if (busy(c)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void back() {
		// Only keyDown is sent; no keyUp follows.
		processor.keyDown(Input.Keys.BACK);
	}

	private static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
