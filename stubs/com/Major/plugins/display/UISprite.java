// Stand-in for the maker's UI framework (com.Major.plugins): a window built from a layout file.
package com.Major.plugins.display;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.resource.ResourceManager;
import com.Major.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A window. With a layout name it takes its size from ui/<name>.json and builds each child there
 * as a Sprite_m of that name. show() puts it on its layer, hide() takes it off. A window made
 * with the five-argument constructor and true is modal: while shown it catches every touch that
 * none of its children takes, so nothing under it can be pressed.
 */
public class UISprite extends DisplayObjectContainer {
	private final Group _mLayer;
	private final UIShowType _mShowType;
	private final boolean _mModal;

	public UISprite() {
		this(null, null, UIShowType.NONE, UILayFixType.Custom, false);
	}

	public UISprite(Group layer) {
		this(layer, null, UIShowType.NONE, UILayFixType.Custom, false);
	}

	public UISprite(Group layer, String layout) {
		this(layer, layout, UIShowType.NONE, UILayFixType.Custom, false);
	}

	public UISprite(Group layer, String layout, UIShowType showType) {
		this(layer, layout, showType, UILayFixType.Custom, false);
	}

	public UISprite(Group layer, String layout, UIShowType showType, UILayFixType fixType, boolean modal) {
		_mLayer = layer;
		_mShowType = showType;
		_mModal = modal;
		if (layout != null && layout.length() > 0) {
			build(layout);
		}
	}

	private void build(String layout) {
		FileHandle f = Gdx.files.internal("ui/" + layout + ".json");
		if (!f.exists()) {
			Fun.echoMsg("layout absent: " + f.path());
			return;
		}
		JsonValue root = new JsonReader().parse(f);
		setSize(root.getFloat("width", 0), root.getFloat("height", 0));
		JsonValue list = root.get("children");
		for (JsonValue c = list == null ? null : list.child; c != null; c = c.next) {
			String image = c.getString("image", "");
			int w = c.getInt("w", 0), h = c.getInt("h", 0);
			Sprite_m sp = new Sprite_m();
			if (image.length() > 0) {
				ResourceManager.getInstance().registerSize(image, w, h);
				sp.setTexture(image);
			} else {
				sp.setSize(w, h);
			}
			sp.setName(c.getString("name", null));
			sp.setPosition(c.getFloat("x", 0), c.getFloat("y", 0));
			addActor(sp);
		}
	}

	/** Adds it to its layer, if not there yet, with its show effect. */
	public void show() {
		if (_mLayer == null || getParent() == _mLayer) {
			return;
		}
		_mLayer.addActor(this);
		clearActions();
		if (_mShowType == UIShowType.ALPHA) {
			getColor().a = 0;
			addAction(Actions.fadeIn(0.2f));
		} else if (_mShowType == UIShowType.SCALE) {
			getColor().a = 1;
			setOrigin(getWidth() / 2, getHeight() / 2);
			setScale(0.5f);
			addAction(Actions.scaleTo(1f, 1f, 0.25f, Interpolation.swingOut));
		}
	}

	/** Takes it off its parent, stops its actions and calls onHide(). */
	public void hide() {
		remove();
		clearActions();
		if (_mShowType != UIShowType.NONE) {
			setScale(1);
			getColor().a = 1;
		}
		onHide();
	}

	protected void onHide() {
	}

	/** Takes the clip off its parent, stops it and pools it. */
	protected void delMc(MovieClip mc) {
		if (mc != null) {
			MovieClipManager.getInstance().recycle(mc);
		}
	}

	public void addEventListener(String type, IEventCallBack<? extends Event> cb) {
		TouchListeners.add(this, type, cb);
	}

	public void removeEventListener(String type, IEventCallBack<? extends Event> cb) {
		TouchListeners.remove(this, type, cb);
	}

	/** A modal window takes touches anywhere; one with listeners takes them within its bounds. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor a = super.hit(x, y, touchable);
		if (a != null && a != this || !isVisible() || (touchable && getTouchable() != Touchable.enabled)) {
			return a;
		}
		if (_mModal && getStage() != null && _mLayer != null && getParent() == _mLayer) {
			return this;
		}
		return TouchListeners.has(this) && x >= 0 && x < getWidth() && y >= 0 && y < getHeight() ? this : null;
	}
}
