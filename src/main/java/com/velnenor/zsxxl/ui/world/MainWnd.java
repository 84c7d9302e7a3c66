/*
 * Builds the world map screen as one UISprite. The constructor wires buttons from the "MainFunUI"
 * sprite and adds the level-number sprites. show() rebuilds the parts used on each visit (guan
 * tiles, icon clips, arrow, pay prompts), and hide() tears them down and returns pooled objects.
 * Touching an open guan tile while GameValue.TILI is above zero takes one TILI and plays a fly
 * clip; when the clip ends, its callback calls beginGame, which hands the chosen guan to
 * FightManager and switches to FightState. The field guan is shared by the touch handler,
 * palyTiLiFly and beginGame, so it must hold the touched tile until that clip finishes.
 */
package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.DisplayObjectContainer;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.display.UISpriteManager;
import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.pool.ObjPool;
import com.Major.plugins.utils.Fun;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.GuanData;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.data.MallDataMgr;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.FightState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.exchange.ExchangeWnd;
import com.velnenor.zsxxl.ui.guide.ProductGuide;
import com.velnenor.zsxxl.ui.guide.SceneGuide;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.TiliWnd;
import com.velnenor.zsxxl.ui.pay.VipWnd;
import com.velnenor.zsxxl.ui.pay.menu.ActivityMenu;
import com.velnenor.zsxxl.ui.phone.ServicePhone;
import com.velnenor.zsxxl.ui.rank.RankWnd;
import com.velnenor.zsxxl.ui.set.SettingWnd;

import java.util.HashMap;
import java.util.Map;

public class MainWnd  extends UISprite{
		
	/**
	 * Lazily created singleton; the constructor is private, so getInstance is the way to obtain
	 * the window.
	 */
	private static MainWnd _mInstance;
	
	/**
	 * Pooled overlay added by showPackIcon when PayMrg.libaoIcon is not 1; hide returns it to
	 * ObjPool and nulls it.
	 */
	private Sprite_m mNoOpen;

	/**
	 * VIP icon clip fetched anew by playMc on each show and released through delMc in removeVip or
	 * hide.
	 */
	private MovieClip  _mBtnVip ;
	
	/**
	 * Pack clip created by isOpenRank on each show; its touch opens RankWnd only while
	 * PayMrg.isSepTime is true.
	 */
	private MovieClip  _mBtnRank ;
	
	/**
	 * Arrow clip placed by initArrow; it is null after delMaxScoreMc, so repeat calls to that
	 * method do nothing.
	 */
	private MovieClip  mArrow;
	
	/**
	 * Public container added as a child once, in the constructor.
	 */
	public DisplayObjectContainer  guanContan = new DisplayObjectContainer();
	
	/**
	 * Tile cache keyed by guan id from 1 upward; addGuan fills it, and hide empties it after each
	 * tile goes back to ObjPool.
	 */
	private Map<Integer,GuanUI>  guanMap  = new  HashMap<Integer,GuanUI>();
	

	public static MainWnd getInstance()
	{
		
		if(_mInstance == null)
		{
			_mInstance = new MainWnd();
		}
		
		return _mInstance;
	}
	
	/**
	 * Completion callback of the fly clip started in palyTiLiFly; this is the point where the
	 * fight actually starts.
	 */
	private IEventCallBack<Event> onPlayCallBack	= new IEventCallBack<Event>() {

    	@Override
    	public void onEventCallBack(Event e) {
    		beginGame();
    	}
    };
	
    /**
     * Guan id from the last tile touch, parsed from the tile name in onTouchUp and read later by
     * palyTiLiFly and beginGame.
     */
    private int guan = 0;
   
	 /**
	  * Handles both the guan tiles and the MainFunUI buttons; while ActivityMenu is open, a touch
	  * only toggles the menu.
	  */
	 private IEventCallBack<TouchEvent> onTouchUp	= new IEventCallBack<TouchEvent>() {

	    	@Override
	    	public void onEventCallBack(final TouchEvent e) {
	    		
	    		if(ActivityMenu.isOpenPack())
	    		{
	    			ActivityMenu.getInstance().hideOrShow();
	    			return;
	    		}
	    		if(e.getTarget() instanceof GuanUI)
	    		{
	    			
	    			// Tiles are named by their guan id in addGuan, so parseInt recovers the id;
	    			// for example, tile "3" gives guan 3.
	    			if(GuanDataMgr.getInstance().getLockGuan(Integer.parseInt(e.getListenerTargetName())) == 1 && GameValue.TILI > 0)
	    			{
	    				
	    				guan = Integer.parseInt(e.getListenerTargetName());
	    				// Disables touch on the whole window until the timer callback re-enables
	    				// it, so further taps are ignored meanwhile.
	    				setTouchable(Touchable.disabled);
	    				TimerManager.getInstance().addTimer("time", new ITimerTaskHandle() {
	    					
	    					@Override
	    					public void onTimerHandle(TaskData data) {
	    						setTouchable(Touchable.enabled);
	    					}
	    				}, 1, 500);
	    				
	    			}
	    			
	    			
	    		}
	    		
		    	if(e.getTarget() instanceof GuanUI)
				{
		    		// The run action comes after a 0.1 s shrink to 0.9 and a 0.1 s return to full
		    		// scale, so the lock check and TILI cost happen 0.2 s after the touch.
		    		e.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable() {
						
						@Override
						public void run() {
							guan = Integer.parseInt(e.getListenerTargetName());
				    		
				    		// A getLockGuan value of 1 means the guan can be played; any other
				    		// value opens the unlock window for it.
				    		if(GuanDataMgr.getInstance().getLockGuan(guan) == 1)
				    		{
				    			if(GameValue.TILI > 0)
				    			{
				    				// Each play costs one TILI, and the top bar is refreshed
				    				// before the fly clip starts.
				    				GameValue.TILI --;
				    				MainTopUI.getInstance().freshTiLiNum();
     	    						
				    				palyTiLiFly();

								} else 
								{
									Fun.echoMsg("体力不足");
									
									// With PayMrg.shenHe at 1, only flying text is shown;
									// otherwise TiliWnd opens.
									if(PayMrg.shenHe == 1)
				    				{
				    					MallDataMgr.getInstance().flyText(RoleType.tili);
				    				}else{
				    					TiliWnd.getInsance().show();
				    				}
								}
				    			
				    			
				    		}else{
				    			
				    			UnlockSecenNewWnd.getInstance().showData(guan);
				    		}
						}
					})));
		    		
				}else
				{
					// Buttons use a deeper 0.8 press scale; a target that matches none of the five
					// buttons only animates.
					e.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable() {
						
						@Override
						public void run() {
							if (e.getTarget() == _mRankingBnt) {
								// The ranking button toggles ActivityMenu; it does not open a rank
								// window.
								ActivityMenu.getInstance().hideOrShow();
							}else if (e.getTarget() == _mSetBnt) {
								SettingWnd.getInstance().show();
								
							} else if (e.getTarget() == _mKeFuBnt) {
								ServicePhone.getInstance().show();
							} else if (e.getTarget() == _mExchangeBnt) {
								ExchangeWnd.getInstance().show();
							} else if (e.getTarget() == _mPropBnt) {
								// Closes an attached ProductGuide before the product window opens.
								hideProductGuide();
								ProductBrowseWnd.getInstance().show();
							} 
						}
					})));
	    		}
	    		
	    	}
	    };
	    
	
	    /**
	     * Handles the VIP and pack clips and the about and more-game sprites, acting at once while
	     * the press pulse plays.
	     */
	    private IEventCallBack<TouchEvent> onTouchListener	= new IEventCallBack<TouchEvent>() {

	    	@Override
	    	public void onEventCallBack(final TouchEvent e) {
	    		if(ActivityMenu.isOpenPack())
	    		{
	    			ActivityMenu.getInstance().hideOrShow();
	    			return;
	    		}
	    		//添加点击效果
	    		if(e.getListenerTarget() == _mBtnVip)
	    		{
	    			addBtnActicon(_mBtnVip);
	    			VipWnd.getInsance().show();
	    		}else if(e.getListenerTarget() == _mBtnRank
	    				&& PayMrg.isSepTime)
	    		{
	    			// Reached only while PayMrg.isSepTime is true; when it is false, a touch on
	    			// the pack clip does nothing.
	    			addBtnActicon(_mBtnRank);
	    			RankWnd.getInstance().show();
	    		}else if(e.getListenerTarget() == btnMoreGame){
	    			addBtnActicon(btnMoreGame);
	    			phoneGame.getInstance().getMoreGame();
	    		}else if(e.getListenerTarget() == btnAbout){
	    			addBtnActicon(btnAbout);
	    			AboutWnd.getInstance().show();
	    		}
	    		
	    	}
	    };
	    
	    private Sprite_m btnMoreGame;
	    private Sprite_m btnAbout;
	    
	/**
	 * Function-button sprite taken once from UISpriteManager, added in show and removed in hide.
	 */
	UISprite _mFunUISp;
	private Sprite_m _mRankingBnt;
	private Sprite_m _mKeFuBnt;
	private Sprite_m _mExchangeBnt;
	private Sprite_m _mSetBnt;
	private Sprite_m _mPropBnt;
	
	/**
	 * These button names must exist in "MainFunUI", or the listener calls below fail.
	 */
	private MainWnd() {
		// Children added here stay for the life of the singleton; the parts used on each visit are
		// added in show instead.
		super(MainBg.getInstance(), "MainWnd");
		_mFunUISp = UISpriteManager.getInstance().getUISprite("MainFunUI");
		_mRankingBnt = _mFunUISp.findActor("RankingBnt");
		_mKeFuBnt = _mFunUISp.findActor("KeFuBnt");
		_mExchangeBnt = _mFunUISp.findActor("ExchangeBnt");
		_mSetBnt = _mFunUISp.findActor("SetBnt");
		_mPropBnt = _mFunUISp.findActor("PropBnt");
		
		_mRankingBnt.addEventListener("touchUp", onTouchUp);
		_mKeFuBnt.addEventListener("touchUp", onTouchUp);
		_mExchangeBnt.addEventListener("touchUp", onTouchUp);
		_mSetBnt.addEventListener("touchUp", onTouchUp);
		_mPropBnt.addEventListener("touchUp", onTouchUp);
		
		addActor(guanContan);
		
		// Three numeric sprites and a slash image for the level readout, positioned by
		// freshPlayLv.
		_mPlayLv = SeriesSprite.getObj();
		addActor(_mPlayLv);
		_mLvNum = SeriesSprite.getObj();
		addActor(_mLvNum);
		_mLvMaxNum = SeriesSprite.getObj();
		addActor(_mLvMaxNum);
		_mLvXie = Sprite_m.getSprite_m("numbers/bxie.png");
		addActor(_mLvXie);
		
		btnMoreGame = Sprite_m.getSprite_m("wnd/zj_bt_gdyx.png");
		btnAbout = Sprite_m.getSprite_m("wnd/zj_bt_gy.png");
		addActor(btnMoreGame);
		addActor(btnAbout);
		btnMoreGame.setPosition(360, 90);
		btnAbout.setPosition(5, 90);
		
		// Both sprites share onTouchListener, which tells them apart by comparing the listener
		// target.
		btnMoreGame.addEventListener("TouchDown", onTouchListener);
		btnAbout.addEventListener("TouchDown", onTouchListener);
		
		
	}
	@Override
	public void show()
	{
		// Order matters: isOpenRank and playMc create the icon clips before removeVip may delete
		// the VIP one, and unlockGuan updates locks before addGuan draws the tiles.
		super.show();
		//播放背景音乐
		MusicManager.playWorldBgMusic();
		
		isOpenRank();
		
		unlockGuan();
		
		MainTopUI.getInstance().show();
		
		addActor(_mFunUISp);
		
		playMc();
		
		addGuan();
		
		freshPlayLv();
		
		// An mVipLv of 1 drops the VIP icon that playMc just created.
		if(GameValue.mVipLv == 1)
		{
			removeVip();
		}
		
		setTach();
		
		payData();
		
		btnAbout.setVisible(GameValue.IsShowAbout);
		btnMoreGame.setVisible(GameValue.IsShowAbout);
		
		SceneGuide.getInstance().show();
		// Points the tip at tile mCurrMax + 1, e.g. tile 3 when mCurrMax is 2.
		SceneGuide.getInstance().setTipPos(GuanDataMgr.mCurrMax + 1);
		
		// The arrow marks the guan stored in FightManager, which beginGame sets from the last tile
		// played.
		initArrow(FightManager.mCurrGuan);
		
		if(GameValue.mIsFirstGame)
		{
			ProductGuide.getInstance().show();
		}
	}

	private void hideProductGuide()
	{
		if(ProductGuide.getInstance().getParent() != null)
		{
			ProductGuide.getInstance().hide();
		}
	}

	/**
	 * Places the arrow on the row of tile index, using y = 689 - 158 * (index - 1) to match
	 * addGuan's spacing: 2 gives 531, 3 gives 373, 4 gives 215, and any other index uses 689.
	 */
	private void initArrow(int index) {
		mArrow = MovieClipManager.getInstance().getMovieClip("upMc");
	
		if(index == 2)
		{
			mArrow.setPosition(291, 531);
		}else if (index ==3 )
		{
			mArrow.setPosition(291, 373);
		}else if (index ==4)
		{
			mArrow.setPosition(291, 215);
		}else
		{
			mArrow.setPosition(291, 689);
		}
		
		this.addActor(mArrow);
		
		// When the timer fires, the current guan's tile, if it is in the map, rolls up to that
		// guan's stored max score.
		TimerManager.getInstance().addTimer("aa", new ITimerTaskHandle() {
			
			
			@Override
			public void onTimerHandle(TaskData data) {
				if(guanMap.containsKey(FightManager.mCurrGuan))
				{
					guanMap.get(FightManager.mCurrGuan).RollScore(GuanDataMgr.getInstance().getGuanMaxScore(FightManager.mCurrGuan));
				}
					
			}
		}, 1, 100);
		
		// For guan 5 the arrow is removed right after being added, so none shows.
		if(FightManager.mCurrGuan == 5)
		{
			delMaxScoreMc();
		}
	}

	/**
	 * Removes the arrow and releases it through delMc; nulling the field makes later calls do
	 * nothing.
	 */
	public void delMaxScoreMc()
	{
		if(mArrow != null)
		{
			mArrow.remove();
			this.delMc(mArrow);
			mArrow = null;
		}
	}
	
	/**
	 * Pay type 2 shows on a normal entry once mIsPop is 1. Type 3 shows after a return from a game
	 * and clears isGameBack. Neither shows while shenHe is 1, and then isGameBack stays set.
	 * mIsPop is then forced to 1 and saved, so an entry where it was not yet 1 skips type 2.
	 */
	private void payData()
	{
		if(GameValue.mIsPop == 1 && PayMrg.shenHe != 1 && !GuanDataMgr.isGameBack)
		{
			PayMrg.getInstance().showPayUI(2);
		}
		
		
		//支付相关
		if(GuanDataMgr.isGameBack && PayMrg.shenHe != 1)
		{
			PayMrg.getInstance().showPayUI(3);
			GuanDataMgr.isGameBack = false;
		}
		GameValue.mIsPop = 1;
		GameValue.getInstance().savePreferencesData();
		
		//显示登陆送元宝
		if(!GameValue.isShow)
		{
			// Shows only while GameValue.isShow is false; the flag is saved at once, so the reward
			// stays hidden while it remains true.
			LoginReward.getInstance().show();
			GameValue.isShow = true;
			GameValue.getInstance().savePreferencesData();
		}
	}
	
	/**
	 * Fetches a new VIP clip on each show, inserts it at child index 10, then adds the pack
	 * overlay if needed.
	 */
	private void playMc()
	{
		_mBtnVip = MovieClipManager.getInstance().getMovieClip("vipIconMc");
		_mBtnVip.setPosition(325, 818);
		this.addActorAt(10, _mBtnVip);
		_mBtnVip.addEventListener("TouchDown", onTouchListener);
		
		showPackIcon();
		
	}
	
	public void showPackIcon()
	{
		// Any libaoIcon value other than 1 covers the ranking button with the overlay and disables
		// its touch.
		if(PayMrg.libaoIcon != 1)
		{
			this.mNoOpen = Sprite_m.getSprite_m("wnd/tb_wkf.png");
			this.mNoOpen.setPosition(8, 60);
			addActor(mNoOpen);
			this._mRankingBnt.setTouchable(Touchable.disabled);
		}
	}
	
	public void delPackMc()
	{
		if(_mBtnRank != null)
		{
			_mBtnRank.remove();
			this.delMc(_mBtnRank);
			_mBtnRank = null;
		}
	}
	
	/**
	 * Opens each still-locked guan whose threshold is met: unLockType 1 compares unLockNum with
	 * getMaxScore, and any other type compares it with playerLV. For example, unLockType 2 with
	 * unLockNum 5 opens once playerLV reaches 5. Opening guan 2, 3 or 4 also sets mBuyFlame,
	 * mBuyBomb or mBuyRainbow to 1, and all results are saved once after the loop.
	 */
	private void unlockGuan()
	{
		int maxScore = GuanDataMgr.getInstance().getMaxScore();
		
		for (GuanData guanData : GuanDataMgr.getInstance().getGuanMap().values()) {
			
			if(GuanDataMgr.getInstance().getLockGuan(guanData.guanId) == 1)
			{
				continue;
			}
			
			if(guanData.unLockType == 1)
			{
				if(maxScore >= guanData.unLockNum)
				{
					GuanDataMgr.getInstance().setLockGuan(guanData.guanId);
					
					if(guanData.guanId ==2)
					{
						GameValue.mBuyFlame = 1;
					}else if(guanData.guanId ==3)
					{
						GameValue.mBuyBomb = 1;
					}else if(guanData.guanId ==4)
					{
						GameValue.mBuyRainbow = 1;
					}
				}
			}else
			{
				if(GameValue.playerLV >= guanData.unLockNum)
				{
					GuanDataMgr.getInstance().setLockGuan(guanData.guanId);
					
					if(guanData.guanId ==2)
					{
						GameValue.mBuyFlame = 1;
					}else if(guanData.guanId ==3)
					{
						GameValue.mBuyBomb = 1;
					}else if(guanData.guanId ==4)
					{
						GameValue.mBuyRainbow = 1;
					}
				}
			}
			
		}
		
		GameValue.getInstance().savePreferencesData();
	}
	
	public void removeVip()
	{
		_mBtnVip.remove();
		if(_mBtnVip != null)
		{
			delMc(_mBtnVip);
		}
	}
	
	/**
	 * Creates and adds the pack clip on every call; PayMrg.isSepTime only decides whether the wkf
	 * actor is hidden or shown at (414, 810), and wkf never takes touches.
	 */
	public void isOpenRank()
	{
			_mBtnRank = MovieClipManager.getInstance().getMovieClip("packIconMc");
			_mBtnRank.setPosition(465, 818);
			
			_mBtnRank.addEventListener("TouchDown", onTouchListener);
			
			addActor(_mBtnRank);
			
			_mFunUISp.findActor("wkf").setTouchable(Touchable.disabled);
			
			if(PayMrg.isSepTime == true)
			{
				_mFunUISp.findActor("wkf").setVisible(false);
			}else{
				_mFunUISp.findActor("wkf").setVisible(true);
				_mFunUISp.findActor("wkf").setPosition(414, 810);
			}
	}


	
	/** 刷新玩家等级 **/
	

	private SeriesSprite	_mPlayLv;
	private SeriesSprite	_mLvNum;
	private SeriesSprite	_mLvMaxNum;
	private Sprite_m	_mLvXie;
	
	/**
	 * Draws playerLV twice, centred on x 153 and right-aligned to the slash at x 118, and draws
	 * playerMaxLV after the slash. It then masks ProgressBar to the level fraction. The star is
	 * moved to 35 + 165 * sc only to derive the width, then hidden, so barWidth = sc * bar width;
	 * level 3 of 10 on a 200 px bar puts the star at 84.5 and gives a 60 px mask. A zero fraction
	 * hides the bar.
	 */
	public void  freshPlayLv()
	{
		_mPlayLv.setDisplay(GameUtils.getAssetUrl(2,GameValue.playerLV));
		_mPlayLv.setPosition(153- _mPlayLv.getWidth()*0.5f, 841);
		
		//分子
		_mLvNum.setDisplay(GameUtils.getAssetUrl(2,GameValue.playerLV), -2);
		_mLvNum.setPosition(118-_mLvNum.getWidth(), 812);
		
		//分母
		_mLvMaxNum.setDisplay(GameUtils.getAssetUrl(2,GameValue.playerMaxLV), -2);
		_mLvMaxNum.setPosition(133, 812);
		
		//斜线
		_mLvXie.setPosition(118, 812);
		
		//设置经验条进度
		float sc = ((float)GameValue.playerLV/GameValue.playerMaxLV);
		//进度条
		findActor("ProgressBar").setOrigin(0, 0);
		findActor("star").setX(35 + 165 *sc);
		findActor("star").setVisible(false);
		int barWidth = (int)((((findActor("star").getX()-35)/165.f) * findActor("ProgressBar").getWidth()));
		((Sprite_m)findActor("ProgressBar")).setMask(0, 0, barWidth, 50);
		if(sc == 0)
		{
			findActor("ProgressBar").setVisible(false);
		}else
		{
			findActor("ProgressBar").setVisible(true);
		}
	}
	
	/**
	 * Reuses or pools one GuanUI for each id from 1 to the size of the guan map, so ids are
	 * expected to run from 1 without gaps. Each tile is named by its id and stacked downward 158
	 * px apart from y 599.65, so id 2 sits at 441.65.
	 */
	public void addGuan()
	{
		
		for (int i = 1; i < GuanDataMgr.getInstance().getGuanMap().size() + 1; i++) {
			
			GuanUI guan;
			
			if(!guanMap.containsKey(i))
			{
				guan = GuanUI.getGuanUI();
				guanMap.put(i, guan);
			}else{
				guan = guanMap.get(i);
			}
			guan.setName(i + "");
			guan.setOrigin(guan.getWidth()*0.5f, guan.getHeight()*0.5f);
			guan.showData(GuanDataMgr.getInstance().getGuanData(i));
			guan.setPosition(15, 599.65f - (i-1) * 158);
			// Tiles share onTouchUp, which separates them from buttons by the GuanUI type.
			guan.addEventListener("TouchDown", onTouchUp);
			
		}
		
		SceneGuide.getInstance().setTipPos(GuanDataMgr.mCurrMax + 1);
		
	}

	@Override
	public void hide()
	{
		// Releases the parts added in show: clips through delMc, then tiles back to ObjPool with
		// the map cleared so the next addGuan fetches fresh ones, then the guides, the menu, the
		// arrow and the overlay.
		super.hide();
		MainTopUI.getInstance().hide();
		
		if(_mBtnVip != null)
		{
			delMc(_mBtnVip);
		}
		
		if(_mBtnRank != null)
		{
			delMc(_mBtnRank);
		}
		
		_mFunUISp.remove();
		
		for (GuanUI Ui : guanMap.values()) {
			Ui.remove();
			ObjPool.getInstance().addPool(Ui);
		}
		
		guanMap.clear();
		
		SceneGuide.getInstance().hide();
		
		if(ActivityMenu.getInstance().getParent() != null)
		{
			ActivityMenu.getInstance().hide();
		}
		
		delMaxScoreMc();
		hideProductGuide();
		
		// showPackIcon makes a new one on every show.
		if(mNoOpen != null)
		{
			mNoOpen.remove();
			ObjPool.getInstance().addPool(mNoOpen);
			mNoOpen = null;
		}
	}

	
	/**
	 * The clip name is "mcTiLiFly" plus guan, e.g. mcTiLiFly3; the clip is marked auto-clean,
	 * placed on the tip layer, and ends by calling onPlayCallBack.
	 */
	private void palyTiLiFly()
	{
		MusicManager.playSound("audio/pop_star.mp3");
		
		MovieClip begin = MovieClipManager.getInstance().getMovieClip("mcTiLiFly" + guan, false, onPlayCallBack);
		begin.setIsAutoClean(true);

		begin.setPosition(23.5f, 931.5f);
		UIManager.getInstance().getTipLay().addActor(begin);
	}
	
	/**
	 * Runs from onPlayCallBack when the fly clip ends; guan still holds the touched tile, and
	 * FightManager receives it before FightState is set.
	 */
	private void beginGame()
	{
		FightManager.gameMode = 1;
		FightManager.mCurrGuan = guan;
		phoneGame.getInstance().setGameState(FightState.getInstance());
	}
	
	/**
	 * Re-enables touch on the window, undoing the disable set by a tile press; show calls it on
	 * every visit.
	 */
	public void setTach()
	{
		this.setTouchable(Touchable.enabled);
	}
	
	/**
	 * Each call adds a new unlock clip at (270, 480) on this window.
	 */
	public void playLock()
	{
		MovieClip mc = MovieClipManager.getInstance().getMovieClip("UnLockGuanMC", false);
		
		this.addActor(mc);
		mc.setPosition(270, 480);
	}
	
	/**
	 * Clears running actions first, so quick repeat taps restart the 0.2 s press pulse instead of
	 * queuing after it.
	 */
	private void addBtnActicon(Actor at)
	{
		at.clearActions();
		at.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),Actions.scaleTo(1f, 1f, 0.1f)));
	}
}
