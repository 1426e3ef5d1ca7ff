package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Stand-in for the app's backend: JDK only, state in memory, content from seed.json.
 * Run: java stubs/server/StubServer.java PORT (0 = free port); prints "LISTENING port" and "SMS phone code".
 */
public class StubServer {
	static final Charset U8 = Charset.forName("UTF-8"), L1 = Charset.forName("ISO-8859-1");
	static final Object LOCK = new Object();
	static final Random RND = new Random();
	static HttpServer srv;
	static Map<String, Object> seed;
	static String B = "";

	static class User {
		int id, age, ident, edu, perfected;
		String phone = "", nick, image = "avatar.png", openid, token;
		long vipUntil;
		final LinkedHashSet<Integer> favs = new LinkedHashSet<>(), likes = new LinkedHashSet<>(), read = new LinkedHashSet<>();
		final LinkedHashMap<Integer, String> applies = new LinkedHashMap<>(), history = new LinkedHashMap<>();
	}

	static class Comment {
		int id, vid, uid, parent;
		String content, image, time;
		final LinkedHashMap<Integer, String> likes = new LinkedHashMap<>();
	}

	static class Order {
		String no, kind, price, payType;
		int uid, target, video;
		boolean paid;
	}

	static Map<Integer, User> users;
	static Map<String, User> tokens;
	static Map<String, String> codes, lastCodes;
	static Map<Integer, Comment> comments;
	static Map<String, Order> orders;
	static Map<Integer, Integer> views;
	static List<Map<String, Object>> nonage, consults, installs;
	static Map<String, byte[]> uploads;
	static int seq;
	static String lastOrder;

	public static void main(String[] a) {
		int port = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
		System.out.println("LISTENING " + port);
		System.out.flush();
	}

	/** Starts on 127.0.0.1 with fresh state (stopping a running instance first); returns the bound port. */
	public static int start(int port) {
		synchronized (LOCK) {
			stop();
			reset();
			try {
				srv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			srv.createContext("/", StubServer::handle);
			srv.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			srv.start();
			return srv.getAddress().getPort();
		}
	}

	public static void stop() {
		synchronized (LOCK) {
			if (srv != null) srv.stop(0);
			srv = null;
		}
	}

	/** Forgets users, tokens, orders and everything else written since start; re-reads the seed. */
	@SuppressWarnings("unchecked")
	public static void reset() {
		synchronized (LOCK) {
			String f = System.getProperty("stub.seed", "stubs/server/seed.json");
			try {
				seed = (Map<String, Object>) new Json(Files.readString(Paths.get(f))).val();
			} catch (IOException e) {
				throw new IllegalStateException("seed not found: " + Path.of(f).toAbsolutePath(), e);
			}
			users = new LinkedHashMap<>(); tokens = new HashMap<>(); codes = new HashMap<>(); lastCodes = new HashMap<>();
			comments = new LinkedHashMap<>(); orders = new LinkedHashMap<>(); views = new HashMap<>(); uploads = new HashMap<>();
			nonage = new ArrayList<>(); consults = new ArrayList<>(); installs = new ArrayList<>();
			seq = 0; lastOrder = null;
		}
	}

	/** Test hook: marks an order paid (there is no payment provider here). */
	public static void payOrder(String orderNo) {
		synchronized (LOCK) {
			Order o = orders.get(orderNo);
			if (o == null) throw new IllegalArgumentException("no order " + orderNo);
			if (o.paid) return;
			o.paid = true;
			User u = users.get(o.uid);
			if ("vip".equals(o.kind) && u != null)
				u.vipUntil = Math.max(System.currentTimeMillis(), u.vipUntil) + 86400000L * I(byId("plans", o.target), "days");
		}
	}

	/** Test hook: the last SMS code sent to a phone (codes are also printed as "SMS phone code"). */
	public static String lastCode(String phone) {
		synchronized (LOCK) { return lastCodes.get(phone); }
	}

	/** Test hook: the number of the last order created, or null. */
	public static String lastOrder() {
		synchronized (LOCK) { return lastOrder; }
	}

	// ---------------------------------------------------------------- HTTP

	static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			byte[] body = ex.getRequestBody().readAllBytes();
			Object out;
			synchronized (LOCK) {
				String host = ex.getRequestHeaders().getFirst("Host");
				B = "http://" + (host != null ? host : "127.0.0.1:" + srv.getAddress().getPort());
				if (path.startsWith("img/") || path.startsWith("media/") || path.startsWith("upload/")) {
					serveFile(ex, path);
					return;
				}
				Map<String, String> p = params(ex, body);
				if ("api/index/course".equals(path)) {
					// The course page that the app's web view opens after a sign-up.
					Map<String, Object> v = byId("videos", num(p, "id"));
					String page = v == null ? "<p>课程不存在</p>" : "<h3>" + v.get("title") + "</h3><p>" + Objects.toString(v.get("jieshao"), "") + "</p><video src=\"" + media(S(v, "video")) + "\" controls></video>";
					send(ex, v == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(U8));
					return;
				}
				out = route(path, p);
			}
			if (out == null) send(ex, 404, "application/json", json(m("code", 404, "msg", "no such endpoint: " + path)).getBytes(U8));
			else send(ex, 200, "application/json; charset=utf-8", json(out).getBytes(U8));
		} catch (Throwable t) {
			t.printStackTrace();
			try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(U8)); } catch (IOException ignored) { }
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) { o.write(b); }
	}

	static void serveFile(HttpExchange ex, String path) throws IOException {
		String name = path.substring(path.indexOf('/') + 1);
		if (path.startsWith("upload/")) {
			byte[] b = uploads.get(name);
			if (b == null) send(ex, 404, "text/plain", new byte[0]);
			else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", b);
		} else if (path.startsWith("media/")) {
			// No playable video can be made here: a bare 'ftyp' box stands for the file.
			send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
		} else send(ex, 200, "image/png", png(name));
	}

	/** A solid-colour PNG; the colour follows the name so that different pictures tell apart. */
	static byte[] png(String name) throws IOException {
		boolean sq = name.startsWith("avatar") || name.startsWith("qrcode");
		int w = sq ? 96 : 320, h = sq ? 96 : 180;
		int[] pal = {0x3F51B5, 0x009688, 0xE91E63, 0xFF9800, 0x795548, 0x607D8B, 0x8BC34A, 0x9C27B0};
		int c = pal[Math.floorMod(name.hashCode(), pal.length)];
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			byte[] row = new byte[1 + 3 * w];
			for (int x = 0; x < w; x++) { row[1 + 3 * x] = (byte) (c >> 16); row[2 + 3 * x] = (byte) (c >> 8); row[3 + 3 * x] = (byte) c; }
			for (int y = 0; y < h; y++) z.write(row);
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bo);
		o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		ByteArrayOutputStream hd = new ByteArrayOutputStream();
		new DataOutputStream(hd).writeInt(w);
		new DataOutputStream(hd).writeInt(h);
		hd.write(new byte[]{8, 2, 0, 0, 0});
		chunk(o, "IHDR", hd.toByteArray());
		chunk(o, "IDAT", raw.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return bo.toByteArray();
	}

	static void chunk(DataOutputStream o, String t, byte[] d) throws IOException {
		byte[] tb = t.getBytes(L1);
		CRC32 crc = new CRC32();
		crc.update(tb);
		crc.update(d);
		o.writeInt(d.length); o.write(tb); o.write(d); o.writeInt((int) crc.getValue());
	}

	/** Query, form-urlencoded or multipart fields; a file part is stored and its field holds the file's URL. */
	static Map<String, String> params(HttpExchange ex, byte[] body) {
		Map<String, String> p = new HashMap<>();
		form(p, ex.getRequestURI().getRawQuery());
		String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
		if (ct.startsWith("multipart/")) {
			byte[] delim = ("\r\n--" + ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(L1);
			byte[] b = new byte[body.length + 2];
			b[0] = '\r'; b[1] = '\n';
			System.arraycopy(body, 0, b, 2, body.length);
			int i = indexOf(b, delim, 0);
			while (i >= 0) {
				int st = i + delim.length;
				if (st + 2 > b.length || (b[st] == '-' && b[st + 1] == '-')) break;
				int he = indexOf(b, "\r\n\r\n".getBytes(L1), st);
				int end = indexOf(b, delim, he);
				if (he < 0 || end < 0) break;
				String heads = new String(b, st, he - st, U8);
				byte[] val = Arrays.copyOfRange(b, he + 4, end);
				Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(heads), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(heads);
				if (nm.find()) {
					if (fn.find()) {
						if (val.length > 0) {
							String key = ++seq + (fn.group(1).toLowerCase().endsWith(".png") ? ".png" : ".jpg");
							uploads.put(key, val);
							p.put(nm.group(1), B + "/upload/" + key);
							p.put("_file", B + "/upload/" + key);
						}
					} else p.put(nm.group(1), new String(val, U8));
				}
				i = end;
			}
		} else form(p, new String(body, U8));
		String t = ex.getRequestHeaders().getFirst("token");
		if (t != null && s(p, "token").isEmpty()) p.put("token", t);
		return p;
	}

	static void form(Map<String, String> p, String q) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) p.put(URLDecoder.decode(kv.substring(0, e), U8), URLDecoder.decode(kv.substring(e + 1), U8));
		}
	}

	static int indexOf(byte[] a, byte[] k, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - k.length; i++) {
			for (int j = 0; j < k.length; j++) if (a[i + j] != k[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- endpoints

	static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList(("api/yzx/user/getUserInfo api/yzx/user/editUserInfo api/yzx/user/perfectUserInfo "
			+ "api/user/userIndex api/user/userNameUpdate api/user/userPhoneUpdate api/user/userImageUpdate api/login/zhuXiao api/index/zuJi "
			+ "api/index/dianZan api/index/shouCang api/user/shouCangEdit api/user/zuJiEdit api/user/shouCangList api/user/zuJiList api/index/pinLun "
			+ "api/index/huiFu api/index/pinLunZan api/index/pinLunDetail api/index/pinLunXiaoXi api/index/zanList api/index/apply api/user/myBaoMing "
			+ "api/yzx/count/createNonageApplyRecord api/user/keFuZiXun api/yzx/apply_order/createOrder "
			+ "api/yzx/apply_order/createNewLangingPageOrder api/pay/order").split(" ")));
	static final Map<String, Object> EXPIRED = m("code", -1, "msg", "账号在其他设备登录", "list", null);

	static Object route(String path, Map<String, String> p) {
		String tok = s(p, "token");
		User u = tokens.get(tok);
		boolean stale = !tok.isEmpty() && u == null;
		boolean yzx = path.startsWith("api/yzx/");
		Object gone = yzx ? neu(-1, "账号在其他设备登录", null) : EXPIRED;
		switch (path) {
			// -------- no user needed
			case "api/login/captcha": case "api/user/captchaUser": {
				String ph = s(p, "phone").trim();
				if (!ph.matches("1\\d{10}")) return old(0, "请输入正确的手机号", null);
				String c = String.format("%06d", RND.nextInt(1000000));
				codes.put(ph, c);
				lastCodes.put(ph, c);
				System.out.println("SMS " + ph + " " + c);
				System.out.flush();
				return old(200, "验证码已发送", null);
			}
			case "api/yzx/init/active":
				installs.add(m("oaid", s(p, "oaid"), "app_bundle_id", s(p, "app_bundle_id"), "time", now()));
				return neu(1, "激活成功", "");
			case "api/yzx/login/login": {
				String ph = s(p, "phone").trim();
				if (!checkCode(ph, s(p, "captcha"))) return neu(0, "验证码错误", null);
				User n = byPhone(ph);
				if (n.nick == null) n.nick = s(p, "nickName").isBlank() ? defNick(n) : s(p, "nickName").trim();
				return neu(1, "登录成功", m("token", issue(n)));
			}
			case "api/yzx/login/oneClickPhoneLogin": {
				String at = s(p, "accessToken"), yd = tok;
				if (at.isEmpty() || yd.isEmpty()) return neu(0, "一键登录失败", null);
				Matcher ph = Pattern.compile("1\\d{10}").matcher(at + " " + yd);
				User n = byPhone(ph.find() ? ph.group() : "199" + String.format("%08d", Math.floorMod((at + yd).hashCode(), 100000000)));
				if (n.nick == null) n.nick = defNick(n);
				return neu(1, "登录成功", m("token", issue(n)));
			}
			case "api/yzx/login/wxAuth": {
				String c = s(p, "code").trim();
				if (stale) return gone;
				if (c.isEmpty()) return neu(0, "授权失败", null);
				String openid = "o_" + (c.contains(".") ? c.substring(0, c.indexOf('.')) : c);
				User owner = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
				Map<String, Object> wx = m("openid", openid, "nickname", "微信用户" + openid.substring(2), "headimgurl", img("avatar_wx.png"));
				if (u == null) {
					if (owner == null) { owner = newUser(); owner.openid = openid; owner.nick = "微信用户" + openid.substring(2); }
					wx.put("token", issue(owner));
					return neu(1, "登录成功", wx);
				}
				if (owner != null && owner != u) return neu(0, "该微信已绑定其他账号", null);
				u.openid = openid;
				return neu(1, "绑定成功", wx);
			}
			case "api/user/userXIeYi": case "api/user/yinSiXIeYi": case "api/user/xuFeiXiYi": case "api/user/userPayXieYi":
				if (stale) return gone;
				return old(200, "", m("content", S(map(seed.get("agreements")), path.substring(9))));
			case "api/index/index": {
				if (stale) return gone;
				List<Object> xs = new ArrayList<>();
				int unread = 0;
				for (Map<String, Object> x : L("messages")) {
					xs.add(m("id", x.get("id"), "title", x.get("title")));
					if (u == null || !u.read.contains(I(x, "id"))) unread++;
				}
				List<Object> vs = new ArrayList<>();
				for (Map<String, Object> v : L("videos")) vs.add(vItem(v));
				return m("code", 200, "msg", "", "shu", unread, "xiaoxi", xs, "vedio", pg(vs, p));
			}
			case "api/index/bannerIndex": {
				if (stale) return gone;
				List<Object> r = new ArrayList<>();
				for (Map<String, Object> x : L("banners")) r.add(m("id", x.get("id"), "image", img(S(x, "image")), "vedio_id", x.get("vedio_id")));
				return old(200, "", r);
			}
			case "api/index/reMenIndex": {
				if (stale) return gone;
				List<Object> r = new ArrayList<>();
				for (Object id : (List<?>) seed.get("hot")) r.add(vItem(byId("videos", ((Number) id).intValue())));
				return old(200, "", r);
			}
			case "api/index/vedioDetail": {
				if (stale) return gone;
				Map<String, Object> v = byId("videos", num(p, "id"));
				if (v == null) return old(0, "视频不存在", null);
				int vid = I(v, "id");
				if (num(p, "page") <= 1) views.merge(vid, 1, Integer::sum);
				Map<String, Object> cs = new LinkedHashMap<>(map(v.get("consult")));
				cs.put("image", img(S(cs, "image")));
				// The trial limit ("normal") holds only for a user who is no member and has neither paid for nor signed up to the video.
				if ("normal".equals(cs.get("status")) && u != null && (vip(u) || paid(u, "video", vid) || u.applies.containsKey(vid))) cs.put("status", "paid");
				List<Object> likes = new ArrayList<>(), roots = new ArrayList<>();
				for (Map<String, Object> o : L("videos")) if (I(o, "id") != vid) likes.add(vItem(o));
				List<Comment> cl = new ArrayList<>(comments.values());
				Collections.reverse(cl);
				for (Comment c : cl) if (c.vid == vid && c.parent == 0) roots.add(cMap(c, u));
				return old(200, "", m("vedio", vDetail(v, u), "consult", cs, "like", likes, "pinglun", pg(roots, p)));
			}
			case "api/index/xiaoXiDetail": {
				if (stale) return gone;
				Map<String, Object> x = byId("messages", num(p, "id"));
				if (x == null) return old(0, "消息不存在", null);
				if (u != null) u.read.add(I(x, "id"));
				return old(200, "", m("id", x.get("id"), "title", x.get("title"), "create_time", x.get("create_time"), "content", x.get("content")));
			}
			case "api/index/xiaoXi": {
				if (stale) return gone;
				List<Object> r = new ArrayList<>();
				for (Map<String, Object> x : L("messages"))
					r.add(m("id", x.get("id"), "title", x.get("title"), "create_time", x.get("create_time"), "is_read", u != null && u.read.contains(I(x, "id")) ? 1 : 0));
				return old(200, "", pg(r, p));
			}
			case "api/yzx/landing_page/getLandingPageList": {
				if (stale) return gone;
				List<Object> r = new ArrayList<>();
				for (Map<String, Object> l : L("landing_pages")) {
					Map<String, Object> v = byId("videos", I(l, "video_id"));
					r.add(m("id", l.get("id"), "app_id", 1, "landing_image", img(S(l, "landing_image")), "descImage", img(S(l, "descImage")),
							"video_id", v.get("id"), "weight", l.get("weight"), "createtime", 1767225600, "updatetime", 1767225600, "deletetime", null,
							"app", m("id", 1, "name", seed.get("app_name")), "video", m("id", v.get("id"), "title", v.get("title"), "videofile", media(S(v, "video"))),
							"btn_desc", l.get("btn_desc"), "check_pay_status", paidVideo(u, v) ? 1 : 0, "is_apply", u != null && u.applies.containsKey(I(v, "id")) ? 1 : 0,
							"is_jump_web", v.get("is_jump_web"), "is_jump_miniprogram", v.get("is_jump_miniprogram"), "min_age", v.get("min_age"),
							"apply_success_msg", v.get("apply_success_msg")));
				}
				return neu(1, "", r);
			}
			case "api/yzx/new_landing_page/getLandingPageList": {
				if (stale) return gone;
				List<Object> r = new ArrayList<>();
				for (Map<String, Object> l : L("new_landing_pages")) {
					List<Object> ages = new ArrayList<>();
					for (Object a : (List<?>) l.get("age_ranges")) ages.add(m("age_range", a));
					Map<String, Object> ai = new LinkedHashMap<>(map(l.get("apply_info")));
					ai.put("qrcode_image", img(S(ai, "qrcode_image")));
					r.add(m("id", l.get("id"), "video_url", media(S(l, "video")), "landing_image", img(S(l, "landing_image")), "age_range_list", ages,
							"apply_fee", l.get("apply_fee"), "btn_desc", l.get("btn_desc"), "apply_info", ai, "is_pay", free(l) || paid(u, "newlanding", I(l, "id"))));
				}
				return neu(1, "", r);
			}
			case "api/pay/payIndex": {
				if (stale) return gone;
				List<Object> r = new ArrayList<>();
				for (Map<String, Object> x : L("plans")) r.add(new LinkedHashMap<>(x));
				return old(200, "", r);
			}
			case "api/user/keFu":
				if (stale) return gone;
				return old(200, "", seed.get("kefu"));
			case "api/index/zhuanTi": {
				if (stale) return gone;
				Map<String, Object> t = byId("topics", num(p, "id"));
				if (t == null) t = L("topics").get(0);
				Map<String, Object> r = new LinkedHashMap<>(t);
				r.put("image", img(S(t, "image")));
				return old(200, "", r);
			}
			case "api/common/upload": {
				if (stale) return gone;
				if (!p.containsKey("_file")) return m("code", 0, "msg", "请选择图片", "file", "");
				return m("code", 200, "msg", "上传成功", "file", p.get("_file"));
			}
		}
		// -------- a signed-in user is needed from here on
		if (u == null) return USER_PATHS.contains(path) ? gone : null;
		switch (path) {
			case "api/yzx/user/getUserInfo":
				return neu(1, "", info(u));
			case "api/yzx/user/editUserInfo": case "api/yzx/user/perfectUserInfo": {
				boolean all = path.endsWith("perfectUserInfo");
				int[] v = {u.age, u.ident, u.edu};
				String[] k = {"age_range_id", "identity_id", "education_id"}, lists = {"age_ranges", "identities", "educations"};
				for (int i = 0; i < 3; i++) {
					if (s(p, k[i]).isEmpty() && !all) continue;
					v[i] = num(p, k[i]);
					if (v[i] < 1 || v[i] > ((List<?>) seed.get(lists[i])).size()) return neu(0, "参数错误", null);
				}
				u.age = v[0]; u.ident = v[1]; u.edu = v[2];
				if (all) u.perfected = 1;
				return neu(1, "保存成功", info(u));
			}
			case "api/user/userIndex":
				return old(200, "", my(u));
			case "api/user/userNameUpdate": {
				String n = s(p, "name").trim();
				if (n.isEmpty()) return old(0, "昵称不能为空", null);
				u.nick = n;
				return old(200, "修改成功", my(u));
			}
			case "api/user/userPhoneUpdate": {
				String ph = s(p, "phone").trim();
				if (!ph.matches("1\\d{10}")) return old(0, "请输入正确的手机号", null);
				if (!checkCode(ph, s(p, "captcha"))) return old(0, "验证码错误", null);
				for (User o : users.values()) if (o != u && ph.equals(o.phone)) return old(0, "该手机号已被使用", null);
				u.phone = ph;
				return old(200, "修改成功", my(u));
			}
			case "api/user/userImageUpdate": {
				String im = s(p, "image").isEmpty() ? s(p, "_file") : s(p, "image");
				if (im.isEmpty()) return old(0, "请选择图片", null);
				u.image = im;
				return old(200, "修改成功", my(u));
			}
			case "api/login/zhuXiao":
				users.remove(u.id);
				tokens.remove(u.token);
				for (Order o : orders.values()) if (o.uid == u.id) o.uid = 0;
				return old(200, "注销成功", null);
			case "api/index/zuJi": case "api/index/dianZan": case "api/index/shouCang": {
				Map<String, Object> v = byId("videos", num(p, "id"));
				if (v == null) return old(0, "视频不存在", null);
				int vid = I(v, "id");
				if (path.endsWith("zuJi")) { u.history.remove(vid); u.history.put(vid, now()); return old(200, "", null); }
				if (path.endsWith("shouCang")) { u.favs.add(vid); return old(200, "收藏成功", "1"); }
				if (u.likes.remove(vid)) return old(200, "取消点赞", "0");
				u.likes.add(vid);
				return old(200, "点赞成功", "1");
			}
			case "api/user/shouCangEdit": case "api/user/zuJiEdit":
				for (String id : s(p, "id").split(",")) {
					if (id.trim().matches("\\d+")) (path.endsWith("shouCangEdit") ? u.favs : u.history.keySet()).remove(Integer.parseInt(id.trim()));
				}
				return old(200, "删除成功", null);
			case "api/user/shouCangList": case "api/user/zuJiList": {
				List<Integer> ids = new ArrayList<>(path.endsWith("shouCangList") ? u.favs : u.history.keySet());
				Collections.reverse(ids);
				List<Object> r = new ArrayList<>();
				for (int id : ids) {
					Map<String, Object> it = vItem(byId("videos", id));
					if (path.endsWith("zuJiList")) it.put("create_time", u.history.get(id));
					r.add(it);
				}
				return old(200, "", pg(r, p));
			}
			case "api/index/pinLun": case "api/index/huiFu": {
				boolean reply = path.endsWith("huiFu");
				Comment to = reply ? comments.get(num(p, "pinlun_id")) : null;
				Map<String, Object> v = reply ? null : byId("videos", num(p, "vedio_id"));
				if (reply ? to == null : v == null) return old(0, reply ? "评论不存在" : "视频不存在", "");
				if (s(p, "content").isBlank() && s(p, "image").isBlank()) return old(0, "评论内容或图片不能为空", null);
				Comment c = new Comment();
				c.id = comments.size() + 1; c.uid = u.id; c.content = s(p, "content").trim(); c.image = s(p, "image"); c.time = now();
				c.vid = reply ? to.vid : I(v, "id");
				c.parent = reply ? (to.parent == 0 ? to.id : to.parent) : 0;
				comments.put(c.id, c);
				return old(200, reply ? "回复成功" : "评论成功", "");
			}
			case "api/index/pinLunZan": {
				Comment c = comments.get(num(p, "id"));
				if (c == null) return old(0, "评论不存在", null);
				if (c.likes.remove(u.id) != null) return old(200, "取消点赞", "0");
				c.likes.put(u.id, now());
				return old(200, "点赞成功", "1");
			}
			case "api/index/pinLunDetail": {
				Comment root = comments.get(num(p, "id"));
				if (root == null) return old(0, "评论不存在", null);
				List<Object> r = new ArrayList<>();
				for (Comment c : comments.values()) if (c.parent == root.id) r.add(cMap(c, u));
				Map<String, Object> page = pg(r, p);
				page.put("pinglun", cMap(root, u));
				return old(200, "", page);
			}
			case "api/index/pinLunXiaoXi": case "api/index/zanList": {
				List<Object> r = new ArrayList<>();
				List<Comment> cl = new ArrayList<>(comments.values());
				Collections.reverse(cl);
				for (Comment c : cl) {
					if (path.endsWith("zanList")) {
						if (c.uid != u.id) continue;
						for (Map.Entry<Integer, String> e : c.likes.entrySet()) {
							User l = users.get(e.getKey());
							if (l != null && l != u)
								r.add(m("id", c.id, "image", img(l.image), "nickName", l.nick, "create_time", e.getValue(), "pinglun", quote(c)));
						}
					} else {
						Comment to = comments.get(c.parent);
						User w = users.get(c.uid);
						if (to != null && to.uid == u.id && c.uid != u.id && w != null)
							r.add(m("id", c.id, "vedio_id", c.vid, "image", img(w.image), "nickName", w.nick, "content", c.content, "time", c.time, "pinglun", quote(to)));
					}
				}
				return old(200, "", pg(r, p));
			}
			case "api/index/apply": {
				Map<String, Object> v = byId("videos", num(p, "id"));
				if (v == null) return old(0, "课程不存在", null);
				Map<String, Object> info = m("apply_success_msg", v.get("apply_success_msg"), "wx", v.get("wx"), "qrcode_image", img(S(v, "qrcode")),
						"is_jump_web", v.get("is_jump_web"), "is_jump_miniprogram", v.get("is_jump_miniprogram"));
				if (u.applies.containsKey(I(v, "id"))) return old(505, "您已报名过该课程", info);
				if (!paidVideo(u, v)) return old(0, "请先支付报名费", null);
				u.applies.put(I(v, "id"), now());
				return old(200, "报名成功", info);
			}
			case "api/user/myBaoMing": {
				List<Object> r = new ArrayList<>();
				List<Map.Entry<Integer, String>> es = new ArrayList<>(u.applies.entrySet());
				Collections.reverse(es);
				for (Map.Entry<Integer, String> e : es) {
					Map<String, Object> it = vItem(byId("videos", e.getKey()));
					it.put("create_time", e.getValue());
					r.add(it);
				}
				return old(200, "", pg(r, p));
			}
			case "api/yzx/count/createNonageApplyRecord":
				nonage.add(m("user_id", u.id, "id", s(p, "id"), "age_range", s(p, "age_range"), "time", now()));
				return neu(1, "已记录", "");
			case "api/user/keFuZiXun":
				if (s(p, "content").isBlank()) return old(0, "请输入咨询内容", null);
				consults.add(m("user_id", u.id, "content", s(p, "content"), "phone", s(p, "phone"), "time", now()));
				return old(200, "提交成功，客服会尽快联系您", null);
			case "api/yzx/apply_order/createOrder": case "api/yzx/apply_order/createNewLangingPageOrder": {
				String pt = s(p, "pay_type");
				if (!pt.equals("wxpay") && !pt.equals("alipay")) return neu(0, "不支持的支付方式", null);
				Order o = new Order();
				Map<String, Object> item;
				if (path.endsWith("createOrder")) {
					int src = num(p, "source");
					Map<String, Object> land = src == 2 ? byId("landing_pages", num(p, "landing_page_id")) : null;
					item = land != null ? byId("videos", I(land, "video_id")) : byId("videos", num(p, "video_id"));
					if (item == null && src != 2) item = byId("videos", num(p, "landing_page_id"));
					if (item == null) return neu(0, "课程不存在", null);
					o.kind = "video"; o.video = o.target = I(item, "id");
					if (paidVideo(u, item)) return neu(2, "报名费已经支付过了", null);
				} else {
					item = byId("new_landing_pages", num(p, "new_landing_page_id"));
					if (item == null) return neu(0, "落地页不存在", null);
					o.kind = "newlanding"; o.target = I(item, "id");
					if (free(item) || paid(u, "newlanding", o.target)) return neu(2, "报名费已经支付过了", null);
				}
				o.price = S(item, "apply_fee");
				order(o, u, pt);
				return neu(1, "下单成功", pt.equals("wxpay") ? wxPay(o, false) : m("orderInfo", aliPay(o), "order_no", o.no));
			}
			case "api/pay/order": {
				Map<String, Object> plan = byId("plans", num(p, "taocan_id"));
				if (plan == null) return old(0, "请选择套餐", null);
				String t = s(p, "type");
				if (!t.equals("微信") && !t.equals("支付宝")) return old(0, "请选择支付方式", null);
				Order o = new Order();
				o.kind = "vip"; o.target = I(plan, "id"); o.price = S(plan, "price");
				order(o, u, t.equals("微信") ? "wxpay" : "alipay");
				return m("code", 200, "msg", "下单成功", "data", t.equals("微信") ? m("msg", wxPay(o, true), "order_no", o.no) : aliPay(o));
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- model helpers

	static boolean checkCode(String phone, String code) {
		String c = codes.get(phone);
		if (c == null || !c.equals(code.trim())) return false;
		codes.remove(phone);
		return true;
	}

	static User newUser() {
		User n = new User();
		n.id = users.isEmpty() ? 1 : Collections.max(users.keySet()) + 1;
		users.put(n.id, n);
		return n;
	}

	static User byPhone(String phone) {
		for (User x : users.values()) if (phone.equals(x.phone)) return x;
		User n = newUser();
		n.phone = phone;
		return n;
	}

	static String defNick(User n) {
		return "用户" + (n.phone.length() >= 4 ? n.phone.substring(n.phone.length() - 4) : n.id);
	}

	/** A new token for the user; the user's previous token stops working (answers -1). */
	static String issue(User n) {
		if (n.token != null) tokens.remove(n.token);
		n.token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(n.token, n);
		return n.token;
	}

	static void order(Order o, User u, String payType) {
		o.no = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++seq);
		o.uid = u.id;
		o.payType = payType;
		orders.put(o.no, o);
		lastOrder = o.no;
	}

	static Map<String, Object> wxPay(Order o, boolean stringTime) {
		long ts = System.currentTimeMillis() / 1000;
		return m("appid", seed.get("wx_appid"), "partnerid", "1900000109", "prepayid", "wx" + o.no, "package", "Sign=WXPay",
				"noncestr", Integer.toHexString(RND.nextInt()), "timestamp", stringTime ? (Object) ("" + ts) : (Object) ts,
				"sign", Integer.toHexString((o.no + ts).hashCode()).toUpperCase(), "order_no", o.no);
	}

	static String aliPay(Order o) {
		return "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + o.price + "\"}&sign=stub";
	}

	static boolean free(Map<String, Object> item) {
		String f = S(item, "apply_fee");
		return f.isEmpty() || Double.parseDouble(f) <= 0;
	}

	static boolean paid(User u, String kind, int target) {
		if (u == null) return false;
		for (Order o : orders.values()) if (o.paid && o.uid == u.id && o.kind.equals(kind) && o.target == target) return true;
		return false;
	}

	static boolean paidVideo(User u, Map<String, Object> v) {
		return free(v) || paid(u, "video", I(v, "id"));
	}

	static boolean vip(User u) {
		return u.vipUntil > System.currentTimeMillis();
	}

	static Map<String, Object> my(User u) {
		return m("type", vip(u) ? "会员" : "普通用户", "vip_end_time", vip(u) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.vipUntil)) : "",
				"id", u.id, "nickName", u.nick, "name", u.nick, "image", img(u.image), "phone", u.phone);
	}

	static Map<String, Object> info(User u) {
		List<Object> a = new ArrayList<>(), e = new ArrayList<>(), i = new ArrayList<>();
		List<?> sa = (List<?>) seed.get("age_ranges"), se = (List<?>) seed.get("educations"), si = (List<?>) seed.get("identities");
		for (int k = 0; k < sa.size(); k++) a.add(m("age_range", sa.get(k), "id", k + 1));
		for (int k = 0; k < se.size(); k++) e.add(m("education", se.get(k), "id", k + 1));
		for (int k = 0; k < si.size(); k++) i.add(m("id", k + 1, "identity", si.get(k)));
		return m("age_range_id", u.age, "age_range_list", a, "apply_nums", u.applies.size(), "collect_nums", u.favs.size(),
				"education_id", u.edu, "education_list", e, "identity_id", u.ident, "identity_list", i, "image", img(u.image),
				"is_perfection_info", u.perfected, "is_wx_auth", u.openid != null ? 1 : 0, "nickName", u.nick, "phone", u.phone,
				"sex", "", "shengri", "", "signature", "", "txim_user_sign", "", "user_txim_id", "", "wechat_number", "");
	}

	static int likeCount(int vid) {
		int n = 0;
		for (User x : users.values()) if (x.likes.contains(vid)) n++;
		return n;
	}

	static int commentCount(int vid) {
		int n = 0;
		for (Comment c : comments.values()) if (c.vid == vid) n++;
		return n;
	}

	/** A video row: home list, hot items, "guess you like", favourites, history, sign-ups. */
	static Map<String, Object> vItem(Map<String, Object> v) {
		int id = I(v, "id");
		return m("id", id, "title", v.get("title"), "jieshao", v.get("jieshao"), "vedio_fen", v.get("vedio_fen"), "kan_fen", v.get("shikan_fen"),
				"feng_image", img(S(v, "image")), "bo_number", I(v, "bo_number") + views.getOrDefault(id, 0),
				"ping_number", commentCount(id), "x_number", v.get("x_number"), "zan_number", I(v, "zan_number") + likeCount(id));
	}

	static Map<String, Object> vDetail(Map<String, Object> v, User u) {
		int id = I(v, "id");
		int favs = 0;
		for (User x : users.values()) if (x.favs.contains(id)) favs++;
		return m("id", id, "title", v.get("title"), "image", img(S(v, "image")), "videofile", media(S(v, "video")),
				"bo_number", I(v, "bo_number") + views.getOrDefault(id, 0), "zan_number", I(v, "zan_number") + likeCount(id),
				"ping_number", commentCount(id), "introduce_image", img(S(v, "introduce_image")), "x_number", v.get("x_number"),
				"shoucang", u != null && u.favs.contains(id) ? 1 : 0, "content", v.get("content"), "create_time", "2026-01-01 10:00:00",
				"sys_id", v.get("sys_id"), "ding", "0", "jieshao", v.get("jieshao"), "vedio_fen", v.get("vedio_fen"), "shikan_fen", v.get("shikan_fen"),
				"zan", u != null && u.likes.contains(id) ? 1 : 0, "shoucang_number", favs, "apply_fee", v.get("apply_fee"),
				"check_pay_status", paidVideo(u, v) ? 1 : 0, "is_apply", u != null && u.applies.containsKey(id) ? 1 : 0,
				"is_jump_web", v.get("is_jump_web"), "is_jump_miniprogram", v.get("is_jump_miniprogram"), "min_age", v.get("min_age"),
				"apply_success_msg", v.get("apply_success_msg"));
	}

	/** A comment with its author, like state for the caller and (for a top-level one) its first reply. */
	static Map<String, Object> cMap(Comment c, User me) {
		User w = users.get(c.uid);
		Map<String, Object> r = m("id", c.id, "vedio_id", c.vid, "user_id", c.uid, "nickName", w != null ? w.nick : "已注销用户",
				"image", img(w != null ? w.image : "avatar.png"), "content", c.content, "images", c.image, "create_time", c.time,
				"zan_number", c.likes.size(), "zan_status", me != null && c.likes.containsKey(me.id) ? 1 : 0);
		if (c.parent == 0) {
			Comment first = null;
			int n = 0;
			for (Comment x : comments.values()) if (x.parent == c.id) { n++; if (first == null) first = x; }
			r.put("huifu_number", n);
			r.put("pinglun", first == null ? null : cMap(first, me));
		}
		return r;
	}

	static Map<String, Object> quote(Comment c) {
		User w = users.get(c.uid);
		return m("id", c.id, "image", img(w != null ? w.image : "avatar.png"), "nickName", w != null ? w.nick : "", "content", c.content);
	}

	/** Rows per page; a test may lower it to reach a last page with few rows. */
	public static int perPage = 10;

	/** One page (param "page", from 1, perPage rows) with the paging fields the lists read. */
	static Map<String, Object> pg(List<?> all, Map<String, String> p) {
		int page = Math.max(1, num(p, "page")), per = perPage, last = Math.max(1, (all.size() + per - 1) / per);
		List<?> data = all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per));
		return m("current_page", page, "last_page", last, "per_page", per, "total", all.size(), "data", new ArrayList<>(data));
	}

	static String img(String name) {
		return name == null || name.isEmpty() || name.startsWith("http") ? Objects.toString(name, "") : B + "/img/" + name;
	}

	static String media(String name) {
		return name == null || name.isEmpty() ? "" : B + "/media/" + name;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, Object> old(int code, String msg, Object list) {
		return m("code", code, "msg", msg, "list", list);
	}

	static Map<String, Object> neu(int code, String msg, Object data) {
		return m("code", code, "msg", msg, "time", "" + System.currentTimeMillis() / 1000, "data", data);
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	static String s(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null || v.equals("null") ? "" : v;
	}

	static int num(Map<String, String> p, String k) {
		try { return Integer.parseInt(s(p, k).trim()); } catch (NumberFormatException e) { return -1; }
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> L(String key) { return (List<Map<String, Object>>) seed.get(key); }

	static Map<String, Object> byId(String key, int id) {
		for (Map<String, Object> x : L(key)) if (I(x, "id") == id) return x;
		return null;
	}

	static String S(Map<String, Object> m, String k) { return m.get(k) == null ? "" : String.valueOf(m.get(k)); }

	static int I(Map<String, Object> m, String k) { return m.get(k) instanceof Number ? ((Number) m.get(k)).intValue() : 0; }

	// ---------------------------------------------------------------- JSON

	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	static void write(StringBuilder sb, Object o) {
		if (o == null || o instanceof Number || o instanceof Boolean) sb.append(o);
		else if (o instanceof Map<?, ?> mp) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : mp.entrySet()) { sb.append(sep); write(sb, String.valueOf(e.getKey())); sb.append(':'); write(sb, e.getValue()); sep = ","; }
			sb.append('}');
		} else if (o instanceof Collection<?> c) {
			sb.append('[');
			String sep = "";
			for (Object x : c) { sb.append(sep); write(sb, x); sep = ","; }
			sb.append(']');
		} else {
			sb.append('"');
			for (char ch : o.toString().toCharArray()) {
				if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
				else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
				else sb.append(ch);
			}
			sb.append('"');
		}
	}

	/** Minimal JSON reader for the seed file. */
	static class Json {
		final String t;
		int i;

		Json(String t) { this.t = t; }

		void ws() { while (i < t.length() && Character.isWhitespace(t.charAt(i))) i++; }

		Object val() {
			ws();
			char c = t.charAt(i);
			if (c == '{') {
				Map<String, Object> r = new LinkedHashMap<>();
				i++; ws();
				if (t.charAt(i) == '}') { i++; return r; }
				while (true) {
					ws();
					String k = (String) val();
					ws(); i++; // ':'
					r.put(k, val());
					ws();
					if (t.charAt(i++) == '}') return r;
				}
			}
			if (c == '[') {
				List<Object> r = new ArrayList<>();
				i++; ws();
				if (t.charAt(i) == ']') { i++; return r; }
				while (true) {
					r.add(val());
					ws();
					if (t.charAt(i++) == ']') return r;
				}
			}
			if (c == '"') {
				StringBuilder sb = new StringBuilder();
				for (i++; t.charAt(i) != '"'; i++) {
					char ch = t.charAt(i);
					if (ch == '\\') {
						ch = t.charAt(++i);
						if (ch == 'u') { sb.append((char) Integer.parseInt(t.substring(i + 1, i + 5), 16)); i += 4; continue; }
						ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
					}
					sb.append(ch);
				}
				i++;
				return sb.toString();
			}
			for (String w : new String[]{"true", "false", "null"})
				if (t.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
			int st = i;
			while (i < t.length() && "+-0123456789.eE".indexOf(t.charAt(i)) >= 0) i++;
			String n = t.substring(st, i);
			if (n.contains(".") || n.contains("e") || n.contains("E")) return Double.parseDouble(n);
			long l = Long.parseLong(n);
			return l == (int) l ? (Object) (int) l : (Object) l;
		}
	}
}
