package com.velnenor.zsxxl.ui.rank;

import com.Major.plugins.UI.GestureMultiplexer;
import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.TextFieldMag;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.PayHandle;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.FightState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.guide.SceneGuide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The rank window: this week's and last week's best scores from the game server, with the
 * player's own place. The list scrolls by drag gestures; the play button starts a rank game.
 */
public class RankWnd extends UISprite {
	private static RankWnd _mInstance;

	public static RankWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new RankWnd();
		}
		return _mInstance;
	}

	/** The lists by index from 0 (best first), as PayHandle fills them. */
	public Map<Integer, RankData> rankList = new HashMap<Integer, RankData>();
	public Map<Integer, RankData> rankLastList = new HashMap<Integer, RankData>();
	/** The player's place this week and last week, 0 when not on the list. */
	public int oneselfRank;
	public int oneselfRankLast;

	/** The rank game is always played on this level, so the scores compare. */
	private static final int RANK_GUAN = 1;
	/** The list area (window coordinates) and the height of a row. */
	private static final float LIST_TOP = 640, LIST_BOTTOM = 150, ROW_H = 64;

	private Sprite_m mBtnClose, mBtnWeek, mBtnLast, mBtnPlay;
	private SeriesSprite mSelf = SeriesSprite.getObj();
	private Label mCode;
	private Group mList = new Group();
	/** Row windows made so far; the first mRowNum show the current list. */
	private ArrayList<UISprite> mRows = new ArrayList<UISprite>();
	private int mRowNum;
	/** True while last week's list is shown. */
	private boolean mIsLast;
	/** How far the list is moved up, its glide speed (px/s) and whether a finger drags it. */
	private float mScroll, mSpeed;
	private boolean mDrag;

	private RankWnd() {
		super(UIManager.getInstance().getTopLay(), "rankWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		setPosition(20, 70);
		mBtnClose = findActor("btnClose");
		mBtnWeek = findActor("btnWeek");
		mBtnLast = findActor("btnLastWeek");
		mBtnPlay = findActor("btnPlay");
		mBtnClose.addEventListener("TouchDown", mOnTouch);
		mBtnWeek.addEventListener("TouchDown", mOnTouch);
		mBtnLast.addEventListener("TouchDown", mOnTouch);
		mBtnPlay.addEventListener("TouchDown", mOnTouch);
		mList.setTouchable(Touchable.disabled);
		addActor(mList);
		mSelf.setPosition(160, 106);
		addActor(mSelf);
		mCode = newLabel();
		mCode.setPosition(260, 106);
		addActor(mCode);
	}

	private Label newLabel() {
		return new Label("", new Label.LabelStyle(TextFieldMag.getInstance().getFont(), Color.WHITE));
	}

	/** Opens on this week's list and asks the server for both lists. */
	@Override
	public void show() {
		super.show();
		SceneGuide.getInstance().delRankMc();
		// PayHandle only adds what comes back, so the last answer is cleared first.
		rankList.clear();
		rankLastList.clear();
		oneselfRank = 0;
		oneselfRankLast = 0;
		GameValue.duihuan = "";
		mIsLast = false;
		changeBnt();
		PayHandle.getInstance().getRank();
		addGestureEvent();
	}

	@Override
	protected void onHide() {
		removeGestureEvent();
		mDrag = false;
	}

	/** Rebuilds the rows of the shown list and sets the tabs, own place and code from it. */
	public void changeBnt() {
		Map<Integer, RankData> list = mIsLast ? rankLastList : rankList;
		mRowNum = 0;
		for (; list.containsKey(mRowNum); mRowNum++) {
			if (mRows.size() == mRowNum) {
				mRows.add(newRow());
			}
			UISprite row = mRows.get(mRowNum);
			RankData d = list.get(mRowNum);
			((SeriesSprite) row.findActor("place")).setDisplay(GameUtils.getAssetUrl(2, d.order));
			((Label) row.findActor("name")).setText(d.playName);
			SeriesSprite fen = row.findActor("fen");
			fen.setDisplay(GameUtils.getAssetUrl(2, d.fen));
			fen.setX(420 - fen.getWidth());
			row.show();
		}
		for (int i = mRowNum; i < mRows.size(); i++) {
			mRows.get(i).hide();
		}
		mScroll = 0;
		mSpeed = 0;
		layoutRows();
		mBtnWeek.setColor(mIsLast ? Color.GRAY : Color.WHITE);
		mBtnLast.setColor(mIsLast ? Color.WHITE : Color.GRAY);
		int self = mIsLast ? oneselfRankLast : oneselfRank;
		mSelf.setDisplay(GameUtils.getAssetUrl(2, self));
		mSelf.setVisible(self > 0);
		// The code the server gives for a place last week, redeemed in the exchange window.
		mCode.setText(GameValue.duihuan);
		mCode.setVisible(mIsLast && GameValue.duihuan.length() > 0);
	}

	private UISprite newRow() {
		UISprite row = new UISprite(mList, "rankItem");
		row.setName("row" + mRows.size());
		SeriesSprite place = SeriesSprite.getObj();
		place.setName("place");
		place.setPosition(20, 16);
		row.addActor(place);
		Label name = newLabel();
		name.setName("name");
		name.setPosition(100, 16);
		row.addActor(name);
		SeriesSprite fen = SeriesSprite.getObj();
		fen.setName("fen");
		fen.setY(16);
		row.addActor(fen);
		return row;
	}

	/** Places the rows at the scroll position; a row is shown only while wholly in the list area. */
	private void layoutRows() {
		for (int i = 0; i < mRowNum; i++) {
			float y = LIST_TOP - (i + 1) * ROW_H + mScroll;
			mRows.get(i).setPosition(30, y);
			mRows.get(i).setVisible(y >= LIST_BOTTOM - 0.5f && y + ROW_H <= LIST_TOP + 0.5f);
		}
	}

	/** Each frame while shown: the list glides on after a fling and eases back within its ends. */
	public void update(int delta) {
		if (mDrag) {
			return;
		}
		float dt = delta / 1000f;
		mScroll += mSpeed * dt;
		mSpeed *= Math.max(0, 1 - 4 * dt);
		float max = Math.max(0, mRowNum * ROW_H - (LIST_TOP - LIST_BOTTOM));
		float end = Math.min(Math.max(mScroll, 0), max);
		if (end != mScroll) {
			mSpeed = 0;
			mScroll += (end - mScroll) * Math.min(1, 10 * dt);
			if (Math.abs(end - mScroll) < 0.5f) {
				mScroll = end;
			}
		}
		layoutRows();
	}

	public void addGestureEvent() {
		GestureMultiplexer.getInstance().addListener(mGesture);
	}

	public void removeGestureEvent() {
		GestureMultiplexer.getInstance().removeListener(mGesture);
	}

	/** Screen pixels to stage pixels (gestures come in screen coordinates, y down). */
	private float toStage() {
		return getStage() == null ? 1 : getStage().getViewport().getWorldHeight() / getStage().getViewport().getScreenHeight();
	}

	private GestureAdapter mGesture = new GestureAdapter() {
		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			mSpeed = 0;
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			mDrag = true;
			mScroll -= deltaY * toStage();
			layoutRows();
			return true;
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			mDrag = false;
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			mSpeed = -velocityY * toStage();
			return false;
		}
	};

	private IEventCallBack<TouchEvent> mOnTouch = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			MusicManager.playSound("audio/click.mp3");
			Actor t = e.getListenerTarget();
			t.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
			if (t == mBtnClose) {
				hide();
			} else if (t == mBtnWeek || t == mBtnLast) {
				mIsLast = t == mBtnLast;
				changeBnt();
			} else if (t == mBtnPlay) {
				// The fight ends a rank game by sending its score (PayHandle.sendRank).
				FightManager.gameMode = 2;
				FightManager.mCurrGuan = RANK_GUAN;
				hide();
				phoneGame.getInstance().setGameState(FightState.getInstance());
			}
		}
	};
}
