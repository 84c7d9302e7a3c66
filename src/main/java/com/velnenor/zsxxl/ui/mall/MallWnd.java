/*
 * Runs a single mall window that shows two offers, upper and lower, for one chosen category.
 * show() names the tab buttons and registers one shared touch listener on every button, and hide()
 * removes it again. A touch plays a short press animation and then dispatches: the close button
 * hides the window, a tab switches category through setListenerData, and a buy button either pays
 * in-game diamonds through payCallBay or starts a platform purchase. setListenerData fills
 * rowData1, rowData2 and type, and payCallBay reads them, so a category must be loaded before any
 * purchase.
 */
package com.velnenor.zsxxl.ui.mall;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.MallData;
import com.velnenor.zsxxl.data.MallDataMgr;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.exchange.FlyGoods;
import com.velnenor.zsxxl.ui.frame.FrameWnd;
import com.velnenor.zsxxl.ui.pay.PayConstant;
import com.velnenor.zsxxl.ui.world.MainTopUI;

/**
 *道具商城 
 */
public class MallWnd extends FrameWnd{
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static MallWnd mInstance;
	private Sprite_m btnClose;
	private Sprite_m btnTili1;
	private Sprite_m btnJinbi1;
	private Sprite_m btnZuanshi1;
	
	private Sprite_m btnTili2;
	private Sprite_m btnJinbi2;
	private Sprite_m btnZuanshi2;
	
	private Sprite_m icon1;
	private Sprite_m icon2;
	
	
	private Sprite_m _mPubls1;
	private Sprite_m _mPubls2;
	
	private MallBuyButton mBuyBtn1;
	private MallBuyButton mBuyBtn2;
	
	private SeriesSprite mNumber1;
	private SeriesSprite mNumber2;
	
	/**
	 * Upper and lower offers of the current category. They stay null until setListenerData runs
	 * with 1..3.
	 */
	MallData rowData1;
	MallData rowData2;
	
	private int type = 1;// 1体力  2金币  3钻石
	
	public static MallWnd getInstance(){
		if(mInstance == null)
		{
			mInstance = new MallWnd();
		}
		return mInstance;
	}
	
	
	public MallWnd() {
		super(UIManager.getInstance().getCapLay(), "MallWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		this.setY(100);
		btnClose = findActor("btnClose");
		
		btnTili1 = findActor("btnTili");
		btnJinbi1 = findActor("btnJinbi");
		btnZuanshi1 = findActor("btnZuanshi");
		
		btnTili2 = findActor("btnTili2");
		btnJinbi2 = findActor("btnJinbi2");
		btnZuanshi2 = findActor("btnZuanshi2");
		
		icon1 = findActor("buyIcon1");
		icon2 = findActor("buyIcon2");
		
		_mPubls1 = findActor("image15");
		_mPubls2 = findActor("image16");
		
		// The buy buttons are built in code rather than found in the layout. They are added after
		// the layout actors, so scene2d draws them on top.
		mBuyBtn1 = new MallBuyButton();
		mBuyBtn2 = new MallBuyButton();
		this.addActor(mBuyBtn1);
		this.addActor(mBuyBtn2);
		
		mNumber1 = SeriesSprite.getObj();
		mNumber2 = SeriesSprite.getObj();
		this.addActor(mNumber1);
		this.addActor(mNumber2);
	}
	/**
	 * Both tab rows get the same names, so the listener maps either copy to the same category.
	 * This also resets the tab visuals to category 1 but loads no row data.
	 */
	private void setBtnName()
	{
		btnTili1.setName("tili");
		btnJinbi1.setName("jinbi");
		btnZuanshi1.setName("zuanshi");
		
		btnTili2.setName("tili");
		btnJinbi2.setName("jinbi");
		btnZuanshi2.setName("zuanshi");
		
		btnTili1.setVisible(true);
		btnJinbi1.setVisible(false);
		btnZuanshi1.setVisible(false);
		
		icon1.setTexture("wnd/sc_x_xin.png");
		icon2.setTexture("wnd/sc_x_xin.png");
	}
	/**
	 * Paired with removeEvent in hide(), so the listener is active only while the window is shown.
	 */
	private void addEvent()
	{
		btnClose.addEventListener("TouchDown", OnTouchListener);
		btnTili1.addEventListener("TouchDown", OnTouchListener);
		btnJinbi1.addEventListener("TouchDown", OnTouchListener);
		btnZuanshi1.addEventListener("TouchDown", OnTouchListener);
		
		btnTili2.addEventListener("TouchDown", OnTouchListener);
		btnJinbi2.addEventListener("TouchDown", OnTouchListener);
		btnZuanshi2.addEventListener("TouchDown", OnTouchListener);
		
		mBuyBtn1.addEventListener("TouchDown", OnTouchListener);
		mBuyBtn2.addEventListener("TouchDown", OnTouchListener);
	}
	
	
	private IEventCallBack<TouchEvent> OnTouchListener = new IEventCallBack<TouchEvent>() {
		
		@Override
		public void onEventCallBack(final TouchEvent e) {
			// Scales the touched actor to 0.9 and back, 0.1s each way, and only then runs the
			// dispatch. The effect therefore fires about 0.2s after touch-down.
			e.getTarget().addAction(Actions.sequence(Actions.scaleTo(.9f, .9f, .1f), Actions.scaleTo(1f ,1f, .1f),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					if (e.getListenerTarget() == btnClose) {
						MusicManager.playSound("audio/click.mp3");
						hide();
						return;
					}
					// Tabs are matched by the name set in setBtnName, while the close and buy
					// buttons are matched by reference.
					if(e.getListenerTargetName().equals("tili")){
						setListenerData(1);
						return;
					}
					if(e.getListenerTargetName().equals("jinbi")){
						setListenerData(2);
						return ;
					}
					if(e.getListenerTargetName().equals("zuanshi")){
						setListenerData(3);
						return ;
					}
					if(e.getListenerTarget() == mBuyBtn1){
						MusicManager.playSound("audio/click.mp3");
						// Categories 1 and 2 are charged from GameValue.ZUANSHI. Category 3 goes
						// to phoneGame.buyItem with the pay constant for that row.
						if(type == 1 || type == 2){
							payCallBay(1);
						}else {
							phoneGame.getInstance().buyItem(PayConstant.PAY_ZuanShi1);
						}
						return ;
					}
					if(e.getListenerTarget() == mBuyBtn2 ){
						MusicManager.playSound("audio/click.mp3");
						if(type == 1 || type == 2){
							payCallBay(2);
						}else {
							phoneGame.getInstance().buyItem(PayConstant.PAY_ZuanShi2);
						}
						return ;
					}
				}
			})));
		}
	}; 
	
	private void setListenerData(int data)
	{
		// type is stored before the range check. A value outside 1..3 is therefore kept while the
		// shown rows, prices and icons stay unchanged.
		type = data;
		if(data < 1 || data >3) return;
		// Buy buttons sit 10 and 9 units below the number rows placed by setNumber (y 333 and
		// 175).
		mBuyBtn1.setPosition(289, 323);
		mBuyBtn2.setPosition(289, 166);
		if (data == 1) {
			MusicManager.playSound("audio/Mall_TILI.mp3");
			rowData1 = MallDataMgr.getInstance().getTlData(0);
			rowData2 = MallDataMgr.getInstance().getTlData(1);
			
			btnTili1.setVisible(true);
			btnJinbi1.setVisible(false);
			btnZuanshi1.setVisible(false);

			icon1.setTexture("wnd/sc_x_xin.png");
			icon2.setTexture("wnd/sc_x_xin.png");
			
			// setPrice must run before setUnitType, because MallBuyButton.setUnitTexture positions
			// the price from its width.
			setNumber(rowData1.mProNum, rowData2.mProNum);
			setPrice(rowData1.mProPrice, rowData2.mProPrice);
			// Unit mode 2 selects the wnd/sc_zuan2.png icon, hides the extra sprite and centres
			// the price.
			setUnitType(2);
		} else if (data == 2) {
			MusicManager.playSound("audio/Mall_JINBI.mp3");
			rowData1 = MallDataMgr.getInstance().getJbData(0);
			rowData2 = MallDataMgr.getInstance().getJbData(1);
		
			btnTili1.setVisible(false);
			btnJinbi1.setVisible(true);
			btnZuanshi1.setVisible(false);

			icon1.setTexture("wnd/sc_x_jin.png");
			icon2.setTexture("wnd/sc_x_jin.png");
			setNumber(rowData1.mProNum, rowData2.mProNum);
			setPrice(rowData1.mProPrice, rowData2.mProPrice);
			setUnitType(2);
		} else if (data == 3) {
			MusicManager.playSound("audio/Mall_ZUANSHI.mp3");
			rowData1 = MallDataMgr.getInstance().getZsData(0);
			rowData2 = MallDataMgr.getInstance().getZsData(1);
			
			btnTili1.setVisible(false);
			btnJinbi1.setVisible(false);
			btnZuanshi1.setVisible(true);

			icon1.setTexture("wnd/sc_x_zuan.png");
			icon2.setTexture("wnd/sc_x_zuan.png");
			setNumber(rowData1.mProNum, rowData2.mProNum);
			setPrice(rowData1.mProPrice, rowData2.mProPrice);
			// Unit mode 1 shows the extra sprite and right-aligns the price against it.
			setUnitType(1);
		}
	}
	
	
	public void updataData()
	{
	}
	
	
	/**
	 * Draws both counts as digit sprites with -7 spacing and centres each on x = 235. For example,
	 * a width of 60 gives x = 235 - 30 = 205.
	 */
	private void setNumber(int n1 ,int n2)
	{
		mNumber1.setScale(.9f);
		mNumber2.setScale(.9f);
		_mPubls1.setScale(.9f);
		_mPubls2.setScale(.9f);
		mNumber1.setDisplay(GameUtils.getAssetUrl(10,n1), -7);
		mNumber2.setDisplay(GameUtils.getAssetUrl(10,n2), -7);
		
		mNumber1.setPosition(235 - (mNumber1.getWidth()/2.0f), 333);
		mNumber2.setPosition(235 - (mNumber2.getWidth()/2.0f), 175);
		
		// Places each extra image to the left of its number, overlapping it by 5 and sitting 5
		// lower.
		_mPubls1.setPosition(mNumber1.getX() - _mPubls1.getWidth()+5, mNumber1.getY()-5);
		_mPubls2.setPosition(mNumber2.getX() - _mPubls2.getWidth()+5, mNumber2.getY()-5);
	}
	private void setPrice(int p1 ,int p2)
	{
		mBuyBtn1.upadataPrice(p1);
		mBuyBtn2.upadataPrice(p2);
	}


	private void setUnitType(int type) {
		mBuyBtn1.setUnitTexture(type);
		mBuyBtn2.setUnitTexture(type);
		// Cancels any pending press sequence on the buy buttons, including its queued dispatch.
		// This stops a press from firing under the category just switched to.
		mBuyBtn1.clearActions();
		mBuyBtn2.clearActions();
	}
	
	/**
	 * show() runs first so listeners and tab names exist before the category data is applied.
	 */
	public void showType(int type)
	{
		this.show();
		setListenerData(type);
	}
	
	
	@Override
	public void show() {
		super.show();
		setBtnName();
		addEvent();
		setStar2(23, 32);
		setStar3(521, 33);
		playStar();
	}

	@Override
	public void hide() {
		super.hide();
		// Removing the listener means touches on a hidden window no longer dispatch.
		removeEvent();
	}
	
	private void removeEvent()
	{
		btnClose.removeEventListener("TouchDown", OnTouchListener);
		btnTili1.removeEventListener("TouchDown", OnTouchListener);
		btnJinbi1.removeEventListener("TouchDown", OnTouchListener);
		btnZuanshi1.removeEventListener("TouchDown", OnTouchListener);
		
		btnTili2.removeEventListener("TouchDown", OnTouchListener);
		btnJinbi2.removeEventListener("TouchDown", OnTouchListener);
		btnZuanshi2.removeEventListener("TouchDown", OnTouchListener);
		
		mBuyBtn1.removeEventListener("TouchDown", OnTouchListener);
		mBuyBtn2.removeEventListener("TouchDown", OnTouchListener);
	}
	
	
	/**
	 * buyId 1 is the upper row (rowData1) and 2 the lower (rowData2). For types 1 and 2 a short
	 * diamond balance only shows the hint and charges nothing; otherwise the price is deducted,
	 * the goods fly, the top bar refreshes and the data is saved. Type 3 only plays the fly
	 * animation.
	 */
	public void payCallBay(int buyId)
	{
		// Only the upper (1) and lower (2) rows exist; any other id does nothing.
		if (buyId > 2 || buyId < 1) {
			return;
		}

		if (type == 1) {
			if (buyId == 1) {
				// The check is strict, so an exact balance is enough: a balance of 10 with a price
				// of 10 leaves 0.
				if (GameValue.ZUANSHI < rowData1.mProPrice) {
					MallDataMgr.getInstance().flyText(RoleType.zuanshi);
					return;
				}
				GameValue.ZUANSHI -= rowData1.mProPrice;
				// The rows differ only in the fourth argument (445 upper, 285 lower). The
				// categories differ in the fifth (0, 175, 367).
				FlyGoods.getObj().fly(RoleType.tili, rowData1.mProNum, 88, 445, 0, 913);
			} else {
				if (GameValue.ZUANSHI < rowData2.mProPrice) {
					MallDataMgr.getInstance().flyText(RoleType.zuanshi);
					return;
				}
				GameValue.ZUANSHI -= rowData2.mProPrice;
				FlyGoods.getObj().fly(RoleType.tili, rowData2.mProNum, 88, 285,0, 913);
			}
			// Reached only after a successful deduction; the early returns skip both the refresh
			// and the save.
			MainTopUI.getInstance().freshZuanShiNum();
			GameValue.getInstance().savePreferencesData();
		} else if (type == 2) {
			if (buyId == 1) {
				if ( GameValue.ZUANSHI< rowData1.mProPrice) {
					MallDataMgr.getInstance().flyText(RoleType.zuanshi);
					return;
				}
				GameValue.ZUANSHI -= rowData1.mProPrice;
				FlyGoods.getObj().fly(RoleType.jinbi, rowData1.mProNum, 88, 445, 175, 913);
			} else {
				if (GameValue.ZUANSHI< rowData2.mProPrice) {
					MallDataMgr.getInstance().flyText(RoleType.zuanshi);
					return;
				}
				GameValue.ZUANSHI -= rowData2.mProPrice;
				FlyGoods.getObj().fly(RoleType.jinbi, rowData2.mProNum, 88, 285,175, 913);
			}
			MainTopUI.getInstance().freshZuanShiNum();
			GameValue.getInstance().savePreferencesData();
			
		} else if (type == 3) {
			// The touch listener never calls this with type 3, since it goes to buyItem instead.
			// This branch runs only for other callers.
			if (buyId == 1) {
				FlyGoods.getObj().fly(RoleType.zuanshi, rowData1.mProNum, 88, 445, 367, 913);
			} else {
				FlyGoods.getObj().fly(RoleType.zuanshi, rowData2.mProNum, 88, 285, 367, 913);
			}
		}

	}
}
