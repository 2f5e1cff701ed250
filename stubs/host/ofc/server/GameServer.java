// Stand-in for the game's server, which is not part of this code: a socket.io server whose "message"
// events carry the JSON array texts of the client's protocol, and the HTTP endpoints the client calls.
// It keeps accounts, rooms, tables and tournaments in memory and answers from that state.
// Start: java ofc.server.GameServer [socketPort [httpPort]] (defaults 8700 and 8000, on 127.0.0.1).
package ofc.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class GameServer {

	/** Milliseconds per game second for every timer (moves, robots, pauses, levels, rentals); tests may lower it. */
	public static long unit = 1000;
	/** Each socket message text and each HTTP request ("METHOD /path?query body"), in arrival order. */
	public final List<String> received = new CopyOnWriteArrayList<String>();

	static final int[] ONLINE = {200, 1000, 3000, 5000}, ONLINE_WAIT = {60, 300, 900, 2700}, LOGIN = {1000, 3000, 5000, 8000};
	final ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
	final Random rnd = new Random();
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<UUID, Session> sessions = new LinkedHashMap<>();
	final List<Table> tables = new ArrayList<>();
	final List<Event> events = new ArrayList<>();
	SocketIOServer io;
	HttpServer http;
	String base;
	int ids = 500, orders;

	public static void main(String[] args) {
		new GameServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8700, args.length > 1 ? Integer.parseInt(args[1]) : 8000);
	}

	public void start(int socketPort, int httpPort) {
		base = "http://127.0.0.1:" + httpPort + "/";
		for (int i = 1; i <= 50; i++) {
			Account a = account(String.format("Robot%02d", i), "");
			a.robot = true;
			a.score = 30000 + rnd.nextInt(200000);
			a.level = 2 + rnd.nextInt(29);
			// the hands behind the level (a level each 5 hands, as a table counts them), and their wins, fouls and Fantasylands
			a.hands = 5 * (a.level - 1) + rnd.nextInt(5);
			a.wins = rnd.nextInt(a.hands / 2);
			a.fouls = rnd.nextInt((a.hands - a.wins) / 4 + 1);
			a.ftl = rnd.nextInt(Math.min(20, a.hands));
			a.locate = new String[] {"us", "de", "cn", "hk"}[i % 4];
		}
		int[] speeds = {60, 90, 120, 150}, points = {10, 50, 100, 500};
		for (int type = 1; type <= 3; type++) {
			for (int i = 0; i < 4; i++) {
				tables.add(new Table(this, type, "" + (type * 100 + i + 1), speeds[i], points[i], points[i] * 100, points[i] * 4000));
			}
		}
		events.add(new Event(this, "401", 1000, 3, new int[] {2000, 800, 200}));
		events.add(new Event(this, "402", 5000, 6, new int[] {18000, 9000, 3000}));
		Configuration c = new Configuration();
		c.setHostname("127.0.0.1");
		c.setPort(socketPort);
		c.getSocketConfig().setReuseAddress(true);
		// long polling only: a message sent while a connection upgrades to a websocket was lost now and then
		c.setTransports(Transport.POLLING);
		io = new SocketIOServer(c);
		io.addEventListener("message", String.class, (client, text, ack) -> {
			received.add(text);
			ex.execute(() -> safe(() -> message(client, text)));
		});
		io.addDisconnectListener(client -> ex.execute(() -> safe(() -> gone(client))));
		io.start();
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		http.createContext("/", x -> safe(() -> {
			try {
				http(x);
			} finally {
				x.close();
			}
		}));
		http.setExecutor(ex);
		http.start();
	}

	public void stop() {
		io.stop();
		http.stop(0);
		ex.shutdownNow();
	}

	/** Drops the connection of the player logged in with this name, as a lost network would. */
	public void drop(String name) {
		ex.execute(() -> sessions.values().stream().filter(s -> s.a != null && s.a.name.equals(name)).forEach(s -> s.c.disconnect()));
	}

	/** The account reaches this level (for tests: levels take many hands). */
	public void level(String name, int level) {
		ex.execute(() -> accounts.get(name).level = level);
	}

	/** The account has this many coins (for tests: losing them takes many hands). */
	public void score(String name, int score) {
		ex.execute(() -> accounts.get(name).score = score);
	}

	/** The player seated with this name plays the next hand in Fantasyland (for tests: reaching it takes a lucky hand). */
	public void fantasy(String name) {
		ex.execute(() -> accounts.get(name).at.player(accounts.get(name)).fantasy = true);
	}

	/** Robots take the free seats of this table and get ready (for tests: a full table needs three players). */
	public void fill(String id) {
		ex.execute(() -> {
			Table t = table(id);
			for (int i = 0; i < 3; i++) {
				if (t.seats[i] == null) {
					t.seat(new Table.Player(robot(), null, i));
				}
			}
			t.seated().forEach(t::ready);
		});
	}

	/** The tournament player seated with this name has these chips (for tests: busting players takes many hands). */
	public void chips(String name, int chips) {
		ex.execute(() -> accounts.get(name).at.player(accounts.get(name)).chips = chips);
	}

	interface Job {
		void run() throws Exception;
	}

	void safe(Job j) {
		try {
			j.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ScheduledFuture<?> later(double seconds, Job j) {
		return ex.schedule(() -> safe(j), (long) (seconds * unit), TimeUnit.MILLISECONDS);
	}

	void send(Session s, Object... m) {
		if (s != null) {
			s.c.sendEvent("message", JSON.toJSONString(m, SerializerFeature.DisableCircularReferenceDetect));
		}
	}

	static JSONArray list(Object... o) {
		return new JSONArray(new ArrayList<>(List.of(o)));
	}

	static String md5(String s) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8)));
	}

	Account account(String name, String pwd) {
		Account a = new Account();
		a.name = a.nick = name;
		a.pwd = pwd;
		accounts.put(name, a);
		return a;
	}

	Session online(Account a) {
		for (Session s : sessions.values()) {
			if (s.a == a) {
				return s;
			}
		}
		return null;
	}

	Account robot() {
		List<Account> free = accounts.values().stream()
				.filter(a -> a.robot && a.at == null && events.stream().noneMatch(e -> e.reg.contains(a)))
				.collect(Collectors.toList());
		return free.isEmpty() ? null : free.get(rnd.nextInt(free.size()));
	}

	void message(SocketIOClient c, String text) throws Exception {
		Session s = sessions.computeIfAbsent(c.getSessionId(), k -> new Session(c));
		JSONArray d = JSON.parseArray(text);
		int id = d.getIntValue(0);
		Account a = s.a;
		Table t = s.t;
		if (id == 0 || id == 25 || id == 20 || id == 62) {
			if (a == null) {
				login(s, id, d);
			}
			return;
		}
		if (a == null) {
			return;
		}
		switch (id) {
		case 29:
			if (t != null) {
				t.leave(s, false);
			}
			lobbyOff(s);
			s.a = null;
			send(s, 29);
			pushOnline();
			break;
		case 19:
			send(s, 19, a.score, a.diamond);
			break;
		case 64:
			if (t == null) {
				send(s, 64, a.level);
				if (s.back && a.at != null && a.at.player(a).s == null) {
					send(s, 300, a.at.id);
				}
				s.back = false;
			} else {
				send(s, 64, t.levels(t.seated()));
			}
			break;
		case 37:
			send(s, 37, rows(d.getIntValue(1)));
			break;
		case 1:
			if (d.size() > 2) {
				join(s, table(d.getString(2)), "");
			}
			break;
		case 86:
			join(s, table(d.getString(2)), d.getString(1));
			break;
		case 39:
			Table q = null;
			for (Table x : tables) {
				if (x.type == d.getIntValue(1) && x.count() < 3 && a.score >= x.min && a.score <= x.max
						&& (q == null || x.count() > q.count())) {
					q = x;
				}
			}
			join(s, q, "");
			break;
		case 102:
		case 47:
			if (t != null) {
				t.leave(s, false);
				Table n = t;
				for (Table x : tables) {
					if (x.type == t.type && x != t && !x.closed && x.count() < 3 && a.score >= x.min
							&& (id == 47 ? x.point > n.point : a.score <= x.max)) {
						n = x;
					}
				}
				n.enter(s);
			}
			break;
		case 30:
			if (t != null) {
				t.leave(s, false);
			}
			send(s, 30);
			break;
		case 50:
			if (t != null) {
				t.sit(s, d.getIntValue(1));
			}
			break;
		case 2:
			if (t != null && t.player(a) != null) {
				t.ready(t.player(a));
			}
			break;
		case 51:
		case 52:
		case 53:
			if (t != null) {
				t.queue(s, id);
			}
			break;
		case 3:
			if (t != null && t.player(a) != null) {
				t.place(t.player(a), d.getJSONArray(1));
			}
			break;
		case 88:
			if (t != null) {
				t.kick(s, d.getString(1));
			}
			break;
		case 91:
			JSONObject o = d.getJSONObject(1);
			if (t == null || !a.name.equals(t.owner) || roomError(o, a, false) != 0) {
				send(s, 91, 1);
			} else {
				t.modify(o);
			}
			break;
		case 85:
			build(s, d.getJSONObject(1));
			break;
		case 96:
			JSONArray l = new JSONArray();
			for (Table x : tables) {
				if (a.name.equals(x.owner)) {
					long m = (System.currentTimeMillis() - x.taxSince) / unit / 60;
					JSONObject r = new JSONObject();
					r.put("id", x.id);
					r.put("roomName", x.name);
					r.put("noReceiveTime", list(m / 1440, m / 60 % 24, m % 60));
					r.put("allTaxRate", x.tax);
					l.add(r);
				}
			}
			send(s, 96, l);
			break;
		case 95:
			int sum = 0;
			for (Table x : tables) {
				if (a.name.equals(x.owner)) {
					sum += x.tax;
					x.tax = 0;
					x.taxSince = System.currentTimeMillis();
				}
			}
			a.score += sum;
			send(s, 95, sum);
			break;
		case 4:
			int i = s.online;
			if (i < ONLINE.length) {
				s.online++;
				a.score += ONLINE[i];
				send(s, 4, ONLINE[i], i + 1 < ONLINE.length ? ONLINE_WAIT[i + 1] : 0);
			} else {
				send(s, 4, 0, 0);
			}
			break;
		case 28:
			if (d.getIntValue(1) == 1) {
				a.nick = d.getString(2);
				JSONObject n = new JSONObject();
				n.put("nickname", a.nick);
				send(s, 28, 1, n);
			} else {
				a.sex = d.getString(2);
				send(s, 28, 0, a.sex);
			}
			break;
		case 70:
		case 71:
		case 78:
		case 80:
			for (Event e : events) {
				if (e.id.equals(d.getString(1))) {
					e.message(s, id, d);
				}
			}
			break;
		}
	}

	void login(Session s, int id, JSONArray d) throws Exception {
		String name = id == 25 ? null : d.getString(1);
		Account a = name == null ? null : accounts.get(name);
		String shown = a == null ? null : a.pwd;
		if (d.getIntValue(d.size() - 1) < 290) {
			send(s, 120, base);
			return;
		}
		if (id == 25) {
			String raw = "" + (100000 + rnd.nextInt(900000));
			a = account("Guest" + (10000 + accounts.size()), md5(raw));
			shown = raw;
		} else if (id == 20) {
			if (!name.matches("[a-zA-Z0-9]{6,15}")) {
				send(s, 20, 4);
				return;
			} else if (a != null) {
				send(s, 20, 2);
				return;
			} else if (d.getString(2).isEmpty()) {
				send(s, 20, 3);
				return;
			}
			a = account(name, d.getString(2));
			shown = a.pwd;
		} else if (id == 62) {
			if (a == null) {
				a = account(name, "");
				a.inputMethod = d.getIntValue(3);
			}
			id = 0;
			shown = a.pwd.isEmpty() ? "" : null;
		} else if (a != null && !a.pwd.equals(d.getString(2))) {
			shown = null;
		}
		if (a == null || a.robot || shown == null) {
			send(s, id, 0);
			return;
		}
		if (online(a) != null) {
			send(s, id, 2);
			return;
		}
		s.a = a;
		s.online = 0;
		JSONObject o = a.info();
		o.put("pwd", shown);
		send(s, id, 1, o);
		pushOnline();
		s.back = true;
	}

	void pushOnline() {
		List<Session> in = sessions.values().stream().filter(x -> x.a != null).collect(Collectors.toList());
		for (Session x : in) {
			send(x, 27, in.size());
		}
	}

	void gone(SocketIOClient c) {
		Session s = sessions.remove(c.getSessionId());
		if (s != null && s.t != null) {
			s.t.leave(s, true);
		}
		if (s != null && s.a != null) {
			lobbyOff(s);
			pushOnline();
		}
	}

	void lobbyOff(Session s) {
		for (Event e : events) {
			e.panel.remove(s);
		}
	}

	public void sys(String text) {
		for (Session x : sessions.values()) {
			if (x.a != null) {
				send(x, 32, text);
			}
		}
	}

	Table table(String id) {
		List<Table> all = new ArrayList<>(tables);
		events.forEach(e -> all.addAll(e.tables));
		for (Table t : all) {
			if (t.id.equals(id)) {
				return t;
			}
		}
		return null;
	}

	void join(Session s, Table t, String pwd) {
		if (t == null || t.closed) {
			send(s, 93);
		} else if (s.t != null) {
			send(s, 54);
		} else if (s.a.at != null && s.a.at != t) {
			send(s, 55);
		} else if (!t.pwd.equals(pwd) && s.a.at != t) {
			send(s, 87);
		} else {
			lobbyOff(s);
			t.enter(s);
		}
	}

	JSONArray rows(int type) {
		JSONArray l = new JSONArray();
		if (type == 4) {
			for (Event e : events) {
				l.add(e.row());
			}
		}
		for (Table t : tables) {
			if (t.type == type && !t.closed && type == 5) {
				long h = Math.max(0, t.ends - System.currentTimeMillis()) / unit / 3600;
				l.add(list(5, t.id, t.count(), t.point, t.min, t.name, "" + t.rate, !t.pwd.isEmpty(), t.owner, "" + h, "" + t.speed));
			} else if (t.type == type && type < 4) {
				l.add(list(type, t.id, t.count(), t.speed, t.point, t.max, t.min, t.icons()));
			}
		}
		return l;
	}

	/** The refusal code of a private room's settings (those present; all of them on creation), 0 if they fit. */
	int roomError(JSONObject o, Account a, boolean create) {
		String name = o.getString("roomName");
		if (create && tables.stream().filter(t -> !t.closed && a.name.equals(t.owner)).count() >= 5) {
			return 2;
		} else if (name != null && (name.isEmpty() || tables.stream().anyMatch(t -> !t.closed && name.equals(t.name)))) {
			return 3;
		} else if (bad(o, "buyIn", 10000, 200000, create)) {
			return 4;
		} else if (bad(o, "pointMultiple", 1000, 10000, create)) {
			return 5;
		} else if (bad(o, "winTaxRate", 1, 20, create)) {
			return 6;
		} else if (bad(o, "combineCardTime", 60, 180, create) || bad(o, "lifecycle", 1, 24 * 3650, create)) {
			return 7;
		}
		return 0;
	}

	static boolean bad(JSONObject o, String key, int min, int max, boolean needed) {
		return (needed || o.containsKey(key)) && (o.getIntValue(key) < min || o.getIntValue(key) > max);
	}

	void build(Session s, JSONObject o) {
		Account a = s.a;
		int code = roomError(o, a, true), hours = o.getIntValue("lifecycle"), rent = Math.max(1, hours / 24) * 10000;
		if (code == 0 && a.score < rent) {
			send(s, 85, 1, rent);
			return;
		} else if (code != 0) {
			send(s, 85, code, 0);
			return;
		}
		a.score -= rent;
		Table t = new Table(this, 5, "" + ++ids, o.getIntValue("combineCardTime"), o.getIntValue("pointMultiple"),
				o.getIntValue("buyIn"), Integer.MAX_VALUE);
		t.name = o.getString("roomName");
		t.pwd = o.getString("pwd") == null ? "" : o.getString("pwd");
		t.owner = a.name;
		t.rate = o.getIntValue("winTaxRate");
		t.ends = System.currentTimeMillis() + hours * 3600L * unit;
		t.taxSince = System.currentTimeMillis();
		tables.add(t);
		later(hours * 3600.0, () -> {
			t.closed = true;
			t.all(90);
		});
		send(s, 85, 0, rent);
	}

	void http(HttpExchange x) throws Exception {
		String path = x.getRequestURI().getPath().substring(1), query = x.getRequestURI().getRawQuery();
		byte[] body = x.getRequestBody().readAllBytes();
		String text = path.equals("uploadAvatar") ? "" : new String(body, UTF_8);
		received.add(x.getRequestMethod() + " " + x.getRequestURI() + " " + text);
		Map<String, String> p = new HashMap<>();
		for (String kv : ((query == null ? "" : query) + "&" + text).split("&")) {
			String[] k = kv.split("=", 2);
			if (k.length == 2) {
				p.put(k[0], URLDecoder.decode(k[1], UTF_8));
			}
		}
		String user = p.containsKey("username") ? p.get("username") : x.getRequestHeaders().getFirst("username");
		String pwd = p.containsKey("pwd") ? p.get("pwd") : x.getRequestHeaders().getFirst("pwd");
		Account a = user == null ? null : accounts.get(user);
		boolean ok = a != null && !a.robot && a.pwd.equals(pwd);
		JSONObject o = new JSONObject();
		Object r = o;
		switch (path) {
		case "getLoginAward":
			LocalDate today = LocalDate.now();
			if (!ok) {
				r = "error";
			} else if (today.equals(a.awardDay)) {
				r = list(0, a.loginDays);
			} else {
				a.loginDays = today.minusDays(1).equals(a.awardDay) ? Math.min(LOGIN.length, a.loginDays + 1) : 1;
				a.awardDay = today;
				a.score += LOGIN[a.loginDays - 1];
				r = list(1, a.loginDays);
			}
			break;
		case "modifyPwd":
			o.put("status", ok && p.get("newpwd") != null && !p.get("newpwd").isEmpty() ? 1 : 0);
			if (o.getIntValue("status") == 1) {
				a.pwd = p.get("newpwd");
			}
			o.put("msg", ok ? "" : "wrong password");
			break;
		case "uploadAvatar":
			String b = new String(body, ISO_8859_1);
			int from = b.indexOf("\r\n\r\n") + 4, to = b.lastIndexOf("\r\n--");
			o.put("status", ok && from > 3 && to > from ? 1 : 0);
			if (o.getIntValue("status") == 1) {
				a.photo = b.substring(from, to).getBytes(ISO_8859_1);
				a.avatar = base + "avatar/" + a.name + ".png";
				o.put("url", a.avatar);
			}
			break;
		case "modifyUser":
			String name = p.get("newUsername");
			o.put("status", !ok || name == null || !name.matches("[a-zA-Z0-9]{6,15}") ? -1 : accounts.containsKey(name) ? 0 : 1);
			if (o.getIntValue("status") == 1) {
				accounts.remove(a.name);
				a.name = a.nick = name;
				a.pwd = p.get("newPwd");
				accounts.put(name, a);
			}
			break;
		case "isExistUsername":
			o.put("status", accounts.containsKey(user) ? 1 : 0);
			break;
		case "getScoreRanking":
		case "getLevelRanking":
		case "abcthm/OFC/Ftl/ftlRank":
			JSONArray l = new JSONArray();
			if (!path.startsWith("abc")) {
				l.add(new JSONObject());
			}
			for (Account u : accounts.values().stream()
					.sorted((u, v) -> path.startsWith("abc") ? v.ftl - u.ftl : path.contains("Score") ? v.score - u.score : v.level - u.level)
					.limit(50).collect(Collectors.toList())) {
				JSONObject e = new JSONObject();
				e.put("userName", u.name);
				e.put("userScore", u.score);
				e.put("level", u.level);
				e.put("name", u.name);
				e.put("locate", u.locate);
				e.put("max", u.ftl);
				l.add(e);
			}
			r = l;
			break;
		case "getCompleteTasks":
			r = a == null ? "error" : new JSONArray(new ArrayList<>(a.tasks));
			break;
		case "completeTask":
			int task = Integer.parseInt(p.get("taskId")), gift = a == null || a.tasks.contains(task) ? 0
					: task == 5010 && a.pineapple >= 3 ? 688 : task == 5060 && a.level >= 12 ? 388 : task == 5070 && a.level >= 24 ? 6888 : 0;
			if (gift > 0) {
				a.tasks.add(task);
				a.score += gift;
			}
			r = gift > 0 ? "" + gift : "false";
			break;
		case "epay/WeiXinPay":
			o.put("status", a == null ? 0 : 1);
			o.put("msg", a == null ? "unknown user" : "prepay" + ++orders);
			break;
		case "access":
			String token = p.get("token");
			o.put("code", token == null || token.isEmpty() ? 0 : 1);
			o.put("token", token);
			break;
		default:
			if (path.startsWith("help/") || path.startsWith("lan/")) {
				r = path + ": text of the game server's stand-in";
			} else if (path.startsWith("avatar/") && accounts.containsKey(path.substring(7, path.length() - 4))) {
				r = accounts.get(path.substring(7, path.length() - 4)).photo;
			} else if (path.startsWith("ofc/")) {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
				r = png.toByteArray();
			} else {
				r = null;
			}
		}
		byte[] out = r == null ? new byte[0] : r instanceof byte[] ? (byte[]) r : (r instanceof String ? (String) r : JSON.toJSONString(r)).getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "image/png" : "text/plain; charset=UTF-8");
		x.sendResponseHeaders(r == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	static class Account {
		String name, pwd, nick, sex = "man", avatar = "", locate = "us";
		int score = 20000, diamond, level = 1, inputMethod, hands, wins, fouls, ftl, pineapple, loginDays;
		LocalDate awardDay;
		boolean robot;
		byte[] photo;
		/** The table this account has a seat at. */
		Table at;
		final Set<Integer> tasks = new TreeSet<>();

		JSONObject info() {
			JSONObject o = new JSONObject();
			o.put("id", name);
			o.put("name", name);
			o.put("score", score);
			o.put("avatar", avatar);
			o.put("level", level);
			o.put("nickName", nick);
			o.put("diamond", diamond);
			o.put("inputMethod", inputMethod);
			o.put("sex", sex);
			o.put("locate", locate);
			o.put("mood", "");
			o.put("illegal", fouls);
			o.put("ftl", ftl);
			o.put("win", wins);
			o.put("all", hands);
			return o;
		}
	}

	static class Session {
		final SocketIOClient c;
		Account a;
		Table t;
		/** Online-time rewards taken since the login. */
		int online;
		/** Set by the login until the lobby first asks for the level: then a seat in a hand the player is away from is offered (300). */
		boolean back;

		Session(SocketIOClient c) {
			this.c = c;
		}
	}
}
