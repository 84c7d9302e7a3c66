package com.velnenor.zsxxl.ui.frame;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.velnenor.zsxxl.audio.MusicManager;

/**
 * Pop-up frame: a window with two decorative star clips and up to three edge clips. A subclass
 * places them on show; hide() gives every clip back to the pool.
 */
public class FrameWnd extends UISprite {
	private MovieClip mStar2;
	private MovieClip mStar3;
	private MovieClip[] mEdges = new MovieClip[3];

	private IEventCallBack<TouchEvent> onClose = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			MusicManager.playSound("audio/click.mp3");
			hide();
		}
	};

	public FrameWnd(Group lay, String layout, UIShowType showType, UILayFixType fixType, boolean b) {
		super(lay, layout, showType, fixType, b);
	}

	/** Centres the window on the 540 x 960 screen and lets its child "btnClose" hide it. */
	protected void initPopup() {
		setPosition((UIManager.UILayWidth - getWidth()) * 0.5f, (UIManager.UILayHeight - getHeight()) * 0.5f);
		((Sprite_m) findActor("btnClose")).addEventListener("TouchDown", onClose);
	}

	protected void setStar2(float x, float y) {
		mStar2 = placeStar(mStar2, x, y);
	}

	protected void setStar3(float x, float y) {
		mStar3 = placeStar(mStar3, x, y);
	}

	private MovieClip placeStar(MovieClip mc, float x, float y) {
		if (mc == null)
			mc = MovieClipManager.getInstance().getMovieClip("starMc");
		mc.setPosition(x, y);
		return mc;
	}

	/** Adds the placed stars on top of the window; they loop until hide(). */
	protected void playStar() {
		if (mStar2 != null)
			addActor(mStar2);
		if (mStar3 != null)
			addActor(mStar3);
	}

	/** Moves both stars just above the given child in drawing order. */
	protected void swapStarLayTo(Actor a) {
		if (mStar3 != null)
			addActorAfter(a, mStar3);
		if (mStar2 != null)
			addActorAfter(a, mStar2);
	}

	/** Adds n edge clips (at most 3), placed by setEdgePos1/2/3. */
	protected void setEdgeAction(int n) {
		for (int i = 0; i < Math.min(n, mEdges.length); i++) {
			if (mEdges[i] == null) {
				mEdges[i] = MovieClipManager.getInstance().getMovieClip("edgeMc");
				addActor(mEdges[i]);
			}
		}
	}

	protected void setEdgePos1(int x, int y) {
		placeEdge(0, x, y);
	}

	protected void setEdgePos2(int x, int y) {
		placeEdge(1, x, y);
	}

	protected void setEdgePos3(int x, int y) {
		placeEdge(2, x, y);
	}

	private void placeEdge(int i, int x, int y) {
		if (mEdges[i] != null)
			mEdges[i].setPosition(x, y);
	}

	@Override
	public void hide() {
		super.hide();
		if (mStar2 != null)
			delMc(mStar2);
		if (mStar3 != null)
			delMc(mStar3);
		mStar2 = mStar3 = null;
		for (int i = 0; i < mEdges.length; i++) {
			if (mEdges[i] != null)
				delMc(mEdges[i]);
			mEdges[i] = null;
		}
	}
}
