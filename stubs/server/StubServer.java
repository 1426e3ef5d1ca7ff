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
	static final Charset UTF8 = Charset.forName("UTF-8"), LATIN1 = Charset.forName("ISO-8859-1");
	static final Object LOCK = new Object();
	static final Random RANDOM = new Random();
	static HttpServer httpServer;
	static Map<String, Object> seed;
	static String baseUrl = "";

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

	public static void main(String[] args) {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("LISTENING " + port);
		System.out.flush();
	}

	/** Starts on 127.0.0.1 with fresh state (stopping a running instance first); returns the bound port. */
	public static int start(int port) {
		synchronized (LOCK) {
			stop();
			reset();
			try {
				httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			httpServer.createContext("/", StubServer::handle);
			httpServer.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			httpServer.start();
			return httpServer.getAddress().getPort();
		}
	}

	public static void stop() {
		synchronized (LOCK) {
			if (httpServer != null) httpServer.stop(0);
			httpServer = null;
		}
	}

	/** Forgets users, tokens, orders and everything else written since start; re-reads the seed. */
	@SuppressWarnings("unchecked")
	public static void reset() {
		synchronized (LOCK) {
			String seedFile = System.getProperty("stub.seed", "stubs/server/seed.json");
			try {
				seed = (Map<String, Object>) new Json(Files.readString(Paths.get(seedFile))).value();
			} catch (IOException e) {
				throw new IllegalStateException("seed not found: " + Path.of(seedFile).toAbsolutePath(), e);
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
			Order order = orders.get(orderNo);
			if (order == null) throw new IllegalArgumentException("no order " + orderNo);
			if (order.paid) return;
			order.paid = true;
			User user = users.get(order.uid);
			if ("vip".equals(order.kind) && user != null)
				user.vipUntil = Math.max(System.currentTimeMillis(), user.vipUntil) + 86400000L * getInt(byId("plans", order.target), "days");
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
				baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + httpServer.getAddress().getPort());
				if (path.startsWith("img/") || path.startsWith("media/") || path.startsWith("upload/")) {
					serveFile(ex, path);
					return;
				}
				Map<String, String> params = params(ex, body);
				if ("api/index/course".equals(path)) {
					// The course page that the app's web view opens after a sign-up.
					Map<String, Object> video = byId("videos", intParam(params, "id"));
					String page = video == null ? "<p>课程不存在</p>" : "<h3>" + video.get("title") + "</h3><p>" + Objects.toString(video.get("jieshao"), "") + "</p><video src=\"" + mediaUrl(getString(video, "video")) + "\" controls></video>";
					send(ex, video == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body>" + page + "</body></html>").getBytes(UTF8));
					return;
				}
				out = route(path, params);
			}
			if (out == null) send(ex, 404, "application/json", toJson(mapOf("code", 404, "msg", "no such endpoint: " + path)).getBytes(UTF8));
			else send(ex, 200, "application/json; charset=utf-8", toJson(out).getBytes(UTF8));
		} catch (Throwable t) {
			t.printStackTrace();
			try { send(ex, 500, "text/plain", String.valueOf(t).getBytes(UTF8)); } catch (IOException ignored) { }
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
	}

	static void serveFile(HttpExchange ex, String path) throws IOException {
		String name = path.substring(path.indexOf('/') + 1);
		if (path.startsWith("upload/")) {
			byte[] bytes = uploads.get(name);
			if (bytes == null) send(ex, 404, "text/plain", new byte[0]);
			else send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
		} else if (path.startsWith("media/")) {
			// No playable video can be made here: a bare 'ftyp' box stands for the file.
			send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
		} else send(ex, 200, "image/png", solidPng(name));
	}

	/** A solid-colour PNG; the colour follows the name so that different pictures tell apart. */
	static byte[] solidPng(String name) throws IOException {
		boolean square = name.startsWith("avatar") || name.startsWith("qrcode");
		int width = square ? 96 : 320, height = square ? 96 : 180;
		int[] palette = {0x3F51B5, 0x009688, 0xE91E63, 0xFF9800, 0x795548, 0x607D8B, 0x8BC34A, 0x9C27B0};
		int color = palette[Math.floorMod(name.hashCode(), palette.length)];
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
			byte[] row = new byte[1 + 3 * width];
			for (int x = 0; x < width; x++) { row[1 + 3 * x] = (byte) (color >> 16); row[2 + 3 * x] = (byte) (color >> 8); row[3 + 3 * x] = (byte) color; }
			for (int y = 0; y < height; y++) deflater.write(row);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		new DataOutputStream(header).writeInt(width);
		new DataOutputStream(header).writeInt(height);
		header.write(new byte[]{8, 2, 0, 0, 0});
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes(LATIN1);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.writeInt(data.length); out.write(typeBytes); out.write(data); out.writeInt((int) crc.getValue());
	}

	/** Query, form-urlencoded or multipart fields; a file part is stored and its field holds the file's URL. */
	static Map<String, String> params(HttpExchange ex, byte[] body) {
		Map<String, String> params = new HashMap<>();
		parseForm(params, ex.getRequestURI().getRawQuery());
		String contentType = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
		if (contentType.startsWith("multipart/")) {
			byte[] delim = ("\r\n--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(LATIN1);
			byte[] buf = new byte[body.length + 2];
			buf[0] = '\r'; buf[1] = '\n';
			System.arraycopy(body, 0, buf, 2, body.length);
			int at = indexOf(buf, delim, 0);
			while (at >= 0) {
				int partStart = at + delim.length;
				if (partStart + 2 > buf.length || (buf[partStart] == '-' && buf[partStart + 1] == '-')) break;
				int headersEnd = indexOf(buf, "\r\n\r\n".getBytes(LATIN1), partStart);
				int end = indexOf(buf, delim, headersEnd);
				if (headersEnd < 0 || end < 0) break;
				String headers = new String(buf, partStart, headersEnd - partStart, UTF8);
				byte[] value = Arrays.copyOfRange(buf, headersEnd + 4, end);
				Matcher nameMatcher = Pattern.compile("name=\"([^\"]*)\"").matcher(headers), fileNameMatcher = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
				if (nameMatcher.find()) {
					if (fileNameMatcher.find()) {
						if (value.length > 0) {
							String key = ++seq + (fileNameMatcher.group(1).toLowerCase().endsWith(".png") ? ".png" : ".jpg");
							uploads.put(key, value);
							params.put(nameMatcher.group(1), baseUrl + "/upload/" + key);
							params.put("_file", baseUrl + "/upload/" + key);
						}
					} else params.put(nameMatcher.group(1), new String(value, UTF8));
				}
				at = end;
			}
		} else parseForm(params, new String(body, UTF8));
		String token = ex.getRequestHeaders().getFirst("token");
		if (token != null && param(params, "token").isEmpty()) params.put("token", token);
		return params;
	}

	static void parseForm(Map<String, String> params, String query) {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF8), URLDecoder.decode(pair.substring(eq + 1), UTF8));
		}
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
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
	static final Map<String, Object> EXPIRED = mapOf("code", -1, "msg", "账号在其他设备登录", "list", null);

	static Object route(String path, Map<String, String> params) {
		String token = param(params, "token");
		User user = tokens.get(token);
		boolean stale = !token.isEmpty() && user == null;
		boolean yzx = path.startsWith("api/yzx/");
		Object signedOut = yzx ? dataReply(-1, "账号在其他设备登录", null) : EXPIRED;
		switch (path) {
			// -------- no user needed
			case "api/login/captcha": case "api/user/captchaUser": {
				String phone = param(params, "phone").trim();
				if (!phone.matches("1\\d{10}")) return listReply(0, "请输入正确的手机号", null);
				String code = String.format("%06d", RANDOM.nextInt(1000000));
				codes.put(phone, code);
				lastCodes.put(phone, code);
				System.out.println("SMS " + phone + " " + code);
				System.out.flush();
				return listReply(200, "验证码已发送", null);
			}
			case "api/yzx/init/active":
				installs.add(mapOf("oaid", param(params, "oaid"), "app_bundle_id", param(params, "app_bundle_id"), "time", now()));
				return dataReply(1, "激活成功", "");
			case "api/yzx/login/login": {
				String phone = param(params, "phone").trim();
				if (!checkCode(phone, param(params, "captcha"))) return dataReply(0, "验证码错误", null);
				User account = userByPhone(phone);
				if (account.nick == null) account.nick = param(params, "nickName").isBlank() ? defaultNick(account) : param(params, "nickName").trim();
				return dataReply(1, "登录成功", mapOf("token", issueToken(account)));
			}
			case "api/yzx/login/oneClickPhoneLogin": {
				String accessToken = param(params, "accessToken"), ydToken = token;
				if (accessToken.isEmpty() || ydToken.isEmpty()) return dataReply(0, "一键登录失败", null);
				Matcher phoneMatch = Pattern.compile("1\\d{10}").matcher(accessToken + " " + ydToken);
				User account = userByPhone(phoneMatch.find() ? phoneMatch.group() : "199" + String.format("%08d", Math.floorMod((accessToken + ydToken).hashCode(), 100000000)));
				if (account.nick == null) account.nick = defaultNick(account);
				return dataReply(1, "登录成功", mapOf("token", issueToken(account)));
			}
			case "api/yzx/login/wxAuth": {
				String code = param(params, "code").trim();
				if (stale) return signedOut;
				if (code.isEmpty()) return dataReply(0, "授权失败", null);
				String openid = "o_" + (code.contains(".") ? code.substring(0, code.indexOf('.')) : code);
				User owner = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
				Map<String, Object> wx = mapOf("openid", openid, "nickname", "微信用户" + openid.substring(2), "headimgurl", imageUrl("avatar_wx.png"));
				if (user == null) {
					if (owner == null) { owner = newUser(); owner.openid = openid; owner.nick = "微信用户" + openid.substring(2); }
					wx.put("token", issueToken(owner));
					return dataReply(1, "登录成功", wx);
				}
				if (owner != null && owner != user) return dataReply(0, "该微信已绑定其他账号", null);
				user.openid = openid;
				return dataReply(1, "绑定成功", wx);
			}
			case "api/user/userXIeYi": case "api/user/yinSiXIeYi": case "api/user/xuFeiXiYi": case "api/user/userPayXieYi":
				if (stale) return signedOut;
				return listReply(200, "", mapOf("content", getString(asMap(seed.get("agreements")), path.substring(9))));
			case "api/index/index": {
				if (stale) return signedOut;
				List<Object> messages = new ArrayList<>();
				int unread = 0;
				for (Map<String, Object> message : seedList("messages")) {
					messages.add(mapOf("id", message.get("id"), "title", message.get("title")));
					if (user == null || !user.read.contains(getInt(message, "id"))) unread++;
				}
				List<Object> videos = new ArrayList<>();
				for (Map<String, Object> video : seedList("videos")) videos.add(videoItem(video));
				return mapOf("code", 200, "msg", "", "shu", unread, "xiaoxi", messages, "vedio", paged(videos, params));
			}
			case "api/index/bannerIndex": {
				if (stale) return signedOut;
				List<Object> rows = new ArrayList<>();
				for (Map<String, Object> banner : seedList("banners")) rows.add(mapOf("id", banner.get("id"), "image", imageUrl(getString(banner, "image")), "vedio_id", banner.get("vedio_id")));
				return listReply(200, "", rows);
			}
			case "api/index/reMenIndex": {
				if (stale) return signedOut;
				List<Object> rows = new ArrayList<>();
				for (Object id : (List<?>) seed.get("hot")) rows.add(videoItem(byId("videos", ((Number) id).intValue())));
				return listReply(200, "", rows);
			}
			case "api/index/vedioDetail": {
				if (stale) return signedOut;
				Map<String, Object> video = byId("videos", intParam(params, "id"));
				if (video == null) return listReply(0, "视频不存在", null);
				int vid = getInt(video, "id");
				if (intParam(params, "page") <= 1) views.merge(vid, 1, Integer::sum);
				Map<String, Object> consult = new LinkedHashMap<>(asMap(video.get("consult")));
				consult.put("image", imageUrl(getString(consult, "image")));
				// The trial limit ("normal") holds only for a user who is no member and has neither paid for nor signed up to the video.
				if ("normal".equals(consult.get("status")) && user != null && (isVip(user) || hasPaid(user, "video", vid) || user.applies.containsKey(vid))) consult.put("status", "paid");
				List<Object> likes = new ArrayList<>(), roots = new ArrayList<>();
				for (Map<String, Object> other : seedList("videos")) if (getInt(other, "id") != vid) likes.add(videoItem(other));
				List<Comment> newestFirst = new ArrayList<>(comments.values());
				Collections.reverse(newestFirst);
				for (Comment comment : newestFirst) if (comment.vid == vid && comment.parent == 0) roots.add(commentItem(comment, user));
				return listReply(200, "", mapOf("vedio", videoDetail(video, user), "consult", consult, "like", likes, "pinglun", paged(roots, params)));
			}
			case "api/index/xiaoXiDetail": {
				if (stale) return signedOut;
				Map<String, Object> message = byId("messages", intParam(params, "id"));
				if (message == null) return listReply(0, "消息不存在", null);
				if (user != null) user.read.add(getInt(message, "id"));
				return listReply(200, "", mapOf("id", message.get("id"), "title", message.get("title"), "create_time", message.get("create_time"), "content", message.get("content")));
			}
			case "api/index/xiaoXi": {
				if (stale) return signedOut;
				List<Object> rows = new ArrayList<>();
				for (Map<String, Object> message : seedList("messages"))
					rows.add(mapOf("id", message.get("id"), "title", message.get("title"), "create_time", message.get("create_time"), "is_read", user != null && user.read.contains(getInt(message, "id")) ? 1 : 0));
				return listReply(200, "", paged(rows, params));
			}
			case "api/yzx/landing_page/getLandingPageList": {
				if (stale) return signedOut;
				List<Object> rows = new ArrayList<>();
				for (Map<String, Object> landing : seedList("landing_pages")) {
					Map<String, Object> video = byId("videos", getInt(landing, "video_id"));
					rows.add(mapOf("id", landing.get("id"), "app_id", 1, "landing_image", imageUrl(getString(landing, "landing_image")), "descImage", imageUrl(getString(landing, "descImage")),
							"video_id", video.get("id"), "weight", landing.get("weight"), "createtime", 1767225600, "updatetime", 1767225600, "deletetime", null,
							"app", mapOf("id", 1, "name", seed.get("app_name")), "video", mapOf("id", video.get("id"), "title", video.get("title"), "videofile", mediaUrl(getString(video, "video"))),
							"btn_desc", landing.get("btn_desc"), "check_pay_status", hasPaidVideo(user, video) ? 1 : 0, "is_apply", user != null && user.applies.containsKey(getInt(video, "id")) ? 1 : 0,
							"is_jump_web", video.get("is_jump_web"), "is_jump_miniprogram", video.get("is_jump_miniprogram"), "min_age", video.get("min_age"),
							"apply_success_msg", video.get("apply_success_msg")));
				}
				return dataReply(1, "", rows);
			}
			case "api/yzx/new_landing_page/getLandingPageList": {
				if (stale) return signedOut;
				List<Object> rows = new ArrayList<>();
				for (Map<String, Object> landing : seedList("new_landing_pages")) {
					List<Object> ages = new ArrayList<>();
					for (Object ageRange : (List<?>) landing.get("age_ranges")) ages.add(mapOf("age_range", ageRange));
					Map<String, Object> applyInfo = new LinkedHashMap<>(asMap(landing.get("apply_info")));
					applyInfo.put("qrcode_image", imageUrl(getString(applyInfo, "qrcode_image")));
					rows.add(mapOf("id", landing.get("id"), "video_url", mediaUrl(getString(landing, "video")), "landing_image", imageUrl(getString(landing, "landing_image")), "age_range_list", ages,
							"apply_fee", landing.get("apply_fee"), "btn_desc", landing.get("btn_desc"), "apply_info", applyInfo, "is_pay", isFree(landing) || hasPaid(user, "newlanding", getInt(landing, "id"))));
				}
				return dataReply(1, "", rows);
			}
			case "api/pay/payIndex": {
				if (stale) return signedOut;
				List<Object> rows = new ArrayList<>();
				for (Map<String, Object> plan : seedList("plans")) rows.add(new LinkedHashMap<>(plan));
				return listReply(200, "", rows);
			}
			case "api/user/keFu":
				if (stale) return signedOut;
				return listReply(200, "", seed.get("kefu"));
			case "api/index/zhuanTi": {
				if (stale) return signedOut;
				Map<String, Object> topic = byId("topics", intParam(params, "id"));
				if (topic == null) topic = seedList("topics").get(0);
				Map<String, Object> result = new LinkedHashMap<>(topic);
				result.put("image", imageUrl(getString(topic, "image")));
				return listReply(200, "", result);
			}
			case "api/common/upload": {
				if (stale) return signedOut;
				if (!params.containsKey("_file")) return mapOf("code", 0, "msg", "请选择图片", "file", "");
				return mapOf("code", 200, "msg", "上传成功", "file", params.get("_file"));
			}
		}
		// -------- a signed-in user is needed from here on
		if (user == null) return USER_PATHS.contains(path) ? signedOut : null;
		switch (path) {
			case "api/yzx/user/getUserInfo":
				return dataReply(1, "", userInfo(user));
			case "api/yzx/user/editUserInfo": case "api/yzx/user/perfectUserInfo": {
				boolean all = path.endsWith("perfectUserInfo");
				int[] values = {user.age, user.ident, user.edu};
				String[] keys = {"age_range_id", "identity_id", "education_id"}, lists = {"age_ranges", "identities", "educations"};
				for (int i = 0; i < 3; i++) {
					if (param(params, keys[i]).isEmpty() && !all) continue;
					values[i] = intParam(params, keys[i]);
					if (values[i] < 1 || values[i] > ((List<?>) seed.get(lists[i])).size()) return dataReply(0, "参数错误", null);
				}
				user.age = values[0]; user.ident = values[1]; user.edu = values[2];
				if (all) user.perfected = 1;
				return dataReply(1, "保存成功", userInfo(user));
			}
			case "api/user/userIndex":
				return listReply(200, "", accountInfo(user));
			case "api/user/userNameUpdate": {
				String nick = param(params, "name").trim();
				if (nick.isEmpty()) return listReply(0, "昵称不能为空", null);
				user.nick = nick;
				return listReply(200, "修改成功", accountInfo(user));
			}
			case "api/user/userPhoneUpdate": {
				String phone = param(params, "phone").trim();
				if (!phone.matches("1\\d{10}")) return listReply(0, "请输入正确的手机号", null);
				if (!checkCode(phone, param(params, "captcha"))) return listReply(0, "验证码错误", null);
				for (User other : users.values()) if (other != user && phone.equals(other.phone)) return listReply(0, "该手机号已被使用", null);
				user.phone = phone;
				return listReply(200, "修改成功", accountInfo(user));
			}
			case "api/user/userImageUpdate": {
				String image = param(params, "image").isEmpty() ? param(params, "_file") : param(params, "image");
				if (image.isEmpty()) return listReply(0, "请选择图片", null);
				user.image = image;
				return listReply(200, "修改成功", accountInfo(user));
			}
			case "api/login/zhuXiao":
				users.remove(user.id);
				tokens.remove(user.token);
				for (Order order : orders.values()) if (order.uid == user.id) order.uid = 0;
				return listReply(200, "注销成功", null);
			case "api/index/zuJi": case "api/index/dianZan": case "api/index/shouCang": {
				Map<String, Object> video = byId("videos", intParam(params, "id"));
				if (video == null) return listReply(0, "视频不存在", null);
				int vid = getInt(video, "id");
				if (path.endsWith("zuJi")) { user.history.remove(vid); user.history.put(vid, now()); return listReply(200, "", null); }
				if (path.endsWith("shouCang")) { user.favs.add(vid); return listReply(200, "收藏成功", "1"); }
				if (user.likes.remove(vid)) return listReply(200, "取消点赞", "0");
				user.likes.add(vid);
				return listReply(200, "点赞成功", "1");
			}
			case "api/user/shouCangEdit": case "api/user/zuJiEdit":
				for (String id : param(params, "id").split(",")) {
					if (id.trim().matches("\\d+")) (path.endsWith("shouCangEdit") ? user.favs : user.history.keySet()).remove(Integer.parseInt(id.trim()));
				}
				return listReply(200, "删除成功", null);
			case "api/user/shouCangList": case "api/user/zuJiList": {
				List<Integer> ids = new ArrayList<>(path.endsWith("shouCangList") ? user.favs : user.history.keySet());
				Collections.reverse(ids);
				List<Object> rows = new ArrayList<>();
				for (int id : ids) {
					Map<String, Object> item = videoItem(byId("videos", id));
					if (path.endsWith("zuJiList")) item.put("create_time", user.history.get(id));
					rows.add(item);
				}
				return listReply(200, "", paged(rows, params));
			}
			case "api/index/pinLun": case "api/index/huiFu": {
				boolean reply = path.endsWith("huiFu");
				Comment replyTo = reply ? comments.get(intParam(params, "pinlun_id")) : null;
				Map<String, Object> video = reply ? null : byId("videos", intParam(params, "vedio_id"));
				if (reply ? replyTo == null : video == null) return listReply(0, reply ? "评论不存在" : "视频不存在", "");
				if (param(params, "content").isBlank() && param(params, "image").isBlank()) return listReply(0, "评论内容或图片不能为空", null);
				Comment comment = new Comment();
				comment.id = comments.size() + 1; comment.uid = user.id; comment.content = param(params, "content").trim(); comment.image = param(params, "image"); comment.time = now();
				comment.vid = reply ? replyTo.vid : getInt(video, "id");
				comment.parent = reply ? (replyTo.parent == 0 ? replyTo.id : replyTo.parent) : 0;
				comments.put(comment.id, comment);
				return listReply(200, reply ? "回复成功" : "评论成功", "");
			}
			case "api/index/pinLunZan": {
				Comment comment = comments.get(intParam(params, "id"));
				if (comment == null) return listReply(0, "评论不存在", null);
				if (comment.likes.remove(user.id) != null) return listReply(200, "取消点赞", "0");
				comment.likes.put(user.id, now());
				return listReply(200, "点赞成功", "1");
			}
			case "api/index/pinLunDetail": {
				Comment root = comments.get(intParam(params, "id"));
				if (root == null) return listReply(0, "评论不存在", null);
				List<Object> rows = new ArrayList<>();
				for (Comment reply : comments.values()) if (reply.parent == root.id) rows.add(commentItem(reply, user));
				Map<String, Object> page = paged(rows, params);
				page.put("pinglun", commentItem(root, user));
				return listReply(200, "", page);
			}
			case "api/index/pinLunXiaoXi": case "api/index/zanList": {
				List<Object> rows = new ArrayList<>();
				List<Comment> newestFirst = new ArrayList<>(comments.values());
				Collections.reverse(newestFirst);
				for (Comment comment : newestFirst) {
					if (path.endsWith("zanList")) {
						if (comment.uid != user.id) continue;
						for (Map.Entry<Integer, String> e : comment.likes.entrySet()) {
							User liker = users.get(e.getKey());
							if (liker != null && liker != user)
								rows.add(mapOf("id", comment.id, "image", imageUrl(liker.image), "nickName", liker.nick, "create_time", e.getValue(), "pinglun", quote(comment)));
						}
					} else {
						Comment replyTo = comments.get(comment.parent);
						User author = users.get(comment.uid);
						if (replyTo != null && replyTo.uid == user.id && comment.uid != user.id && author != null)
							rows.add(mapOf("id", comment.id, "vedio_id", comment.vid, "image", imageUrl(author.image), "nickName", author.nick, "content", comment.content, "time", comment.time, "pinglun", quote(replyTo)));
					}
				}
				return listReply(200, "", paged(rows, params));
			}
			case "api/index/apply": {
				Map<String, Object> video = byId("videos", intParam(params, "id"));
				if (video == null) return listReply(0, "课程不存在", null);
				Map<String, Object> info = mapOf("apply_success_msg", video.get("apply_success_msg"), "wx", video.get("wx"), "qrcode_image", imageUrl(getString(video, "qrcode")),
						"is_jump_web", video.get("is_jump_web"), "is_jump_miniprogram", video.get("is_jump_miniprogram"));
				if (user.applies.containsKey(getInt(video, "id"))) return listReply(505, "您已报名过该课程", info);
				if (!hasPaidVideo(user, video)) return listReply(0, "请先支付报名费", null);
				user.applies.put(getInt(video, "id"), now());
				return listReply(200, "报名成功", info);
			}
			case "api/user/myBaoMing": {
				List<Object> rows = new ArrayList<>();
				List<Map.Entry<Integer, String>> entries = new ArrayList<>(user.applies.entrySet());
				Collections.reverse(entries);
				for (Map.Entry<Integer, String> e : entries) {
					Map<String, Object> item = videoItem(byId("videos", e.getKey()));
					item.put("create_time", e.getValue());
					rows.add(item);
				}
				return listReply(200, "", paged(rows, params));
			}
			case "api/yzx/count/createNonageApplyRecord":
				nonage.add(mapOf("user_id", user.id, "id", param(params, "id"), "age_range", param(params, "age_range"), "time", now()));
				return dataReply(1, "已记录", "");
			case "api/user/keFuZiXun":
				if (param(params, "content").isBlank()) return listReply(0, "请输入咨询内容", null);
				consults.add(mapOf("user_id", user.id, "content", param(params, "content"), "phone", param(params, "phone"), "time", now()));
				return listReply(200, "提交成功，客服会尽快联系您", null);
			case "api/yzx/apply_order/createOrder": case "api/yzx/apply_order/createNewLangingPageOrder": {
				String payType = param(params, "pay_type");
				if (!payType.equals("wxpay") && !payType.equals("alipay")) return dataReply(0, "不支持的支付方式", null);
				Order order = new Order();
				Map<String, Object> item;
				if (path.endsWith("createOrder")) {
					int source = intParam(params, "source");
					Map<String, Object> landing = source == 2 ? byId("landing_pages", intParam(params, "landing_page_id")) : null;
					item = landing != null ? byId("videos", getInt(landing, "video_id")) : byId("videos", intParam(params, "video_id"));
					if (item == null && source != 2) item = byId("videos", intParam(params, "landing_page_id"));
					if (item == null) return dataReply(0, "课程不存在", null);
					order.kind = "video"; order.video = order.target = getInt(item, "id");
					if (hasPaidVideo(user, item)) return dataReply(2, "报名费已经支付过了", null);
				} else {
					item = byId("new_landing_pages", intParam(params, "new_landing_page_id"));
					if (item == null) return dataReply(0, "落地页不存在", null);
					order.kind = "newlanding"; order.target = getInt(item, "id");
					if (isFree(item) || hasPaid(user, "newlanding", order.target)) return dataReply(2, "报名费已经支付过了", null);
				}
				order.price = getString(item, "apply_fee");
				placeOrder(order, user, payType);
				return dataReply(1, "下单成功", payType.equals("wxpay") ? wxPay(order, false) : mapOf("orderInfo", aliPay(order), "order_no", order.no));
			}
			case "api/pay/order": {
				Map<String, Object> plan = byId("plans", intParam(params, "taocan_id"));
				if (plan == null) return listReply(0, "请选择套餐", null);
				String payName = param(params, "type");
				if (!payName.equals("微信") && !payName.equals("支付宝")) return listReply(0, "请选择支付方式", null);
				Order order = new Order();
				order.kind = "vip"; order.target = getInt(plan, "id"); order.price = getString(plan, "price");
				placeOrder(order, user, payName.equals("微信") ? "wxpay" : "alipay");
				return mapOf("code", 200, "msg", "下单成功", "data", payName.equals("微信") ? mapOf("msg", wxPay(order, true), "order_no", order.no) : aliPay(order));
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- model helpers

	static boolean checkCode(String phone, String code) {
		String sent = codes.get(phone);
		if (sent == null || !sent.equals(code.trim())) return false;
		codes.remove(phone);
		return true;
	}

	static User newUser() {
		User user = new User();
		user.id = users.isEmpty() ? 1 : Collections.max(users.keySet()) + 1;
		users.put(user.id, user);
		return user;
	}

	static User userByPhone(String phone) {
		for (User existing : users.values()) if (phone.equals(existing.phone)) return existing;
		User user = newUser();
		user.phone = phone;
		return user;
	}

	static String defaultNick(User user) {
		return "用户" + (user.phone.length() >= 4 ? user.phone.substring(user.phone.length() - 4) : user.id);
	}

	/** A new token for the user; the user's previous token stops working (answers -1). */
	static String issueToken(User user) {
		if (user.token != null) tokens.remove(user.token);
		user.token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(user.token, user);
		return user.token;
	}

	static void placeOrder(Order order, User user, String payType) {
		order.no = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++seq);
		order.uid = user.id;
		order.payType = payType;
		orders.put(order.no, order);
		lastOrder = order.no;
	}

	static Map<String, Object> wxPay(Order order, boolean stringTime) {
		long timestamp = System.currentTimeMillis() / 1000;
		return mapOf("appid", seed.get("wx_appid"), "partnerid", "1900000109", "prepayid", "wx" + order.no, "package", "Sign=WXPay",
				"noncestr", Integer.toHexString(RANDOM.nextInt()), "timestamp", stringTime ? (Object) ("" + timestamp) : (Object) timestamp,
				"sign", Integer.toHexString((order.no + timestamp).hashCode()).toUpperCase(), "order_no", order.no);
	}

	static String aliPay(Order order) {
		return "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + order.no + "\",\"total_amount\":\"" + order.price + "\"}&sign=stub";
	}

	static boolean isFree(Map<String, Object> item) {
		String fee = getString(item, "apply_fee");
		return fee.isEmpty() || Double.parseDouble(fee) <= 0;
	}

	static boolean hasPaid(User user, String kind, int target) {
		if (user == null) return false;
		for (Order order : orders.values()) if (order.paid && order.uid == user.id && order.kind.equals(kind) && order.target == target) return true;
		return false;
	}

	static boolean hasPaidVideo(User user, Map<String, Object> video) {
		return isFree(video) || hasPaid(user, "video", getInt(video, "id"));
	}

	static boolean isVip(User user) {
		return user.vipUntil > System.currentTimeMillis();
	}

	static Map<String, Object> accountInfo(User user) {
		return mapOf("type", isVip(user) ? "会员" : "普通用户", "vip_end_time", isVip(user) ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.vipUntil)) : "",
				"id", user.id, "nickName", user.nick, "name", user.nick, "image", imageUrl(user.image), "phone", user.phone);
	}

	static Map<String, Object> userInfo(User user) {
		List<Object> ages = new ArrayList<>(), educations = new ArrayList<>(), identities = new ArrayList<>();
		List<?> ageNames = (List<?>) seed.get("age_ranges"), educationNames = (List<?>) seed.get("educations"), identityNames = (List<?>) seed.get("identities");
		for (int index = 0; index < ageNames.size(); index++) ages.add(mapOf("age_range", ageNames.get(index), "id", index + 1));
		for (int index = 0; index < educationNames.size(); index++) educations.add(mapOf("education", educationNames.get(index), "id", index + 1));
		for (int index = 0; index < identityNames.size(); index++) identities.add(mapOf("id", index + 1, "identity", identityNames.get(index)));
		return mapOf("age_range_id", user.age, "age_range_list", ages, "apply_nums", user.applies.size(), "collect_nums", user.favs.size(),
				"education_id", user.edu, "education_list", educations, "identity_id", user.ident, "identity_list", identities, "image", imageUrl(user.image),
				"is_perfection_info", user.perfected, "is_wx_auth", user.openid != null ? 1 : 0, "nickName", user.nick, "phone", user.phone,
				"sex", "", "shengri", "", "signature", "", "txim_user_sign", "", "user_txim_id", "", "wechat_number", "");
	}

	static int likeCount(int vid) {
		int count = 0;
		for (User user : users.values()) if (user.likes.contains(vid)) count++;
		return count;
	}

	static int commentCount(int vid) {
		int count = 0;
		for (Comment comment : comments.values()) if (comment.vid == vid) count++;
		return count;
	}

	/** A video row: home list, hot items, "guess you like", favourites, history, sign-ups. */
	static Map<String, Object> videoItem(Map<String, Object> video) {
		int id = getInt(video, "id");
		return mapOf("id", id, "title", video.get("title"), "jieshao", video.get("jieshao"), "vedio_fen", video.get("vedio_fen"), "kan_fen", video.get("shikan_fen"),
				"feng_image", imageUrl(getString(video, "image")), "bo_number", getInt(video, "bo_number") + views.getOrDefault(id, 0),
				"ping_number", commentCount(id), "x_number", video.get("x_number"), "zan_number", getInt(video, "zan_number") + likeCount(id));
	}

	static Map<String, Object> videoDetail(Map<String, Object> video, User user) {
		int id = getInt(video, "id");
		int favs = 0;
		for (User other : users.values()) if (other.favs.contains(id)) favs++;
		return mapOf("id", id, "title", video.get("title"), "image", imageUrl(getString(video, "image")), "videofile", mediaUrl(getString(video, "video")),
				"bo_number", getInt(video, "bo_number") + views.getOrDefault(id, 0), "zan_number", getInt(video, "zan_number") + likeCount(id),
				"ping_number", commentCount(id), "introduce_image", imageUrl(getString(video, "introduce_image")), "x_number", video.get("x_number"),
				"shoucang", user != null && user.favs.contains(id) ? 1 : 0, "content", video.get("content"), "create_time", "2026-01-01 10:00:00",
				"sys_id", video.get("sys_id"), "ding", "0", "jieshao", video.get("jieshao"), "vedio_fen", video.get("vedio_fen"), "shikan_fen", video.get("shikan_fen"),
				"zan", user != null && user.likes.contains(id) ? 1 : 0, "shoucang_number", favs, "apply_fee", video.get("apply_fee"),
				"check_pay_status", hasPaidVideo(user, video) ? 1 : 0, "is_apply", user != null && user.applies.containsKey(id) ? 1 : 0,
				"is_jump_web", video.get("is_jump_web"), "is_jump_miniprogram", video.get("is_jump_miniprogram"), "min_age", video.get("min_age"),
				"apply_success_msg", video.get("apply_success_msg"));
	}

	/** A comment with its author, like state for the caller and (for a top-level one) its first reply. */
	static Map<String, Object> commentItem(Comment comment, User me) {
		User author = users.get(comment.uid);
		Map<String, Object> item = mapOf("id", comment.id, "vedio_id", comment.vid, "user_id", comment.uid, "nickName", author != null ? author.nick : "已注销用户",
				"image", imageUrl(author != null ? author.image : "avatar.png"), "content", comment.content, "images", comment.image, "create_time", comment.time,
				"zan_number", comment.likes.size(), "zan_status", me != null && comment.likes.containsKey(me.id) ? 1 : 0);
		if (comment.parent == 0) {
			Comment first = null;
			int replies = 0;
			for (Comment reply : comments.values()) if (reply.parent == comment.id) { replies++; if (first == null) first = reply; }
			item.put("huifu_number", replies);
			item.put("pinglun", first == null ? null : commentItem(first, me));
		}
		return item;
	}

	static Map<String, Object> quote(Comment comment) {
		User author = users.get(comment.uid);
		return mapOf("id", comment.id, "image", imageUrl(author != null ? author.image : "avatar.png"), "nickName", author != null ? author.nick : "", "content", comment.content);
	}

	/** Rows per page; a test may lower it to reach a last page with few rows. */
	public static int perPage = 10;

	/** One page (param "page", from 1, perPage rows) with the paging fields the lists read. */
	static Map<String, Object> paged(List<?> all, Map<String, String> params) {
		int page = Math.max(1, intParam(params, "page")), last = Math.max(1, (all.size() + perPage - 1) / perPage);
		List<?> data = all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage));
		return mapOf("current_page", page, "last_page", last, "per_page", perPage, "total", all.size(), "data", new ArrayList<>(data));
	}

	static String imageUrl(String name) {
		return name == null || name.isEmpty() || name.startsWith("http") ? Objects.toString(name, "") : baseUrl + "/img/" + name;
	}

	static String mediaUrl(String name) {
		return name == null || name.isEmpty() ? "" : baseUrl + "/media/" + name;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, Object> listReply(int code, String msg, Object list) {
		return mapOf("code", code, "msg", msg, "list", list);
	}

	static Map<String, Object> dataReply(int code, String msg, Object data) {
		return mapOf("code", code, "msg", msg, "time", "" + System.currentTimeMillis() / 1000, "data", data);
	}

	static Map<String, Object> mapOf(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
		return map;
	}

	static String param(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null || value.equals("null") ? "" : value;
	}

	static int intParam(Map<String, String> params, String key) {
		try { return Integer.parseInt(param(params, key).trim()); } catch (NumberFormatException e) { return -1; }
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> asMap(Object value) { return (Map<String, Object>) value; }

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> seedList(String key) { return (List<Map<String, Object>>) seed.get(key); }

	static Map<String, Object> byId(String key, int id) {
		for (Map<String, Object> item : seedList(key)) if (getInt(item, "id") == id) return item;
		return null;
	}

	static String getString(Map<String, Object> map, String key) { return map.get(key) == null ? "" : String.valueOf(map.get(key)); }

	static int getInt(Map<String, Object> map, String key) { return map.get(key) instanceof Number ? ((Number) map.get(key)).intValue() : 0; }

	// ---------------------------------------------------------------- JSON

	static String toJson(Object value) {
		StringBuilder sb = new StringBuilder();
		writeJson(sb, value);
		return sb.toString();
	}

	static void writeJson(StringBuilder sb, Object value) {
		if (value == null || value instanceof Number || value instanceof Boolean) sb.append(value);
		else if (value instanceof Map<?, ?> map) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> entry : map.entrySet()) { sb.append(sep); writeJson(sb, String.valueOf(entry.getKey())); sb.append(':'); writeJson(sb, entry.getValue()); sep = ","; }
			sb.append('}');
		} else if (value instanceof Collection<?> items) {
			sb.append('[');
			String sep = "";
			for (Object item : items) { sb.append(sep); writeJson(sb, item); sep = ","; }
			sb.append(']');
		} else {
			sb.append('"');
			for (char ch : value.toString().toCharArray()) {
				if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
				else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
				else sb.append(ch);
			}
			sb.append('"');
		}
	}

	/** Minimal JSON reader for the seed file. */
	static class Json {
		final String text;
		int pos;

		Json(String text) { this.text = text; }

		void skipWhitespace() { while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++; }

		Object value() {
			skipWhitespace();
			char first = text.charAt(pos);
			if (first == '{') {
				Map<String, Object> result = new LinkedHashMap<>();
				pos++; skipWhitespace();
				if (text.charAt(pos) == '}') { pos++; return result; }
				while (true) {
					skipWhitespace();
					String key = (String) value();
					skipWhitespace(); pos++; // ':'
					result.put(key, value());
					skipWhitespace();
					if (text.charAt(pos++) == '}') return result;
				}
			}
			if (first == '[') {
				List<Object> result = new ArrayList<>();
				pos++; skipWhitespace();
				if (text.charAt(pos) == ']') { pos++; return result; }
				while (true) {
					result.add(value());
					skipWhitespace();
					if (text.charAt(pos++) == ']') return result;
				}
			}
			if (first == '"') {
				StringBuilder sb = new StringBuilder();
				for (pos++; text.charAt(pos) != '"'; pos++) {
					char ch = text.charAt(pos);
					if (ch == '\\') {
						ch = text.charAt(++pos);
						if (ch == 'u') { sb.append((char) Integer.parseInt(text.substring(pos + 1, pos + 5), 16)); pos += 4; continue; }
						ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
					}
					sb.append(ch);
				}
				pos++;
				return sb.toString();
			}
			for (String word : new String[]{"true", "false", "null"})
				if (text.startsWith(word, pos)) { pos += word.length(); return word.equals("null") ? null : Boolean.valueOf(word); }
			int start = pos;
			while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
			String number = text.substring(start, pos);
			if (number.contains(".") || number.contains("e") || number.contains("E")) return Double.parseDouble(number);
			long whole = Long.parseLong(number);
			return whole == (int) whole ? (Object) (int) whole : (Object) whole;
		}
	}
}
