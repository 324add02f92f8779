/*
 * Drives the main screen and the screens it opens under Robolectric, using the AppTestCase helpers
 * such as start, click, tab and next. The location test plants a GPS fix and checks that the
 * resolved address reaches UserHolder, the nearby tab and the play-around screen. It then changes
 * place through the address search screen and hands that screen's result back by hand. The
 * slideshow test opens each home tile in turn. UserHolder holds the address statically and every
 * test shares it, so the @After method resets it.
 */
package com.online.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixteza.online.shopping.R;
import com.online.shopping.activity.AddressSearchActivity;
import com.online.shopping.activity.AroundPlayActivity;
import com.online.shopping.activity.EnterpriseGiftActivity;
import com.online.shopping.activity.GatherActivity;
import com.online.shopping.activity.GroupBuyActivity;
import com.online.shopping.activity.HealthTipsActivity;
import com.online.shopping.activity.MainActivity;
import com.online.shopping.activity.ShoppingActivity;
import com.online.shopping.bean.Addr;
import com.online.shopping.bean.Goods;
import com.online.shopping.data.UserHolder;

import java.io.Closeable;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Location, place search and the home tab, driven through the app's own screens. */
public class HomeAndLocationJobsTest extends AppTestCase {

	/**
	 * Runs after every test, so a place picked in one test is never seen by a later one that
	 * expects to locate afresh.
	 */
	@After
	public void forgetPlace() {
		UserHolder.setAddr(new Addr());
	}

	@Test
	public void locationAndPlaceSearch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Permission and fix are both set before MainActivity starts, because the address is
		// asserted right after start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9841);
		fix.setLongitude(116.3160);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Cleared so that the address checked below can only come from the planted fix.
		UserHolder.setAddr(new Addr());
		MainActivity main = start(MainActivity.class);
		assertEquals("北京市海淀区中关村大街", UserHolder.getAddress());
		click(main, R.id.rd_nearby);
		assertEquals("北京市海淀区中关村大街", text(tab(main), R.id.address));
		click(main, R.id.rd_home);
		click(tab(main), R.id.layout_play_around);
		// Built through a controller rather than start, so the test can pause and resume this
		// screen after the search result arrives.
		ActivityController<AroundPlayActivity> play = Robolectric.buildActivity(AroundPlayActivity.class,
				next(main)).setup();
		idle();
		assertEquals("北京市海淀区中关村大街", text(play.get(), R.id.address));
		ListView promotions = (ListView) tab(play.get()).findViewById(R.id.listView);
		// Distance of the entry at position 1 under the first place; the last assertion compares
		// against it to show the list was recomputed for the new place.
		double before = ((Goods) promotions.getItemAtPosition(1)).getDistance();

		click(play.get(), R.id.addressLayout);
		// The click asks for a result; the request is kept so its intent can be passed back with
		// receiveResult later.
		ShadowActivity.IntentForResult request = shadowOf((Activity) play.get()).getNextStartedActivityForResult();
		AddressSearchActivity search = start(AddressSearchActivity.class, request.intent);
		assertEquals("当前位置：北京市海淀区中关村大街", text(search, R.id.currentLocation));
		ListView places = (ListView) search.findViewById(R.id.listview);
		// Dialog present before any search; an empty query must not raise a new one, which the
		// assertSame checks.
		Dialog shown = ShadowDialog.getLatestDialog();
		click(search, R.id.search);
		assertSame(shown, ShadowDialog.getLatestDialog());
		type(search, R.id.editText, "王府井");
		// While offline the search fails: the wait ends when the progress dialog is dismissed, and
		// the failure toast is read after the block closes.
		try (Closeable down = offline()) {
			click(search, R.id.search);
			until(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		assertEquals("无法连接服务器，请检查网络", toast());
		click(search, R.id.search);
		// The online retry shows a fresh dialog; the test then waits for results and expects
		// exactly one place, with the dialog closed.
		assertNotSame(shown, ShadowDialog.getLatestDialog());
		until(() -> places.getCount() > 0);
		assertEquals(1, places.getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(places).performItemClick(0);
		assertTrue(search.isFinishing());
		// Robolectric does not pass results between activities, so the search screen's result code
		// and intent are delivered to the play screen by hand.
		shadowOf((Activity) play.get()).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// Pausing, resuming and idling gives the screen its resume pass before the address and
		// distances are checked.
		play.pause().resume();
		idle();
		assertEquals("王府井步行街", text(play.get(), R.id.address));
		// With delta 0.5 the two distances must differ by more than 0.5, not merely by rounding.
		assertNotEquals(before, ((Goods) promotions.getItemAtPosition(1)).getDistance(), 0.5);
	}

	@Test
	public void homeSlideshowAndTiles() throws Exception {
		// The advert list is emptied, and the slideshow is still expected to hold three pages.
		UserHolder.setHomeAdvertList(new ArrayList<>());
		Activity home = tab(start(MainActivity.class));
		ViewGroup slides = (ViewGroup) home.findViewById(R.id.slideshowView2);
		assertEquals(3, ((ViewPager) slides.getChildAt(0)).getAdapter().getCount());
		int[] tiles = { R.id.layout_group, R.id.layout_health_tips, R.id.layout_enterprise, R.id.layout_shopping,
				R.id.layout_play_around, R.id.layout_recruit };
		Class<?>[] screens = { GroupBuyActivity.class, HealthTipsActivity.class, EnterpriseGiftActivity.class,
				ShoppingActivity.class, AroundPlayActivity.class, GatherActivity.class };
		// tiles and screens are parallel arrays: tile i must open screens[i]. The intent's
		// component is checked before the screen is started with it.
		for (int i = 0; i < tiles.length; i++) {
			click(home, tiles[i]);
			Intent intent = next(home);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>) screens[i], intent);
			assertFalse(screen.isFinishing());
			// Only the health tips screen gets an extra check: its radio group holds three tabs.
			if (screen instanceof HealthTipsActivity) {
				assertEquals(3, ((ViewGroup) screen.findViewById(R.id.mRadioGroup_content)).getChildCount());
			}
		}
	}
}
