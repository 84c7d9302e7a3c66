package com.velnenor.zsxxl.desktop;

import channel.Billing;
import channel.Device;
import channel.GiftCodes;
import channel.MoreGames;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.velnenor.zsxxl.AbsGdxGameInterface;
import com.velnenor.zsxxl.phoneGame;

/**
 * Starts the game in a 540 x 960 desktop window, with the platform bridge.
 */
public class DesktopLauncher {

	/**
	 * The platform side of the game: billing, exit, device id, more games and gift codes go to the
	 * channel stand-ins.
	 */
	public static class Bridge extends AbsGdxGameInterface {
		public Bridge() {
			// The desktop shows the about and more-games buttons.
			setShowBtn(true);
		}

		@Override
		protected void buyItem(int itemId) {
			Billing.pay(itemId, this);
		}

		@Override
		public void getMoreGame() {
			MoreGames.open();
		}

		@Override
		public void exitGame() {
			Gdx.app.exit();
		}

		@Override
		public String getIMEIStr() {
			return Device.getId();
		}

		@Override
		public String getExchange(String code) {
			return GiftCodes.redeem(code);
		}
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("zsxxl");
		config.setWindowedMode(540, 960);
		new Lwjgl3Application(new phoneGame(new Bridge()), config);
	}
}
