/*
 * One settings popup whose button flips MusicManager's static music flag, starts or stops the
 * world track to match, and redraws the button's texture. show() redraws it as well, so the button
 * matches the flag each time the window opens.
 */
package com.velnenor.zsxxl.ui.set;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

/** Settings: the music switch, which turns all music and sounds on or off. */
public class SettingWnd extends FrameWnd {
	private static SettingWnd mInstance;
	private Sprite_m mBtnMusic;

	public static SettingWnd getInstance() {
		if (null == mInstance)
			mInstance = new SettingWnd();
		return mInstance;
	}

	private IEventCallBack<TouchEvent> onMusic = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// The flag is static, so the new state holds for every reader of it, not just this
			// window.
			MusicManager.mMusicState = !MusicManager.mMusicState;
			// Only the world screen opens this window, so its track is the one to switch.
			if (MusicManager.mMusicState) {
				MusicManager.playWorldBgMusic();
			} else {
				MusicManager.stopWorldBgMusic();
			}
			// Redraw after the flip, so the texture follows the new value: yyk while on, yyg while
			// off.
			freshBtn();
		}
	};

	private SettingWnd() {
		super(UIManager.getInstance().getCapLay(), "settingWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		initPopup();
		mBtnMusic = findActor("btnMusic");
		mBtnMusic.addEventListener("TouchDown", onMusic);
	}

	@Override
	public void show() {
		super.show();
		// Flag may differ from the last drawn texture, so refresh on each show.
		freshBtn();
	}

	private void freshBtn() {
		mBtnMusic.setTexture(MusicManager.mMusicState ? "wnd/sz_bt_yyk.png" : "wnd/sz_bt_yyg.png");
	}
}
