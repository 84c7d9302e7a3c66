/*
 * Shows a centred product window on the cap layer as a lazily made shared instance. Opening it
 * plays a dialog sound and star effects at x 28 and 513, and its close button hides it.
 */
package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

public class ProductBrowseWnd extends FrameWnd{
	private static ProductBrowseWnd mInstance;

	public static ProductBrowseWnd getInstance()
	{
		if ( null == mInstance )
		{
			mInstance = new ProductBrowseWnd();
		}
		
		return mInstance;
	}
	/**
	 * Centres the window once from its own size after the productBrowseWnd layout loads, then
	 * wires the close button from that layout.
	 */
	public ProductBrowseWnd() {
		super(UIManager.getInstance().getCapLay(), "productBrowseWnd",UIShowType.SCALE, UILayFixType.Custom , true);
		setPosition((UIManager.UILayWidth - getWidth()) * 0.5f, (UIManager.UILayHeight - getHeight()) * 0.5f);	
		
		btnClose = findActor("btnClose");
		btnClose.addEventListener("TouchDown", OnListener);
	}
	
	/**
	 * Any touch-down on the close button plays a click and hides the window.
	 */
	private IEventCallBack<TouchEvent> OnListener	= new IEventCallBack<TouchEvent>() {

	    	@Override
	    	public void onEventCallBack(TouchEvent e) {
	    		MusicManager.playSound("audio/click.mp3");
	    		hide();
	    	}
	    };
	    
	    
	private Sprite_m btnClose;


	@Override
	public void show()
	{
		super.show();
		
		MusicManager.playSound("audio/dialog.mp3");
		
		// Both stars are placed at y 34 before playStar runs.
		setStar2(28 , 34);
		setStar3(513 , 34);
		
		playStar();
	}
	
	@Override
	public void hide()
	{
		super.hide();
	}
}
