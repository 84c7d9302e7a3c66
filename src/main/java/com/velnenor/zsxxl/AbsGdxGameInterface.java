/*
 * Connects a platform layer to the game. A subclass supplies purchases, more-games, exit and
 * device-ID lookups, while the overridable hooks here default to doing nothing. Purchase results
 * arrive through notifyRes, which queues only successful item IDs. Each call to updata takes one
 * queued ID, applies its reward or window callback, hides any open purchase windows and saves
 * player data. Channel settings and payment switches are written into the shared PayMrg and
 * GameValue state.
 */
package com.velnenor.zsxxl;

import com.velnenor.zsxxl.ui.WelcomeWnd;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.mall.MallWnd;
import com.velnenor.zsxxl.ui.pay.FinalBlowWnd;
import com.velnenor.zsxxl.ui.pay.JinBiWnd;
import com.velnenor.zsxxl.ui.pay.LoginPackWnd;
import com.velnenor.zsxxl.ui.pay.PayConstant;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.ProductWnd;
import com.velnenor.zsxxl.ui.pay.TiliWnd;
import com.velnenor.zsxxl.ui.pay.TongGuanWnd;
import com.velnenor.zsxxl.ui.pay.UnlockBombWnd;
import com.velnenor.zsxxl.ui.pay.UnlockFlameWnd;
import com.velnenor.zsxxl.ui.pay.UnlockRainbowWnd;
import com.velnenor.zsxxl.ui.pay.VipWnd;
import com.velnenor.zsxxl.ui.pay.ZuanShiWnd;

import java.util.ArrayList;

abstract public class AbsGdxGameInterface {
	
	abstract protected void buyItem(int itemId);
	
	/**
	 * Item IDs of successful purchases waiting for updata; filled under the object's lock in
	 * notifyRes.
	 */
	private ArrayList<Integer> _mResArr=new ArrayList<Integer>();
	
	public abstract void getMoreGame();

	public abstract void exitGame();

	public void getContent() {

	}
	public void buyHandle(int itemId, int hanleID){
		
	}
	public void fightLog(int hanleID, int sceneId, String sceneName, int status,int level){
		
	}
	public void guideLog(int guideId, int guidestep, int status){
		
	}
	public String getExchange(String code){
		return null;
		
	}
	public void setShowBtn(boolean bl){
		GameValue.IsShowAbout=bl;
	}
	public void ClosePay(int payId){
		// Writes 0 for payId into the same PayMrg.payOpenList map that the channel config's
		// openPayList entries fill.
		PayMrg.getInstance().payOpenList.put(payId, 0);
	}
	/**
	 * 读取渠道配置数据
	 * @param config   渠道配置数据
	 */
	public final void setChannelCfg(String config){
		// Delegates to the static parser, so exceptions it throws on malformed input reach the
		// caller here.
		PayHandle.readChannelCfg(config);
	}
	/**
	 * 设置渠道号
	 * @param ch
	 */
	public void setChannel(String ch){
		GameValue.channelId=ch;
	}
	/***
	 * 通知 其购买结果
	 * @param itemID 物品ID
	 * @param result  真为成功,假为失败
	 */
	public final synchronized void notifyRes(int itemID,boolean result){
		if(result){
			// Failed purchases are dropped, so updata only sees items that were paid for.
			_mResArr.add(itemID);
		}
	}
	public void updata(){
		if(_mResArr.size()>0){
			// Takes the most recently queued ID; one ID per call, so several results are applied
			// over several calls, newest first.
			int buyId = _mResArr.remove(_mResArr.size()-1);
			System.out.println("buyId-"+buyId);
			
			switch (buyId) {
			case PayConstant.PAY_ZuanShi1:
				MallWnd.getInstance().payCallBay(1);
				break;
			case PayConstant.PAY_ZuanShi2:
				MallWnd.getInstance().payCallBay(2);
				break;
			case PayConstant.PAY_ZhaDan:
				GameValue.mBuyBomb=1;
				PayMrg.getInstance().grantProduct(buyId);
				break;
			case PayConstant.PAY_HuoYan:
				GameValue.mBuyFlame=1;
				PayMrg.getInstance().grantProduct(buyId);
				break;
			case PayConstant.PAY_CaiHong:
				GameValue.mBuyRainbow=1;
				PayMrg.getInstance().grantProduct(buyId);
				break;
			case PayConstant.PAY_FirstLast:
			case PayConstant.PAY_Last:
				FinalBlowWnd.getInsance().buyCallBack();
				break;
			case PayConstant.PAY_Vip:
				VipWnd.getInsance().buyCallBack();
				break;
			// Only the first open window among these three, checked in this order, gets the
			// callback.
			case PayConstant.PAY_DengLu:
			case PayConstant.PAY_HaoLi:
				if(LoginPackWnd.getInsance().getParent()!=null){
					LoginPackWnd.getInsance().buyCallBack();
				}else if(LoginReward.getInstance().getParent()!=null){
					LoginReward.getInstance().buyCallBack();
				}else if(WelcomeWnd.getInstance().getParent()!=null){
					WelcomeWnd.getInstance().callBack();
				}
			    break;
			case PayConstant.PAY_DaoJu:
				GameValue.mBuyRainbow=GameValue.mBuyFlame=GameValue.mBuyBomb=1;
				PayMrg.getInstance().grantProduct(buyId);
				break;
			default:
				PayMrg.getInstance().grantProduct(buyId);
				break;
			}
			
			// After any purchase, each of these windows that has a parent, meaning it is shown, is
			// hidden.
			if(JinBiWnd.getInsance().getParent()!=null){
				JinBiWnd.getInsance().hide();
			}
			if(ZuanShiWnd.getInsance().getParent()!=null){
				ZuanShiWnd.getInsance().hide();
			}
			if(TiliWnd.getInsance().getParent()!=null){
				TiliWnd.getInsance().hide();
			}
			if(ProductWnd.getInsance().getParent()!=null){
				ProductWnd.getInsance().hide();
			}
			if(TongGuanWnd.getInsance().getParent()!=null){
				TongGuanWnd.getInsance().hide();
			}
			if(UnlockBombWnd.getInsance().getParent()!=null){
				UnlockBombWnd.getInsance().hide();
			}
			if(UnlockFlameWnd.getInsance().getParent()!=null){
				UnlockFlameWnd.getInsance().hide();
			}
			if(UnlockRainbowWnd.getInsance().getParent()!=null){
				UnlockRainbowWnd.getInsance().hide();
			}
			// Persists the flags and totals changed above right away rather than waiting for the
			// periodic save.
			GameValue.getInstance().savePreferencesData();
		}
	}
	//获取IMEI码
	public abstract String getIMEIStr();
}
