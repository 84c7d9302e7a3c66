/*
 * Runs the seven-day login reward dialog, where each day is claimed once and a claimed day can
 * then offer a paid pack in the same panel. initData builds one series sprite per day slot, and
 * updataInfo reads each day's claim state and sets icons, claimed marks and the button. The shared
 * touch listener claims, buys or closes depending on _mIsBuy. buyCallBack sets lastBuy so the
 * claimed day stops returning to purchase mode, grants the product and closes.
 */
package com.velnenor.zsxxl.ui.loginReward;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.utils.Fun;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.LoginDataMgr;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.exchange.FlyGoods;
import com.velnenor.zsxxl.ui.pay.PayConstant;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.PayPrice;

import java.util.HashMap;

public class LoginReward extends UISprite {
	private static LoginReward _mInstance;
	private Sprite_m mTomorr;
	private Sprite_m BillingTips;
	private Sprite_m btnClose;
	private Sprite_m btnget;
	private Sprite_m JiangLi;
	private boolean lastBuy = false;

	public static LoginReward getInstance() {
		if (_mInstance == null) {
			_mInstance = new LoginReward();
		}
		return _mInstance;
	}

	private HashMap<Integer, SeriesSprite> mSeries = new HashMap<Integer, SeriesSprite>();
	
	private LoginReward() {
		// The constructor is private and reached only through getInstance, so the day sprites from
		// initData are built once.
		super(UIManager.getInstance().getCapLay(), "loginReward", UIShowType.SCALE, UILayFixType.Custom, true);
		setPosition(0, 108);

		btnClose = findActor("btnClose");
		btnget = findActor("btnget");
		mTomorr = findActor("tomorrow");
		BillingTips = findActor("BillingTips");
		JiangLi = findActor("JiangLi");
		
		initData();
	}

	private MovieClip fingerMc;

	@Override
	public void show() {
		super.show();

		// Reset to claim mode, so only updataInfo can switch to purchase mode before the listeners
		// are attached.
		_mIsBuy = 0;
		MusicManager.playSound("audio/dialog.mp3");
		if (PayMrg.shenHe != 1)
			initMc();

		updataInfo();
		// A day claimed earlier reopens in purchase mode: the pack and its price replace the day's
		// icon, as after the claim.
		if (_mIsBuy == 1) {
			findActor("day1").setVisible(false);
			mSeries.get(1).setVisible(false);
			findActor("payTool").setVisible(true);
			BillingTips.setVisible(true);
		}

		btnClose.addEventListener("TouchDown", onListener);
		btnget.addEventListener("TouchDown", onListener);
	}

	/**
	 * 初始化界面 7天需要的商品
	 * */
	private void initData() {
		SeriesSprite ss = SeriesSprite.getObj();
		addActor(ss);
		ss.setDisplay(GameUtils.getAssetUrl(24,
				Integer.valueOf(getProData(1)[1])), -4);
		ss.setPosition(260, 412);

		mSeries.put(1, ss);

		// ----------------------------------------

		for (int i = 1; i <= 3; i++) {
			String[] arr = getProData(i + 1);
			ss = SeriesSprite.getObj();
			addActor(ss);
			ss.setDisplay(GameUtils.getAssetUrl(24, Integer.valueOf(arr[1])),
					-4);

			// Keys 2 to 4 form the upper row at y 204 and keys 5 to 7 the lower row at y 92, with
			// x = i*111+43, giving 154, 265 and 376.
			ss.setPosition(i * 111 + 43, 204);

			mSeries.put(i + 1, ss);
		}

		for (int i = 1; i <= 3; i++) {
			String[] arr = getProData(i + 4);

			ss = SeriesSprite.getObj();
			addActor(ss);
			ss.setDisplay(GameUtils.getAssetUrl(24, Integer.valueOf(arr[1])),
					-4);
			ss.setPosition(i * 111 + 43, 92);

			mSeries.put(i + 4, ss);
		}

	}

	/**
	 * 更新领取信息
	 * */
	public void updataInfo() {
		for (int i = 1; i <= 7; i++) {
			// The day icon comes from field 0 of payData and the slot asset from field 1; both
			// must parse as integers or Integer.valueOf throws.
			final String[] arr = getProData(i);
			String path = LoginDataMgr.getInstance().getIconURL(
					Integer.valueOf(arr[0]));

			Sprite_m img = findActor("day" + i);
			img.setTexture(path);
			if (i != 1) {
				img = findActor("geted" + i);
				img.setVisible(false);
			}

			img = findActor("payTool");
			img.setVisible(false);
			BillingTips.setVisible(false);

			// The current day is the one after lejiDay. day1 was already set at i = 1, so the
			// current day's icon overwrites it later in the loop.
			if (i == GameValue.lejiDay + 1) {
				img = findActor("day1");
				img.setTexture(path);
				mSeries.get(1).setDisplay(
						GameUtils.getAssetUrl(24, Integer.valueOf(arr[1])));

				if (GameValue.getInstance().getLingQuType("day" + i) == 1) {
					// A claimed current day shows the disabled button once a pack was bought or
					// when shenHe is 1; otherwise it enters purchase mode and setPack prepares the
					// pack.
					if(lastBuy ||PayMrg.shenHe == 1 ){
					btnget.setTexture("wnd/ff_dljl_bt_lq1.png");
					btnget.setTouchable(Touchable.disabled);
					JiangLi.setTexture("wnd/ff_zt_dljl.png");
					}else {
                      _mIsBuy = 1;
                      setPack();
					}

					if (i == 1)
						continue;
					img = findActor("geted" + i);
					img.setVisible(true);
				} else {
					_mIsBuy = 0;
					btnget.setTouchable(Touchable.enabled);
					btnget.setTexture("wnd/ff_dljl_bt_lq.png");
					if (i == 1)
						continue;

					img = findActor("geted" + i);
					img.setVisible(false);
				}

			}

			// Days up to the current one show the claimed mark from their stored state; later days
			// keep the mark hidden from the start of the iteration.
			if (i <= GameValue.lejiDay + 1) {
				if (GameValue.getInstance().getLingQuType("day" + i) == 1) {
					if (i == 1)
						continue;
					img = findActor("geted" + i);
					img.setVisible(true);
				} else {
					if (i == 1)
						continue;
					img = findActor("geted" + i);
					img.setVisible(false);
				}
			}

			// The tomorrow marker sits over the next day's slot, offset by (-45, +50). With
			// lejiDay 2 it uses key 4 at (376, 204) and lands at (331, 254); from day 7 on there
			// is no next slot, so it is hidden.
			if (GameValue.lejiDay + 1 >= 7) {
				mTomorr.setVisible(false);
			} else
				mTomorr.setPosition(
						mSeries.get(GameValue.lejiDay + 2).getX() - 45,
						mSeries.get(GameValue.lejiDay + 2).getY() + 50);
		}
	}

	
	/**
	 * 初始化手指动画图片
	 */
	private void initMc() {
		fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
		fingerMc.setPosition(260 + 10, 365);
		addActor(fingerMc);
	}

	private void setPack() {
		// payId is kept in the field because the listener and buyCallBack later use it to report,
		// buy and grant the pack.
		payId = PayMrg.getInstance().getPopByPayId(1);
		BillingTips.setTexture(PayPrice.getInsance().initPrice(payId));
		if (PayMrg.definition ==2) {
			BillingTips.setPosition((getWidth() - BillingTips.getWidth()) * 0.5f, 550);
		}else if(PayMrg.definition == 3){
			BillingTips.setPosition(0, -51);
		}else if(PayMrg.definition ==4){
			BillingTips.setPosition(155, 705);
		}
		else{
		BillingTips.setPosition((getWidth() - BillingTips.getWidth()) * 0.5f,
				315);
		}
		if (payId == PayConstant.PAY_HaoLi) {
			Sprite_m img = findActor("payTool");
			img.setTexture("wnd/ff_dljl_dlhl.png");

			btnget.setTouchable(Touchable.enabled);
			JiangLi.setTexture("wnd/ff_zt_dlhl.png");
		} else {
			Sprite_m img = findActor("payTool");
			img.setTexture("wnd/ff_dljl_dllb.png");

			btnget.setTouchable(Touchable.enabled);
			JiangLi.setTexture("wnd/ff_zt_dllb.png");
		}
	}

	private String[] getProData(int dayNum) {
		// Callers read indexes 0 and 1, so payData needs at least two '#'-separated parts.
		return LoginDataMgr.getInstance().getLoginData(dayNum).payData.split("#");
	}

	public void hide() {
		super.hide();
		btnClose.removeEventListener("TouchDown", onListener);
		btnget.removeEventListener("TouchDown", onListener);
		if (fingerMc != null) {
			fingerMc.remove();
			delMc(fingerMc);
			fingerMc = null;
		}
	}

	private int payId;
	private int _mIsBuy = 0;
	private IEventCallBack<TouchEvent> onListener = new IEventCallBack<TouchEvent>() {

		@Override
		public void onEventCallBack(final TouchEvent e) {

			// Press feedback scales the button to 0.8 and back over 0.1 s each, so the button
			// logic runs about 0.2 s after the touch.
			e.getTarget().addAction(Actions.sequence(Actions
					.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							if (e.getTarget() == btnClose) {
								MusicManager.playSound("audio/click.mp3");
								// Closing in purchase mode reports payId with 1 before hiding; a
								// buy tap below reports it with 2.
								if (_mIsBuy == 1) {
									phoneGame.getInstance().getHandle(payId, 1);
								}
								hide();
							} else if (e.getTarget() == btnget) {
								if (_mIsBuy == 1) {
									Fun.echoMsg("當前狀態  購買");
									phoneGame.getInstance().getHandle(payId, 2);
									phoneGame.getInstance().buyItem(payId);
								} else if (_mIsBuy == 0) {
									Fun.echoMsg("當前狀態  領取");
									MusicManager.playSound("audio/dialog.mp3");
									// Stores and saves the claim for day lejiDay+1 before
									// updataInfo. If the day then reads as claimed, updataInfo
									// sets _mIsBuy to 1 unless lastBuy is set or shenHe is 1, so
									// the next tap on the button buys.
									GameValue.getInstance()
											.putLingQuType(GameValue.lejiDay+1, 1);
									GameValue.getInstance()
											.savePreferencesData();

									updataInfo();

									// 領取獎勵 飛行
									FlyText();
									
									
									if(PayMrg.shenHe !=1 ){
									Sprite_m img = findActor("day1");
									img.setVisible(false);
									mSeries.get(1).setVisible(false);
									img = findActor("payTool");
									img.setVisible(true);
                                      BillingTips.setVisible(true);
									}else {
										hide();
									}
								}
							}
						}
					})));
		}
	};

	

	private void FlyText() {
		 // Java's remainder keeps the sign, so lejiDay 0 gives (-1)%7+2 = 1 and lejiDay 3 gives
		 // 2+2 = 4, the day just claimed.
		 int day=(GameValue.lejiDay-1)%7+2;
		 final String[] arr = getProData(day);
		 System.out.println(day);
			FlyGoods.getObj().playFly2(
					Integer.valueOf(arr[0]),
					Integer.valueOf(arr[1]),
					UIManager.getInstance().getCapLay(), 460);
	}

	public void buyCallBack() {
		// Set before updataInfo so the claimed current day shows the disabled button instead of
		// re-entering purchase mode.
		lastBuy = true;
		updataInfo();
		Sprite_m img = findActor("day1");
		img.setVisible(true);
		mSeries.get(1).setVisible(true);
		img = findActor("payTool");
		img.setVisible(false);
		PayMrg.getInstance().grantProduct(payId);
		hide();
	}
}
