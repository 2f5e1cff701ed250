// Part of the game server's stand-in (see GameServer): one table of a cash room, a private room or a
// tournament, with its seats, spectators, waiting queue, robots and the hands of Open Face Chinese poker
// played at it.
package ofc.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ofc.server.GameServer.Account;
import ofc.server.GameServer.Session;

class Table {

	/** Seconds between a hand's result and a hand that starts without a ready step (the client shows the result 8 s). */
	static final int PAUSE = 9;
	/** Slots in the order a robot or a timed-out player fills them: back, middle, front row. */
	static final List<String> SLOTS = List.of("31", "32", "33", "34", "35", "21", "22", "23", "24", "25", "11", "12", "13");
	static final int[] MIDDLE = {0, 0, 0, 0, 2, 4, 8, 12, 20, 30, 50}, BACK = {0, 0, 0, 0, 0, 2, 4, 6, 10, 15, 25};

	final GameServer g;
	final int type;
	final String id;
	int speed, point, min, max, rate, tax, handNo, round, turn;
	String name = "", pwd = "", owner = "";
	long ends, taxSince;
	boolean closed, playing;
	Event ev;
	final Player[] seats = new Player[3];
	final List<Session> in = new ArrayList<>(), queue = new ArrayList<>();
	List<Player> hand = new ArrayList<>();
	List<String> deck;
	Player cur;

	Table(GameServer g, int type, String id, int speed, int point, int min, int max) {
		this.g = g;
		this.type = type;
		this.id = id;
		this.speed = speed;
		this.point = point;
		this.min = min;
		this.max = max;
	}

	static class Player {
		final Account a;
		Session s;
		int pos, chips;
		boolean ready, fantasy, waiting;
		final Map<String, String> board = new LinkedHashMap<>();
		final List<String> thrown = new ArrayList<>();
		List<String> cards;
		JSONArray shown;
		ScheduledFuture<?> timer;
		/** ends: when the turn's time runs out; rest: what is left of the hand's move time between turns (ms). */
		long ends, rest;

		Player(Account a, Session s, int pos) {
			this.a = a;
			this.s = s;
			this.pos = pos;
		}
	}

	void all(Object... m) {
		for (Session x : new ArrayList<>(in)) {
			g.send(x, m);
		}
	}

	List<Player> seated() {
		List<Player> l = new ArrayList<>();
		for (Player p : seats) {
			if (p != null) {
				l.add(p);
			}
		}
		return l;
	}

	int count() {
		return seated().size();
	}

	Player player(Account a) {
		for (Player p : seated()) {
			if (p.a == a) {
				return p;
			}
		}
		return null;
	}

	JSONArray icons() {
		return GameServer.list(speed <= 60 ? "superfast" : speed <= 90 ? "fast" : speed <= 120 ? "normal" : speed <= 150 ? "slow" : "superslow");
	}

	JSONObject info(Player p) {
		JSONObject o = p.a.info();
		o.put("pos", p.pos);
		o.put("ready", p.ready);
		o.put("vipScore", p.a.score);
		o.put("EScore", p.chips);
		o.put("isDisconnect", p.s == null && !p.a.robot);
		return o;
	}

	JSONArray levels(List<Player> l) {
		JSONArray r = new JSONArray();
		for (Player p : l) {
			r.add(GameServer.list(p.a.name, p.a.level));
		}
		return r;
	}

	/** Shows the table to s: the room message, the seated players and, during a hand, what is on the table. */
	void enter(Session s) {
		Player p = player(s.a);
		boolean back = p != null && p.s != s;
		if (back) {
			p.s = s;
			all(360, 0, s.a.name);
		}
		in.add(s);
		s.t = this;
		JSONObject o = new JSONObject();
		o.put("isStart", playing);
		o.put("waitSize", queue.size());
		o.put("roomType", type);
		o.put("roomId", id);
		o.put("point", ev == null ? point : ev.point);
		o.put("combineTime", speed);
		o.put("isReConnect", back);
		o.put("handNumber", "" + handNo);
		o.put("iconList", icons());
		o.put("ownId", owner);
		o.put("taxRate", "" + rate);
		if (ev != null) {
			ev.info(o);
		}
		g.send(s, ev == null ? 1 : 72, o);
		for (Player q : seated()) {
			g.send(s, 15, info(q));
		}
		if (playing) {
			JSONArray boards = new JSONArray(), fantasy = new JSONArray();
			for (Player q : hand) {
				JSONArray placed = new JSONArray();
				q.board.forEach((k, v) -> placed.add(GameServer.list(k, v)));
				if (q.fantasy) {
					fantasy.add(GameServer.list(q.a.name, left(q), q.s != s ? new JSONArray() : q.cards == null ? (Object) placed : q.cards, q.s == s && q.cards == null ? 1 : 0));
				} else {
					boards.add(GameServer.list(q.a.name, placed, left(q)));
				}
			}
			if (cur != null) {
				g.send(s, 11, boards, GameServer.list(cur.a.name, cur.cards.size(), cur.s == s ? cur.cards : backs(cur.cards.size())),
						p == null ? (Object) new JSONArray() : p.thrown);
			}
			if (!fantasy.isEmpty()) {
				g.send(s, 31, fantasy);
			}
		}
	}

	/** s leaves the room (exit, change of table, logout) or loses its connection; a player in a hand is played for. */
	void leave(Session s, boolean lost) {
		in.remove(s);
		queue.remove(s);
		s.t = null;
		Player p = player(s.a);
		if (p != null) {
			p.s = null;
			if (ev != null || playing && hand.contains(p)) {
				if (lost) {
					all(360, 1, p.a.name);
				}
				if (p.cards != null) {
					g.later(1, () -> play(p));
				}
			} else {
				unseat(p);
				all(17, p.a.name);
				cleanup();
			}
		}
		waits(52);
	}

	void sit(Session s, int pos) {
		if (ev != null || pos < 0 || pos > 2 || seats[pos] != null || s.a.at != null) {
			return;
		}
		if (s.a.score < min || s.a.score > max) {
			g.send(s, 56, s.a.score < min ? 0 : 1);
			return;
		}
		if (queue.remove(s)) {
			waits(52);
		}
		seat(new Player(s.a, s, pos));
		cleanup();
	}

	void seat(Player p) {
		seats[p.pos] = p;
		p.a.at = this;
		all(15, info(p));
	}

	void unseat(Player p) {
		seats[p.pos] = null;
		p.a.at = null;
		if (p.timer != null) {
			p.timer.cancel(false);
		}
	}

	/** Between hands: robots leave a table without people, waiting people take free seats, a lone player gets a robot. */
	void cleanup() {
		if (playing || ev != null) {
			return;
		}
		if (seated().stream().allMatch(p -> p.a.robot)) {
			for (Player p : seated()) {
				unseat(p);
				all(17, p.a.name);
			}
		}
		for (int i = 0; i < 3 && !queue.isEmpty(); i++) {
			Session w = queue.get(0);
			if (seats[i] == null) {
				queue.remove(0);
				if (w.a.at == null && w.a.score >= min && w.a.score <= max) {
					seat(new Player(w.a, w, i));
				}
				waits(51);
			}
		}
		if (count() == 1) {
			g.later(1, this::robot);
		}
	}

	void robot() {
		Account r = g.robot();
		if (playing || closed || count() != 1 || seated().get(0).a.robot || r == null) {
			return;
		}
		r.score = type == 5 ? min * 2 : (min + max) / 2;
		int i = seats[0] == null ? 0 : 1;
		seat(new Player(r, null, i));
		ready(seats[i]);
	}

	void ready(Player p) {
		if (seats[p.pos] != p || playing) {
			return;
		}
		p.ready = true;
		all(2, p.a.name);
		start();
	}

	/** Wait (51), cancel waiting (52), stand up (53). */
	void queue(Session s, int id) {
		Player p = player(s.a);
		if (id == 53 && p != null && ev == null && !(playing && hand.contains(p))) {
			unseat(p);
			all(53, p.a.name);
			cleanup();
		} else if (id == 51 && p == null && !queue.contains(s)) {
			queue.add(s);
		} else if (id == 52) {
			queue.remove(s);
		}
		if (id != 53) {
			waits(id);
		}
	}

	void waits(int id) {
		if (ev == null) {
			for (Session x : new ArrayList<>(in)) {
				g.send(x, id, GameServer.list(queue.indexOf(x) + 1, queue.size()));
			}
		}
	}

	void kick(Session s, String name) {
		Player p = null;
		for (Player q : seated()) {
			if (q.a.name.equals(name)) {
				p = q;
			}
		}
		if (!s.a.name.equals(owner) || p == null || p.a == s.a || playing && hand.contains(p)) {
			g.send(s, 88);
			return;
		}
		unseat(p);
		all(17, name);
		Session k = p.s;
		if (k != null) {
			in.remove(k);
			queue.remove(k);
			k.t = null;
			g.send(k, 30);
			g.send(k, 89);
		}
		cleanup();
	}

	void modify(JSONObject o) {
		if (o.containsKey("roomName")) {
			name = o.getString("roomName");
		}
		if (o.containsKey("pwd")) {
			pwd = o.getString("pwd");
		}
		min = o.containsKey("buyIn") ? o.getIntValue("buyIn") : min;
		point = o.containsKey("pointMultiple") ? o.getIntValue("pointMultiple") : point;
		rate = o.containsKey("winTaxRate") ? o.getIntValue("winTaxRate") : rate;
		speed = o.containsKey("combineCardTime") ? o.getIntValue("combineCardTime") : speed;
		all(91, 0, o);
	}

	int[] deals() {
		return type == 2 ? new int[] {5, 4, 4} : type == 3 ? new int[] {5, 1, 1, 1, 1, 1, 1, 1, 1} : new int[] {5, 3, 3, 3, 3};
	}

	List<String> deal(int n) {
		List<String> l = new ArrayList<>(deck.subList(0, n));
		deck.subList(0, n).clear();
		return l;
	}

	static JSONArray backs(int n) {
		return new JSONArray(new ArrayList<>(Collections.nCopies(n, "cardBack")));
	}

	static JSONObject turn(Player p, Object cards) {
		JSONObject o = new JSONObject();
		o.put("id", p.a.name);
		o.put("cards", cards);
		return o;
	}

	int left(Player p) {
		return (int) ((p.cards == null ? p.rest : Math.max(0, p.ends - System.currentTimeMillis())) / GameServer.unit);
	}

	/** Starts a hand when at least two are seated and all are ready (at tournament tables, and after Fantasyland, they are). */
	void start() {
		if (playing || count() < 2 || seated().stream().anyMatch(p -> !p.ready)) {
			return;
		}
		playing = true;
		handNo++;
		deck = new ArrayList<>();
		for (int r = 1; r <= 13; r++) {
			for (char c = 'a'; c <= 'd'; c++) {
				deck.add(r + "" + c);
			}
		}
		Collections.shuffle(deck, g.rnd);
		hand = seated();
		for (Player p : hand) {
			p.board.clear();
			p.thrown.clear();
			p.rest = speed * GameServer.unit;
		}
		all(62, "" + handNo);
		List<Player> fantasy = new ArrayList<>();
		for (Player p : hand) {
			if (p.fantasy) {
				p.cards = deal(14);
				fantasy.add(p);
			}
		}
		if (!fantasy.isEmpty()) {
			for (Session x : new ArrayList<>(in)) {
				JSONArray l = new JSONArray();
				for (Player f : fantasy) {
					l.add(turn(f, f.s == x ? f.cards : backs(14)));
				}
				g.send(x, 12, l);
			}
			fantasy.forEach(this::clock);
		}
		round = 0;
		turn = -1;
		next();
	}

	/** Starts the turn's clock with what is left of the player's move time for the hand (the client counts it down so). */
	void clock(Player p) {
		p.ends = System.currentTimeMillis() + p.rest;
		p.timer = g.later(p.rest / (double) GameServer.unit, () -> {
			if (p.cards != null) {
				g.send(p.s, 350);
				place(p, auto(p));
			}
		});
		if (p.s == null) {
			g.later(1, () -> play(p));
		}
	}

	/** A robot's or an absent player's move. */
	void play(Player p) {
		if (p.s == null) {
			place(p, auto(p));
		}
	}

	/** Deals to the next player in turn, or ends the hand when every row is full. */
	void next() {
		List<Player> normal = new ArrayList<>();
		for (Player p : hand) {
			if (!p.fantasy) {
				normal.add(p);
			}
		}
		if (++turn >= normal.size()) {
			turn = 0;
			round++;
		}
		cur = null;
		if (normal.isEmpty() || round >= deals().length) {
			end();
			return;
		}
		cur = normal.get(turn);
		cur.cards = deal(deals()[round]);
		for (Session x : new ArrayList<>(in)) {
			g.send(x, 12, GameServer.list(turn(cur, x == cur.s ? cur.cards : backs(cur.cards.size()))));
		}
		clock(cur);
	}

	/** The placement a robot or a timed-out player makes: highest cards first into the back, middle, front row. */
	static JSONArray auto(Player p) {
		JSONArray pl = new JSONArray();
		if (p.cards != null) {
			List<String> c = new ArrayList<>(p.cards);
			c.sort((x, y) -> rank(y) - rank(x));
			int keep = c.size() == 3 ? 2 : c.size() == 14 ? 13 : c.size();
			for (String slot : SLOTS) {
				if (pl.size() < keep && !p.board.containsKey(slot)) {
					pl.add(GameServer.list(slot, c.get(pl.size())));
				}
			}
		}
		return pl;
	}

	/** Takes a placement of the cards p holds if it fits free slots (all cards but one of 3 or 14), then reveals it. */
	void place(Player p, JSONArray pl) {
		List<String> c = p.cards;
		Set<String> slots = new HashSet<>(), cards = new HashSet<>();
		if (c == null || pl.size() != (c.size() == 3 ? 2 : c.size() == 14 ? 13 : c.size())) {
			return;
		}
		for (int i = 0; i < pl.size(); i++) {
			String slot = pl.getJSONArray(i).getString(0), card = pl.getJSONArray(i).getString(1);
			if (!SLOTS.contains(slot) || p.board.containsKey(slot) || !slots.add(slot) || !c.contains(card) || !cards.add(card)) {
				return;
			}
		}
		p.timer.cancel(false);
		p.rest = Math.max(0, p.ends - System.currentTimeMillis());
		p.cards = null;
		for (int i = 0; i < pl.size(); i++) {
			p.board.put(pl.getJSONArray(i).getString(0), pl.getJSONArray(i).getString(1));
		}
		for (String card : c) {
			if (!cards.contains(card)) {
				p.thrown.add(card);
			}
		}
		if (p.fantasy) {
			p.shown = pl;
			g.send(p.s, 3, p.a.name, pl, left(p));
			for (Session x : new ArrayList<>(in)) {
				if (x != p.s) {
					g.send(x, 21, p.a.name);
				}
			}
			if (cur == null) {
				end();
			}
		} else {
			all(3, p.a.name, pl, left(p));
			next();
		}
	}

	static int rank(String card) {
		int r = Integer.parseInt(card.substring(0, card.length() - 1));
		return r == 1 ? 14 : r;
	}

	/**
	 * Orders a row of 3 or 5 cards: the hand type (1 high card, 2 pair, 3 two pairs, 4 three of a kind, 5 straight,
	 * 6 flush, 7 full house, 8 four of a kind, 9 straight flush, 10 royal flush, as the client numbers them), then
	 * the ranks by how often they occur, each in base 15.
	 */
	static long value(List<String> row) {
		int[] n = new int[15];
		boolean flush = row.size() == 5;
		for (String c : row) {
			n[rank(c)]++;
			flush &= c.charAt(c.length() - 1) == row.get(0).charAt(row.get(0).length() - 1);
		}
		List<Integer> r = new ArrayList<>();
		for (int k = 14; k > 1; k--) {
			if (n[k] > 0) {
				r.add(k);
			}
		}
		r.sort((x, y) -> n[y] - n[x]);
		boolean wheel = r.size() == 5 && r.get(0) == 14 && r.get(1) == 5, straight = r.size() == 5 && (r.get(0) - r.get(4) == 4 || wheel);
		if (wheel) {
			r.remove(0);
			r.add(1);
		}
		int a = r.isEmpty() ? 0 : n[r.get(0)], b = r.size() > 1 ? n[r.get(1)] : 0;
		long v = straight && flush ? (r.get(0) == 14 ? 10 : 9) : a == 4 ? 8 : a == 3 && b == 2 ? 7 : flush ? 6 : straight ? 5
				: a == 3 ? 4 : a == 2 && b == 2 ? 3 : a == 2 ? 2 : 1;
		for (int i = 0; i < 5; i++) {
			v = v * 15 + (i < r.size() ? r.get(i) : 0);
		}
		return v;
	}

	static int kind(long value) {
		return (int) (value / 759375);
	}

	/** Bonus points of a row (0 front, 1 middle, 2 back), as in the client's util/GetCoins. */
	static int royalty(int row, long v) {
		int top = (int) (v / 50625 % 15);
		return row == 0 ? (kind(v) == 4 ? top + 8 : kind(v) == 2 && top >= 6 ? top - 5 : 0) : (row == 1 ? MIDDLE : BACK)[kind(v)];
	}

	List<String> row(Player p, int row) {
		List<String> l = new ArrayList<>();
		p.board.forEach((k, v) -> {
			if (k.charAt(0) - '1' == row) {
				l.add(v);
			}
		});
		return l;
	}

	/** Scores the hand once every row is full and every Fantasyland player has placed. */
	void end() {
		if (!playing || hand.stream().anyMatch(p -> p.cards != null)) {
			return;
		}
		playing = false;
		for (Player f : hand) {
			if (f.fantasy) {
				for (Session x : new ArrayList<>(in)) {
					if (x != f.s) {
						g.send(x, 3, f.a.name, f.shown, 0);
					}
				}
			}
		}
		int n = hand.size();
		long[][] v = new long[n][3];
		int[][] bonus = new int[n][3], rows = new int[n][3], roy = new int[n][3];
		int[] total = new int[n];
		boolean[] foul = new boolean[n];
		for (int i = 0; i < n; i++) {
			for (int k = 0; k < 3; k++) {
				v[i][k] = value(row(hand.get(i), k));
			}
			foul[i] = v[i][0] > v[i][1] || v[i][1] > v[i][2];
			for (int k = 0; k < 3; k++) {
				roy[i][k] = foul[i] ? 0 : royalty(k, v[i][k]);
			}
		}
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j < n; j++) {
				int wins = 0, extra = 0;
				for (int k = 0; k < 3; k++) {
					int w = foul[i] && foul[j] ? 0 : foul[i] ? -1 : foul[j] ? 1 : Long.signum(v[i][k] - v[j][k]);
					rows[i][k] += w;
					rows[j][k] -= w;
					bonus[i][k] += roy[i][k] - roy[j][k];
					bonus[j][k] -= roy[i][k] - roy[j][k];
					wins += w;
					extra += roy[i][k] - roy[j][k];
				}
				int pts = wins + (Math.abs(wins) == 3 ? wins : 0) + extra;
				total[i] += pts;
				total[j] -= pts;
			}
		}
		JSONArray result = new JSONArray(), fantasy = new JSONArray();
		List<Player> grown = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Player p = hand.get(i);
			Account a = p.a;
			int have = ev != null ? p.chips : a.score, gold = Math.max(-have, total[i] * (ev != null ? ev.point : point));
			if (gold > 0 && type == 5) {
				tax += gold * rate / 100;
				gold -= gold * rate / 100;
			}
			have += gold;
			if (ev != null) {
				p.chips = have;
			} else {
				a.score = have;
			}
			a.hands++;
			a.wins += gold > 0 ? 1 : 0;
			a.fouls += foul[i] ? 1 : 0;
			a.pineapple += type == 1 ? 1 : 0;
			boolean stay = kind(v[i][0]) == 4 || kind(v[i][2]) >= 8, enter = kind(v[i][0]) == 2 && v[i][0] / 50625 % 15 >= 12;
			p.fantasy = !foul[i] && have > 0 && (stay || !p.fantasy && enter);
			if (p.fantasy) {
				a.ftl++;
				fantasy.add(a.name);
			}
			if (1 + a.hands / 5 > a.level) {
				a.level = 1 + a.hands / 5;
				grown.add(p);
			}
			result.add(GameServer.list(a.name, GameServer.list(foul[i] ? 0 : kind(v[i][2])),
					GameServer.list("" + rows[i][0], "" + rows[i][1], "" + rows[i][2], "" + total[i]), have,
					GameServer.list("" + bonus[i][0], "" + bonus[i][1], "" + bonus[i][2]), gold, have > 0 ? 1 : 0));
		}
		all(14, result, fantasy);
		if (!grown.isEmpty()) {
			all(64, levels(grown));
		}
		if (ev != null) {
			ev.after(this);
			return;
		}
		for (Player p : seated()) {
			if (p.s == null && !p.a.robot) {
				unseat(p);
				all(17, p.a.name);
			} else if (p.a.robot && (p.a.score < min || p.a.score > max)) {
				p.a.score = type == 5 ? min * 2 : (min + max) / 2;
			} else if (!p.fantasy && (p.a.score < min || p.a.score > max)) {
				unseat(p);
				all(53, p.a.name, p.a.score < min ? 1 : 2);
			}
		}
		boolean again = seated().stream().anyMatch(p -> p.fantasy);
		for (Player p : seated()) {
			p.ready = again;
			if (p.a.robot && !again) {
				g.later(1, () -> ready(p));
			}
		}
		cleanup();
		if (again) {
			g.later(PAUSE, this::start);
		}
	}
}
