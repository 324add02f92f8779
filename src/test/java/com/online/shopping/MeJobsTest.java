/*
 * Exercises the me tab: the login redirect, the profile display, each menu entry, collections,
 * receiver addresses, the account book and call records. Each test logs in a fresh user and
 * prepares server data through OrderJobsTest.api before opening screens, so it sees only data it
 * made itself. The dialog helpers act on the latest AlertDialog Robolectric recorded. The list
 * helpers ask the adapter for a row view to read or click. Results travel between screens through
 * pick and answer from OrderJobsTest.
 */
package com.online.shopping;

import static com.online.shopping.OrderJobsTest.answer;
import static com.online.shopping.OrderJobsTest.api;
import static com.online.shopping.OrderJobsTest.pick;
import static com.online.shopping.OrderJobsTest.row;
import static com.online.shopping.OrderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixteza.online.shopping.R;
import com.online.shopping.activity.*;
import com.online.shopping.bean.User;
import com.online.shopping.data.UserHolder;
import com.online.shopping.view.PullEventGridView;
import com.online.shopping.view.WheelView;

import java.io.Closeable;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The me tab and the screens it opens, through the app's screens. */
public class MeJobsTest extends AppTestCase {

	/**
	 * Every dialog step acts on whichever AlertDialog was shown last, so it must follow the click
	 * that opens that dialog.
	 */
	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Picks an item of the latest list dialog. */
	static void choose(int item) {
		// Idles after the click so the screen's response, such as a toast or a reload, has run
		// before the next assertion.
		shadowOf(dialog()).clickOnItem(item);
		idle();
	}

	static void longPress(ListView list, int pos) {
		// Calls the long-click listener directly on a row view from the adapter, passing pos as
		// both position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(pos, null, list), pos, pos);
	}

	@Test
	public void meTabShowsUserAndOpensEachEntry() throws Exception {
		Activity main = start(MainActivity.class);
		click(main, R.id.rd_me);
		// Before login, the me radio button starts LoginActivity instead of showing the tab.
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
		// Nickname and photo id are set on the server for the new user; logging in again below
		// makes the me tab show them.
		User user = loginNewUser();
		api("/mobile/user/edituser", "nickname", "小明");
		api("/mobile/user/editphoto", "hid", "a9");
		Activity login = start(LoginActivity.class);
		type(login, R.id.username, user.getAccount());
		type(login, R.id.password, "secret");
		click(login, R.id.btnLogin);
		click(main, R.id.rd_me);
		Activity me = tab(main);
		assertEquals(MeActivity.class, me.getClass());
		assertEquals("小明", text(me, R.id.name));
		ImageView avatar = (ImageView) me.findViewById(R.id.avatarImage);
		// Polls up to 100 times, 50 ms apart and idling each time, so the image load has about
		// five seconds to finish.
		for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
			Thread.sleep(50);
			idle();
		}
		assertNotNull(avatar.getDrawable()); // the server's picture for "a9"

		// Pairs of view id and expected screen class, read two at a time by the loop below.
		Object[] entries = { R.id.xzb, AccountBookActivity.class, R.id.wdsc, MyCollectionActivity.class, R.id.grdd,
				MyOrderActivity.class, R.id.coupon, CouponListActivity.class, R.id.shdz, ReceiverAddressListActivity.class,
				R.id.thjl, CallRecordsActivity.class, R.id.yqhy, ShareActivity.class, R.id.btnRight, SettingActivity.class };
		for (int i = 0; i < entries.length; i += 2) {
			click(me, (Integer) entries[i]);
			assertEquals(((Class<?>) entries[i + 1]).getName(), next(me).getComponent().getClassName());
		}
		// A user with empty fields counts as logged out. The orders entry then toasts and
		// redirects to login, while the invite entry still opens the share screen.
		UserHolder.setUser(new User("", "", "", "")); // logged out (SettingActivity's 退出登录)
		click(me, R.id.grdd);
		assertEquals("您还未登录...", toast());
		assertEquals(LoginActivity.class.getName(), next(me).getComponent().getClassName());
		click(me, R.id.yqhy);
		assertEquals(ShareActivity.class.getName(), next(me).getComponent().getClassName());
	}

	@Test
	public void myCollectionTabsAndDeleteGoods() throws Exception {
		loginNewUser();
		// One goods and one group collection are made on the server; both show in the goods tab,
		// so the grid starts at two.
		api("/mobile/collect/set", "ctype", "GOODS", "id", "g101");
		api("/mobile/collect/set", "ctype", "GROUP", "id", "c1");
		Activity me = start(MeActivity.class);
		click(me, R.id.wdsc);
		Activity collection = start(MyCollectionActivity.class, next(me));
		Activity goods = tab(collection);
		GridView grid = ((PullEventGridView) goods.findViewById(R.id.sbGridView)).getGridView();
		assertEquals(2, grid.getCount());
		assertEquals("精品水果团购套餐", row(grid, 0, R.id.name));
		// Tapping an item asks to delete it, and the positive button confirms. The count drops
		// from 2 to 1, leaving the other item first.
		tap(grid, 0);
		assertEquals("删除此收藏吗？", shadowOf(dialog()).getMessage());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, grid.getCount());
		assertEquals("烟台红富士苹果", row(grid, 0, R.id.name));
		click(collection, R.id.shop);
		assertEquals(CollectionShopActivity.class, tab(collection).getClass());
		click(collection, R.id.healthTip);
		assertEquals(CollectionHealthTipActivity.class, tab(collection).getClass());
	}

	@Test
	public void receiverAddresses() throws Exception {
		loginNewUser();
		Activity me = start(MeActivity.class);
		click(me, R.id.shdz);
		// Built through a controller so the list can be paused and resumed to reload after each
		// add or edit.
		ActivityController<ReceiverAddressListActivity> screen = Robolectric.buildActivity(ReceiverAddressListActivity.class,
				next(me)).setup();
		idle();
		Activity list = screen.get();
		ListView rows = (ListView) list.findViewById(R.id.listView);
		assertEquals(0, rows.getCount());
		// Each address passes the three checks in order: empty contact, then a seven-digit mobile
		// number, then empty address. Only the full form finishes the screen.
		for (String[] address : new String[][] { { "张三", "13900000001", "东城区1号" }, { "李四", "13900000002", "西城区2号" } }) {
			click(list, R.id.btnAdd);
			Activity add = start(ManageAddressActivity.class, next(list));
			click(add, R.id.btnRight);
			assertEquals("请填写联系人", toast());
			type(add, R.id.contact, address[0]);
			type(add, R.id.mobile, "1390000");
			click(add, R.id.btnRight);
			assertEquals("请正确填写手机号", toast());
			type(add, R.id.mobile, address[1]);
			click(add, R.id.btnRight);
			assertEquals("请填写地址", toast());
			type(add, R.id.address, address[2]);
			click(add, R.id.btnRight);
			assertTrue(add.isFinishing());
			screen.pause().resume(); // back on the list
			idle();
		}
		assertEquals(2, rows.getCount());
		// After two adds, only row 0 shows the status marker; setting row 1 as default moves the
		// marker to it.
		assertTrue(shown(rows.getAdapter().getView(0, null, rows), R.id.status));

		longPress(rows, 1);
		choose(0); // 设置为默认
		assertEquals("已设为默认地址", toast());
		assertTrue(shown(rows.getAdapter().getView(1, null, rows), R.id.status));
		assertTrue(!shown(rows.getAdapter().getView(0, null, rows), R.id.status));

		longPress(rows, 0);
		choose(1); // 修改
		// The edit screen opens prefilled from row 0. Blanking the address triggers the same check
		// as adding, and a valid address saves and finishes.
		Activity edit = start(UpdateAddressActivity.class, next(list));
		assertEquals("东城区1号", text(edit, R.id.address));
		type(edit, R.id.address, "");
		click(edit, R.id.btnRight);
		assertEquals("请填写地址", toast());
		type(edit, R.id.address, "朝阳区3号");
		click(edit, R.id.btnRight);
		assertEquals("修改成功", toast());
		assertTrue(edit.isFinishing());
		screen.pause().resume();
		idle();
		assertEquals("朝阳区3号", row(rows, 0, R.id.address));

		longPress(rows, 0);
		choose(2); // 删除
		assertEquals("删除成功", toast());
		assertEquals(1, rows.getCount());
		// Deleting row 0 leaves only the second address, which the order step below picks.
		assertEquals("李四", row(rows, 0, R.id.contact));

		// picking one for an order
		Activity confirm = start(ConfirmActivity.class, new Intent().putExtra("gid", "g101").putExtra("price", 6.8)
				.putExtra("number", 1).putExtra("name", "烟台红富士苹果"));
		// The confirm screen opens the address list for a result; tapping row 0 returns the one
		// remaining address.
		click(confirm, R.id.addressLayout);
		Activity picker = pick(confirm, ReceiverAddressListActivity.class);
		tap((ListView) picker.findViewById(R.id.listView), 0);
		answer(confirm, picker);
		assertEquals("西城区2号", text(confirm, R.id.address));
	}

	/**
	 * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
	 */
	static boolean shown(android.view.View row, int id) {
		return row.findViewById(id).getVisibility() == android.view.View.VISIBLE;
	}

	@Test
	public void accountBook() throws Exception {
		loginNewUser();
		Activity me = start(MeActivity.class);
		click(me, R.id.xzb);
		Intent open = next(me);
		Activity book = start(AccountBookActivity.class, open);
		String month = text(book, R.id.time);
		// The book opens on the current month in yyyy年MM月 form, with a zero total for a new user.
		assertEquals(new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date()), month);
		assertEquals("0.00", text(book, R.id.zzcTextView));

		click(book, R.id.btnRight);
		Activity bill = start(BillEditActivity.class, next(book));
		// Saving with no amount, and then with no category, each gives its own toast before any
		// bill is saved.
		click(bill, R.id.btnRight);
		assertEquals("请填写金额", toast());
		type(bill, R.id.total, "12.5");
		click(bill, R.id.btnRight);
		assertEquals("请填写类别", toast());
		String[] kinds = { "品味鲜果", "禽蛋肉奶", "健康粮油" };
		String[] amounts = { "12.5", "20", "67.5" };
		// Three bills: 12.5 + 20 + 67.5 = 100. The first reuses the edit screen already open; the
		// others each open a new one from the book.
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				click(book, R.id.btnRight);
				bill = start(BillEditActivity.class, next(book));
				type(bill, R.id.total, amounts[i]);
			}
			click(bill, R.id.type);
			choose(i); // 品味鲜果, 禽蛋肉奶, 健康粮油 head the category list
			assertEquals(kinds[i], text(bill, R.id.type));
			click(bill, R.id.btnRight);
			assertEquals("记账成功", toast());
		}

		// Left moves to the previous month, which has no bills. Right returns to the current
		// month, showing 100.00 and the largest slice, 67.50.
		click(book, R.id.leftImageView);
		assertEquals("0.00", text(book, R.id.zzcTextView));
		click(book, R.id.rightImageView);
		assertEquals(month, text(book, R.id.time));
		assertEquals("100.00", text(book, R.id.zzcTextView));
		assertEquals("健康粮油", text(book, R.id.name)); // the chart's selected slice
		assertEquals("67.50", text(book, R.id.price));

		click(book, R.id.time); // month picker: a year back
		WheelView year = (WheelView) dialog().findViewById(R.id.year);
		// One wheel item back is the previous year. The expected label keeps the month part, since
		// month.substring(4) drops the four year digits.
		year.setCurrentItem(year.getCurrentItem() - 1);
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1) + month.substring(4), text(book, R.id.time));
		assertEquals("0.00", text(book, R.id.zzcTextView));
		click(book, R.id.rightImageView);

		// Restarted from the first intent, so the book and its details show the current month
		// again.
		book = start(AccountBookActivity.class, open);
		click(book, R.id.btnDetails);
		Activity details = start(AccountBookDetailsActivity.class, next(book));
		assertEquals(month, text(details, R.id.time));
		assertEquals("100.00", text(details, R.id.zzcTextView));
		ListView days = (ListView) details.findViewById(R.id.listView);
		// Three bills on one day give three rows; only row 0 shows the date, and later rows of
		// that day leave it empty.
		assertEquals(3, days.getCount());
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		assertEquals(today, row(days, 0, R.id.time));
		assertEquals("", row(days, 1, R.id.time));
		assertEquals("禽蛋肉奶", row(days, 1, R.id.name));
		tap(days, 1);
		assertEquals(BillEditActivity.class.getName(), next(details).getComponent().getClassName());
	}

	@Test
	public void callsFromTheAppAppearInCallRecords() throws Exception {
		loginNewUser();
		// Ten older records are made on the server so that the records list has a second page.
		for (int i = 0; i < 10; i++) {
			api("/mobile/user/addphonelog", "phonenum", "010-6000000" + i, "lcontent", "旧记录");
		}
		Activity main = start(MainActivity.class);
		click(main, R.id.rd_nearby);
		Activity nearby = tab(main);
		ListView list = (ListView) nearby.findViewById(R.id.listView);
		String name = row(list, 1, R.id.name);
		// The phone icon in row 1 starts an ACTION_CALL intent; its number is compared with the
		// newest call record below.
		list.getAdapter().getView(1, null, list).findViewById(R.id.telImageView).performClick();
		idle();
		Intent call = next(nearby);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		String tel = call.getData().getSchemeSpecificPart();

		click(main, R.id.rd_me);
		Activity me = tab(main);
		click(me, R.id.thjl);
		Activity records = start(CallRecordsActivity.class, next(me));
		ListView rows = (ListView) records.findViewById(R.id.listView);
		// The first page holds ten records. The call just made sits at position 1 after the
		// header, and the footer is at position 11.
		assertEquals(10 + 2, rows.getCount());
		assertEquals(tel, row(rows, 1, R.id.tel));
		assertEquals("拨打电话 " + tel, row(rows, 1, R.id.name));
		assertTrue(!row(rows, 1, R.id.time).isEmpty());
		assertTrue(name.length() > 0);
		try (Closeable down = offline()) {
			tap(rows, 11); // the footer: fails, and the next tap asks for page 2 again
		}
		tap(rows, 11);
		// Page 2 adds the one remaining record, the first logged, which lands at position 11 just
		// before the footer.
		assertEquals(11 + 2, rows.getCount());
		assertEquals("010-60000000", row(rows, 11, R.id.tel));
	}
}
