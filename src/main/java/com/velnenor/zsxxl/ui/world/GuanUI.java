package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.data.GuanData;
import com.velnenor.zsxxl.data.GuanDataMgr;

/**
 * A level card on the world map: the level number, its best score and a lock while it is
 * locked. Its children take no touches, so a tap's target is the card itself. Cards are pooled:
 * MainWnd gives them back to ObjPool on hide. The card's art starts 30 above its origin, so the
 * lowest of MainWnd's rows (origin at y -32) still shows whole.
 */
public class GuanUI extends UISprite {
	private SeriesSprite mLv = SeriesSprite.getObj();
	private SeriesSprite mScoreSs = SeriesSprite.getObj();
	private int mScore;

	public static GuanUI getGuanUI() {
		GuanUI g = ObjPool.getInstance().getObj(GuanUI.class);
		return g == null ? new GuanUI() : g;
	}

	private GuanUI() {
		super(null, "guanUI");
		addActor(mLv);
		addActor(mScoreSs);
		mLv.setPosition(20, 120);
		mScoreSs.setPosition(20, 45);
		for (Actor a : getChildren())
			a.setTouchable(Touchable.disabled);
	}

	/** Puts the card on the world map showing the level's lock state and best score. */
	public void showData(GuanData data) {
		MainWnd.getInstance().guanContan.addActor(this);
		findActor("lock").setVisible(GuanDataMgr.getInstance().getLockGuan(data.guanId) != 1);
		mLv.setDisplay(GameUtils.getAssetUrl(2, data.guanId));
		setScore(GuanDataMgr.getInstance().getGuanMaxScore(data.guanId));
	}

	/** Rolls the shown score up (or down) to score within half a second. */
	public void RollScore(final int score) {
		final int from = mScore;
		addAction(new TemporalAction(0.5f) {
			@Override
			protected void update(float percent) {
				setScore(from + Math.round((score - from) * percent));
			}
		});
	}

	private void setScore(int score) {
		mScore = score;
		mScoreSs.setDisplay(GameUtils.getAssetUrl(10, score), -2);
	}
}
