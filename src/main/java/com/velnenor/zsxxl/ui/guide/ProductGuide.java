/*
 * Shows a two-clip guide overlay on the tip layer through one shared instance. show logs, then
 * init fetches a frame clip and a tip clip and places them, and hide logs and releases both clips.
 * New clips are fetched on each show, so each show pairs with a later hide that releases them.
 */
package com.velnenor.zsxxl.ui.guide;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.UISprite;
import com.velnenor.zsxxl.phoneGame;

public class ProductGuide extends UISprite {
	private static ProductGuide mInstance;
	private MovieClip mProFrameMc;
	private MovieClip mProTipMc;
	public static ProductGuide getInstance(){
		if(mInstance == null){
			mInstance = new ProductGuide();
		}
		return mInstance;
	}
	public ProductGuide() {
		super(UIManager.getInstance().getTipLay());
		
	}
	private void init(){
		phoneGame.getInstance().getGuideLog(4,1,2);
		// 引导层
		mProFrameMc = MovieClipManager.getInstance().getMovieClip("proFrameMc");
		mProTipMc = MovieClipManager.getInstance().getMovieClip("proTipMc", true);
		addActor(mProFrameMc);
		addActor(mProTipMc);
		
		mProTipMc.setPosition(237, 493);
		mProFrameMc.setPosition(464, 445);
		// The tip plays frames 1 to 27 here, and hide later plays frames 58 to 70 on the same clip
		// before releasing it.
		mProTipMc.goToAndPlay(1, 27, false);
		mProTipMc.setIsAutoClean(false);

	}
	@Override
	public void show() {
		super.show();
		phoneGame.getInstance().getGuideLog(4,1,1);
		init();
	}
	@Override
	public void hide() {
		super.hide();
		phoneGame.getInstance().getGuideLog(4,1,3);
		if(mProTipMc!=null){
			mProTipMc.goToAndPlay(58, 70, false);
			delMc(mProTipMc);
			
		}
		if(mProFrameMc!=null)
			delMc(mProFrameMc);
	}
}
