/*
 * Integer pay ids from 1001 to 1015. PayMrg, PayPrice and the pay windows use them as keys for
 * popup choice, open flags, price images and granted items.
 */
package com.velnenor.zsxxl.ui.pay;

public class PayConstant {
	public final static int PAY_ZuanShi1 = 1001;
	public final static int PAY_ZuanShi2 = 1002;
	public final static int PAY_ZhaDan = 1003;
	public final static int PAY_HuoYan = 1004;
	public final static int PAY_CaiHong = 1005;
	public final static int PAY_FirstLast = 1006;
	public final static int PAY_Last = 1007;
	public final static int PAY_Tili = 1008;
	public final static int PAY_JinBi = 1009;
	public final static int PAY_Vip = 1010;
	/**
	 * Rank code 2 maps to this id by default, and LoginPackWnd handles it alongside PAY_HaoLi.
	 */
	public final static int PAY_DengLu = 1011;
	public final static int PAY_DaoJu = 1012;
	public final static int PAY_TongGuan = 1013;
	public final static int PAY_ZuanShiLiBao = 1014;
	public final static int PAY_HaoLi = 1015;
	
	
}
