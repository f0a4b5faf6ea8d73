/*
 * Stand-in for the Eltator platform's servers, which can't be had here: the account server
 * (api.sdk.gamesdk.example), the pay server (pay.gamesdk.example), the portal with gifts, notices
 * and games (www.gamesdk.example) and the activation counter (activate.example).
 * A small in-memory HTTP server (com.sun.net.httpserver); the app reaches it through the JVM proxy
 * settings http.proxyHost / http.proxyPort and https.proxyHost / https.proxyPort, both this one
 * port: a CONNECT opens a tunnel to its TLS side, whose self-signed certificate for the four hosts
 * keytool makes at start (clientSocketFactory trusts it). It routes on the Host header, the path
 * and the "do" parameter. Every answer is computed from the request and what it holds: the
 * accounts it registered, passwords checked plain or md5 (encrypt=no|md5), the sessions it issued,
 * the phone codes it sent (readable through sentCode), a few gifts, notices and games, orders with
 * a pay_url.
 * Sign parameters are not checked. Result codes are the ones the app's code knows.
 * Run: java standin.server.PlatformServer [port]   (0 or none = a free port; prints the port)
 */
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class PlatformServer {

	static class Account {
		String name, password, uid, phone;
		boolean fcm;
		Set<String> gifts = new HashSet<>();
		Set<String> read = new HashSet<>();
	}

	private static final String PASS = "standin";
	private final HttpServer http;
	private final HttpsServer https;
	private final ServerSocket proxy;
	private final KeyStore keys;
	private final Gson gson = new Gson();
	private final Random random = new Random();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();      // sessionid -> account
	private final Map<String, String> codes = new HashMap<>();         // phone -> last code sent
	private final Map<String, Integer> codesToday = new HashMap<>();   // phone + date -> count
	private final Map<String, String> pendingPhone = new HashMap<>();  // sessionid -> phone to bind
	private final Set<String> codeChecked = new HashSet<>();           // reset sessions with a right code
	private final Map<String, String> privateKeys = new HashMap<>();   // appid -> key
	private final Map<String, List<Map<String, String>>> received = new HashMap<>();
	private final Set<String> plain = new HashSet<>();                 // what came over plain HTTP
	private final List<String[]> gifts = new ArrayList<>();            // id, name, content, usage
	private final List<String[]> notices = new ArrayList<>();          // id, title, content
	private final List<String[]> games = new ArrayList<>();            // id, name, intro
	private boolean noticeShown;
	private int nextUid = 10001, nextOrder = 1;

	public PlatformServer(int port) throws Exception {
		gifts.add(new String[] {"101", "新手礼包", "钻石x100，金币x5000", "进入游戏后在设置-兑换码中输入"});
		gifts.add(new String[] {"102", "VIP礼包", "VIP体验卡x1", "进入游戏后在设置-兑换码中输入"});
		notices.add(new String[] {"1", "开服公告", "新服今日10点开启，欢迎各位玩家。"});
		notices.add(new String[] {"2", "维护公告", "本周三6点至8点停服维护。"});
		games.add(new String[] {"2001", "星海远征", "太空策略游戏"});
		games.add(new String[] {"2002", "江湖夜雨", "武侠角色扮演游戏"});
		keys = selfSigned();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASS.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] {http, https}) {
			server.createContext("/", this::handle);
			server.start();
		}
		proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				Socket client = proxy.accept();
				daemon(() -> forward(client));
			}
		});
	}

	private interface Job {
		void run() throws Exception;
	}

	private static void daemon(Job job) {
		Thread t = new Thread(() -> {
			try {
				job.run();
			} catch (Exception e) {
				// the other side closed the connection
			}
		});
		t.setDaemon(true);
		t.start();
	}

	/** A new key and a self-signed certificate for the four hosts, made by the JDK's keytool. */
	private static KeyStore selfSigned() throws Exception {
		File file = File.createTempFile("standin", ".p12");
		file.delete();
		file.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", file.getPath(), "-storepass", PASS, "-alias", "standin", "-keyalg", "RSA",
				"-validity", "3650", "-dname", "CN=gamesdk.example", "-ext", "SAN=dns:api.sdk.gamesdk.example,"
						+ "dns:pay.gamesdk.example,dns:www.gamesdk.example,dns:activate.example")
				.redirectErrorStream(true).start();
		String said = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool: " + said);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, PASS.toCharArray());
		}
		return ks;
	}

	/**
	 * The proxy's side of one connection: a CONNECT gets a tunnel to the TLS server, any other
	 * request goes on to the HTTP server as it came.
	 */
	private void forward(Socket client) throws IOException {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			int b, end = 0;
			while (end < 4 && (b = in.read()) != -1) {
				head.write(b);
				end = b == "\r\n\r\n".charAt(end) ? end + 1 : b == '\r' ? 1 : 0;
			}
			boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
			try (Socket to = new Socket("127.0.0.1", (connect ? https : http).getAddress().getPort())) {
				if (connect) {
					c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
							.getBytes(StandardCharsets.ISO_8859_1));
				} else {
					to.getOutputStream().write(head.toByteArray());
				}
				daemon(() -> {
					in.transferTo(to.getOutputStream());
					to.close();
				});
				to.getInputStream().transferTo(c.getOutputStream());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		PlatformServer server = new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.port());
	}

	public int port() {
		return proxy.getLocalPort();
	}

	/** Sockets that trust this stand-in's certificate, for the app's side of a test or trial. */
	public SSLSocketFactory clientSocketFactory() {
		try {
			KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
			trust.load(null, null);
			trust.setCertificateEntry("standin", keys.getCertificate("standin"));
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trust);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, tmf.getTrustManagers(), null);
			return context.getSocketFactory();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The last code sent to this phone, or null. */
	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	/** Creates an account as a registration would. */
	public synchronized void addAccount(String name, String password) {
		register(name, password);
	}

	/** The phone bound to an account, or null. */
	public synchronized String boundPhone(String name) {
		Account a = accounts.get(name);
		return a == null ? null : a.phone;
	}

	/** Whether the news request answers show=1 (the game notice before login). */
	public synchronized void setNoticeShown(boolean shown) {
		noticeShown = shown;
	}

	/** Whether requests came for this "do" value or path, each of them over TLS. */
	public synchronized boolean overTls(String doOrPath) {
		return received.containsKey(doOrPath) && !plain.contains(doOrPath);
	}

	/** The parameters of each request received for a "do" value or, without one, a path. */
	public synchronized List<Map<String, String>> received(String doOrPath) {
		return new ArrayList<>(received.getOrDefault(doOrPath, Collections.emptyList()));
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceAll(":\\d+$", "");
			Map<String, String> p = new LinkedHashMap<>();
			parse(uri.getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			Object answer;
			synchronized (this) {
				String what = p.getOrDefault("do", uri.getPath());
				received.computeIfAbsent(what, k -> new ArrayList<>()).add(p);
				if (!(ex instanceof HttpsExchange)) {
					plain.add(what);
				}
				answer = route(host + uri.getPath(), p);
			}
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (answer instanceof byte[]) {
				send(ex, 200, "image/png", (byte[]) answer);
			} else {
				String body = answer instanceof String ? (String) answer : gson.toJson(answer);
				send(ex, 200, answer instanceof String && ((String) answer).startsWith("<")
						? "text/html; charset=utf-8" : "application/json; charset=utf-8",
						body.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object route(String where, Map<String, String> p) {
		String d = p.getOrDefault("do", "");
		switch (where) {
		case "api.sdk.gamesdk.example/passport.php":
			return passport(d, p);
		case "api.sdk.gamesdk.example/user/getUserInfo/":
			return "1";
		case "pay.gamesdk.example/api/sdk_v4/index.php":
			if (d.equals("gameInfo")) {
				return map("exchange_rate", "10");
			}
			return d.matches("alipay|wechat|upmp") ? order(d, p) : null;
		case "pay.gamesdk.example/pay.html":
			return "<html><body>订单 " + p.get("orderid") + "：" + p.get("money") + "元</body></html>";
		case "www.gamesdk.example/api/mobile/sdk_passport.php":
			return portal(d, p);
		case "activate.example/index.html":
			return "ok";
		default:
			if (where.startsWith("www.gamesdk.example/img/")) {
				return png(where.hashCode());
			}
			return null;
		}
	}

	private Object passport(String d, Map<String, String> p) {
		Account me = accounts.get(sessions.get(p.get("phpsessid")));
		switch (d) {
		case "getprivkey":
			return map("pri_k2", privateKeys.computeIfAbsent(p.get("appid"), k -> hex(8)));
		case "update":
			return map("key", "");
		case "bbsUrl":
			return map("url", "http://www.gamesdk.example/bbs/?appid=" + p.get("appid"));
		case "device":
		case "uploadlog":
			return "1";
		case "fastreg": {
			Account a = register("tw" + nextUid, hex(4));
			return map("ret", 1, "username", a.name, "password", a.password);
		}
		case "setFcm":
			if (me == null) {
				return map("ret", -100, "msg", "请先登录");
			}
			if (empty(p.get("truename")) || p.getOrDefault("idcard", "").length() != 18) {
				return map("ret", -100, "msg", "姓名或身份证号码有误");
			}
			me.fcm = true;
			return map("ret", 1);
		case "login": {
			String name = p.getOrDefault("username", ""), pass = p.getOrDefault("password", "");
			if (name.length() < 4 || pass.isEmpty()) {
				return map("ret", 0, "error", -2);
			}
			Account a = accounts.get(name);
			if (a == null || !pass.equals("md5".equals(p.get("encrypt")) ? md5(a.password) : a.password)) {
				return map("ret", 0, "error", -5);
			}
			return session(a);
		}
		case "reg": {
			String name = p.getOrDefault("username", ""), pass = p.getOrDefault("password", "");
			if (accounts.containsKey(name)) {
				return map("ret", 0, "error", -6);
			}
			if (!name.matches("\\w{4,20}") || !pass.matches("\\S{6,18}")) {
				return map("ret", 0, "error", -8);
			}
			register(name, pass);
			return map("ret", 1);
		}
		case "logout":
			return map("ret", sessions.remove(p.get("phpsessid")) != null ? 1 : 0, "error", -7);
		case "changepwd":
			if (me == null || !me.name.equals(p.get("username"))) {
				return map("ret", 0, "error", -7);
			}
			if (!p.getOrDefault("newpwd", "").matches("\\S{6,18}")) {
				return map("ret", 0, "error", -8);
			}
			if (!me.password.equals(p.get("oldpwd"))) {
				return map("ret", 0, "error", -9);
			}
			me.password = p.get("newpwd");
			return map("ret", 1);
		case "bindphone_code":
			if (me == null) {
				return map("ret", 0, "error", -7);
			}
			if (!sendCode(p.get("phone"))) {
				return map("ret", 0, "error", -15);
			}
			pendingPhone.put(p.get("phpsessid"), p.get("phone"));
			return map("ret", 1);
		case "bindphone": {
			String phone = pendingPhone.get(p.get("phpsessid"));
			if (me == null || phone == null || !String.valueOf(p.get("code")).equals(codes.get(phone))) {
				return map("ret", 0, "error", -14);
			}
			me.phone = phone;
			pendingPhone.remove(p.get("phpsessid"));
			return map("ret", 1);
		}
		case "findpwd_code": {
			Account a = accounts.get(p.get("username"));
			if (a == null || a.phone == null) {
				return map("ret", 0, "error", -16);
			}
			if (!a.phone.equals(p.get("phone"))) {
				return map("ret", 0, "error", -17);
			}
			if (!sendCode(a.phone)) {
				return map("ret", 0, "error", -15);
			}
			String sid = hex(16);
			sessions.put(sid, a.name);
			return map("ret", 1, "sessionid", sid);
		}
		case "findpwd_check":
			if (me == null || !me.name.equals(p.get("username")) || me.phone == null
					|| !String.valueOf(p.get("code")).equals(codes.get(me.phone))) {
				return map("ret", 0, "error", -14);
			}
			codeChecked.add(p.get("phpsessid"));
			return map("ret", 1);
		case "findpwd":
			if (me == null || !me.name.equals(p.get("username")) || !codeChecked.remove(p.get("phpsessid"))) {
				return map("ret", 0, "error", -14);
			}
			if (!p.getOrDefault("password", "").matches("\\S{6,18}")) {
				return map("ret", 0, "error", -8);
			}
			me.password = p.get("password");
			return map("ret", 1);
		case "channel_login": {
			Map<?, ?> data = gson.fromJson(p.getOrDefault("data", "{}"), Map.class);
			Object openid = data.get("openid"), token = data.get("access_token");
			if (empty((String) openid) || empty((String) token)) {
				return map("ret", 0, "error", -5);
			}
			String name = "ch" + p.get("channel") + "_" + openid;
			Account a = accounts.containsKey(name) ? accounts.get(name) : register(name, hex(4));
			return session(a);
		}
		default:
			return null;
		}
	}

	private Object portal(String d, Map<String, String> p) {
		Account me = accounts.get(sessions.get(p.get("phpsessid")));
		String img = "http://www.gamesdk.example/img/";
		List<Object> data = new ArrayList<>();
		switch (d) {
		case "news":
			return map("show", noticeShown ? 1 : 0, "img", img + "notice.png");
		case "gamelist":
			for (String[] g : games) {
				data.add(map("game_id", g[0], "game_name", g[1], "game_intr", g[2], "icon", img + "game" + g[0]
						+ ".png", "url", "http://www.gamesdk.example/download/" + g[0] + ".apk"));
			}
			return map("ret", 1, "data", data);
		case "gamecode":
			for (String[] g : gifts) {
				boolean had = me != null && me.gifts.contains(g[0]);
				data.add(map("game_id", p.get("appid"), "hd", g[0], "name", g[1], "num", String.valueOf(100 - countGifts(g[0])),
						"e_date", LocalDate.now().plusMonths(1).toString(), "content", g[2], "usage", g[3],
						"had", had ? 1 : 0, "icon", img + "gift" + g[0] + ".png"));
			}
			return map("ret", 1, "data", data);
		case "get_gamecode":
			if (me == null) {
				return map("ret", 0, "msg", "请先登录");
			}
			me.gifts.add(p.get("hd"));
			return map("ret", 1, "code", md5(me.name + p.get("hd")).substring(0, 12).toUpperCase());
		case "notice":
			for (String[] n : notices) {
				data.add(map("id", n[0], "title", n[1], "content", n[2], "author", "运营团队", "create_time",
						LocalDate.now().toString(), "read", me != null && me.read.contains(n[0]) ? 1 : 0));
			}
			return map("ret", 1, "data", data);
		case "notice_read":
			if (me == null) {
				return map("ret", 0);
			}
			me.read.add(p.get("notice_id"));
			return map("ret", 1);
		default:
			return null;
		}
	}

	private Object order(String type, Map<String, String> p) {
		if (!sessions.containsKey(p.get("phpsessid"))) {
			return map("ret", 0, "msg", "未登录");
		}
		String id = "TW" + LocalDate.now().toString().replace("-", "") + String.format("%05d", nextOrder++);
		return map("ret", 1, "msg", "ok", "orderid", id, "pay_url", "http://pay.gamesdk.example/pay.html?orderid="
				+ id + "&type=" + type + "&money=" + p.get("money"));
	}

	private Account register(String name, String password) {
		Account a = new Account();
		a.name = name;
		a.password = password;
		a.uid = String.valueOf(nextUid++);
		accounts.put(name, a);
		return a;
	}

	private Map<String, Object> session(Account a) {
		String sid = hex(16);
		sessions.put(sid, a.name);
		return map("ret", 1, "sessionid", sid, "uid", a.uid, "bindPhone", a.phone == null ? "0" : "1", "fcm",
				a.fcm ? "1" : "0");
	}

	/** At most three codes a day per phone. */
	private boolean sendCode(String phone) {
		String key = phone + LocalDate.now();
		int sent = codesToday.getOrDefault(key, 0);
		if (phone == null || sent >= 3) {
			return false;
		}
		codesToday.put(key, sent + 1);
		codes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return true;
	}

	private int countGifts(String hd) {
		int n = 0;
		for (Account a : accounts.values()) {
			n += a.gifts.contains(hd) ? 1 : 0;
		}
		return n;
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A small one-colour PNG, the colour taken from the path. */
	private static byte[] png(int seed) {
		System.setProperty("java.awt.headless", "true");
		try {
			BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = image.getGraphics();
			g.setColor(Color.getHSBColor((seed & 0xff) / 255f, 0.6f, 0.85f));
			g.fillRect(0, 0, 96, 96);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
