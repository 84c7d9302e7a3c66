/*
 * A shared lookup returns the price image path for a pay id. Each call to initPrice fills priceMap
 * from one of four tables chosen by PayMrg.definition (2, 3, 4, or any other value) and then reads
 * the id back. The same keys are written every time, so the map always holds the table for the
 * current definition. Ids that no table lists, PAY_ZuanShi1 and PAY_ZuanShi2, return null.
 * LoginPackWnd sets its price texture from the result.
 */
package com.velnenor.zsxxl.ui.pay;

import java.util.HashMap;
import java.util.Map;

public class PayPrice {
	private static PayPrice mInstance;
	/**
	 * Public and reused across calls; each call overwrites every entry it holds.
	 */
	public Map<Integer, String> priceMap = new HashMap<Integer, String>();
	public static PayPrice getInsance(){
		if(mInstance==null){
			mInstance = new PayPrice();
		}
		return mInstance;
	}
	private PayPrice(){
		
	}
	/**
	 * For example, definition 3 and payId 1011 (PAY_DengLu) return "pay/ff_zt_mo_js5.png", and
	 * definition 1 falls through to the last table.
	 */
	public String initPrice(int payId){
		if (PayMrg.definition == 2) {
			priceMap.put(PayConstant.PAY_ZhaDan, "pay/ff_zt_bm_js9.png");
			priceMap.put(PayConstant.PAY_HuoYan, "pay/ff_zt_bm_js10.png");
			priceMap.put(PayConstant.PAY_CaiHong, "pay/ff_zt_bm_js12.png");
			priceMap.put(PayConstant.PAY_FirstLast, "pay/ff_zt_bm_js01.png");
			priceMap.put(PayConstant.PAY_Last, "pay/ff_zt_bm_js2.png");
			priceMap.put(PayConstant.PAY_Tili, "pay/ff_zt_bm_js18.png");
			priceMap.put(PayConstant.PAY_JinBi, "pay/ff_zt_bm_js29.png");
			priceMap.put(PayConstant.PAY_Vip, "pay/ff_zt_bm_js28.png");
			priceMap.put(PayConstant.PAY_DaoJu, "pay/ff_zt_bm_js26.png");
			priceMap.put(PayConstant.PAY_TongGuan, "pay/ff_zt_bm_js22.png");
			// In tables 2, 3 and 4, JinBi, ZuanShiLiBao and HaoLi share one image.
			priceMap.put(PayConstant.PAY_ZuanShiLiBao, "pay/ff_zt_bm_js29.png");
			priceMap.put(PayConstant.PAY_HaoLi, "pay/ff_zt_bm_js29.png");
			priceMap.put(PayConstant.PAY_DengLu, "pay/ff_zt_bm_js5.png");
		} else if (PayMrg.definition == 3) {
			priceMap.put(PayConstant.PAY_ZhaDan, "pay/ff_zt_mo_js9.png");
			priceMap.put(PayConstant.PAY_HuoYan, "pay/ff_zt_mo_js10.png");
			priceMap.put(PayConstant.PAY_CaiHong, "pay/ff_zt_mo_js12.png");
			priceMap.put(PayConstant.PAY_FirstLast, "pay/ff_zt_mo_js01.png");
			priceMap.put(PayConstant.PAY_Last, "pay/ff_zt_mo_js2.png");
			priceMap.put(PayConstant.PAY_Tili, "pay/ff_zt_mo_js18.png");
			priceMap.put(PayConstant.PAY_JinBi, "pay/ff_zt_mo_js29.png");
			priceMap.put(PayConstant.PAY_Vip, "pay/ff_zt_mo_js28.png");
			priceMap.put(PayConstant.PAY_DaoJu, "pay/ff_zt_mo_js26.png");
			priceMap.put(PayConstant.PAY_TongGuan, "pay/ff_zt_mo_js22.png");
			priceMap.put(PayConstant.PAY_ZuanShiLiBao, "pay/ff_zt_mo_js29.png");
			priceMap.put(PayConstant.PAY_HaoLi, "pay/ff_zt_mo_js29.png");
			priceMap.put(PayConstant.PAY_DengLu, "pay/ff_zt_mo_js5.png");
		} else if (PayMrg.definition == 4) {
			priceMap.put(PayConstant.PAY_ZhaDan, "pay/ff_zt_cmo_js9.png");
			priceMap.put(PayConstant.PAY_HuoYan, "pay/ff_zt_cmo_js10.png");
			priceMap.put(PayConstant.PAY_CaiHong, "pay/ff_zt_cmo_js12.png");
			priceMap.put(PayConstant.PAY_FirstLast, "pay/ff_zt_cmo_js01.png");
			priceMap.put(PayConstant.PAY_Last, "pay/ff_zt_cmo_js2.png");
			priceMap.put(PayConstant.PAY_Tili, "pay/ff_zt_cmo_js18.png");
			priceMap.put(PayConstant.PAY_JinBi, "pay/ff_zt_cmo_js29.png");
			priceMap.put(PayConstant.PAY_Vip, "pay/ff_zt_cmo_js28.png");
			priceMap.put(PayConstant.PAY_DaoJu, "pay/ff_zt_cmo_js26.png");
			priceMap.put(PayConstant.PAY_TongGuan, "pay/ff_zt_cmo_js22.png");
			priceMap.put(PayConstant.PAY_ZuanShiLiBao, "pay/ff_zt_cmo_js29.png");
			priceMap.put(PayConstant.PAY_HaoLi, "pay/ff_zt_cmo_js29.png");
			priceMap.put(PayConstant.PAY_DengLu, "pay/ff_zt_cmo_js5.png");
		} else {
			priceMap.put(PayConstant.PAY_ZhaDan, "pay/ff_zt_sh_js9.png");
			priceMap.put(PayConstant.PAY_HuoYan, "pay/ff_zt_sh_js10.png");
			priceMap.put(PayConstant.PAY_CaiHong, "pay/ff_zt_sh_js12.png");
			priceMap.put(PayConstant.PAY_FirstLast, "pay/ff_zt_sh_js01.png");
			priceMap.put(PayConstant.PAY_Last, "pay/ff_zt_sh_js2.png");
			priceMap.put(PayConstant.PAY_Tili, "pay/ff_zt_sh_js18.png");
			priceMap.put(PayConstant.PAY_JinBi, "pay/ff_zt_sh_js29.png");
			priceMap.put(PayConstant.PAY_Vip, "pay/ff_zt_sh_js28.png");
			priceMap.put(PayConstant.PAY_DaoJu, "pay/ff_zt_sh_js26.png");
			priceMap.put(PayConstant.PAY_TongGuan, "pay/ff_zt_sh_js22.png");
			// Only the default table gives ZuanShiLiBao and HaoLi images of their own.
			priceMap.put(PayConstant.PAY_ZuanShiLiBao, "pay/ff_zt_sh_zs.png");
			priceMap.put(PayConstant.PAY_HaoLi, "pay/ff_zt_sh_dl29.png");
			priceMap.put(PayConstant.PAY_DengLu, "pay/ff_zt_sh_js5.png");
		}
		return priceMap.get(payId);
	}
}
