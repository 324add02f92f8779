/*
 * Stands in for the app's backend server (which cannot be had): the in-memory data and business
 * rules behind the /mobile/ paths, and the place data behind the Baidu map web service paths.
 * Everything starts from /catalog.json; nothing is kept between starts.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
	/** A business error: sent as HTTP 200 with this status and desc. */
	static final class Fail extends RuntimeException {
		final int status;

		Fail(int status, String desc) {
			super(desc);
			this.status = status;
		}
	}

	/** desc and payload (a JSONObject, JSONArray, String or null) of a successful call. */
	static final class Reply {
		final String desc;
		final Object data;

		Reply(String desc, Object data) {
			this.desc = desc;
			this.data = data;
		}
	}

	/** Request parameters; "null" and absent both read as "". */
	static final class Params {
		final Map<String, String> map;

		Params(Map<String, String> map) {
			this.map = map;
		}

		String s(String k) {
			String v = map.get(k);
			return v == null || v.equals("null") ? "" : v;
		}

		String need(String k, String desc) {
			String v = s(k).trim();
			if (v.isEmpty()) {
				throw new Fail(400, desc);
			}
			return v;
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}

		int i(String k, int def) {
			double v = d(k);
			return Double.isNaN(v) ? def : (int) v;
		}
	}

	static final class User {
		String uid, account, password, nickname, pic = "", code;
		final List<JSONObject> addresses = new ArrayList<>(), coupons = new ArrayList<>(), orders = new ArrayList<>(),
				bills = new ArrayList<>(), logs = new ArrayList<>(), collects = new ArrayList<>();
	}

	static final String[] KINDS = { "goods", "coupons", "ifresh", "holiday", "gift" };
	/** collect/set ctype -> catalogue kind */
	static final Map<String, String> CTYPES = Map.of("GOODS", "goods", "GROUP", "coupons", "IFRESH", "ifresh",
			"HOLIDAY", "holiday", "GIFT", "gift", "FARM", "seller");
	/** catalogue keys never sent */
	static final Set<String> INTERNAL = Set.of("kind", "pics", "hours", "gids", "used");

	final JSONObject cat;
	final Map<String, JSONObject> items = new LinkedHashMap<>(), sellers = new LinkedHashMap<>(),
			activities = new LinkedHashMap<>(), tips = new LinkedHashMap<>();
	final Map<String, User> users = new HashMap<>();
	final Map<String, String> sms = new HashMap<>();
	final Map<String, List<JSONObject>> comments = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final Random random = new Random();
	int seq = 1000;

	Store(String catalog) throws JSONException {
		cat = new JSONObject(catalog);
		long now = System.currentTimeMillis();
		for (String kind : KINDS) {
			for (JSONObject o : objects(cat.getJSONArray(kind))) {
				o.put("kind", kind);
				if (o.has("hours")) {
					o.put("endtime", time(now + o.getLong("hours") * 3600000L));
				}
				items.put(o.getString("gid"), o);
			}
		}
		for (JSONObject s : objects(cat.getJSONArray("sellers"))) {
			sellers.put(s.getString("sid"), s);
			for (String gid : strings(s.getJSONArray("gids"))) {
				JSONObject it = items.get(gid);
				if (it != null && !it.has("sid")) {
					it.put("sid", s.get("sid")).put("telephone", s.get("telephone"));
				}
			}
		}
		for (JSONObject a : objects(cat.getJSONArray("activities"))) {
			activities.put(a.getString("aid"), a);
		}
		for (JSONObject h : objects(cat.getJSONArray("health"))) {
			tips.put(h.getString("hid"), h);
		}
	}

	// ---------------------------------------------------------------- helpers

	static List<JSONObject> objects(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	static List<String> strings(JSONArray a) throws JSONException {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.getString(i));
		}
		return l;
	}

	static JSONObject obj(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	/** copy without the internal keys */
	static JSONObject copy(JSONObject o) throws JSONException {
		JSONObject c = new JSONObject();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			if (!INTERNAL.contains(k)) {
				c.put(k, o.get(k));
			}
		}
		return c;
	}

	static JSONArray pics(JSONObject o) throws JSONException {
		JSONArray a = new JSONArray();
		for (String iid : strings(o.getJSONArray("pics"))) {
			a.put(obj("iid", iid));
		}
		return a;
	}

	static JSONObject find(List<JSONObject> l, String key, String value, String desc) {
		for (JSONObject o : l) {
			if (o.optString(key).equals(value)) {
				return o;
			}
		}
		throw new Fail(404, desc);
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static String day(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	static double round2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static boolean matches(JSONObject o, String word, String... keys) {
		word = word.trim().toLowerCase();
		if (word.isEmpty()) {
			return true;
		}
		for (String k : keys) {
			if (o.optString(k).toLowerCase().contains(word)) {
				return true;
			}
		}
		return false;
	}

	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Puts "distance" (m) on each and sorts by it when the request has a location. */
	static void near(List<JSONObject> l, Params p) throws JSONException {
		double lat = p.d("latitude"), lng = p.d("longitude");
		if (Double.isNaN(lat) || Double.isNaN(lng)) {
			return;
		}
		for (JSONObject o : l) {
			o.put("distance", Math.round(metres(lat, lng, o.optDouble("latitude"), o.optDouble("longitude"))));
		}
		l.sort(Comparator.comparingLong(o -> o.optLong("distance")));
	}

	static JSONObject page(List<JSONObject> all, Params p) throws JSONException {
		int index = Math.max(1, p.i("pageIndex", 1)), size = p.i("pageSize", 10);
		if (size < 1) {
			size = 10;
		}
		JSONArray list = new JSONArray();
		for (long i = (long) (index - 1) * size; i < Math.min(all.size(), (long) index * size); i++) {
			list.put(all.get((int) i));
		}
		return obj("list", list, "pageIndex", index, "pageSize", size, "totalCount", all.size());
	}

	static Reply ok(String desc, Object data) {
		return new Reply(desc, data);
	}

	User me(Params p) {
		String account = p.s("account").trim();
		if (account.isEmpty()) {
			throw new Fail(401, "请先登录");
		}
		User u = users.get(account);
		if (u == null) {
			throw new Fail(401, "账号不存在，请重新登录");
		}
		return u;
	}

	static JSONObject user(User u) throws JSONException {
		return obj("uid", u.uid, "account", u.account, "nickname", u.nickname, "pic", u.pic);
	}

	JSONObject item(String kind, String gid) {
		JSONObject it = items.get(gid);
		if (it == null || kind != null && !kind.equals(it.optString("kind"))) {
			throw new Fail(404, "商品不存在");
		}
		return it;
	}

	List<JSONObject> commentsOf(String kind, String gid) {
		return comments.computeIfAbsent(kind + ":" + gid, k -> new ArrayList<>());
	}

	static double score(List<JSONObject> cs) {
		double sum = 0;
		for (JSONObject c : cs) {
			sum += c.optDouble("score");
		}
		return cs.isEmpty() ? 0 : Math.round(sum / cs.size() * 10) / 10.0;
	}

	/** A goods-like item as the Goods keys, with its comment count and score. */
	JSONObject goods(JSONObject it) throws JSONException {
		List<JSONObject> cs = commentsOf(it.getString("kind"), it.getString("gid"));
		return copy(it).put("commentnum", cs.size()).put("commentscore", score(cs));
	}

	List<JSONObject> goodsOf(String kind, String cid, String word) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject it : items.values()) {
			if (it.getString("kind").equals(kind) && (cid.isEmpty() || cid.equals(it.optString("cid")))
					&& matches(it, word, "gname", "gremark")) {
				l.add(goods(it));
			}
		}
		return l;
	}

	static double unitPrice(JSONObject it) {
		double d = it.optDouble("discountprice", 0);
		return d > 0 ? d : it.optDouble("originalprice", 0);
	}

	JSONObject details(String kind, Params p) throws JSONException {
		JSONObject it = item(kind, p.s("gid").trim());
		it.put("clicknum", it.optInt("clicknum") + 1);
		JSONObject o = goods(it).put("pics", pics(it)).put("nowtime", time(System.currentTimeMillis()));
		JSONArray cs = new JSONArray(), related = new JSONArray();
		for (JSONObject c : commentsOf(kind, it.getString("gid"))) {
			if (cs.length() < 3) {
				cs.put(c);
			}
		}
		for (JSONObject g : goodsOf(kind, it.optString("cid"), "")) {
			if (!g.getString("gid").equals(it.getString("gid")) && related.length() < 6) {
				related.put(g);
			}
		}
		JSONObject s = sellers.get(it.optString("sid"));
		if (s != null) {
			o.put("sname", s.get("sname")).put("saddress", s.get("saddress")).put("sdesc", s.get("sdesc"));
		}
		return o.put("comments", cs).put("relatedgoods", related).put("farmergoods", new JSONArray()).put("farmeractivitys", new JSONArray());
	}

	List<JSONObject> sellersWhere(String gid, boolean farmsOnly, String word) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject s : sellers.values()) {
			if ((gid == null || strings(s.getJSONArray("gids")).contains(gid)) && (!farmsOnly || s.optString("isfarm").equals("1"))
					&& matches(s, word, "sname", "saddress")) {
				l.add(copy(s).put("pic", s.get("sbandicon")));
			}
		}
		return l;
	}

	List<JSONObject> activitiesWhere(String sid, String word) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : activities.values()) {
			if ((sid.isEmpty() || sid.equals(a.optString("sid"))) && matches(a, word, "atitle", "adesc")) {
				l.add(copy(a).put("sname", sellers.get(a.getString("sid")).get("sname")));
			}
		}
		return l;
	}

	String couponState(JSONObject c) {
		if (c.optBoolean("used")) {
			return "1";
		}
		return c.optString("endtime").compareTo(day(System.currentTimeMillis())) < 0 ? "2" : "0";
	}

	// ---------------------------------------------------------------- the /mobile/ paths

	/** The reply for a /mobile/ path, or null if there is no such path. */
	synchronized Reply call(String path, Params p) throws JSONException {
		String[] seg = path.split("/");
		if (seg.length == 4 && Arrays.asList(KINDS).contains(seg[2])) {
			String kind = seg[2];
			switch (seg[3]) {
			case "getinfo":
				return ok("获取成功", details(kind, p));
			case "comment": {
				User u = me(p);
				JSONObject it = item(kind, p.need("gid", "缺少商品"));
				String text = p.need("sdesc", "请填写评价内容");
				double score = p.d("score");
				score = Double.isNaN(score) ? 5 : Math.max(1, Math.min(5, score));
				commentsOf(kind, it.getString("gid")).add(0, obj("cid", String.valueOf(++seq), "sid", it.optString("sid"),
						"score1", (int) Math.round(score), "score", score, "sdesc", text,
						"addtime", time(System.currentTimeMillis()), "nickname", u.nickname, "pic", u.pic));
				return ok("评价成功", null);
			}
			case "commentlist":
				return ok("获取成功", page(commentsOf(kind, p.s("gid").trim()), p));
			}
		}
		switch (path) {
		// ---- account
		case "/mobile/user/getsms": {
			String account = p.s("account").trim();
			if (!account.matches("1\\d{10}")) {
				throw new Fail(403, "请输入正确的手机号");
			}
			if (users.containsKey(account)) {
				throw new Fail(403, "该手机号已注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			sms.put(account, code);
			return ok("验证码已发送", code);
		}
		case "/mobile/user/register": {
			String account = p.need("account", "请填写手机号");
			if (users.containsKey(account)) {
				throw new Fail(403, "该手机号已注册");
			}
			String code = p.s("code").trim();
			if (code.isEmpty() || !code.equals(sms.get(account))) {
				throw new Fail(403, "验证码错误");
			}
			if (p.s("password").isEmpty()) {
				throw new Fail(400, "请填写密码");
			}
			sms.remove(account);
			User u = new User();
			u.uid = String.valueOf(++seq);
			u.account = u.nickname = account;
			u.password = p.s("password");
			u.code = Long.toString(Long.parseLong(u.uid) * 7919 + 4242, 36).toUpperCase();
			for (JSONObject t : objects(cat.getJSONArray("couponTemplates"))) {
				u.coupons.add(obj("rid", String.valueOf(++seq), "title", t.get("title"), "cdesc", t.get("cdesc"), "money", t.get("money"),
						"ordermoney", t.get("ordermoney"), "endtime", day(System.currentTimeMillis() + t.getLong("days") * 86400000L)));
			}
			users.put(account, u);
			return ok("注册成功", user(u));
		}
		case "/mobile/user/login": {
			User u = users.get(p.need("account", "请填写用户名"));
			if (u == null) {
				throw new Fail(401, "账号不存在");
			}
			if (!u.password.equals(p.s("password"))) {
				throw new Fail(401, "密码错误");
			}
			return ok("登录成功", user(u));
		}
		case "/mobile/user/findpwd": {
			User u = users.get(p.need("account", "请填写手机号"));
			if (u == null) {
				throw new Fail(404, "该手机号未注册");
			}
			u.password = String.format("%06d", random.nextInt(1000000));
			return ok("新密码已通过短信发送", u.password);
		}
		case "/mobile/user/changepwd": {
			User u = me(p);
			if (!u.password.equals(p.s("password"))) {
				throw new Fail(401, "原密码错误");
			}
			if (p.s("newpass").isEmpty()) {
				throw new Fail(400, "请填写新密码");
			}
			u.password = p.s("newpass");
			return ok("密码修改成功", u.account);
		}
		case "/mobile/user/edituser": {
			User u = me(p);
			u.nickname = p.need("nickname", "昵称不能为空");
			return ok("昵称修改成功", u.nickname);
		}
		case "/mobile/user/editphoto": {
			User u = me(p);
			u.pic = p.need("hid", "缺少头像图片");
			return ok("头像修改成功", null);
		}
		case "/mobile/user/about":
			return ok("获取成功", cat.getJSONObject("about"));
		case "/mobile/user/getcode":
			return ok("获取成功", me(p).code);
		// ---- receiver addresses
		case "/mobile/user/addresslist":
			return ok("获取成功", new JSONArray(me(p).addresses));
		case "/mobile/user/addaddress": {
			User u = me(p);
			JSONObject a = obj("aid", String.valueOf(++seq), "pname", p.need("pname", "请填写联系人"), "pphone", p.need("pphone", "请填写手机号"),
					"address", p.need("address", "请填写地址"), "areacode", "", "isdefault", u.addresses.isEmpty() ? 1 : 0);
			u.addresses.add(a);
			return ok("添加成功", a.getString("aid"));
		}
		case "/mobile/user/updateaddress": {
			JSONObject a = find(me(p).addresses, "aid", p.s("aid"), "地址不存在");
			a.put("pname", p.need("pname", "请填写联系人")).put("pphone", p.need("pphone", "请填写手机号")).put("address", p.need("address", "请填写地址"));
			return ok("修改成功", null);
		}
		case "/mobile/user/defaultaddress": {
			User u = me(p);
			JSONObject a = find(u.addresses, "aid", p.s("aid"), "地址不存在");
			for (JSONObject o : u.addresses) {
				o.put("isdefault", o == a ? 1 : 0);
			}
			return ok("已设为默认地址", null);
		}
		case "/mobile/user/deladdress": {
			User u = me(p);
			JSONObject a = find(u.addresses, "aid", p.s("aid"), "地址不存在");
			u.addresses.remove(a);
			if (a.optInt("isdefault") == 1 && !u.addresses.isEmpty()) {
				u.addresses.get(0).put("isdefault", 1);
			}
			return ok("删除成功", null);
		}
		// ---- orders and coupons
		case "/mobile/order/submitorder": {
			User u = me(p);
			JSONObject it = item(null, p.need("gid", "请选择商品"));
			int number = p.i("number", 1);
			if (number < 1) {
				throw new Fail(400, "购买数量不正确");
			}
			JSONObject addr = find(u.addresses, "aid", p.need("aid", "请选择收货地址"), "收货地址不存在");
			double price = unitPrice(it), pay = price * number;
			String rid = p.s("rid").trim();
			if (!rid.isEmpty()) {
				JSONObject c = find(u.coupons, "rid", rid, "优惠券不存在");
				if (!couponState(c).equals("0")) {
					throw new Fail(400, "优惠券不可用");
				}
				if (pay < c.optDouble("ordermoney")) {
					throw new Fail(400, String.format("满%d元才能使用该优惠券", c.optInt("ordermoney")));
				}
				pay = Math.max(0, pay - c.optDouble("money"));
				c.put("used", true);
			}
			JSONObject o = obj("oid", String.valueOf(++seq), "gid", it.get("gid"), "gname", it.get("gname"), "gremark", it.get("gremark"),
					"gimg", it.get("gimg"), "norms", it.get("norms"), "gnum", number, "paymoney", round2(pay), "discountprice", price,
					"originalprice", it.optDouble("originalprice", price), "ostate", "NOPAY", "addtime", System.currentTimeMillis(),
					"getman", addr.get("pname"), "getaddress", addr.get("address"), "getphone", addr.get("pphone"),
					"remark", p.s("remark"), "rid", rid);
			u.orders.add(0, o);
			return ok("下单成功", obj("oid", o.get("oid"), "paymoney", o.get("paymoney")));
		}
		case "/mobile/user/orderlist": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject o : me(p).orders) {
				if (p.s("ostate").isEmpty() || p.s("ostate").equals(o.optString("ostate"))) {
					l.add(o);
				}
			}
			return ok("获取成功", page(l, p));
		}
		case "/mobile/user/orderdetail":
			return ok("获取成功", find(me(p).orders, "oid", p.s("oid").trim(), "订单不存在"));
		case "/mobile/user/ordercancel": {
			User u = me(p);
			JSONObject o = find(u.orders, "oid", p.s("oid").trim(), "订单不存在");
			if (!o.optString("ostate").equals("NOPAY")) {
				throw new Fail(400, "只有未付款的订单可以取消");
			}
			o.put("ostate", "CANCEL");
			for (JSONObject c : u.coupons) {
				if (c.optString("rid").equals(o.optString("rid"))) {
					c.put("used", false);
				}
			}
			return ok("订单已取消", null);
		}
		case "/mobile/user/myredpacket":
		case "/mobile/order/myredpacket": {
			String state = p.s("state").trim().isEmpty() ? "0" : p.s("state").trim();
			JSONArray a = new JSONArray();
			for (JSONObject c : me(p).coupons) {
				if (couponState(c).equals(state)) {
					a.put(copy(c));
				}
			}
			return ok("获取成功", a);
		}
		// ---- account book and call log
		case "/mobile/user/addbook": {
			User u = me(p);
			String tname = p.need("tname", "请填写类别");
			double money;
			try {
				money = Double.parseDouble(p.s("tmoney").trim());
			} catch (NumberFormatException e) {
				throw new Fail(400, "金额格式不正确");
			}
			Matcher m = Pattern.compile("(\\d{4})年(\\d{1,2})月").matcher(p.s("tday"));
			if (!m.find()) {
				throw new Fail(400, "请选择时间");
			}
			String month = String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2))), today = day(System.currentTimeMillis());
			u.bills.add(obj("bid", String.valueOf(++seq), "tname", tname, "tmoney", money,
					"addtime", today.startsWith(month) ? today : month + "-01", "tdesc", p.s("tdesc")));
			return ok("记账成功", null);
		}
		case "/mobile/user/monthbill": {
			Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(p.s("month"));
			String month = m.find() ? String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2))) : day(System.currentTimeMillis()).substring(0, 7);
			List<JSONObject> l = new ArrayList<>();
			double sum = 0;
			for (JSONObject b : me(p).bills) {
				if (b.getString("addtime").startsWith(month + "-")) {
					l.add(b);
					sum += b.getDouble("tmoney");
				}
			}
			l.sort(Comparator.comparing(b -> b.optString("addtime")));
			return ok("获取成功", obj("allmmoney", round2(sum), "items", new JSONArray(l)));
		}
		case "/mobile/user/addphonelog": {
			User u = me(p);
			u.logs.add(0, obj("lid", String.valueOf(++seq), "uid", u.uid, "ltype", p.s("ltype"), "phonenum", p.need("phonenum", "缺少电话号码"),
					"lcontent", p.s("lcontent"), "ltime", time(System.currentTimeMillis()).substring(0, 16), "lstate", "0"));
			return ok("已记录", null);
		}
		case "/mobile/user/phoneloglist":
			return ok("获取成功", page(me(p).logs, p));
		// ---- collections
		case "/mobile/collect/set": {
			User u = me(p);
			String ctype = p.s("ctype").trim().toUpperCase(), kind = CTYPES.get(ctype), id = p.need("id", "缺少收藏对象");
			if (kind == null) {
				throw new Fail(400, "收藏类型不正确");
			}
			JSONObject target = kind.equals("seller") ? sellers.get(id) : items.get(id);
			if (target == null || !kind.equals("seller") && !kind.equals(target.optString("kind"))) {
				throw new Fail(404, "收藏的内容不存在");
			}
			for (JSONObject c : u.collects) {
				if (c.optString("ctype").equals(ctype) && c.optString("id").equals(id)) {
					return ok("已收藏", null);
				}
			}
			u.collects.add(0, obj("cid", String.valueOf(++seq), "ctype", ctype, "id", id));
			return ok("收藏成功", null);
		}
		case "/mobile/user/goodscollect": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : me(p).collects) {
				if (!c.optString("ctype").equals("FARM")) {
					l.add(goods(items.get(c.getString("id"))).put("cid", c.get("cid")));
				}
			}
			return ok("获取成功", page(l, p));
		}
		case "/mobile/user/delcollect": {
			User u = me(p);
			u.collects.remove(find(u.collects, "cid", p.s("cid").trim(), "收藏不存在"));
			return ok("已取消收藏", null);
		}
		// ---- browsing
		case "/mobile/advert/get": {
			JSONArray a = cat.getJSONObject("adverts").optJSONArray(p.s("code").trim());
			return ok("获取成功", a == null ? new JSONArray() : a);
		}
		case "/mobile/category/list":
			return ok("获取成功", cat.getJSONArray("categories"));
		case "/mobile/goods/recommended": {
			List<JSONObject> l = goodsOf("goods", "", "");
			l.sort(Comparator.comparingInt(o -> -o.optInt("clicknum")));
			return ok("获取成功", page(l, p));
		}
		case "/mobile/goods/goodsbycategory": {
			List<JSONObject> l = goodsOf("goods", p.s("cid").trim(), p.s("word"));
			near(l, p);
			switch (p.s("gorder").trim()) {
			case "clicknum":
				l.sort(Comparator.comparingInt(o -> -o.optInt("clicknum")));
				break;
			case "price":
				l.sort(Comparator.comparingDouble(Store::unitPrice));
				break;
			case "comment":
				l.sort(Comparator.comparingInt((JSONObject o) -> -o.optInt("commentnum")).thenComparingDouble(o -> -o.optDouble("commentscore")));
				break;
			}
			return ok("获取成功", page(l, p));
		}
		case "/mobile/goods/relatedgoods": {
			JSONObject it = item("goods", p.s("gid").trim());
			List<JSONObject> l = goodsOf("goods", it.optString("cid"), "");
			l.removeIf(o -> o.optString("gid").equals(it.optString("gid")));
			l.sort(Comparator.comparingInt(o -> -o.optInt("clicknum")));
			near(l, p);
			return ok("获取成功", page(l, p));
		}
		case "/mobile/goods/neargoods":
		case "/mobile/coupons/list":
		case "/mobile/ifresh/nearifresh":
		case "/mobile/holiday/nearholiday":
		case "/mobile/gift/list": {
			List<JSONObject> l = goodsOf(seg[2], "", p.s("word"));
			near(l, p);
			return ok("获取成功", page(l, p));
		}
		case "/mobile/seller/sellerbuy":
		case "/mobile/seller/nearseller":
		case "/mobile/seller/nearfarmer": {
			boolean buy = seg[3].equals("sellerbuy");
			List<JSONObject> l = sellersWhere(buy ? p.s("gid").trim() : null, seg[3].equals("nearfarmer"), buy ? "" : p.s("word"));
			near(l, p);
			return ok("获取成功", page(l, p));
		}
		case "/mobile/seller/getfarmer": {
			JSONObject s = sellers.get(p.s("sid").trim());
			if (s == null) {
				throw new Fail(404, "农场不存在");
			}
			JSONArray goods = new JSONArray();
			for (String gid : strings(s.getJSONArray("gids"))) {
				JSONObject it = items.get(gid);
				goods.put(obj("gid", gid, "gname", it.get("gname"), "gimg", it.get("gimg"), "gprice", it.get("gprice"), "sid", s.get("sid")));
			}
			return ok("获取成功", copy(s).put("gimg", s.get("sbandicon")).put("pics", pics(s)).put("comments", new JSONArray())
					.put("relatedgoods", new JSONArray()).put("farmergoods", goods)
					.put("farmeractivitys", new JSONArray(activitiesWhere(s.getString("sid"), ""))));
		}
		case "/mobile/seller/farmeractivity":
			return ok("获取成功", page(activitiesWhere(p.s("sid").trim(), ""), p));
		case "/mobile/activity/nearactivity": {
			List<JSONObject> l = activitiesWhere("", p.s("word"));
			near(l, p);
			return ok("获取成功", page(l, p));
		}
		case "/mobile/activity/getactivity": {
			JSONObject a = activities.get(p.s("aid").trim());
			if (a == null) {
				throw new Fail(404, "活动不存在");
			}
			return ok("获取成功", copy(a).put("sname", sellers.get(a.getString("sid")).get("sname")).put("pics", pics(a)).put("comments", new JSONArray()));
		}
		case "/mobile/health/types":
			return ok("获取成功", cat.getJSONArray("healthTypes"));
		case "/mobile/health/list": {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject h : tips.values()) {
				if (p.s("tid").trim().isEmpty() || p.s("tid").trim().equals(h.optString("tid"))) {
					l.add(copy(h));
				}
			}
			return ok("获取成功", page(l, p));
		}
		case "/mobile/health/get": {
			JSONObject h = tips.get(p.s("hid").trim());
			if (h == null) {
				throw new Fail(404, "文章不存在");
			}
			return ok("获取成功", copy(h));
		}
		case "/mobile/gather/get":
			return ok("获取成功", cat.getString("gather"));
		}
		return null;
	}

	// ---------------------------------------------------------------- images and map service

	synchronized String upload(byte[] bytes) {
		String iid = "u" + (++seq);
		uploads.put(iid, bytes);
		return iid;
	}

	synchronized byte[] uploaded(String iid) {
		return uploads.get(iid);
	}

	/** The catalogue places nearest first (if a location is given), filtered by query and region. */
	List<JSONObject> places(String query, String region, double lat, double lng) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		// Baidu's place search web service looks up its own place data; here only the catalogue's
		// places list is searched, by case-insensitive substring on name and address.
		for (JSONObject pl : objects(cat.getJSONArray("places"))) {
			String city = pl.getString("city");
			boolean inRegion = region.isEmpty() || region.equals("全国") || city.contains(region) || region.contains(city);
			if (inRegion && matches(pl, query, "name", "address")) {
				l.add(pl);
			}
		}
		if (!Double.isNaN(lat)) {
			l.sort(Comparator.comparingDouble(pl -> metres(lat, lng, pl.optDouble("lat"), pl.optDouble("lng"))));
		}
		return l;
	}
}
