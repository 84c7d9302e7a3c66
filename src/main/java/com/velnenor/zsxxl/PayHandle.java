/*
 * Sends scores to a game server and reads rankings and channel settings from it over HTTP, through
 * ModuleMag's HTTP task queue. Ranking results fill RankWnd's current and last-week lists, the
 * player's own ranks and GameValue.duihuan, then refresh RankWnd's buttons. Channel settings,
 * whether fetched here or passed in through AbsGdxGameInterface.setChannelCfg, go through the
 * static readChannelCfg. That method writes PayMrg's switches and its pop-up, rank-code and
 * open-payment maps.
 */
package com.velnenor.zsxxl;

import com.Major.plugins.eventHandle.HttpConnectEvent;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.module.ModuleMag;
import com.Major.plugins.utils.Fun;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.rank.RankData;
import com.velnenor.zsxxl.ui.rank.RankWnd;

/**
 * 排行与渠道配置的网络处理
 * 
 */
public class PayHandle {

	private static PayHandle _mInstance = null;

	public static PayHandle getInstance() {
		if (_mInstance == null) {
			_mInstance = new PayHandle();
		}
		return _mInstance;
	}

	private PayHandle() {
	}

	/***
	 * 发送排行
	 * 
	 */
	public void sendRank(int score) {
		String url = IPMrg.getInstance().getServer() + "/game/mnxc/gameRank.php";
		// The player is identified by GameValue.EMEI, and no callback is given, so the response is
		// not read.
		String content = "score=" + score + "&name=" + GameValue.EMEI + "&city="+GameValue.city;
		ModuleMag.getInstance().addHttpTask(url, content, null);
	}

	/***
	 * 获取排行
	 * 
	 */
	public void getRank() {
		String url = IPMrg.getInstance().getServer() + "/game/mnxc/getRank.php";
		String content = "name=" + GameValue.EMEI;
		ModuleMag.getInstance().addHttpTask(url, content, _mGetRank);
	}

	private IEventCallBack<HttpConnectEvent> _mGetRank = new IEventCallBack<HttpConnectEvent>() {

		@Override
		public void onEventCallBack(HttpConnectEvent e) {
			String resStr = e.getHttpTarget().getStrRes();
			
			// A failed request or an answer cut short ends here, and the game goes on.
			try {
				// 把Json字符串转换为Json对象
				JsonValue data = new JsonReader().parse(resStr);

				if (data != null) {
					// A missing key or array throws and is swallowed below, leaving whatever was
					// already stored in place.
					RankWnd.getInstance().oneselfRank=data.getInt("selfRank");
					JsonValue cWeek = data.get("week");
					RankData rdata;
					for(int i=0,l=cWeek.size;i<l;i++){
						JsonValue temp=cWeek.get(i);
						rdata=new RankData();
						// Keys are 0-based and order is 1-based, e.g. the third entry is stored at
						// key 2 with order 3; the server's city field becomes the display name.
						rdata.order=i+1;
						rdata.IMEI=temp.getString("user");
						rdata.playName=temp.getString("city");
						rdata.fen=temp.getInt("score");
						RankWnd.getInstance().rankList.put(i, rdata);
					
					}
					JsonValue cWeekLast = data.get("lastWeek");
					for(int i=0,l=cWeekLast.size;i<l;i++){
						JsonValue temp=cWeekLast.get(i);
						rdata=new RankData();
						rdata.order=i+1;
						rdata.IMEI=temp.getString("user");
						rdata.playName=temp.getString("city");
						rdata.fen=temp.getInt("score");
						// Only the last-week list records the player's own place, matched by
						// GameValue.EMEI.
						if(rdata.IMEI.equals(GameValue.EMEI)){
							RankWnd.getInstance().oneselfRankLast=rdata.order;
						}
						RankWnd.getInstance().rankLastList.put(i, rdata);
					
					}
					GameValue.duihuan=data.getString("code");
					// Called after both lists and the code are stored, so the window sees complete
					// data.
					RankWnd.getInstance().changeBnt();
				}
			} catch (Exception e2) {
			}
		}
	};
	
	/**
	 * 获取渠道配置
	 */
	public void getChannelConfig(){
		String url=IPMrg.getInstance().getServer() + "/global/gamejson/getjson.php";
		String content="gamename=MNXC&pname=hs&tongdao="+GameValue.channelId;
		ModuleMag.getInstance().addHttpTask(url, content,_mChannel);
	}
	private IEventCallBack<HttpConnectEvent> _mChannel = new IEventCallBack<HttpConnectEvent>() {
		@Override
		public void onEventCallBack(HttpConnectEvent e) {
			String resStr = e.getHttpTarget().getStrRes();			
			// Empty responses are skipped and parse errors are caught, so the previous settings
			// stay in force.
			if(!resStr.equals("")){
				try {					
		     		readChannelCfg(resStr);										
				} catch (Exception e2) {
				}
			}
		}

		
	};

	/**
	 * 读取渠道配置
	 * @param resStr
	 */
	 public static void readChannelCfg(String resStr){
		// 把Json字符串转换为Json对象
  		JsonValue data = new JsonReader().parse(resStr);
  		if(data!=null){
  			// Every key is optional; a missing key leaves the earlier value unchanged.
  			if(data.has("shenHe")){
  				PayMrg.shenHe=Integer.parseInt(data.getString("shenHe"));
  			}
  			if(data.has("def")){
  				PayMrg.definition=Integer.parseInt(data.getString("def"));
  			}
  			if(data.has("libaoIcon")){
  				// Any value other than "1" turns the switch off.
  				if(data.getString("libaoIcon").equals("1")){
  					PayMrg.libaoIcon=1;
  				}
  				else{
  					PayMrg.libaoIcon=0;
  				}
  			}
  			if(data.has("openRank")){
  				if(data.getString("openRank").equals("1")){
  					PayMrg.isSepTime=true;
  				}
  				else{
  					PayMrg.isSepTime=false;
  				}
  			}
  			if(data.has("poplist")){
  				JsonValue poplist=data.get("poplist");
  				// Each list replaces its map: the map is cleared, then each element's text
  				// "key&value" is split, e.g. "3&1" puts value 1 at key 3.
  				PayMrg.getInstance().poplistMap.clear();
  				for(int i=0;poplist!=null && i<poplist.size;i++){
  					if(poplist.get(i)!=null)
  					{
   					String[] arrt= poplist.get(i).toString().split("&");
  					// A non-numeric part or an element without "&" throws and stops the parse,
  					// leaving the later keys unread.
  					PayMrg.getInstance().addPopMap(Integer.parseInt(arrt[0]),Integer.parseInt(arrt[1]));
  					}
  				}
  			}
  			if(data.has("rankCode")){
  				JsonValue ranklist=data.get("rankCode");
  				PayMrg.getInstance().rankCodeMap.clear();
  				for(int i=0;ranklist!=null && i<ranklist.size;i++){
  					if(ranklist.get(i)!=null)
  					{
  					String[] arrt= ranklist.get(i).toString().split("&");
  					PayMrg.getInstance().rankCodeMap.put(Integer.parseInt(arrt[0]),Integer.parseInt(arrt[1]));
  					}
  				}
  			}
  			if(data.has("openPayList")){
  				JsonValue openlist=data.get("openPayList");
  				PayMrg.getInstance().payOpenList.clear();
  				for(int i=0;openlist!=null && i<openlist.size;i++){
  					if(openlist.get(i)!=null)
  					{
  					String[] arrt= openlist.get(i).toString().split("&");
  					PayMrg.getInstance().payOpenList.put(Integer.parseInt(arrt[0]),Integer.parseInt(arrt[1]));
  					}
  				}
  			}
  			if(data.has("rankPropTime")){
  				String time=data.getString("rankPropTime");
  				// Only echoed through Fun.echoMsg; nothing is stored.
  				Fun.echoMsg(time);
  			}
  		}
			
	}
}
