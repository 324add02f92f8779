/*
 * Covers health tips, recruitment, the nearby tab, coupons and orders, and holds static helpers
 * that the me tests reuse. row and tap get a row view from a list's adapter to read a text or
 * click it. pick opens the screen a caller asked a result of, and answer delivers that screen's
 * result back, since Robolectric does not pass results between activities. api, order and address
 * call the server through ServiceInvoker as UserHolder's current user, so a login must come first.
 */
package com.online.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.activity.*;
import com.online.shopping.data.UserHolder;
import com.online.shopping.fragment.HealthTipsFragment;
import com.online.shopping.http.ServiceInvoker;
import com.online.shopping.json.StringParser;
import com.online.shopping.view.PullEventListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Health tips, recruitment, the nearby tab, orders and coupons, through the app's screens. */
public class OrderJobsTest extends AppTestCase {

	/** Text of a view in row pos of a list (positions as the list counts them, header included). */
	static String row(AdapterView<?> list, int pos, int id) {
		// The row view comes from the adapter with no view to reuse, so the position need not be
		// laid out on screen.
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	static void tap(AdapterView<?> list, int pos) {
		// Clicks through the item-click listener with pos as both position and id, then idles so
		// started work finishes before assertions.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
	}

	/** Opens the picker screen that caller has just asked a result of. */
	static <T extends Activity> T pick(Activity caller, Class<T> type) {
		// peek leaves the request queued, so answer can still take it with
		// getNextStartedActivityForResult; pick must therefore come before answer.
		return start(type, shadowOf(caller).peekNextStartedActivityForResult().intent);
	}

	/** Hands the result the picker finished with back to the screen that asked for it. */
	static void answer(Activity caller, Activity picker) {
		// The picker must already have finished with its result; the caller's queued request is
		// then consumed and the result delivered to it.
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
	}

	static String api(String path, Object... pairs) throws Exception {
		java.util.Map<String, Object> map = params(pairs);
		// Every call carries the current user's account; pairs alternate key and value, as every
		// caller passes them.
		map.put("account", UserHolder.getUser().getAccount());
		return ServiceInvoker.invoke(path, map, StringParser.getInstance()).getDesc();
	}

	static String order(String gid, String aid) throws Exception {
		java.util.Map<String, Object> map = params("gid", gid, "number", 1, "aid", aid, "account",
				UserHolder.getUser().getAccount());
		// Submits one unit of gid to address aid. The parser s -> s keeps the raw data string,
		// whose JSON holds the new order's oid.
		return new org.json.JSONObject(ServiceInvoker.invoke("/mobile/order/submitorder", map,
				s -> s).getData()).getString("oid");
	}

	static String address() throws Exception {
		java.util.Map<String, Object> map = params("pname", "张三", "pphone", "13900000001", "address", "北京市东城区1号",
				"account", UserHolder.getUser().getAccount());
		// The data of the add-address reply is the address id that order takes as aid.
		return ServiceInvoker.invoke("/mobile/user/addaddress", map, StringParser.getInstance()).getData();
	}

	@Test
	public void healthTipsByTypeLoadMoreAndDetails() throws Exception {
		Activity home = tab(start(MainActivity.class));
		click(home, R.id.layout_health_tips);
		FragmentActivity tips = start(HealthTipsActivity.class, next(home));
		ViewPager pager = (ViewPager) tips.findViewById(R.id.mViewPager);
		// A FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which
		// finds the first tab's fragment.
		HealthTipsFragment first = (HealthTipsFragment) tips.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":0");
		idle();
		PullEventListView list = (PullEventListView) first.getView().findViewById(R.id.mListView);
		// 20 tips plus the two non-tip rows; onLoadMore brings this to 22 + 2, so the next page
		// holds two tips.
		assertEquals(20 + 2, list.getCount());
		assertEquals("早起一杯温开水", row(list, 1, R.id.name));
		first.onLoadMore(); // pull up at the end of the list
		idle();
		assertEquals(22 + 2, list.getCount());
		tap(list, 1);
		// The tap starts the details from the fragment, so the intent is taken from its host
		// activity.
		Activity details = start(HealthTipsDetailsActivity.class, shadowOf(tips).getNextStartedActivity());
		assertEquals("早起一杯温开水", text(details, R.id.subject));
		assertEquals("早起一杯温开水，贵在坚持。", text(details, R.id.content).trim());
		((android.widget.RadioGroup) tips.findViewById(R.id.mRadioGroup_content)).getChildAt(1).performClick();
		idle();
		// The second radio tab moves the pager to item 1, whose fragment lists four tips.
		assertEquals(1, pager.getCurrentItem());
		HealthTipsFragment second = (HealthTipsFragment) tips.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.mViewPager + ":1");
		idle();
		assertEquals(4 + 2, ((ListView) second.getView().findViewById(R.id.mListView)).getCount());
	}

	@Test
	public void recruitmentCollection() throws Exception {
		Activity home = tab(start(MainActivity.class));
		click(home, R.id.layout_recruit);
		Activity gather = start(GatherActivity.class, next(home));
		assertEquals("招聘集合", text(gather, R.id.title));
		assertTrue(text(gather, R.id.text).contains("电话010-65821234\n\n2. 农场管理员"));
	}

	@Test
	public void nearbyTabListsAndDetails() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(39.9537);
		here.setLongitude(116.4123);
		// A network-provider fix with that provider enabled; the nearby goods are expected in
		// order of distance from it.
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Activity main = start(MainActivity.class);
		tab(main); // the home tab locates the user
		click(main, R.id.rd_nearby);
		Activity nearby = tab(main);
		assertEquals(NearbyActivity.class, nearby.getClass());
		ListView list = (ListView) nearby.findViewById(R.id.listView);
		// Ten goods plus two non-data rows, so the first goods sit at position 1.
		assertEquals(10 + 2, list.getCount());
		assertEquals("老北京蜜麻花", row(list, 1, R.id.name)); // g120 lies nearest
		tap(list, 1);
		assertEquals("g120", next(nearby).getStringExtra("gid"));
		// The shops and activities tabs reload the same list with four entries each; tapping row 1
		// puts sid or aid in the intent.
		click(nearby, R.id.fjdp);
		assertEquals(4 + 2, list.getCount());
		assertEquals("绿源有机农场", row(list, 1, R.id.name));
		tap(list, 1);
		Intent shop = next(nearby);
		assertEquals(FarmDetailsActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("s1", shop.getStringExtra("sid"));
		click(nearby, R.id.active);
		assertEquals(4 + 2, list.getCount());
		tap(list, 1);
		Intent activity = next(nearby);
		assertEquals(ActivityDetailsActivity.class.getName(), activity.getComponent().getClassName());
		assertEquals("a1", activity.getStringExtra("aid"));
	}

	@Test
	public void submitOrderWithAddressAndCoupon() throws Exception {
		loginNewUser();
		address();
		Activity goods = start(GroupBuyDetailsActivity.class, new Intent().putExtra("gid", "c1"));
		click(goods, R.id.btnBuy);
		Activity confirm = start(ConfirmActivity.class, next(goods));
		assertEquals("精品水果团购套餐", text(confirm, R.id.goodsName));
		// The price before any coupon; the 10 coupon below brings it to 49.00.
		assertEquals("实付：￥59.00", text(confirm, R.id.top_price));
		click(confirm, R.id.submitBtn);
		// Without an address, submitting is refused before any other check.
		assertEquals("请选择收货地址", toast());

		click(confirm, R.id.addressLayout);
		Activity addresses = pick(confirm, ReceiverAddressListActivity.class);
		tap((ListView) addresses.findViewById(R.id.listView), 0);
		answer(confirm, addresses);
		assertEquals("张三", text(confirm, R.id.contact));
		assertEquals("北京市东城区1号", text(confirm, R.id.address));

		click(confirm, R.id.useYHJ);
		Activity coupons = pick(confirm, WCouponListActivity.class);
		ListView couponList = (ListView) coupons.findViewById(R.id.listView);
		assertEquals(3, couponList.getCount());
		// The coupon at position 1 needs an order of at least 100, while this one is 59; the
		// refusal comes at submit, not at picking.
		tap(couponList, 1); // 满100减20: the order is too small
		answer(confirm, coupons);
		click(confirm, R.id.submitBtn);
		assertEquals("满100元才能使用该优惠券", toast());
		assertFalse(confirm.isFinishing());
		click(confirm, R.id.useYHJ);
		coupons = pick(confirm, WCouponListActivity.class);
		// Coupon 0 takes 10 off: 59.00 - 10 = 49.00, as the price label then shows.
		tap((ListView) coupons.findViewById(R.id.listView), 0);
		answer(confirm, coupons);
		assertEquals("新人红包 -￥10", text(confirm, R.id.coupon));
		assertEquals("实付：￥49.00", text(confirm, R.id.top_price));

		click(confirm, R.id.submitBtn);
		// On success the screen starts the order details with the new oid and toasts the amount
		// due.
		Intent details = next(confirm);
		assertTrue(toast().endsWith("应付￥49.00"));
		Activity order = start(OrderDetailsActivity.class, details);
		assertEquals(details.getStringExtra("oid"), text(order, R.id.ddbh));
		assertEquals("￥49.00", text(order, R.id.ddje));
		assertEquals("张三", text(order, R.id.contact));
	}

	@Test
	public void myCouponsByState() throws Exception {
		loginNewUser();
		Activity me = start(MeActivity.class);
		click(me, R.id.coupon);
		Activity coupons = start(CouponListActivity.class, next(me));
		ListView list = (ListView) coupons.findViewById(R.id.listView);
		// All three coupons under the first state; jiage then shows none, pingjia one, and renqi
		// all three again.
		assertEquals(3, list.getCount());
		assertEquals("新人红包", row(list, 0, R.id.title));
		click(coupons, R.id.jiage);
		assertEquals("已使用", text(coupons, R.id.jiage));
		assertEquals(0, list.getCount());
		click(coupons, R.id.pingjia);
		assertEquals(1, list.getCount());
		assertEquals("国庆专享券", row(list, 0, R.id.title));
		click(coupons, R.id.renqi);
		assertEquals(3, list.getCount());
	}

	@Test
	public void myOrdersByState() throws Exception {
		loginNewUser();
		String aid = address();
		// Two orders, one cancelled through the API, so the unpaid and cancelled tabs list one
		// each.
		String unpaid = order("c1", aid), cancelled = order("g101", aid);
		api("/mobile/user/ordercancel", "oid", cancelled);
		Activity me = start(MeActivity.class);
		click(me, R.id.grdd);
		Activity orders = start(MyOrderActivity.class, next(me));
		ListView list = (ListView) orders.findViewById(R.id.listView);
		assertEquals("未付款", text(orders, R.id.wfk));
		assertTrue(((android.widget.RadioButton) orders.findViewById(R.id.wfk)).isChecked());
		// One order plus two non-data rows; the ywc and psz tabs keep only the two extra rows.
		assertEquals(1 + 2, list.getCount());
		assertEquals("订单号：" + unpaid, row(list, 1, R.id.ddbh));
		click(orders, R.id.yqx);
		assertEquals(1 + 2, list.getCount());
		assertEquals("订单号：" + cancelled, row(list, 1, R.id.ddbh));
		click(orders, R.id.ywc);
		assertEquals("已完成", text(orders, R.id.ywc));
		assertEquals(0 + 2, list.getCount());
		click(orders, R.id.psz);
		assertEquals(0 + 2, list.getCount());
		click(orders, R.id.wfk);
		tap(list, 1);
		assertEquals(unpaid, next(orders).getStringExtra("oid"));
	}

	@Test
	public void orderDetailsAndCancel() throws Exception {
		loginNewUser();
		String oid = order("c1", address());
		Activity orders = start(MyOrderActivity.class);
		// Position 1 holds the only order, after the list's first row.
		tap((ListView) orders.findViewById(R.id.listView), 1);
		Activity details = start(OrderDetailsActivity.class, next(orders));
		assertEquals(oid, text(details, R.id.ddbh));
		assertEquals("未付款", text(details, R.id.ddzt));
		assertEquals("￥59.00", text(details, R.id.ddje));
		// Cancelling updates the state text and hides the cancel button in place; the cancelled
		// tab then lists this oid.
		click(details, R.id.btnqxdd);
		assertEquals("订单已取消", toast());
		assertEquals("已取消", text(details, R.id.ddzt));
		assertTrue(!shown(details, R.id.btnqxdd));
		orders = start(MyOrderActivity.class);
		click(orders, R.id.yqx);
		// substring(4) drops the four-character 订单号： prefix that list rows show before the oid.
		assertEquals(oid, row((ListView) orders.findViewById(R.id.listView), 1, R.id.ddbh).substring(4));
	}
}
