/*
 * Stands in for the app's backend server (which cannot be had) and, for the paths /geocoder/v2/
 * and /place/v2/search, for the Baidu map web service. Listens on port 80 of the address that
 * api.shopping.example resolves to: the hosts file stubs/hosts (-Djdk.net.hosts.file) maps it,
 * api.shop.example, api.shop-images.example and api.map.baidu.com to 127.0.0.1.
 */
package stub.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {
	/** System property holding the running server's reset action, so that copies of this class in other class loaders (Robolectric's) find it. */
	private static final String RESET_KEY = "stub.server.reset";
	private static String catalog;
	private static volatile Store store;

	private StubServer() {
	}

	/** Starts the server once per JVM; throws if it cannot bind. */
	public static synchronized void start() {
		if (System.getProperties().get(RESET_KEY) != null) {
			return;
		}
		try (InputStream in = StubServer.class.getResourceAsStream("/catalog.json")) {
			catalog = new String(in.readAllBytes(), UTF_8);
			store = new Store(catalog);
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.shopping.example"), 80), 50);
			server.createContext("/", StubServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			System.getProperties().put(RESET_KEY, (Runnable) StubServer::resetHere);
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("stub server could not start", e);
		}
	}

	/** Drops all users, orders, comments, uploads etc.: back to the catalogue. */
	public static void reset() {
		Object r = System.getProperties().get(RESET_KEY);
		if (r != null) {
			((Runnable) r).run();
		}
	}

	private static synchronized void resetHere() {
		try {
			store = new Store(catalog);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> params = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), params);
			if (!type.startsWith("multipart/")) {
				form(new String(body, UTF_8), params);
			}
			Store s = store;
			if (path.startsWith("/geocoder/")) {
				send(ex, 200, "text/javascript;charset=UTF-8", ("renderReverse&&renderReverse(" + geocoder(s, params.get("location")) + ")").getBytes(UTF_8));
			} else if (path.startsWith("/place/v2/search")) {
				send(ex, 200, "application/json;charset=UTF-8", place(s, new Store.Params(params)).getBytes(UTF_8));
			} else if (path.equals("/mobile/file/getImg")) {
				String iid = params.getOrDefault("iid", "");
				byte[] img = iid.isEmpty() ? null : s.uploaded(iid);
				if (iid.isEmpty()) {
					send(ex, 404, "text/plain", "no image".getBytes(UTF_8));
				} else {
					send(ex, 200, img == null ? "image/png" : img.length > 3 && img[1] == 'P' ? "image/png" : "image/jpeg", img == null ? png(iid) : img);
				}
			} else if (path.equals("/mobile/user/uploadpic")) {
				byte[] file = filePart(body, type);
				JSONObject reply = file == null ? Store.obj("status", 400, "desc", "没有收到图片") : Store.obj("status", 200, "desc", "上传成功", "data", s.upload(file));
				send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(UTF_8));
			} else {
				JSONObject reply;
				try {
					Store.Reply r = s.call(path, new Store.Params(params));
					if (r == null) {
						send(ex, 404, "application/json;charset=UTF-8", Store.obj("status", 404, "desc", "接口不存在").toString().getBytes(UTF_8));
						return;
					}
					reply = Store.obj("status", 200, "desc", r.desc, "data", r.data);
				} catch (Store.Fail f) {
					reply = Store.obj("status", f.status, "desc", f.getMessage());
				}
				send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	/** Adds the pairs of a query string or urlencoded form (UTF-8); later values win. */
	private static void form(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.isEmpty()) {
				continue;
			}
			into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
	}

	/** The bytes of the first part with a filename (else the first part) of a multipart body. */
	private static byte[] filePart(byte[] body, String type) {
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
		String text = new String(body, ISO_8859_1), first = null;
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String content = part.substring(head + 4);
			content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
			if (part.substring(0, head).contains("filename=")) {
				return content.getBytes(ISO_8859_1);
			}
			if (first == null) {
				first = content;
			}
		}
		return first == null || first.isEmpty() ? null : first.getBytes(ISO_8859_1);
	}

	/** A 64x64 solid PNG whose colour follows from the iid. */
	private static byte[] png(String iid) throws IOException {
		int hash = iid.hashCode() * 0x9E3779B1, size = 64;
		int rgb = (80 + (hash >>> 24) * 150 / 255) << 16 | (80 + (hash >>> 16 & 0xff) * 150 / 255) << 8 | 80 + (hash >>> 8 & 0xff) * 150 / 255;
		byte[] raw = new byte[size * (1 + size * 3)];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				int at = y * (1 + size * 3) + 1 + x * 3;
				raw[at] = (byte) (rgb >> 16);
				raw[at + 1] = (byte) (rgb >> 8);
				raw[at + 2] = (byte) rgb;
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
			z.write(raw);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", zipped.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(data);
		d.writeInt(data.length);
		d.write(type.getBytes(ISO_8859_1));
		d.write(data);
		d.writeInt((int) crc.getValue());
	}

	/** Reverse geocoding: the address and city of the catalogue place nearest to "lat,lng". */
	private static String geocoder(Store s, String location) throws JSONException {
		// Reverse geocoding here reads only the location parameter and answers with the address
		// and city of the nearest catalogue place, whereas the Baidu service needs a valid ak key
		// and describes the actual point given.
		String[] ll = String.valueOf(location).split(",");
		try {
			double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
			JSONObject pl = s.places("", "", lat, lng).get(0);
			return Store.obj("status", 0, "result", Store.obj("location", Store.obj("lat", lat, "lng", lng),
					"formatted_address", pl.get("address"), "addressComponent", Store.obj("city", pl.get("city")))).toString();
		} catch (RuntimeException e) {
			return Store.obj("status", 2, "message", "Parameter Invalid").toString();
		}
	}

	/** Place search: catalogue places whose name or address contains the query, within the region. */
	private static String place(Store s, Store.Params p) throws JSONException {
		String query = p.s("query").trim();
		if (query.isEmpty()) {
			return Store.obj("status", 2, "message", "Parameter Invalid").toString();
		}
		// Only catalogue places are searched, by name or address, and only page_size is read, so
		// every request gets the first matches; the Baidu service searches its own place data,
		// needs a valid ak key and pages with page_num.
		List<JSONObject> found = s.places(query, p.s("region").trim(), Double.NaN, 0);
		JSONArray results = new JSONArray();
		for (JSONObject pl : found.subList(0, Math.min(found.size(), Math.max(1, p.i("page_size", 10))))) {
			results.put(Store.obj("name", pl.get("name"), "address", pl.get("address"), "location", Store.obj("lat", pl.get("lat"), "lng", pl.get("lng"))));
		}
		return Store.obj("status", 0, "message", "ok", "total", found.size(), "results", results).toString();
	}
}
