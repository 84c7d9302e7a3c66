package com.velnenor.zsxxl.gameState;

import com.Major.plugins.gameState.IGameState;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.LoadingWnd;
import com.velnenor.zsxxl.ui.WelcomeWnd;

/**
 * Start-up state: loads the saved data, shows the welcome and loading screens and lets
 * LoadingWnd move on to WorldState once everything is loaded.
 */
public class LoginState implements IGameState {
	private static LoginState mInstance;

	public static LoginState getInstance() {
		if (null == mInstance)
			mInstance = new LoginState();
		return mInstance;
	}

	private LoginState() {
	}

	@Override
	public void gameStateEnter() {
		GameValue.getInstance();
		WelcomeWnd.getInstance().show();
		LoadingWnd.getInstance().show();
	}

	@Override
	public void gameStateUpdate(int time) {
		LoadingWnd.getInstance().update();
	}

	@Override
	public void gameStateExit() {
		WelcomeWnd.getInstance().hide();
	}

	@Override
	public void gameStateEsc() {
		phoneGame.getInstance().exit();
	}
}
