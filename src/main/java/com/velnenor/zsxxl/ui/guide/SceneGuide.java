/*
 * Draws the scene guide on the tip layer through one shared instance, choosing its clips from two
 * flags: the static isShow and GameValue.mIsFirstGame. show logs and calls init, which first
 * releases any clips from an earlier show and then builds the set the flags select. setTipPos then
 * moves or drops the unlock hint group by level, and hide or delRankMc release clips. The rank
 * clips are added to the tip layer itself, not to this sprite, so they are taken off it with
 * remove() before delMc.
 */
package com.velnenor.zsxxl.ui.guide;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.DisplayObjectContainer;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.UISprite;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.phoneGame;

public class SceneGuide extends UISprite {
	public static boolean isShow = false;
	private static SceneGuide mInstance;
	private MovieClip mGuideMc1;
	private MovieClip mGuideMc2;
	private MovieClip mUnlockTip;
	private DisplayObjectContainer mCon = new DisplayObjectContainer();
	private MovieClip mRankMc;
	private MovieClip mRankTipMc;
	
	public static SceneGuide getInstance(){
		if(mInstance == null){
			mInstance = new SceneGuide();
		}
		return mInstance;
	}
	
	public SceneGuide(){
		super(UIManager.getInstance().getTipLay());
	}
	
	private void init(){
		
		// Releases the clips kept from a previous show before new ones are fetched.
		if(mGuideMc1!=null)
			delMc(mGuideMc1);
		if(mGuideMc2!=null)
			delMc(mGuideMc2);
		if(mUnlockTip!=null)
			delMc(mUnlockTip);
		
		if(mRankMc!=null)
			delMc(mRankMc);
		if(mRankTipMc!=null)
			delMc(mRankTipMc);
		

		// Flag cases: a first game with isShow false gives only mGuideMc1; a later game gives only
		// the hint group in mCon; a first game with isShow true gives the hint group plus the two
		// rank clips.
		if (isShow||!GameValue.mIsFirstGame) {
			phoneGame.getInstance().getGuideLog(1,2,2);
			mGuideMc2 = MovieClipManager.getInstance().getMovieClip("sceneGuideMc2");
			mUnlockTip = MovieClipManager.getInstance().getMovieClip("unlockTip");
            mCon.addActor(mGuideMc2);
            mCon.addActor(mUnlockTip);
            addActor(mCon);
            
            mUnlockTip.setPosition(-70, -85);
        	mGuideMc2.setPosition(0, 0);
        }
        
		if (GameValue.mIsFirstGame && !isShow) {
			phoneGame.getInstance().getGuideLog(1,1,2);
			mGuideMc1 = MovieClipManager.getInstance().getMovieClip("sceneGuideMc1");
			mGuideMc1.setPosition(291, 690);
			if(mGuideMc1.getParent()==null)
				addActor(mGuideMc1);
		}
		
		
		//新手引导2  排行榜
		if (isShow&&GameValue.mIsFirstGame) {
			phoneGame.getInstance().getGuideLog(3,1,2);
			mRankMc = MovieClipManager.getInstance().getMovieClip("rankMc");
			mRankMc.setPosition(466, 827);
            UIManager.getInstance().getTipLay().addActor(mRankMc);
            
            //新手点撒排行榜时候弹出新手
            mRankTipMc = MovieClipManager.getInstance().getMovieClip("mRankTipMc");
            mRankTipMc.setPosition(363, 708);
            UIManager.getInstance().getTipLay().addActor(mRankTipMc);
            
           
		}
		// This is the level 2 position, the same one setTipPos uses for level 2.
		mCon.setPosition(291, 531);
	}
	
	
	
	@Override
	public void show() {
		super.show();
		phoneGame.getInstance().getGuideLog(1,1,1);
		phoneGame.getInstance().getGuideLog(3,1,1);
		
	
		init();
	}
	
	//关卡引导itp 根据关卡id调整图片位置
	public void setTipPos(int levelId){
		// Each level moves the hint group 158 higher: level 2 at y 531, level 3 at 373 and level 4
		// at 215. Any other id removes the group and releases its two clips.
		if(levelId==2)
			mCon.setPosition(291, 531);
		else if(levelId==3)
			mCon.setPosition(291, 373);
		else if(levelId==4)
			mCon.setPosition(291, 215);
		else{
			mCon.remove();
			if(mGuideMc2!=null)
				delMc(mGuideMc2);
			if(mUnlockTip!=null)
				delMc(mUnlockTip);
		}
			
		
		
		
			
	}
	
	//新手引导2 排行榜
	public void delRankMc(){
		if(mRankMc!=null){
			mRankMc.remove();
			delMc(mRankMc);
		}
		if(mRankTipMc!=null){
			mRankTipMc.remove();
			delMc(mRankTipMc);
		}
			
	}
	
	private void delGuideMc(){
		if(mGuideMc2!=null){
			mGuideMc2.remove();
			delMc(mGuideMc2);
		}
		if(mUnlockTip!=null){
			mUnlockTip.remove();
			delMc(mUnlockTip);
		}
		if(mGuideMc1!=null){
			mGuideMc1.remove();
			delMc(mGuideMc1);
		}
		if(mRankMc!=null){
			mRankMc.remove();
			delMc(mRankMc);
		}
		if(mRankTipMc!=null){
			mRankTipMc.remove();
			delMc(mRankTipMc);
		}
	}
	
	public void hide() {
		super.hide();
		phoneGame.getInstance().getGuideLog(1,1,3);
		phoneGame.getInstance().getGuideLog(3,1,3);
		delGuideMc();
	}
}
