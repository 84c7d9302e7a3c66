package com.velnenor.zsxxl.ui.exchange;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.data.LoginDataMgr;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.world.MainTopUI;

import java.util.ArrayList;

/**
 * Grants goods and flies their icon to the top bar. The goods are granted, the top bar refreshed
 * and the data saved as soon as a fly starts; the icon is removed and the object pooled at its end.
 */
public class FlyGoods {
	private static ArrayList<FlyGoods> _mPool = new ArrayList<FlyGoods>();
	private static final int TOP_Y = 913;

	public static FlyGoods getObj() {
		return _mPool.isEmpty() ? new FlyGoods() : _mPool.remove(_mPool.size() - 1);
	}

	private FlyGoods() {
	}

	public void fly(int propId, int num, int fromX, int fromY, int toX, int toY) {
		move(grant(propId, num), UIManager.getInstance().getCapLay(), fromX, fromY, toX, toY, 0);
	}

	/** Flies from the centre of the layer at height y up to the prop's place in the top bar. */
	public void playFly2(int propId, int num, Group layer, int y) {
		playFly3(propId, num, layer, y, 0);
	}

	/** As playFly2, the flight starting after delaySec seconds. */
	public void playFly3(int propId, int num, Group layer, float y, float delaySec) {
		Sprite_m icon = grant(propId, num);
		move(icon, layer, (UIManager.UILayWidth - icon.getWidth()) * 0.5f, y, barX(propId), TOP_Y, delaySec);
	}

	/** The x of the prop's count in the top bar; other goods fly up the middle. */
	private float barX(int propId) {
		if (propId == RoleType.tili)
			return 0;
		if (propId == RoleType.jinbi)
			return 175;
		if (propId == RoleType.zuanshi)
			return 367;
		return UIManager.UILayWidth * 0.5f;
	}

	/** Grants the goods, refreshes the top bar, saves, and gives the goods' icon. */
	private Sprite_m grant(int propId, int num) {
		GameValue.getInstance().freshProp(propId, num);
		if (MainTopUI.getInstance().getParent() != null)
			MainTopUI.getInstance().updateNums();
		GameValue.getInstance().savePreferencesData();
		Sprite_m icon = Sprite_m.getSprite_m(LoginDataMgr.getInstance().getIconURL(propId));
		icon.setTouchable(Touchable.disabled);
		return icon;
	}

	private void move(final Sprite_m icon, Group layer, float fromX, float fromY, float toX, float toY,
			float delaySec) {
		icon.setPosition(fromX, fromY);
		layer.addActor(icon);
		icon.addAction(Actions.sequence(Actions.delay(delaySec),
				Actions.moveTo(toX, toY, 0.6f), Actions.run(new Runnable() {
					@Override
					public void run() {
						icon.remove();
						ObjPool.getInstance().addPool(icon);
						_mPool.add(FlyGoods.this);
					}
				})));
	}
}
