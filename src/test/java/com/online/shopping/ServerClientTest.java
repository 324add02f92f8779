/*
 * Exercises the client side end to end: an AboutUsTask run on a bare activity, direct
 * ServiceInvoker calls with their parsers, and the toasts tasks show on failure. Tasks run
 * asynchronously, so every execute is followed by idle() from the base class before its result or
 * toast is read. Paging is checked by fetching page 1, working out the last page from totalCount,
 * then checking that page's size and hasMore flag.
 */
package com.online.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.online.shopping.bean.AboutUs;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.exception.ShoppingException;
import com.online.shopping.http.ServiceInvoker;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.UserParser;
import com.online.shopping.task.AboutUsTask;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's client side (tasks, ServiceInvoker, parsers) against the replacement server. */
public class ServerClientTest extends AppTestCase {

	@Test
	public void successfulCallGivesParsedDataAndPagesEchoTheirIndex() throws Exception {
		// A one-element array lets the anonymous task store its result from inside a final local.
		final AboutUs[] about = new AboutUs[1];
		new AboutUsTask(Robolectric.setupActivity(Activity.class)) {
			@Override
			protected void onSucceed(JsonResponse<AboutUs> response) {
				about[0] = response.getData();
			}
		}.execute(new HashMap<String, Object>());
		idle();
		assertFalse(about[0].getGtelnum().isEmpty());

		ListEntity<Goods> first = goodsPage(1);
		assertEquals(1, first.getPageIndex());
		assertEquals(10, first.getList().size());
		assertTrue(first.isHasMore());
		// This is ceiling division by the page size of 10: for example, 23 goods give (23 + 9) /
		// 10 = 3 pages, and the last page holds 23 - 2 * 10 = 3 items.
		int last = (first.getTotalCount() + 9) / 10;
		ListEntity<Goods> end = goodsPage(last);
		assertEquals(last, end.getPageIndex());
		assertEquals(first.getTotalCount() - (last - 1) * 10, end.getList().size());
		assertFalse(end.isHasMore());
	}

	@Test
	public void businessErrorArrivesAsStatusAndDesc() throws Exception {
		try {
			// A login with a wrong password must end in a ShoppingException with a non-200 status
			// and a description, never in a returned response.
			ServiceInvoker.invoke("/mobile/user/login", params("account", "13900000000", "password", "x"),
					UserParser.getInstance());
			fail();
		} catch (ShoppingException e) {
			assertNotEquals(200, e.getStatus());
			assertFalse(e.getDesc().isEmpty());
		}
	}

	@Test
	public void failuresBelowTheEnvelopeToastTheirKind() {
		// The ":81" path makes the request fail to connect, which gets the connection toast; an
		// unknown path reaches the server and comes back as a 404, which gets the server-error
		// toast with that code.
		aboutFrom(":81/mobile/user/about");
		assertEquals("无法连接服务器，请检查网络", toast());
		aboutFrom("/mobile/nothing");
		assertEquals("服务器内部错误(404)", toast());
	}

	private static void aboutFrom(final String api) {
		new AboutUsTask(Robolectric.setupActivity(Activity.class)) {
			@Override
			protected String getServiceAPI() {
				return api;
			}
		}.execute(new HashMap<String, Object>());
		idle();
	}

	private static ListEntity<Goods> goodsPage(int page) throws Exception {
		return ServiceInvoker.invoke("/mobile/goods/goodsbycategory", params("word", "", "gorder", "clicknum",
				"pageSize", 10, "pageIndex", page), ListEntityParser.getInstance(GoodsParser.getInstance())).getData();
	}
}
