/*
 * A shared manager sends pay points to popup windows and grants purchased items. showPayUI stores
 * a point in _mPoint and schedules a timer, and the timer maps the point to a pay id through
 * getPopByPayId and opens the matching window. When LoginPackWnd hides, setSceneState reads
 * _mPoint to pick the next screen, which can chain into another showPayUI. DefPayData must fill
 * payOpenList before any window can pass IsShowUi. The static fields definition and shenHe are
 * read by the windows and by PayPrice to choose layouts and images.
 */
package com.velnenor.zsxxl.ui.pay;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.data.PayDataMgr;
import com.velnenor.zsxxl.data.RankDataMgr;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.exchange.FlyGoods;
import com.velnenor.zsxxl.ui.fStart.FightStartMgr;
import com.velnenor.zsxxl.ui.fStart.FightStartWnd;
import com.velnenor.zsxxl.ui.pass.UpgradeWnd;
import com.velnenor.zsxxl.ui.rank.RankWnd;
import com.velnenor.zsxxl.ui.world.MainTopUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PayMrg {
	
	private static PayMrg _mInstance;
	public  static int definition = 1 ;
	public  static int shenHe = 1;
	public  static int libaoIcon = 1;
	public static boolean isSepTime = false;
	public static boolean isSceneStage = false;
	public static boolean isInit = false;
	/**
	 * Rank code to pay id entries added through addPopMap; getPopByPayId checks them before its
	 * built-in codes.
	 */
	public Map<Integer,Integer> poplistMap = new HashMap<Integer, Integer>();
	/**
	 * getRankCode returns 0 for a rank with no entry.
	 */
	public Map<Integer,Integer> rankCodeMap = new HashMap<Integer, Integer>();
	/**
	 * Pay id to flag, filled by DefPayData; IsShowUi treats only flag 1 as open.
	 */
	public Map<Integer, Integer> payOpenList = new HashMap<Integer, Integer>();
	public static PayMrg getInstance(){
		if( _mInstance == null ){
			_mInstance = new PayMrg();
		}
		return _mInstance;
	}
	private PayMrg(){
	}
	public void addPopMap(int rankCode,int payCode){
		poplistMap.put(rankCode, payCode);
	}
	public int getPopByPayId(int rankCode){
		// Takes a rank code and returns a pay id. Map entries come first, then fixed codes, and
		// anything else defaults to PAY_ZhaDan. For example, code 15 without a map entry gives
		// PAY_HaoLi (1015), and code 1 gives PAY_ZhaDan.
		int payCode = PayConstant.PAY_ZhaDan;
		if(poplistMap.containsKey(rankCode)){
			payCode = poplistMap.get(rankCode);
		}else if(rankCode == 6){
			//通关
			payCode = PayConstant.PAY_TongGuan;
		}else if(rankCode == 2){
			//登陆
			payCode = PayConstant.PAY_DengLu;
		}else if(rankCode == 3 || rankCode == 4 || rankCode == 14 ){
			//开通vip
			payCode = PayConstant.PAY_Vip;
		}else if(rankCode == 5 || rankCode == 15 ){
			payCode = PayConstant.PAY_HaoLi;
		}else if(rankCode == 7){
			payCode = PayConstant.PAY_DaoJu;
		}else if(rankCode == 8 || rankCode == 11){
			payCode = PayConstant.PAY_ZhaDan;
		}else if(rankCode == 9 || rankCode == 12){
			payCode = PayConstant.PAY_HuoYan;
		}else if(rankCode == 10 || rankCode == 13){
			payCode = PayConstant.PAY_CaiHong;
		}
		
		return payCode;
	}
	public int getRankCode(int rank){
		if(rankCodeMap.containsKey(rank)){
			return rankCodeMap.get(rank);
		}
		return 0;
	}
	private int _mPoint = 0;
	public int getPoint(){
		return _mPoint;
		
	}

	public void showPayUI(int point){
		// The point stays stored after the popup opens, because setSceneState reads it when the
		// window hides.
		_mPoint = point;
		TimerManager.getInstance().addTimer("showUiTimer", mHandle, 1, 300);
	}
	private ITimerTaskHandle mHandle = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData taskData) {
			// Both FirstLast and Last open FinalBlowWnd, and a pay id with no branch opens
			// nothing.
			if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_ZhaDan) {
				UnlockBombWnd.getInsance().showWnd();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_HuoYan) {

				UnlockFlameWnd.getInsance().showWnd();
			}else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_CaiHong) {

				UnlockRainbowWnd.getInsance().showWnd();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_FirstLast) {
				FinalBlowWnd.getInsance().show();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_Last) {
				FinalBlowWnd.getInsance().show();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_Tili) {
				TiliWnd.getInsance().showWnd();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_JinBi) {
				JinBiWnd.getInsance().showWnd();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_ZuanShiLiBao) {
				ZuanShiWnd.getInsance().showWnd();
			}else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_Vip) {
				VipWnd.getInsance().showWnd();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_DengLu) {
				LoginPackWnd.getInsance().showLogin(PayConstant.PAY_DengLu);
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_DaoJu) {
				ProductWnd.getInsance().showWnd();
			} else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_TongGuan) {
				TongGuanWnd.getInsance().showWnd();
			}else if (PayMrg.getInstance().getPopByPayId(_mPoint) == PayConstant.PAY_HaoLi) {
                // With shenHe 1 the HaoLi popup is skipped, and the point is reset so that
                // setSceneState does nothing afterwards.
                if(PayMrg.shenHe == 1){
                	PayMrg.getInstance()._mPoint = 0;
				}else{
					LoginPackWnd.getInsance().showLogin(PayConstant.PAY_HaoLi);
				}
			}

			
		}
	};
	public void setSceneState(){
		// Point 6 resets the point, marks the return and switches to the world state, also opening
		// the rank window in game mode 2. Point 2 after a return chains into showPayUI(3), which
		// maps to PAY_Vip by default. Point 5 leaves _mPoint at 5.
		if (_mPoint == 6) {
			_mPoint = 0;
			GuanDataMgr.isGameBack = true;
			phoneGame.getInstance().setGameState(WorldState.getInstance());
			if ( FightManager.gameMode==2) {
				RankWnd.getInstance().show();
			}
		} else if(_mPoint == 2 && GuanDataMgr.isGameBack){
			_mPoint = 0;
			showPayUI(3);
			GuanDataMgr.isGameBack = false;
		} else if(_mPoint == 5){
			// Takes the first level out of RankDataMgr's list, so that list must not be empty
			// here.
			UpgradeWnd.getInstance().setRewardLv(getLvArr().remove(0));
			UpgradeWnd.getInstance().show();
		} 
	}
	private ArrayList<Integer> getLvArr(){
		return RankDataMgr.getInstance().getLvArr();
	}
	public void grantProduct(int payId) {
		int index =0;
		// Each entry of the pack's propList flies in with a delay of 0.3 s × its position, so the
		// first item waits 0.3 s and the second 0.6 s.
		for(Map.Entry<Integer, Integer> ent : PayDataMgr.getInstance().getPayData(payId).propList.entrySet()){
			index ++;
			int pid = ent.getKey();
			int pNum = ent.getValue();
			FlyGoods.getObj().playFly3(pid, pNum, UIManager.getInstance().getCapLay(), 350f, 0.3f*index);
		}
		// Counts are refreshed only after the fly animations are queued, and then the shoot item
		// tied to the pay id is handled.
		updateItemNums();
		unLockShoot(payId);
	}
	public void updateItemNums(){
		FightStartMgr.initTempMoney();
		// Only windows that are currently attached (getParent not null) are refreshed.
		if(FightStartWnd.getInstance().getParent()!=null){
			FightStartWnd.getInstance().refreshItem();
		}
		if(MainTopUI.getInstance().getParent()!=null){
			MainTopUI.getInstance().updateNums();
		}
		if(UnlockBombWnd.getInsance().getParent()!=null){
			UnlockBombWnd.getInsance().unLockGuan();
		}
		if(UnlockFlameWnd.getInsance().getParent()!=null){
			UnlockFlameWnd.getInsance().unLockGuan();
		}
		if(UnlockRainbowWnd.getInsance().getParent()!=null){
			UnlockRainbowWnd.getInsance().unLockGuan();
		}
		if(ProductWnd.getInsance().getParent()!=null){
			GuanDataMgr.getInstance().unLockGuan();
		}

	}

	private void unLockShoot(int payCode){
		// Only ZhaDan, HuoYan, CaiHong and Vip call lockShootItem, each with its own role type;
		// other ids do nothing here.
		if(payCode == PayConstant.PAY_ZhaDan){
			FightManager.getInstance().lockShootItem(RoleType.Type_xRound);
		}else if(payCode == PayConstant.PAY_HuoYan){
			FightManager.getInstance().lockShootItem(RoleType.Type_xiao10zi);
		}else if(payCode == PayConstant.PAY_CaiHong){
			FightManager.getInstance().lockShootItem(RoleType.Type_xiao5se);
		}else if(payCode == PayConstant.PAY_Vip){
			FightManager.getInstance().lockShootItem(RoleType.Type_loudou);
		}
	}
	public void DefPayData() {
		
		JsonValue root = new JsonReader().parse(jsonStr());
		
		if(null == root) return ;
		JsonValue openPayList = root.get("openPayList");
		if( null == openPayList ) return ;
		
		for( int idx = 0; idx < openPayList.size; ++idx ){
			// Each entry reads "id&flag", so "1003&1" stores key 1003 with value 1. A malformed
			// number makes Integer.valueOf throw.
			String[] result = openPayList.getString(idx).split("&");
			
			// Keeps the first flag seen for an id, so calling this again does not overwrite
			// earlier entries.
			if( payOpenList.containsKey(Integer.valueOf(result[0])) == false )
				payOpenList.put(Integer.valueOf(result[0]), Integer.valueOf(result[1]) );
		}
	}
	
	public boolean IsShowUi(int payId) {
		int k = 0;
		if(payOpenList.containsKey(payId)){
			k = payOpenList.get(payId);
		}
				
		// An id missing from the list, such as PAY_ZuanShi1 (1001), counts as 0 and is not shown.
		return (k==1);
	}
	private String jsonStr (){
		// payId&flag, flag 1 means the window may be shown
		return "{openPayList:[1003&1,"
				+ "1004&1,"
				+ "1005&1,"
				+ "1006&1,"
				+ "1007&1,"
				+ "1008&1,"
				+ "1009&1,"
				+ "1010&1,"
				+ "1011&1,"
				+ "1012&1,"
				+ "1013&1,"
				+ "1014&1,"   //钻石礼包
				+ "1015&1,"
				+ "],}";
	}

}
