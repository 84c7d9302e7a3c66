/*
 * Holds the player's saved state in static fields, backed by a libGDX Preferences store named by
 * mPreName, plus a per-item count map kept by the singleton. Creating the singleton loads every
 * saved value, updates the login-day counters, restores stamina for time spent away and registers
 * with TimerManager so that onTimerHandle saves everything periodically. getPreferencesData and
 * savePreferencesData use matching keys. Most changes live only in memory until the next save,
 * which ends with flush.
 */
package com.velnenor.zsxxl;

import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.Major.plugins.utils.UtilDate;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.exchange.ExchangeWnd;

import java.util.HashMap;

public class GameValue implements ITimerTaskHandle{

	private static Preferences _mSaver;
	private static GameValue mInstance;
	public static GameValue getInstance(){
		if(mInstance==null){
			mInstance=new GameValue();
		}
		return mInstance;
	}
	/**
	 * Order matters: the store must exist before loading, and the stamina recovery in
	 * everyDayUndate adds to the TILI value just loaded.
	 */
	private  GameValue(){
		// 本地数据保存模块
		_mSaver = Gdx.app.getPreferences(mPreName);
		// 取得本地保存数据
		getPreferencesData();
		// 根据离开时间恢复体力
		everyDayUndate();
		// 启动60秒保存一次数据
		TimerManager.getInstance().addTimer("saveDateTimeHandle",
				this, 99999999, 1000 * 60);
		
	}
	public static final String mPreName = "yo21";
	// 使用道具
	public static boolean mIsUseItem = false;
	// 玩家等级
	public static int playerLV = 1;
	public static int playerMaxLV=30;
	//玩家vip等级
	public static int mVipLv=0;
	public static int ZUANSHI = 0;
	public static int JINBI = 0;
	public static int TILI = 5;
	public static int rankOrder=0;
	public static int rankFen=0;
	//是否领取过奖励
	public static int receive=0;
	//上周一的0点时间
	public static long lastWeekTime=0;
	//上周排行兑换码
	public static String duihuan="";
	//经验等级全局变量
	public static float mCurrLvExp = 0;
	
	// 体力恢复时间间隔
	public static int mRecoverTime = 480;
	// 体力恢复时间
	public static int mTiliRecoverTime = mRecoverTime;
	// 上次离开游戏时间
	public static long mLastGameTime = 0;
	// 用户第一次打开游戏的时间
	public static long mFirstTime = 0;
	// 玩家第一次进入游戏
	public static boolean mIsFirstGame = false;
	//最近一次登陆游戏时间
	public static int mRecentlyGameTime=0;
	//是否弹出上周票数兑换码窗口
	public static int mIsPop=0;
	
	//唯一的串号
	public static String EMEI="123123668888";
	//全局地区设置
	public static int city=3;
	//全局渠道设置
	public static String channelId = "";
	public static boolean isShow;
	
	//累计签到次数
	public static int lejiDay=0;
	//新游戏中第七天开始时间
	public static long mSevenFirstDayTime=0;
	//第一次复活不花钱
	public static int mFirstRevive=0;
	/**
	 * 购买火焰弹解锁   1为解锁   0为未解锁
	 */
	public static int mBuyFlame=0;
	/**
	 * 购买炸弹解锁   1为解锁   0为未解锁
	 */
	public static int mBuyBomb=0;
	/**
	 * 购买彩虹弹解锁   1为解锁   0为未解锁
	 */
	public static int mBuyRainbow=0;
	/***
	 * 关于按钮显示
	 */
	public static  boolean IsShowAbout=false;
	//是否有红包
	public static int mIsHongBao=0;
	//是否审核版本
	public static int mVer=1;	
	
	/**
	 * 道具数量
	 */
	private HashMap<String, Integer> _mItemsNum = new HashMap<String, Integer>();

	/**
	 * 根据道具ID返回道具数量
	 * 
	 * @param id
	 * @return
	 */
	public int getItemNumById(int id) {
		return Math.max(0, _mItemsNum.get("id_" + id));
	}

	/**
	 * 根据道具ID 减少道具数量
	 * 
	 * @param id
	 */
	public void subItemNumById(int id, int subNum) {
		int num = getItemNumById(id);
		num -= subNum;
		// The result is clamped at 0, so subtracting more than is held leaves 0, e.g. 3 held minus
		// 5 gives 0.
		_mItemsNum.put("id_" + id, Math.max(0, num));
	}

	/**
	 * 根据道具ID 增加道具数量
	 * 
	 * @param id
	 */
	public void addItemNumById(int id, int addNum) {
		int num = getItemNumById(id);
		num += addNum;
		_mItemsNum.put("id_" + id, Math.max(0, num));
	}


	/**
	 * 每日转盘标示
	 * @param s
	 * @param i
	 */
	public void putLingQuType(int s,int i) {
		// Stores under "day"+s, so getLingQuType must be given the full key, e.g. "day3" for s =
		// 3.
		_mSaver.putInteger("day"+s, i);
	}
	public Integer getLingQuType(String str) {
		return _mSaver.getInteger(str,0);
	}


	private void SaveGameTime() {
		// 取得第一次进入游戏的时间
		mFirstTime = _mSaver.getLong("mFirstTime", 0);

		// /第一次进入游戏
		if (mFirstTime == 0) {
			mIsFirstGame = true;
			mFirstTime = UtilDate.getTimesmorning();
			_mSaver.putLong("mFirstTime", mFirstTime);
			_mSaver.flush();
		}
		/* 获取最近一次进入游戏的时间 */
		mRecentlyGameTime=(int) UtilDate.timestampToTime(mFirstTime, 1);
		//新游戏中第七天开始时间
		if(_mSaver.getLong("mSevenFirstDayTime")==0){
			mSevenFirstDayTime=System.currentTimeMillis();
			_mSaver.putLong("mSevenFirstDayTime", mSevenFirstDayTime);
		}
		int savedRecentlyGameTime=_mSaver.getInteger("mRecentlyGameTime",0);
		// Whole days since the seven-day period began, e.g. 2.5 days gives 2; this becomes
		// lejiDay.
		int t=(int) ((System.currentTimeMillis()-_mSaver.getLong("mSevenFirstDayTime"))/(86400000));
		// From the seventh whole day on, the period ends: lejiDay and the day1 to day7 flags are
		// reset and 0 is stored, so the next start records a new period start time.
		if(t>6){
			mSevenFirstDayTime=0;
			lejiDay=0;
			for(int i=1;i<=7;i++){
				putLingQuType(i, 0);
			}
			_mSaver.putLong("mSevenFirstDayTime", mSevenFirstDayTime);
		}else{
			lejiDay=t;
		}
		_mSaver.putInteger("lejiDay", lejiDay);
		//判断是否超过一天没有登陆
		if(savedRecentlyGameTime<=mRecentlyGameTime-1){
			restartData();
		}
	}
	private void restartData(){
		isShow=false;
		mIsPop=1;
		_mSaver.putBoolean("isShow", isShow);
		
	}
	
	/* 取得保存到本地的数据 */
	public void getPreferencesData() {
		// mIsPop and isShow are read before SaveGameTime so that the changes restartData makes
		// there are not overwritten by the stored values.
		mIsPop=_mSaver.getInteger("mIsPop",0);
		isShow=_mSaver.getBoolean("isShow");
		SaveGameTime();
		ZUANSHI = _mSaver.getInteger("ZUANSHI", 0);
		JINBI = _mSaver.getInteger("JINBI", 0);
		TILI = _mSaver.getInteger("TILI", 5);
		rankOrder = _mSaver.getInteger("rankOrder", 0);
		rankFen = _mSaver.getInteger("rankFen", 0);
		lastWeekTime = _mSaver.getLong("lastWeekTime", 0);
		receive=_mSaver.getInteger("receive", 0);
		mFirstRevive=_mSaver.getInteger("mFirstRevive", 0);
		mBuyFlame=_mSaver.getInteger("mBuyFlame", 0);
		mBuyBomb=_mSaver.getInteger("mBuyBomb", 0);
		mBuyRainbow=_mSaver.getInteger("mBuyRainbow", 0);
		for(int itemId=RoleType.Type_xiaoRoC;itemId<=RoleType.Type_xiao5se;itemId++){
			if(itemId==RoleType.Type_xRound){
				// Type_xRound starts at 5 when nothing is stored; every other item starts at 0.
				_mItemsNum.put("id_" + itemId, _mSaver.getInteger("itemId_"+itemId, 5));
			}else{
				_mItemsNum.put("id_" + itemId, _mSaver.getInteger("itemId_"+itemId, 0));
			}
		}
		playerLV = _mSaver.getInteger("playerLV", 1);
		mCurrLvExp = _mSaver.getFloat("mCurrLvExp", 0);
		mVipLv = _mSaver.getInteger("mVipLv", 0);
		mIsHongBao = _mSaver.getInteger("mIsHongBao", 0);
		
		GuanDataMgr.getInstance().getData(_mSaver);
		ExchangeWnd.getInstance().getData(_mSaver);
	}

	/* 设置并保存数据到本地 */
	public void savePreferencesData() {
		_mSaver.putInteger("mIsPop", mIsPop);
		_mSaver.putInteger("ZUANSHI", ZUANSHI);
		_mSaver.putInteger("JINBI", JINBI);
		_mSaver.putInteger("TILI", TILI);
		_mSaver.putLong("mLastGameTime", mLastGameTime);	
		_mSaver.putInteger("mRecentlyGameTime", mRecentlyGameTime);
		_mSaver.putInteger("receive", receive);
		for(int itemId=RoleType.Type_xiaoRoC;itemId<=RoleType.Type_xiao5se;itemId++){
			_mSaver.putInteger("itemId_"+itemId, _mItemsNum.get("id_" + itemId));
		}
		_mSaver.putInteger("playerLV", playerLV);
		_mSaver.putFloat("mCurrLvExp", mCurrLvExp);
		_mSaver.putInteger("mVipLv", mVipLv);
		_mSaver.putInteger("rankOrder", rankOrder);
		_mSaver.putInteger("rankFen", rankFen);
		_mSaver.putBoolean("isShow", isShow);
		_mSaver.putLong("lastWeekTime", lastWeekTime);
		
		_mSaver.putInteger("mFirstRevive",mFirstRevive);
		_mSaver.putInteger("mBuyFlame",mBuyFlame);
		_mSaver.putInteger("mBuyBomb",mBuyBomb);
		_mSaver.putInteger("mBuyRainbow",mBuyRainbow);
		_mSaver.putInteger("mIsHongBao",mIsHongBao);
		
		
		GuanDataMgr.getInstance().saveData(_mSaver);
		ExchangeWnd.getInstance().saveData(_mSaver);
		// 保存数据
		_mSaver.flush();
	}

	private void everyDayUndate() {
		// 上次离开游戏时间
		mLastGameTime = _mSaver.getLong("mLastGameTime");

		intervalTime();
	}

	/** 离开游戏的时间 */
	private void intervalTime() {
		// Seconds since the last saved leave time; a stored time of 0 gives a very large gap,
		// which fills stamina up to the cap.
		long intervalTime = (System.currentTimeMillis() - mLastGameTime) / 1000;
		// One stamina point per full recovery interval. Example: TILI 2 and 1000 s away with an
		// interval of 480 gives 2 + 2 = 4, with secondOver 40.
		int tili = (int) (intervalTime / mTiliRecoverTime) + TILI;

		int secondOver = (int) (intervalTime % mTiliRecoverTime);
		if (tili > 5) {
			// Above 5, stamina is capped at 5 unless it already was higher, in which case it is
			// kept; e.g. TILI 4 after 1000 s gives 6, capped to 5.
			tili = Math.max(5, TILI);
		}
		TILI = tili;

		// 体力恢复数据保存
		_mSaver.putInteger("TILI", TILI);
		_mSaver.flush();

		// The leftover seconds shorten the countdown to the next point, e.g. 480 − 40 = 440.
		mTiliRecoverTime -= secondOver;

		// The leave time is reset only after at least one full interval, so shorter absences keep
		// counting from the old time.
		if (intervalTime >= mRecoverTime) {
			// 玩家最后离开时间
			mLastGameTime = System.currentTimeMillis();

			_mSaver.putLong("mLastGameTime", mLastGameTime);
			_mSaver.flush();
		}
		
	}
	// 刷新道具数据
	public void freshProp(int propId, int num) {
		// 刷新体力值
		if (propId == RoleType.tili) {
			TILI += num;
		}
		//刷新金壁
		else if(propId==RoleType.jinbi){
			JINBI += num;
		}
		//刷新钻石
		else if(propId==RoleType.zuanshi){
			ZUANSHI += num;
		}else{
			addItemNumById(propId, num);
		}
		// Only the store is flushed; the changed totals reach it at the next savePreferencesData.
		_mSaver.flush();
	}
	@Override
	public void onTimerHandle(TaskData data) {
	   savePreferencesData();		
	}
}
