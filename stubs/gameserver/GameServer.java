// Stand-in for the game's server: answers the three paths PayHandle posts to. It keeps each
// player's best score of the week in memory (weeks by the calendar, Monday first; last week's list
// is kept when the week turns) and reads the channel configuration from a JSON file on every
// request. Settings (system properties): zsxxl.port (default 8086), zsxxl.channel (default
// stubs/gameserver/channel.json, relative to the working directory).
// Start: mvn -q compile exec:java -Dexec.mainClass=gameserver.GameServer
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
	/** Entries a list answers with (the player's place is counted over all). */
	private static final int TOP = 50;

	/** One player's best score of a week. */
	private static class Entry {
		String user, city;
		int score;
	}

	/** The calendar the weeks follow; a test may move it. */
	public Clock clock = Clock.systemDefaultZone();
	private final HttpServer http;
	private LocalDate monday;
	private Map<String, Entry> week = new HashMap<String, Entry>();
	private Map<String, Entry> lastWeek = new HashMap<String, Entry>();

	private GameServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/game/mnxc/gameRank.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> f = form(ex);
				int score;
				try {
					score = Integer.parseInt(f.get("score"));
				} catch (NumberFormatException e) {
					score = -1;
				}
				if (score >= 0 && f.get("name") != null)
					addScore(f.get("name"), f.containsKey("city") ? f.get("city") : "", score);
				answer(ex, 200, "{\"code\":0}");
			}
		});
		http.createContext("/game/mnxc/getRank.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				answer(ex, 200, rankJson(String.valueOf(form(ex).get("name"))));
			}
		});
		http.createContext("/global/gamejson/getjson.php", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				form(ex);
				String path = System.getProperty("zsxxl.channel", "stubs/gameserver/channel.json");
				try {
					answer(ex, 200, new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
				} catch (IOException e) {
					answer(ex, 404, "");
				}
			}
		});
		monday = thisMonday();
	}

	/** Starts a server on port (0: any free port) and returns it. */
	public static GameServer start(int port) throws IOException {
		GameServer s = new GameServer(port);
		s.http.start();
		return s;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		GameServer s = start(Integer.parseInt(System.getProperty("zsxxl.port", "8086")));
		System.out.println("game server stand-in on port " + s.getPort());
		Thread.currentThread().join();
	}

	private LocalDate thisMonday() {
		return LocalDate.now(clock).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
	}

	/** Turns the week when the calendar has moved on: this week's list becomes last week's. */
	private void turnWeek() {
		LocalDate now = thisMonday();
		if (now.equals(monday))
			return;
		lastWeek = now.equals(monday.plusWeeks(1)) ? week : new HashMap<String, Entry>();
		week = new HashMap<String, Entry>();
		monday = now;
	}

	private synchronized void addScore(String user, String city, int score) {
		turnWeek();
		Entry e = week.get(user);
		if (e == null) {
			e = new Entry();
			e.user = user;
			e.score = -1;
			week.put(user, e);
		}
		if (score > e.score) {
			e.score = score;
			e.city = city;
		}
	}

	/** The list best first (equal scores by name). */
	private static List<Entry> sorted(Map<String, Entry> m) {
		List<Entry> l = new ArrayList<Entry>(m.values());
		l.sort((a, b) -> a.score != b.score ? b.score - a.score : a.user.compareTo(b.user));
		return l;
	}

	/** The player's place (1 = best) in this week's list, 0 if the player has no score. */
	public synchronized int place(String user) {
		turnWeek();
		return sorted(week).indexOf(week.get(user)) + 1;
	}

	private synchronized String rankJson(String user) {
		turnWeek();
		List<Entry> w = sorted(week), lw = sorted(lastWeek);
		int last = lw.indexOf(lastWeek.get(user)) + 1;
		String code = last > 0 ? monday.minusWeeks(1).toString().replace("-", "") + "-" + last : "";
		return "{\"selfRank\":" + (w.indexOf(week.get(user)) + 1) + ",\"week\":" + list(w) + ",\"lastWeek\":"
				+ list(lw) + ",\"code\":" + str(code) + "}";
	}

	private static String list(List<Entry> l) {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < l.size() && i < TOP; i++) {
			Entry e = l.get(i);
			b.append(i > 0 ? "," : "").append("{\"user\":").append(str(e.user)).append(",\"city\":")
					.append(str(e.city)).append(",\"score\":").append(e.score).append('}');
		}
		return b.append(']').toString();
	}

	private static String str(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c < ' ')
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	/** Reads the form-encoded body into a map. */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] b = new byte[1024];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		String body = buf.toString("UTF-8");
		Map<String, String> m = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
		return m;
	}

	private static void answer(HttpExchange ex, int status, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}
}
