// Stand-in for the phone channel's billing SDK: there is no payment service here, so every
// purchase is answered unpaid and nothing is granted.
package channel;

import com.velnenor.zsxxl.AbsGdxGameInterface;

public class Billing {
	/** Item ids asked for, in order (what a billing log would show). */
	public static final java.util.List<Integer> requests = new java.util.ArrayList<Integer>();

	/** Takes a purchase request and reports its result to the game: always unpaid. */
	public static void pay(int itemId, AbsGdxGameInterface game) {
		requests.add(itemId);
		System.out.println("billing: item " + itemId + " not paid (no payment service)");
		game.notifyRes(itemId, false);
	}
}
