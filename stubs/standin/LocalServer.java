// Stand-in for the three outside servers the library talks to, as one local HTTP server with its
// state in memory: the game's web service server (POST /ws), the ad server (POST /ads, banners
// given by POST /ads/admin) and Facebook's Graph API (/graph/...).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalServer {

	private static final long WEEK = 7 * 86400;
	/** 1970-01-05 00:00 UTC, a Monday: tournament weeks run Monday to Monday, UTC. */
	private static final long MONDAY = 4 * 86400;
	private static final String[] NUMS = {"credits", "xp", "level", "bestscore", "bestscoreWeek", "bestscoreLW", "partiesTotal", "or", "argent", "bronze"};
	private static final String[] STRS = {"nom", "fbuid", "email", "lang"};
	private static final String[] RANK = {"fbuid", "nom", "xp", "bestscoreWeek", "bestscore", "or", "argent", "bronze"};
	private static final String[] MEDALS = {"or", "argent", "bronze"};
	private static final String[] PROFILE = {"id", "name", "first_name", "last_name", "gender", "locale", "birthday", "email", "picture"};

	private interface Route { Object answer(String path, String method, String body, Map<String, String> p) throws Exception; }

	/** Clock of the weekly tournament; a test may set another one to cross a week. */
	public Clock clock = Clock.systemUTC();
	private final int port;
	private HttpServer server;
	private final Map<String, JSONObject> users = new HashMap<>();
	private final List<JSONObject> banners = new ArrayList<>();
	private int nextBanner;
	private final Map<String, JSONObject> graphUsers = new HashMap<>();
	private final Map<String, JSONObject> tokens = new HashMap<>();

	public LocalServer(int port) {
		this.port = port;
	}

	public static void main(String[] args) throws IOException {
		int p = URI.create(System.getProperty("dorrinex.server", "http://localhost:8642")).getPort();
		LocalServer s = new LocalServer(p < 0 ? 8642 : p);
		s.start();
		System.out.println("LocalServer on http://localhost:" + s.getPort());
	}

	public void start() throws IOException {
		// No executor: every exchange runs on the one dispatcher thread, so the state needs no lock.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		route("/ws", this::ws);
		route("/ads", this::ads);
		route("/graph/", this::graph);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void route(String ctx, Route r) {
		server.createContext(ctx, x -> {
			int code = 200;
			Object out;
			try {
				String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Map<String, String> p = form(x.getRequestURI().getRawQuery());
				p.putAll(form(body));
				out = r.answer(x.getRequestURI().getPath().substring(ctx.length()), x.getRequestMethod(), body, p);
			} catch (Exception e) {
				code = 400;
				String msg = String.valueOf(e.getMessage());
				out = new JSONObject(Map.of("error", ctx.equals("/graph/") ? Map.of("type", "OAuthException", "message", msg) : msg));
			}
			byte[] b = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
			x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			x.sendResponseHeaders(code, b.length);
			try (OutputStream o = x.getResponseBody()) { o.write(b); }
		});
	}

	private static Map<String, String> form(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	// ---- The game's web service server: users by device uid, the functions of services.md §4 ----

	private Object ws(String path, String method, String body, Map<String, String> p) throws Exception {
		String fn = p.get("function");
		JSONArray a = new JSONArray(p.get("args"));
		JSONObject u = user(p.get("uid"));
		Object r = true;
		switch (String.valueOf(fn)) {
		case "getTimeToWeekEnd": r = WEEK - Math.floorMod(now() - MONDAY, WEEK); break;
		case "setScore":
			u.put("bestscore", Math.max(u.getInt("bestscore"), a.getInt(0)));
			u.put("bestscoreWeek", Math.max(u.getInt("bestscoreWeek"), a.getInt(0)));
			u.put("level", a.getInt(1));
			add(u, "partiesTotal", 1);
			break;
		case "setMoney": add(u, "credits", a.getInt(0)); break;
		case "setUserInfos": u.put("infos", a.getJSONObject(0)); break;
		case "updateUser":
			// Numeric fields stay integers (the game parses xp and scores as int).
			String k = a.getString(0), v = a.getString(1);
			u.put(k, u.opt(k) instanceof Number ? (Object) Integer.parseInt(v) : v);
			break;
		case "setFbuid": u.put("fbuid", a.getString(0)); break;
		case "setPlayerName": u.put("nom", a.getString(0)); break;
		case "setEmail": u.put("email", a.getString(0)); break;
		case "setLang": u.put("lang", a.getString(0)); break;
		case "getUser":
			// A new player (no coins, xp nor game kept yet) has no profile to give back.
			if (u.getInt("credits") == 0 && u.getInt("xp") == 0 && u.getInt("partiesTotal") == 0) throw new IllegalArgumentException("no profile");
			r = pick(u, "credits", "xp", "bestscore", "partiesTotal");
			break;
		case "getFacebookFriendsRank":
			// At most 100 ids a call and one entry per requested id; the ids are kept as the user's friends for getMedal.
			JSONArray ids = a.getJSONArray(0);
			if (ids.length() > 100) throw new IllegalArgumentException("at most 100 ids");
			List<JSONObject> rows = new ArrayList<>();
			for (int i = 0; i < ids.length(); i++) {
				u.getJSONObject("friends").put(ids.getString(i), true);
				JSONObject f = byFbuid(ids.getString(i));
				if (f != null) rows.add(pick(f, RANK));
			}
			r = sorted(rows, "bestscoreWeek");
			break;
		case "getMedal": r = medal(u); break;
		case "getGeneralRank":
			List<JSONObject> all = new ArrayList<>();
			for (String uid : users.keySet()) all.add(pick(user(uid), RANK));
			JSONArray s = sorted(all, "bestscore"), page = new JSONArray();
			for (int i = a.getInt(0); i < s.length() && i < a.getInt(0) + a.getInt(1); i++) page.put(s.getJSONObject(i).put("rank", i + 1));
			r = page;
			break;
		case "getUserAchievements": r = u.getJSONArray("achievements"); break;
		case "addUserAchievement":
			JSONArray ach = u.getJSONArray("achievements");
			boolean has = false;
			for (int i = 0; i < ach.length(); i++) has |= ach.getInt(i) == a.getInt(0);
			if (!has) ach.put(a.getInt(0));
			break;
		case "getUserObjects": r = u.getJSONArray("objects"); break;
		case "addUserObject": object(u, a.getInt(0)); break;
		case "updateUserObject": object(u, a.getInt(0)).put("skillPoint", a.getInt(1)); break;
		default: throw new IllegalArgumentException("unknown function " + fn);
		}
		return new JSONObject().put("function", fn).put("results", r);
	}

	private long now() {
		return clock.instant().getEpochSecond();
	}

	private long week() {
		return Math.floorDiv(now() - MONDAY, WEEK);
	}

	/** The user of a device, created on first use and moved to the current week. */
	private JSONObject user(String uid) throws Exception {
		JSONObject u = users.get(uid);
		if (u == null) {
			u = new JSONObject();
			for (String k : NUMS) u.put(k, 0);
			for (String k : STRS) u.put(k, "");
			u.put("achievements", new JSONArray()).put("objects", new JSONArray()).put("friends", new JSONObject());
			u.put("week", week()).put("medalWeek", -1);
			users.put(uid, u);
		}
		long w = week(), uw = u.getLong("week");
		if (uw != w) {
			u.put("bestscoreLW", uw == w - 1 ? u.getInt("bestscoreWeek") : 0);
			u.put("bestscoreWeek", 0).put("week", w);
		}
		return u;
	}

	private JSONObject byFbuid(String fbuid) throws Exception {
		for (Map.Entry<String, JSONObject> e : users.entrySet())
			if (!fbuid.isEmpty() && fbuid.equals(e.getValue().getString("fbuid"))) return user(e.getKey());
		return null;
	}

	/** Last week's podium among the user and the friends asked for, told once per week with 3 or more ranked. */
	private JSONObject medal(JSONObject u) throws Exception {
		Set<JSONObject> players = new LinkedHashSet<>();
		players.add(u);
		for (Iterator<String> it = u.getJSONObject("friends").keys(); it.hasNext();) {
			JSONObject f = byFbuid(it.next());
			if (f != null) players.add(f);
		}
		List<JSONObject> ranked = new ArrayList<>();
		for (JSONObject f : players) if (f.getInt("bestscoreLW") > 0) ranked.add(f);
		ranked.sort((x, y) -> y.optInt("bestscoreLW") - x.optInt("bestscoreLW"));
		int pos = ranked.indexOf(u);
		if (ranked.size() < 3 || pos < 0 || u.getLong("medalWeek") == week()) return new JSONObject().put("getMedal", false);
		if (pos < 3) add(u, MEDALS[pos], 1);
		u.put("medalWeek", week());
		JSONArray ranks = new JSONArray();
		for (JSONObject f : ranked) ranks.put(pick(f, "fbuid", "bestscoreLW"));
		return new JSONObject().put("getMedal", true).put("userPos", pos).put("ranks", ranks);
	}

	private static JSONObject object(JSONObject u, int iid) throws Exception {
		JSONArray o = u.getJSONArray("objects");
		for (int i = 0; i < o.length(); i++) if (o.getJSONObject(i).getInt("iid") == iid) return o.getJSONObject(i);
		JSONObject x = new JSONObject().put("iid", iid).put("skillPoint", 0);
		o.put(x);
		return x;
	}

	private static void add(JSONObject u, String k, int n) throws Exception {
		u.put(k, u.getInt(k) + n);
	}

	private static JSONObject pick(JSONObject o, String... keys) throws Exception {
		JSONObject r = new JSONObject();
		for (String k : keys) r.putOpt(k, o.opt(k));
		return r;
	}

	private static JSONArray sorted(List<JSONObject> rows, String key) {
		rows.sort((x, y) -> y.optInt(key) - x.optInt(key));
		return new JSONArray(rows);
	}

	// ---- The ad server: answers the banners POSTed to /ads/admin in turn, or {} with none ----

	private Object ads(String path, String method, String body, Map<String, String> p) throws Exception {
		if (path.equals("/admin")) {
			JSONObject b = new JSONObject(body);
			banners.add(b);
			return b;
		}
		// A banner record with a slotId is only for that slot.
		List<JSONObject> m = new ArrayList<>();
		for (JSONObject b : banners) if (!b.has("slotId") || b.getString("slotId").equals(p.get("slotId"))) m.add(b);
		return m.isEmpty() ? new JSONObject() : m.get(nextBanner++ % m.size());
	}

	// ---- Facebook's Graph API: users made by /graph/login, each with friends and a feed ----

	private Object graph(String path, String method, String body, Map<String, String> p) throws Exception {
		if (path.equals("login")) {
			String name = p.getOrDefault("name", "");
			int sp = name.indexOf(' ');
			JSONObject g = new JSONObject().put("id", String.valueOf(100000000000001L + graphUsers.size())).put("name", name);
			g.put("first_name", p.getOrDefault("first_name", sp < 0 ? name : name.substring(0, sp)));
			g.put("last_name", p.getOrDefault("last_name", sp < 0 ? "" : name.substring(sp + 1)));
			// A birthday is MM/DD/YYYY, or MM/DD without the year; an email not given is left out, as
			// when it is not shared. A picture is a URL or "".
			g.put("gender", p.getOrDefault("gender", "")).put("locale", p.getOrDefault("locale", Locale.getDefault().toString()));
			g.put("birthday", p.getOrDefault("birthday", "01/01/1990")).putOpt("email", p.get("email"));
			g.put("picture", p.getOrDefault("picture", "")).put("friends", new JSONArray()).put("feed", new JSONArray());
			graphUsers.put(g.getString("id"), g);
			String token = UUID.randomUUID().toString();
			tokens.put(token, g);
			return new JSONObject().put("access_token", token).put("expires", 60 * 86400).put("id", g.getString("id"));
		}
		JSONObject g = tokens.get(p.get("access_token"));
		if (g == null) throw new IllegalArgumentException("Invalid OAuth access token.");
		boolean post = method.equals("POST");
		switch (path) {
		case "me": return pick(g, PROFILE);
		case "me/friends":
			if (!post) return new JSONObject().put("data", g.getJSONArray("friends"));
			g.getJSONArray("friends").put(new JSONObject().put("id", p.get("id")).put("name", p.get("name")).put("picture", p.getOrDefault("picture", "")));
			return new JSONObject().put("success", true);
		case "me/feed":
			if (!post) return new JSONObject().put("data", g.getJSONArray("feed"));
			JSONObject f = new JSONObject(p);
			f.remove("access_token");
			f.put("id", g.getString("id") + "_" + (g.getJSONArray("feed").length() + 1)).put("from", pick(g, "id", "name"));
			g.getJSONArray("feed").put(f);
			return new JSONObject().put("id", f.getString("id"));
		default: throw new IllegalArgumentException("Unknown path " + path);
		}
	}
}
