// Stand-in for the phone channel's "more games" page: there is no channel store here, so it only
// says that the page was asked for.
package channel;

public class MoreGames {
	public static void open() {
		System.out.println("more games: the channel's page is not available here");
	}
}
