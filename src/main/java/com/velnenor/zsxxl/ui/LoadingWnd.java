/*
 * Shows a loading screen that preloads assets before handing over to the world state. The
 * constructor fills three lists of asset names, requests the first batch of textures at once, and
 * gives movie-clip XML and sound loading to an asynchronous task through ModuleMag. Each update
 * requests up to Load_Once more textures, working from the end of the list. Once textures are
 * done, the task's callBack has fired and WelcomeWnd.mLeftTime is true, the screen hides, plays a
 * click and switches to WorldState. The three conditions may become true in any order.
 */
package com.velnenor.zsxxl.ui;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.module.AsynTask;
import com.Major.plugins.module.ModuleMag;
import com.Major.plugins.resource.ResourceManager;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.phoneGame;

import java.util.ArrayList;

public class LoadingWnd extends UISprite {
	private static LoadingWnd _mInstance;
	/**
	 * The two readiness flags that update waits on: textures finished, and the asynchronous task
	 * reported back.
	 */
	private boolean _IsLoadTexEnd = false;
	private boolean _mIsCallBack = false;
	/**
	 * Textures requested per step. For the 24 textures, the constructor's call moves the index
	 * from 23 to 3 and requests indices 23 down to 4. The first update moves it to -1 and requests
	 * 23 down to 0. The second update marks textures done.
	 */
	private static final int Load_Once = 20;
	/**
	 * Every index above this value has been requested; -1 means all of them.
	 */
	private int _mTexIndex = -1;
	private ArrayList<String> _mLoadTextureArr;
	private ArrayList<String> _mLoadFlashArr;
	private ArrayList<String> _mLoadAudioArr = new ArrayList<String>();
	public static LoadingWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new LoadingWnd();
		}
		return _mInstance;
	}

	/**
	 * Empties and releases all three name lists when the screen hides.
	 */
	@Override
	protected void onHide() {
		super.onHide();

		if (_mLoadAudioArr != null) {
			_mLoadAudioArr.clear();
		}
		if (_mLoadFlashArr != null) {
			_mLoadFlashArr.clear();
		}
		if (_mLoadTextureArr != null) {
			_mLoadTextureArr.clear();
		}

		_mLoadTextureArr = null;
		_mLoadFlashArr = null;
		_mLoadAudioArr = null;
	}

	/**
	 * _mLoadAudioArr and task are field initializers, which Java runs before this body. Both
	 * therefore exist here, even though task is declared further down.
	 */
	private LoadingWnd() {
		super(UIManager.getInstance().getBgLay());

		_mLoadAudioArr.add("audio/hit_01.mp3");
		_mLoadAudioArr.add("audio/combo_02.mp3");
		_mLoadAudioArr.add("audio/combo_03.mp3");
		_mLoadAudioArr.add("audio/combo_04.mp3");
		_mLoadAudioArr.add("audio/combo_05.mp3");
		_mLoadAudioArr.add("audio/combo_06.mp3");
		_mLoadAudioArr.add("audio/combo_07.mp3");
		_mLoadAudioArr.add("audio/combo_hit.mp3");
		_mLoadAudioArr.add("audio/Gameplay.mp3");
		_mLoadAudioArr.add("audio/Gameplay_bonusTime.mp3");
		_mLoadAudioArr.add("audio/shoot.mp3");
		_mLoadAudioArr.add("audio/cheers.mp3");
		_mLoadAudioArr.add("audio/bomb.mp3");
		_mLoadAudioArr.add("audio/feidielaile.mp3");
		_mLoadAudioArr.add("audio/baozhah.mp3");

		_mLoadFlashArr = new ArrayList<String>();
		_mLoadFlashArr.add("upgradeStarMc");
		_mLoadFlashArr.add("mcEffRageBg");
		_mLoadFlashArr.add("mcEffRage10");
		
		_mLoadFlashArr.add("mcEffDoubleHit");
		
		_mLoadFlashArr.add("kb10");
		_mLoadFlashArr.add("kb30");

		_mLoadTextureArr = new ArrayList<String>();
		String head = "";
		// Zero-pads the number to two digits; i=5 gives flash/flashRes_kb_00005.jpg and i=12 gives
		// flash/flashRes_kb_00012.jpg.
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				head = "0" + i;
			} else {
				head = i + "";
			}
			_mLoadTextureArr.add("flash/flashRes_kb_000" + head + ".jpg");
		}
		_mTexIndex = _mLoadTextureArr.size() - 1;
		_IsLoadTexEnd = false;
		_mIsCallBack = false;
		// Requests the first batch now, so update only has the remainder left.
		lodingTexture();

		ModuleMag.getInstance().addAsynTask(task);

	}

	/**
	 * handle requests every flash XML and every sound, walking each list from its end. callBack
	 * only raises _mIsCallBack, which update then reads.
	 */
	private AsynTask task = new AsynTask(null) {

		public void handle() {
			for (int i = _mLoadFlashArr.size() - 1; i >= 0; i--) {
				MovieClipManager.getInstance().getMCXmlData(
						_mLoadFlashArr.get(i));
			}
			for (int i = _mLoadAudioArr.size() - 1; i >= 0; i--) {
				ResourceManager.getAudioM().getSoundFromAssets(
						_mLoadAudioArr.get(i));
			}
		}

		public void callBack() {
			_mIsCallBack = true;
		}
	};

	public void update() {

		// The done flag is set on the update after the index reaches -1, not on the call that
		// requests the last texture.
		if (_mTexIndex > -1 && _IsLoadTexEnd == false) {
			lodingTexture();
		} else if (_IsLoadTexEnd == false) {
			_IsLoadTexEnd = true;
		}

		if (_IsLoadTexEnd && _mIsCallBack) {
			if (WelcomeWnd.mLeftTime) {
				InGame();
			}
		}
	}

	private void lodingTexture() {
		// Clamped at -1 so the loop below stops at index 0. Each call restarts at the end of the
		// list, so it also requests textures that earlier calls already asked for.
		_mTexIndex = Math.max(_mTexIndex - Load_Once, -1);
		for (int i = _mLoadTextureArr.size() - 1; i > _mTexIndex; i--) {
			ResourceManager.getInstance().getTextureRegion(
					_mLoadTextureArr.get(i));
		}
	}
	
	private void InGame(){
		hide();
		MusicManager.playSound("audio/click.mp3");
		phoneGame.getInstance().setGameState(WorldState.getInstance());
	}


}
