/*
 * Walks the group buy, around play, nearby farm and enterprise gift screens as a user would, with
 * data from the replacement server. Each test chains screens by reading the intent the current one
 * started and starting that screen itself. It reuses the row, tap, review and collect helpers
 * imported from GoodsJobsTest. Positions passed to tapRow count header rows.
 */
package com.online.shopping;

import static com.online.shopping.GoodsJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.activity.*;
import com.online.shopping.bean.Addr;
import com.online.shopping.data.UserHolder;

import java.io.Closeable;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Group buy, around play, farms and enterprise gifts, with the shared review, reviews list, collect and call pieces. */
public class AroundAndGiftJobsTest extends AppTestCase {

	@Before
	public void noLocation() {
		// Each test starts with an empty address, and lists keep their server order until a place
		// is picked, as the around-play test checks.
		UserHolder.setAddr(new Addr());
	}

	private static String footerHint(Activity a) {
		return text(a, R.id.pull_event_footer_hint_textview);
	}

	/** A screen as its caller's intent starts it, kept as a controller for later pause/resume. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> controller(Intent intent) throws Exception {
		// Starts whatever class the intent's component names. An intent without a component throws
		// NullPointerException here.
		ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		idle();
		return c;
	}

	private static String dialogText(Dialog d, int id) {
		// Dialog content is not in the activity's view tree, so its views are found through the
		// dialog's window.
		return ((TextView) d.getWindow().findViewById(id)).getText().toString();
	}

	@Test
	public void groupBuyListSearchDetailsReviewCollectAndBuy() throws Exception {
		GroupBuyActivity group = open(start(HomeActivity.class), R.id.layout_group);
		assertEquals("找新鲜", text(group, R.id.title));
		assertEquals(Arrays.asList("精品水果团购套餐", "土鸡蛋60枚团购", "有机蔬菜周套餐", "坚果大礼包团购"), names(group, R.id.groupBuyListView));
		// All four deals fit on the first page, so the footer already reports that nothing more is
		// left.
		assertEquals("没有更多了", footerHint(group));
		search(group, "鸡蛋");
		assertEquals(Arrays.asList("土鸡蛋60枚团购"), names(group, R.id.groupBuyListView));
		// The buy button inside the first row, tapped while logged out, only gives the login-first
		// toast.
		tapInRow(group, R.id.groupBuyListView, 0, R.id.btnBuy);
		assertEquals("请先登录", toast());
		// Position 1 counts the list's header row, so this opens the only deal left after the
		// search, c2.
		tapRow(group, R.id.groupBuyListView, 1);
		GroupBuyDetailsActivity details = start(GroupBuyDetailsActivity.class, next(group));
		assertEquals("c2", details.getIntent().getStringExtra("gid"));
		assertEquals("土鸡蛋60枚团购", text(details, R.id.name));
		assertEquals("￥85.0元/箱", text(details, R.id.price));
		assertEquals("￥120.0元/箱", text(details, R.id.oldPrice));
		// The countdown is checked loosely: the hour may be 01 or 02, and minutes and seconds may
		// be any two digits.
		assertTrue(text(details, R.id.timeTextView), text(details, R.id.timeTextView).matches("剩余1天0[12]时\\d\\d分\\d\\d秒"));
		assertTrue(text(details, R.id.tgxzTextView).contains("破损包赔"));
		SPXQActivity html = open(details, R.id.spxq);
		assertTrue(text(html, R.id.content).contains("满10人成团，次日送达"));

		// review logs in a new user, so the collect and buy steps below also run logged in.
		String mine = review(details, R.id.btnzwComment, "/mobile/coupons/comment");
		collectAndFind(details, "土鸡蛋60枚团购");
		EvaluateListActivity reviews = open(details, R.id.pjLayout);
		// The new user's review is the only one this deal has.
		assertEquals(Arrays.asList(mine), rows(list(reviews, R.id.listView), R.id.content));
		ConfirmActivity confirm = open(details, R.id.btnBuyBottom);
		assertEquals("土鸡蛋60枚团购", text(confirm, R.id.goodsName));
		assertEquals("单价：85.00元/箱", text(confirm, R.id.price));
		assertEquals("数量：1", text(confirm, R.id.goodsNumber));
	}

	@Test
	public void aroundPlayTabsFollowTheAddressBar() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.layout_play_around);
		ActivityController<AroundPlayActivity> play = controller(next(home));
		Activity host = play.get();
		// The promotions tab is the host's current page when it opens.
		AroundPromotionsActivity active = tab(host);
		assertEquals(Arrays.asList("草莓采摘季特惠", "门头沟京白梨上市", "顺义有机菜园特价"), names(active, R.id.listView));
		click(host, R.id.addressLayout);
		// The address bar starts the place search for a result. The test starts that screen itself
		// and later hands its result back.
		Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
		AddressSearchActivity places = start(AddressSearchActivity.class, pick);
		type(places, R.id.editText, "国贸");
		click(places, R.id.search);
		// Search answers come from another thread, so this polls instead of idling once.
		until(() -> rows(list(places, R.id.listview), R.id.tv_name).contains("国贸商城"));
		tapRow(places, R.id.listview, 0);
		// Only the result code goes back with null data, so the picked place reaches the host some
		// other way than the result intent.
		shadowOf(host).receiveResult(pick, shadowOf(places).getResultCode(), null);
		// Pausing and resuming the host makes it show the new address, and the idle below delivers
		// the reloaded tab.
		play.pause().resume();
		assertEquals("国贸商城", text(host, R.id.address));
		idle();
		// With a place set, the promotions come back in a new order and each row shows a distance.
		assertEquals(Arrays.asList("顺义有机菜园特价", "门头沟京白梨上市", "草莓采摘季特惠"), names(active, R.id.listView));
		assertTrue(rows(list(active, R.id.listView), R.id.distance).get(0).matches("距离：1\\.\\d+km"));
		// Rows open different screens: position 2 opens an HTML page, and position 1 opens a
		// promotion details screen with gid f2.
		tapRow(active, R.id.listView, 2);
		assertTrue(text(start(SPXQActivity.class, next(active)), R.id.content).contains("老品种京白梨"));
		tapRow(active, R.id.listView, 1);
		Intent xhd = next(active);
		assertEquals(XHDDetailsActivity.class.getName(), xhd.getComponent().getClassName());
		assertEquals("f2", xhd.getStringExtra("gid"));

		// A tab button switches the host's current page, which tab() then returns.
		click(host, R.id.holiday);
		AroundHolidayActivity holiday = tab(host);
		assertEquals(Arrays.asList("中秋采摘团", "国庆农家乐套餐", "春节年货大集"), names(holiday, R.id.listView));
		tapRow(holiday, R.id.listView, 1);
		Intent deal = next(holiday);
		assertEquals(AroundHolidayDetailsActivity.class.getName(), deal.getComponent().getClassName());
		assertEquals("h3", deal.getStringExtra("gid"));
		// The third deal has a zero price. Position 3 below opens it as an HTML page instead of a
		// details screen.
		assertEquals("￥0.0", rows(list(holiday, R.id.listView), R.id.price).get(2));
		tapRow(holiday, R.id.listView, 3);
		assertTrue(text(start(SPXQActivity.class, next(holiday)), R.id.content).contains("年货礼盒任选三件"));

		click(host, R.id.farm);
		AroundFarmActivity farm = tab(host);
		assertEquals("有机农场参观", names(farm, R.id.listView).get(0));
		tapRow(farm, R.id.listView, 1);
		assertTrue(text(start(SPXQActivity.class, next(farm)), R.id.content).contains("活动费用每人120元"));
		loginNewUser();
		tapInRow(farm, R.id.listView, 0, R.id.telImageView);
		assertEquals("tel:010-69451234", next(farm).getDataString());
	}

	@Test
	public void promotionAndHolidayDetailsReviewCollectAndBuy() throws Exception {
		// Started directly, so no place has been picked and the tabs keep the server order.
		AroundPlayActivity play = start(AroundPlayActivity.class);
		AroundPromotionsActivity active = tab(play);
		tapRow(active, R.id.listView, 1);
		XHDDetailsActivity xhd = start(XHDDetailsActivity.class, next(active));
		assertEquals("草莓采摘季特惠", text(xhd, R.id.name));
		assertEquals("￥29.9元/斤", text(xhd, R.id.price));
		String mine = review(xhd, R.id.btnzwComment, "/mobile/ifresh/comment");
		collectAndFind(xhd, "草莓采摘季特惠");
		assertEquals(Arrays.asList(mine), rows(list(open(xhd, R.id.pjLayout), R.id.listView), R.id.content));
		assertEquals("单价：29.90元/斤", text(open(xhd, R.id.btnBuy), R.id.price));

		click(play, R.id.holiday);
		AroundHolidayActivity holiday = tab(play);
		tapRow(holiday, R.id.listView, 3);
		AroundHolidayDetailsActivity details = start(AroundHolidayDetailsActivity.class, next(holiday));
		assertEquals("国庆农家乐套餐", text(details, R.id.name));
		assertEquals("￥199.0", text(details, R.id.price));
		assertEquals("剩余12天20时15分52秒", text(details, R.id.timeTextView));
		// The review goes through CommentActivity by hand and its result is never handed back, so
		// the details screen is started again to see the new count and review.
		CommentActivity comment = open(details, R.id.btnzwComment);
		type(comment, R.id.commentTextView, "节日很开心");
		click(comment, R.id.submitBtn);
		assertTrue(comment.isFinishing());
		AroundHolidayDetailsActivity again = start(AroundHolidayDetailsActivity.class, details.getIntent());
		assertEquals("(1人评价)", text(again, R.id.pjTextView));
		assertEquals(Arrays.asList("节日很开心"), rows(list(open(again, R.id.pjLayout), R.id.listView), R.id.content));
		collectAndFind(again, "国庆农家乐套餐");
		ConfirmActivity confirm = open(again, R.id.btnBuy);
		assertEquals("国庆农家乐套餐", text(confirm, R.id.goodsName));
		assertEquals("单价：199.00元/份", text(confirm, R.id.price));
	}

	@Test
	public void farmDetailsActivitiesAndNearbyFarmers() throws Exception {
		// Nearby screen with the nearby-stores tab chosen; even with no address set, each row
		// still shows a distance.
		NearbyActivity nearby = start(NearbyActivity.class);
		click(nearby, R.id.fjdp);
		assertEquals(Arrays.asList("平谷桃花山庄", "京郊鲜果园", "绿源有机农场", "百味生鲜超市"), names(nearby, R.id.listView));
		for (String distance : rows(list(nearby, R.id.listView), R.id.distance)) {
			assertTrue(distance, distance.matches("距离：\\d+\\.\\d+km"));
		}
		tapRow(nearby, R.id.listView, 3);
		FarmDetailsActivity farm = start(FarmDetailsActivity.class, next(nearby));
		assertEquals("绿源有机农场", text(farm, R.id.name));
		assertEquals("北京市顺义区赵全营镇绿源路8号", text(farm, R.id.desc));
		assertTrue(text(farm, R.id.ppgsTextView).contains("占地三百亩"));
		assertEquals("(36人评价)", text(farm, R.id.pjTextView));
		assertEquals(Arrays.asList("亲子种菜体验", "有机农场参观"), names(farm, R.id.activityGridView));
		assertTrue(names(farm, R.id.gooodsGridView).contains("烟台红富士苹果"));
		// Buying from a farm only shows a toast here.
		click(farm, R.id.btnBuyBottom);
		assertEquals("buy", toast());
		loginNewUser();
		click(farm, R.id.collectImageView);
		assertEquals("收藏成功！", toast());

		ActivityAreaActivity area = open(farm, R.id.activityLayout);
		assertEquals(Arrays.asList("亲子种菜体验", "有机农场参观"), names(area, R.id.listView));
		// Position 2 is the second activity, which opens its details screen.
		tapRow(area, R.id.listView, 2);
		ActivityDetailsActivity activity = start(ActivityDetailsActivity.class, next(area));
		assertEquals("有机农场参观", text(activity, R.id.name));
		assertEquals("￥120", text(activity, R.id.price));

		// Started on its own, the farmer list has the three farms but not the supermarket from the
		// nearby list.
		EnterpriseTeaActivity farmers = start(EnterpriseTeaActivity.class);
		assertEquals(Arrays.asList("平谷桃花山庄", "京郊鲜果园", "绿源有机农场"), names(farmers, R.id.listView));
	}

	@Test
	public void enterpriseGiftsSearchQuantityBuyAndCall() throws Exception {
		EnterpriseGiftActivity gifts = open(start(HomeActivity.class), R.id.layout_enterprise);
		assertEquals(Arrays.asList("企业中秋福利礼盒", "商务坚果礼盒", "员工粮油福利套装"), names(gifts, R.id.listView));
		// The keyword is in none of the gift names, so the match comes from other gift text, and
		// the spaces around it do not stop the match.
		search(gifts, " 木盒 ");
		assertEquals(Arrays.asList("商务坚果礼盒"), names(gifts, R.id.listView));
		tapRow(gifts, R.id.listView, 1);
		Intent gift = next(gifts);
		CustomDetailsActivity custom = start(CustomDetailsActivity.class, gift);
		assertEquals("商务坚果礼盒", text(custom, R.id.name));
		assertEquals("￥388.0", text(custom, R.id.price));
		assertTrue(text(custom, R.id.tgxzTextView).startsWith("定制方案\n可定制贺卡"));

		// Buy opens a quantity dialog that starts at 1. Minus stops at 1, two pluses give 3, and
		// one minus then leaves 2.
		click(custom, R.id.btnBuy);
		Dialog quantity = ShadowDialog.getLatestDialog();
		assertEquals("1", dialogText(quantity, R.id.number));
		quantity.getWindow().findViewById(R.id.leftImage).performClick();
		assertEquals("1", dialogText(quantity, R.id.number));
		quantity.getWindow().findViewById(R.id.rightImage).performClick();
		quantity.getWindow().findViewById(R.id.rightImage).performClick();
		assertEquals("3", dialogText(quantity, R.id.number));
		quantity.getWindow().findViewById(R.id.leftImage).performClick();
		// Confirming while logged out gives the login-first toast instead of the confirm screen.
		quantity.getWindow().findViewById(R.id.ok).performClick();
		idle();
		assertEquals("请先登录", toast());

		// review logs a user in, so the bottom buy below can reach the confirm screen.
		String mine = review(custom, R.id.btnzwComment, "/mobile/gift/comment");
		collectAndFind(custom, "商务坚果礼盒");
		assertEquals(Arrays.asList(mine), rows(list(open(custom, R.id.pjLayout), R.id.listView), R.id.content));
		click(custom, R.id.btnBottomTel);
		assertEquals("tel:010-62345679", next(custom).getDataString());

		// The dialog opens with the 2 chosen earlier, and the total is 2 × 388.0 = 776.00.
		click(custom, R.id.btnBuyBottom);
		quantity = ShadowDialog.getLatestDialog();
		assertEquals("2", dialogText(quantity, R.id.number));
		quantity.getWindow().findViewById(R.id.ok).performClick();
		idle();
		ConfirmActivity confirm = start(ConfirmActivity.class, next(custom));
		assertEquals("商务坚果礼盒", text(confirm, R.id.goodsName));
		assertEquals("数量：2", text(confirm, R.id.goodsNumber));
		assertEquals("￥776.00", text(confirm, R.id.dzzj));

		// The network is back as soon as the screen has been started.
		try (Closeable down = offline()) {
			custom = start(CustomDetailsActivity.class, gift); // the details never arrive
		}
		// Drains every start recorded so far, so the assertion below sees only what the buy button
		// starts.
		while (next(custom) != null) {
		}
		click(custom, R.id.btnBuy);
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ok).performClick();
		idle();
		// With no details loaded, confirming the dialog starts no screen.
		assertNull(next(custom));
	}
}
