/*
 * Walks the supermarket screens against the replacement server: recommended tiles, category and
 * keyword search, goods details, image-text pages, similar goods and where-to-buy. It also holds
 * the static helpers that AroundAndGiftJobsTest imports. The helpers read list rows by building
 * each row from the adapter, tap rows and views inside rows, type searches, drag, and chain
 * screens by starting the intent the previous screen recorded. Reviews are written either through
 * the app (review) or straight to the server (postReviews).
 */
package com.online.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.activity.*;
import com.online.shopping.bean.Addr;
import com.online.shopping.data.UserHolder;
import com.online.shopping.http.ServiceInvoker;
import com.online.shopping.json.NULLParser;
import com.online.shopping.view.PullEventGridView;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Supermarket goods, with the shared review, reviews list, collect and call pieces. */
public class GoodsJobsTest extends AppTestCase {

	@Before
	public void noLocation() {
		UserHolder.setAddr(new Addr());
	}

	// ---------------------------------------------------------------- helpers shared with AroundAndGiftJobsTest

	/** The texts of view {@code id} in every row the adapter view's adapter makes (headers left out). */
	static List<String> rows(AdapterView<?> view, int id) {
		Adapter a = view.getAdapter();
		// Unwraps a ListView's header and footer wrapper, so index 0 is the first data row.
		if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		List<String> l = new ArrayList<String>();
		// Each row is built fresh by getView with no view to reuse, so rows that are not on screen
		// are read too. A row without a TextView of that id throws.
		for (int i = 0; i < a.getCount(); i++) l.add(((TextView) a.getView(i, null, view).findViewById(id)).getText().toString());
		return l;
	}

	/** The list or grid {@code id} (the grid inside a PullEventGridView). */
	static AdapterView<?> list(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof PullEventGridView ? ((PullEventGridView) v).getGridView() : (AdapterView<?>) v;
	}

	static List<String> names(Activity a, int list) {
		return rows(list(a, list), R.id.name);
	}

	/** Taps row {@code pos} of the list (its header rows counted). */
	static void tapRow(Activity a, int list, int pos) {
		AdapterView<?> v = list(a, list);
		// Listeners get a null view and an id equal to pos. With a header row, pos 1 is the first
		// item.
		v.performItemClick(null, pos, pos);
		idle();
	}

	/** Taps view {@code id} inside row {@code pos} of the adapter (no header rows). */
	static void tapInRow(Activity a, int list, int pos, int id) {
		AdapterView<?> v = list(a, list);
		Adapter ad = v.getAdapter();
		// Unlike tapRow, positions here are the wrapped adapter's, and the click lands on a
		// freshly built row instead of one inside the list.
		if (ad instanceof HeaderViewListAdapter) ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
		ad.getView(pos, null, v).findViewById(id).performClick();
		idle();
	}

	/** Types into a search box and presses the keyboard's send key. */
	static void search(Activity a, String text) {
		EditText e = (EditText) a.findViewById(R.id.searchEditText);
		e.requestFocus();
		shadowOf(a).setCurrentFocus(e); // Robolectric does not track focus for getCurrentFocus
		e.setText(text);
		// The search runs on the send action, and the idle then applies its result.
		e.onEditorAction(EditorInfo.IME_ACTION_SEND);
		idle();
	}

	/** A finger drag on the view from y {@code from} to {@code to}. */
	static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		// Five moves 20 ms apart at even steps; from 100 to 600 they land at 200, 300, 400, 500
		// and 600.
		for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, to, 0));
		idle();
	}

	/** The load-more footer of a PullEventGridView. */
	static View footer(Activity a) {
		return (View) a.findViewById(R.id.pull_to_load_text).getParent();
	}

	/** The screen a click starts, set up the way the app would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int id) throws Exception {
		click(from, id);
		Intent intent = next(from);
		// Starts whatever class the click started, so T must match it or the caller gets a
		// ClassCastException.
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/**
	 * From a details screen, logged in, writes a review through CommentActivity and hands the
	 * result back; returns the review text.
	 */
	static String review(Activity details, int button, String api) throws Exception {
		// The details screens check login before opening the comment screen, so a fresh user is
		// logged in first.
		loginNewUser();
		click(details, button);
		Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
		// Each details screen passes its own comment endpoint to CommentActivity.
		assertEquals(api, intent.getStringExtra("api"));
		CommentActivity comment = start(CommentActivity.class, intent);
		String text = "好评 " + api;
		type(comment, R.id.commentTextView, text);
		click(comment, R.id.submitBtn);
		assertTrue(comment.isFinishing());
		// Hands CommentActivity's result code and data back to the details screen, which then
		// reloads its reviews.
		shadowOf(details).receiveResult(intent, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		idle();
		// These checks hold only for an item without earlier reviews.
		assertEquals("(1人评价)", text(details, R.id.pjTextView));
		assertTrue(shown(details, R.id.pjLayout) && !shown(details, R.id.zwpjLayout));
		assertEquals(text, rows((AdapterView<?>) details.findViewById(R.id.listView), R.id.content).get(0));
		return text;
	}

	/** Collects the item, then finds it in my collection. */
	static void collectAndFind(Activity details, String name) throws Exception {
		click(details, R.id.collectImageView);
		// showedToast checks every toast shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast("收藏成功！"));
		MyCollectionActivity mine = start(MyCollectionActivity.class);
		// My collection shows its grid on a tab page, so the name is looked up there.
		assertTrue(names(tab(mine), R.id.sbGridView).contains(name));
	}

	/** Posts reviews straight to the server (as other users would have). */
	static void postReviews(String api, String gid, int n) throws Exception {
		loginNewUser();
		for (int i = 1; i <= n; i++) {
			// Every review scores 4 and carries a numbered text, so the newest one is numbered n.
			ServiceInvoker.invoke(api, params("account", UserHolder.getUser().getAccount(), "gid", gid, "score", 4, "sdesc", "旧评价" + i), NULLParser.getInstance());
		}
		// Logs the poster out again, so the screen under test starts logged out.
		UserHolder.setUser(new com.online.shopping.bean.User("", "", "", ""));
	}

	// ---------------------------------------------------------------- tests

	@Test
	public void recommendedGoodsWithMoreTilesAndSearch() throws Exception {
		ShoppingActivity shopping = open(start(HomeActivity.class), R.id.layout_shopping);
		// Opening the shopping screen also stores its two adverts in UserHolder.
		assertEquals(2, UserHolder.getShoppingAdvertList().size());
		List<String> first = names(shopping, R.id.sbtjGridView);
		assertEquals(Arrays.asList("草原纯牛奶", "泰国椰青", "有机黄小米", "手工芝麻糖", "年货干果礼包", "新疆薄皮核桃"), first);
		// The grid starts with 6 tiles, and each more click adds 6 until there are 24; after that
		// the button hides.
		for (int shown = 12; shown <= 24; shown += 6) {
			assertTrue(shown(shopping, R.id.btnMore));
			click(shopping, R.id.btnMore);
			assertEquals(shown, names(shopping, R.id.sbtjGridView).size());
		}
		assertFalse(shown(shopping, R.id.btnMore));
		assertEquals(24, new java.util.HashSet<String>(names(shopping, R.id.sbtjGridView)).size());

		tapRow(shopping, R.id.sbtjGridView, 1);
		assertEquals("g124", next(shopping).getStringExtra("gid"));
		click(shopping, R.id.layout_nut);
		Intent category = next(shopping);
		assertEquals(SearchGoodsActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("精品坚果", category.getStringExtra("keyword"));
		search(shopping, "核桃");
		Intent found = next(shopping);
		assertEquals(ShoppingSearchGoodsActivity.class.getName(), found.getComponent().getClassName());
		assertEquals("核桃", found.getStringExtra("keyword"));
	}

	@Test
	public void categoryGoodsSortedRefreshedAndOpened() throws Exception {
		// One review for g103 lets the by-review sort below put that item first.
		postReviews("/mobile/goods/comment", "g103", 1);
		ShoppingActivity shopping = start(ShoppingActivity.class);
		SearchGoodsActivity fruit = open(shopping, R.id.layout_fruit);
		// The category screen shows its category name as the search hint.
		assertEquals("品味鲜果", ((EditText) fruit.findViewById(R.id.searchEditText)).getHint().toString());
		assertEquals(Arrays.asList("赣南脐橙", "大兴庞各庄西瓜", "烟台红富士苹果"), names(fruit, R.id.sbGridView));
		click(fruit, R.id.jiage);
		assertEquals(Arrays.asList("赣南脐橙", "烟台红富士苹果", "大兴庞各庄西瓜"), names(fruit, R.id.sbGridView));
		click(fruit, R.id.pingjia);
		assertEquals("大兴庞各庄西瓜", names(fruit, R.id.sbGridView).get(0));
		((EditText) fruit.findViewById(R.id.searchEditText)).setText("苹果");
		drag(fruit.findViewById(R.id.sbGridView), 100, 600);
		assertEquals(Arrays.asList("烟台红富士苹果"), names(fruit, R.id.sbGridView));
		// One result fits on a page, so the load-more footer stays hidden.
		assertFalse(footer(fruit).isShown());
		tapRow(fruit, R.id.sbGridView, 0);
		assertEquals("g101", next(fruit).getStringExtra("gid"));
	}

	@Test
	public void searchGoodsByKeywordSortedWithMore() throws Exception {
		ShoppingActivity shopping = start(ShoppingActivity.class);
		search(shopping, "果");
		ShoppingSearchGoodsActivity found = start(ShoppingSearchGoodsActivity.class, next(shopping));
		assertEquals("果", text(found, R.id.searchEditText));
		// Seven goods match, all on one page.
		assertEquals(7, names(found, R.id.sbGridView).size());
		assertEquals("年货干果礼包", names(found, R.id.sbGridView).get(0));
		click(found, R.id.jiage);
		assertEquals("赣南脐橙", names(found, R.id.sbGridView).get(0));
		assertFalse(footer(found).isShown());
		// An empty keyword lists all goods, ten per page.
		search(found, "");
		assertEquals("延庆小白菜", names(found, R.id.sbGridView).get(0));
		assertEquals(10, names(found, R.id.sbGridView).size());
		try (Closeable down = offline()) {
			footer(found).performClick(); // fails: the next pull asks for page 2 again
		}
		// The failed load shows the no-connection toast. The next two footer clicks load pages 2
		// and 3.
		idle();
		assertEquals("无法连接服务器，请检查网络", toast());
		footer(found).performClick();
		idle();
		footer(found).performClick();
		idle();
		List<String> all = names(found, R.id.sbGridView);
		// 24 distinct names show that the retried page was not added twice.
		assertEquals(24, new java.util.HashSet<String>(all).size());
		assertEquals("年货干果礼包", all.get(23));
		assertFalse(footer(found).isShown());
		tapRow(found, R.id.sbGridView, 23);
		assertEquals("g114", next(found).getStringExtra("gid"));
	}

	@Test
	public void goodsDetailsReviewReviewsListAndCollect() throws Exception {
		ShoppingActivity shopping = start(ShoppingActivity.class);
		search(shopping, "苹果");
		ShoppingSearchGoodsActivity found = start(ShoppingSearchGoodsActivity.class, next(shopping));
		tapRow(found, R.id.sbGridView, 0);
		GoodsDetailsActivity details = start(GoodsDetailsActivity.class, next(found));
		assertEquals("烟台红富士苹果", text(details, R.id.name));
		assertEquals("6.80元/斤", text(details, R.id.price));
		assertEquals("脆甜多汁，产地直发", text(details, R.id.desc));
		// With no reviews yet, the empty-review layout is shown instead of the review list.
		assertTrue(shown(details, R.id.zwpjLayout) && !shown(details, R.id.pjLayout));
		assertEquals(Arrays.asList("赣南脐橙", "大兴庞各庄西瓜"), names(details, R.id.gridView));
		tapRow(details, R.id.gridView, 1);
		assertEquals("g103", next(details).getStringExtra("gid"));

		// Logged out, the review button shows the login-first toast and starts LoginActivity.
		click(details, R.id.btnzwComment);
		assertEquals("请先登录", toast());
		assertEquals(LoginActivity.class.getName(), next(details).getComponent().getClassName());
		String mine = review(details, R.id.btnzwComment, "/mobile/goods/comment");
		CommentActivity empty = start(CommentActivity.class, new Intent().putExtra("gid", "g101")
				.putExtra("api", "/mobile/goods/comment"));
		// An empty review is refused with a toast, and the comment screen stays open.
		click(empty, R.id.submitBtn);
		assertEquals("请填写评价内容", toast());
		assertFalse(empty.isFinishing());
		collectAndFind(details, "烟台红富士苹果");
		// Eleven more reviews make 12 in all, and the details screen lists the newest first.
		postReviews("/mobile/goods/comment", "g101", 11);
		GoodsDetailsActivity again = start(GoodsDetailsActivity.class, new Intent().putExtra("gid", "g101"));
		assertEquals("(12人评价)", text(again, R.id.pjTextView));
		assertEquals("旧评价11", rows(list(again, R.id.listView), R.id.content).get(0));

		EvaluateListActivity reviews = open(again, R.id.pjLayout);
		assertEquals("(12人评价)", text(reviews, R.id.pjTextView));
		// The reviews screen loads ten reviews per page.
		assertEquals(10, rows(list(reviews, R.id.listView), R.id.content).size());
		try (Closeable down = offline()) {
			tapRow(reviews, R.id.listView, 11); // fails: the next tap asks for page 2 again
		}
		// Position 11 lies past the ten loaded reviews, and the retry loads the last two. This
		// test's own review is the oldest, so it comes last.
		tapRow(reviews, R.id.listView, 11);
		List<String> all = rows(list(reviews, R.id.listView), R.id.content);
		assertEquals(12, all.size());
		assertEquals(mine, all.get(11));
	}

	@Test
	public void imageTextSimilarGoodsAndWhereToBuyWithCall() throws Exception {
		GoodsDetailsActivity details = start(GoodsDetailsActivity.class, new Intent().putExtra("gid", "g101"));
		ImageTextDetailsActivity imageText = open(details, R.id.imageTextDetails);
		Activity goodsTab = tab(imageText);
		// The goods tab is the current page of the image-text screen when it opens.
		assertTrue(text(goodsTab, R.id.content).contains("脆甜多汁，产地直发，产地直供。"));
		assertEquals("价格：6.80元/斤", text(goodsTab, R.id.price));
		click(imageText, R.id.qualification);
		assertEquals("地理标志产品", text(tab(imageText), R.id.text));
		// Opened from the qualification button, the same screen starts on the qualification tab.
		ImageTextDetailsActivity qualification = open(details, R.id.qualification);
		assertEquals("地理标志产品", text(tab(qualification), R.id.text));

		RecommendActivity similar = open(details, R.id.xgtjtLayout);
		assertEquals(Arrays.asList("大兴庞各庄西瓜", "赣南脐橙"), names(similar, R.id.sbGridView));
		// After the sort by price, position 1 opens g102.
		click(similar, R.id.jiage);
		tapRow(similar, R.id.sbGridView, 1);
		assertEquals("g102", next(similar).getStringExtra("gid"));

		WhereToBuyActivity where = open(details, R.id.btnBuyBottom);
		assertEquals(Arrays.asList("京郊鲜果园", "绿源有机农场"), names(where, R.id.listView));
		click(where, R.id.address);
		Intent pick = shadowOf(where).getNextStartedActivityForResult().intent;
		AddressSearchActivity places = start(AddressSearchActivity.class, pick);
		type(places, R.id.editText, "天安门");
		click(places, R.id.search);
		until(() -> rows(list(places, R.id.listview), R.id.tv_name).contains("天安门广场"));
		tapRow(places, R.id.listview, 0);
		shadowOf(where).receiveResult(pick, shadowOf(places).getResultCode(), null);
		idle();
		// Picking a place keeps the order but updates the distances.
		assertEquals(Arrays.asList("京郊鲜果园", "绿源有机农场"), names(where, R.id.listView));
		assertTrue(rows(list(where, R.id.listView), R.id.distance).get(0).matches("距离：3\\.\\d+km"));

		loginNewUser();
		tapInRow(where, R.id.listView, 0, R.id.telImageView);
		Intent call = next(where);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-89281234", call.getDataString());
		tapInRow(where, R.id.listView, 0, R.id.navImageView);
		// Navigation only shows a toast asking to install a map app, because no such app is
		// installed under Robolectric.
		assertEquals("请先安装百度地图...", toast());
	}
}
