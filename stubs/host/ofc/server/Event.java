// Part of the game server's stand-in (see GameServer): one tournament with its sign-up, start, tables of
// three, level rises, ranking, table changes and the end with ranks and prizes.
package ofc.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ofc.server.GameServer.Account;
import ofc.server.GameServer.Session;
import ofc.server.Table.Player;

class Event {

	/** FILL: seconds after the first sign-up until robots fill the free seats and the tournament starts. */
	static final int FILL = 30, START = 10000, POINT = 100, LEVEL = 120, SPEED = 60;

	final GameServer g;
	final String id;
	final int fee, seats;
	final int[] prizes;
	final List<Account> reg = new ArrayList<>(), out = new ArrayList<>();
	final List<Session> panel = new ArrayList<>();
	final List<Table> tables = new ArrayList<>();
	boolean started;
	int point;
	long nextLevel;
	ScheduledFuture<?> filling, rising;

	Event(GameServer g, String id, int fee, int seats, int[] prizes) {
		this.g = g;
		this.id = id;
		this.fee = fee;
		this.seats = seats;
		this.prizes = prizes;
	}

	JSONArray row() {
		return GameServer.list(4, id, fee, prizes, START, POINT, LEVEL, seats, reg.size(), started ? 1 : 0, GameServer.list("fast"));
	}

	void info(JSONObject o) {
		o.put("eventId", id);
		o.put("increatePointTime", LEVEL);
		o.put("award", prizes[0] + "," + prizes[1] + "," + prizes[2]);
		o.put("playerCount", seats);
		o.put("buy", fee);
		o.put("nextPoint", point * 2);
		o.put("currentPointIncreateTime", Math.max(0, (nextLevel - System.currentTimeMillis()) / GameServer.unit));
	}

	void show(Session s) {
		JSONArray names = new JSONArray(), flags = new JSONArray(), ids = new JSONArray();
		for (Account a : reg) {
			names.add(a.name);
			flags.add(a.locate);
		}
		for (Table t : tables) {
			ids.add(t.id);
		}
		g.send(s, 70, names, started ? 1 : 0, ids, flags);
	}

	/** Sign-up panel (70), register (71), cancel or close the panel (78), watch a table (80). */
	void message(Session s, int cmd, JSONArray d) {
		if (cmd == 70) {
			panel.remove(s);
			panel.add(s);
			show(s);
		} else if (cmd == 71 && !started && !reg.contains(s.a) && reg.size() < seats) {
			if (s.a.score < fee) {
				g.send(s, 71, 0);
				return;
			}
			s.a.score -= fee;
			reg.add(s.a);
			g.send(s, 71, 1);
			panel.forEach(this::show);
			if (reg.size() == seats) {
				begin();
			} else if (filling == null) {
				filling = g.later(FILL, this::begin);
			}
		} else if (cmd == 78) {
			cancel(s, "1".equals(d.getString(2)));
		} else if (cmd == 80) {
			for (Table t : tables) {
				if (t.id.equals(d.getString(2))) {
					panel.remove(s);
					t.enter(s);
					return;
				}
			}
			g.send(s, 93);
		}
	}

	void cancel(Session s, boolean close) {
		if (!started && reg.remove(s.a)) {
			s.a.score += fee;
			panel.forEach(this::show);
		}
		if (close) {
			panel.remove(s);
		} else {
			g.send(s, 78);
		}
		if (filling != null && reg.stream().allMatch(a -> a.robot)) {
			filling.cancel(false);
			filling = null;
		}
	}

	void begin() {
		if (filling != null) {
			filling.cancel(false);
		}
		filling = null;
		if (started) {
			return;
		}
		while (reg.size() < seats && g.robot() != null) {
			reg.add(g.robot());
		}
		started = true;
		point = POINT;
		nextLevel = System.currentTimeMillis() + LEVEL * GameServer.unit;
		for (Session s : new ArrayList<>(panel)) {
			g.send(s, 79);
			if (reg.contains(s.a)) {
				panel.remove(s);
			}
		}
		Collections.shuffle(reg, g.rnd);
		for (int i = 0; i < reg.size(); i += 3) {
			Table t = new Table(g, 4, id + (i / 3 + 1), SPEED, 0, 0, Integer.MAX_VALUE);
			t.ev = this;
			tables.add(t);
			for (int j = i; j < Math.min(i + 3, reg.size()); j++) {
				Player p = new Player(reg.get(j), g.online(reg.get(j)), j - i);
				p.chips = START;
				p.ready = true;
				t.seats[p.pos] = p;
				p.a.at = t;
			}
		}
		for (Table t : tables) {
			for (Player p : t.seated()) {
				if (p.s != null && p.s.t == null) {
					t.enter(p.s);
				} else {
					p.s = null;
				}
			}
			t.all(82, point * 2, LEVEL, SPEED, true);
			g.later(2, t::start);
		}
		ranking();
		rising = g.ex.scheduleAtFixedRate(() -> g.safe(this::rise), LEVEL * GameServer.unit, LEVEL * GameServer.unit,
				java.util.concurrent.TimeUnit.MILLISECONDS);
		g.sys("Tournament " + id + " started");
	}

	void rise() {
		if (point < 1 << 29) {
			point *= 2;
		}
		nextLevel = System.currentTimeMillis() + LEVEL * GameServer.unit;
		for (Table t : tables) {
			t.all(74, point, SPEED);
			t.all(82, point * 2, LEVEL, SPEED, true);
		}
	}

	List<Player> alive() {
		List<Player> l = new ArrayList<>();
		tables.forEach(t -> l.addAll(t.seated()));
		l.sort((a, b) -> b.chips - a.chips);
		return l;
	}

	void ranking() {
		JSONArray l = new JSONArray();
		List<String> names = new ArrayList<>();
		for (Player p : alive()) {
			l.add(GameServer.list(p.a.name, "" + p.chips, p.a.locate));
			names.add(p.a.name);
		}
		for (Account a : out) {
			l.add(GameServer.list(a.name, "0", a.locate));
			names.add(a.name);
		}
		for (Table t : tables) {
			for (Session s : t.in) {
				g.send(s, 73, names.indexOf(s.a.name) + 1, l);
			}
		}
	}

	/** After a hand at t: players without chips leave with their rank and prize, the tables are balanced, play goes on. */
	void after(Table t) {
		for (Player p : t.seated()) {
			if (p.chips <= 0) {
				int rank = alive().size(), prize = rank <= prizes.length ? prizes[rank - 1] : 0;
				t.unseat(p);
				out.add(0, p.a);
				p.a.score += prize;
				g.send(p.s, 75, rank, prize);
				t.all(17, p.a.name);
			}
		}
		ranking();
		if (alive().size() <= 1) {
			for (Player p : alive()) {
				p.a.score += prizes[0];
				g.send(p.s, 75, 1, prizes[0]);
				p.a.at.unseat(p);
			}
			rising.cancel(false);
			started = false;
			reg.clear();
			out.clear();
			tables.clear();
			g.sys("Tournament " + id + " is over");
			return;
		}
		for (Table a : new ArrayList<>(tables)) {
			Table b = null;
			for (Table x : tables) {
				b = x != a && x.count() > 0 && x.count() < 3 && (b == null || b.playing) ? x : b;
			}
			if (a.count() != 1 || a.playing) {
				continue;
			}
			Player p = a.seated().get(0);
			if (b == null || b.playing) {
				if (!p.waiting) {
					g.send(p.s, 76);
				}
				p.waiting = true;
				continue;
			}
			a.unseat(p);
			tables.remove(a);
			p.waiting = false;
			p.pos = b.seats[0] == null ? 0 : b.seats[1] == null ? 1 : 2;
			b.seat(p);
			if (p.s != null) {
				a.in.remove(p.s);
				p.s.t = null;
				g.send(p.s, 77);
				b.enter(p.s);
			}
			g.later(Table.PAUSE, b::start);
		}
		if (t.count() >= 2) {
			g.later(Table.PAUSE, t::start);
		}
	}
}
