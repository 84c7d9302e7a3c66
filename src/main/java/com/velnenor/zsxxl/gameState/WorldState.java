/*
 * Runs the world screen as a single shared game state. Entering shows the main background and main
 * window and sets PayMrg.isSceneStage, and nothing in this class sets it back. Each update passes
 * the frame delta to RankWnd, but only while that window is attached. Exiting hides the
 * background, the main window and the rank window, and stops the world background music. The back
 * key closes at most one open popup per press, checking them in a fixed priority order, and it
 * leaves the game only when none of them is open.
 */
package com.velnenor.zsxxl.gameState;

import com.Major.plugins.gameState.IGameState;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.exchange.ExchangeWnd;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.mall.MallWnd;
import com.velnenor.zsxxl.ui.pay.FinalBlowWnd;
import com.velnenor.zsxxl.ui.pay.JinBiWnd;
import com.velnenor.zsxxl.ui.pay.LoginPackWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.ProductWnd;
import com.velnenor.zsxxl.ui.pay.TiliWnd;
import com.velnenor.zsxxl.ui.pay.TongGuanWnd;
import com.velnenor.zsxxl.ui.pay.UnlockBombWnd;
import com.velnenor.zsxxl.ui.pay.UnlockFlameWnd;
import com.velnenor.zsxxl.ui.pay.UnlockRainbowWnd;
import com.velnenor.zsxxl.ui.pay.VipWnd;
import com.velnenor.zsxxl.ui.pay.ZuanShiWnd;
import com.velnenor.zsxxl.ui.pay.menu.ActivityMenu;
import com.velnenor.zsxxl.ui.phone.ServicePhone;
import com.velnenor.zsxxl.ui.rank.RankWnd;
import com.velnenor.zsxxl.ui.set.SettingWnd;
import com.velnenor.zsxxl.ui.world.AboutWnd;
import com.velnenor.zsxxl.ui.world.MainBg;
import com.velnenor.zsxxl.ui.world.MainWnd;
import com.velnenor.zsxxl.ui.world.ProductBrowseWnd;
import com.velnenor.zsxxl.ui.world.UnlockSecenNewWnd;

public class WorldState implements IGameState {
	/**
	 * Created lazily by getInstance; the private constructor means no other instance is made.
	 */
	private static WorldState _mInstance;

	public static WorldState getInstance() {
		if (_mInstance == null) {
			_mInstance = new WorldState();
		}
		return _mInstance;
	}

	private WorldState() {
	}

	public void gameStateEnter() {
		MainBg.getInstance().show();
		MainWnd.getInstance().show();
		PayMrg.isSceneStage = true;
	}

	/**
	 * RankWnd is the only window that receives the delta, and only while it is attached. A hidden
	 * rank window therefore does not advance between visits.
	 */
	public void gameStateUpdate(int delta) {
		if (RankWnd.getInstance().getParent() != null) {
			RankWnd.getInstance().update(delta);
		}
	}

	/**
	 * RankWnd is hidden here because it can still be open when the state changes. The other popups
	 * that gameStateEsc checks are not hidden on exit.
	 */
	public void gameStateExit() {
		MainBg.getInstance().hide();
		MainWnd.getInstance().hide();
		RankWnd.getInstance().hide();
		MusicManager.stopWorldBgMusic();
	}
	
	/**
	 * Back-key handling treats a window as open when getParent is non-null, and the first open
	 * window in this chain wins. For example, with both the mall and settings open, the first
	 * press closes the mall and the second closes settings. A new popup must be inserted at the
	 * position matching its priority.
	 */
	public void gameStateEsc() {
		if (MallWnd.getInstance().getParent() != null) {
			MallWnd.getInstance().hide();
		} else if (SettingWnd.getInstance().getParent() != null) {
			SettingWnd.getInstance().hide();
		} else if (RankWnd.getInstance().getParent() != null) {
			RankWnd.getInstance().hide();
		} else if (ServicePhone.getInstance().getParent() != null) {
			ServicePhone.getInstance().hide();
		} else if (ExchangeWnd.getInstance().getParent() != null) {
			ExchangeWnd.getInstance().hide();
		} else if (UnlockSecenNewWnd.getInstance().getParent() != null) {
			UnlockSecenNewWnd.getInstance().hide();
		} else if (VipWnd.getInsance().getParent() != null) {
			VipWnd.getInsance().hide();
		} else if (FinalBlowWnd.getInsance().getParent() != null) {
			FinalBlowWnd.getInsance().hide();
		} else if (LoginPackWnd.getInsance().getParent() != null) {
			LoginPackWnd.getInsance().hide();
		} else if (TiliWnd.getInsance().getParent() != null) {
			TiliWnd.getInsance().hide();
		} else if (JinBiWnd.getInsance().getParent() != null) {
			JinBiWnd.getInsance().hide();
		} else if (ZuanShiWnd.getInsance().getParent() != null) {
			ZuanShiWnd.getInsance().hide();
		} else if (ProductWnd.getInsance().getParent() != null) {
			ProductWnd.getInsance().hide();
		} else if (TongGuanWnd.getInsance().getParent() != null) {
			TongGuanWnd.getInsance().hide();
		} else if (UnlockBombWnd.getInsance().getParent() != null) {
			UnlockBombWnd.getInsance().hide();
		}else if(UnlockFlameWnd.getInsance().getParent() != null) {
			UnlockFlameWnd.getInsance().hide();
		}else if(UnlockRainbowWnd.getInsance().getParent() != null) {
			UnlockRainbowWnd.getInsance().hide();
		}else if(ProductBrowseWnd.getInstance().getParent() != null) {
			ProductBrowseWnd.getInstance().hide();
		}else if(LoginReward.getInstance().getParent() != null) {
			LoginReward.getInstance().hide();
		}else if(AboutWnd.getInstance().getParent() != null) {
			AboutWnd.getInstance().hide();
		}else if(ActivityMenu.isOpenPack()) {
			ActivityMenu.getInstance().hide();
		}else {
			phoneGame.getInstance().exit();
		}
	}
}
