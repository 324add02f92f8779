/*
 * Starts each activity the package manifest lists, except pages that a tab host starts, through
 * the base class's start helper, with an intent that extras() builds from the class's simple name.
 * A new user is logged in first so that screens reading the current user have one. Every throwable
 * is collected rather than stopping at the first, and the single assertion compares the joined
 * list with an empty string, so a failing run reports every broken screen with its exception at
 * once.
 */
package com.online.shopping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.online.shopping.activity.ImageTextGoodsDetailsActivity;
import com.online.shopping.activity.QualificationActivity;
import com.online.shopping.bean.HealthType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Opens every activity of the manifest once, with the extras its callers give. */
public class ScreensTest extends AppTestCase {

	/** Pages that only a tab host starts: they read their host's intent. */
	private static final List<String> TAB_PAGES = Arrays.asList(ImageTextGoodsDetailsActivity.class.getName(),
			QualificationActivity.class.getName());

	@Test
	public void everyScreenOpensWithItsLayoutAndViews() throws Exception {
		loginNewUser();
		android.content.Context context = RuntimeEnvironment.getApplication();
		ActivityInfo[] activities = context.getPackageManager().getPackageInfo(context.getPackageName(),
				PackageManager.GET_ACTIVITIES).activities;
		// Failures are kept as "class name: exception" lines so one broken screen does not hide
		// the others.
		List<String> failures = new ArrayList<String>();
		for (ActivityInfo info : activities) {
			if (TAB_PAGES.contains(info.name)) {
				continue; // their hosts, ShopIntroduceActivity and ImageTextDetailsActivity, start them
			}
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
				start(type, extras(type.getSimpleName()));
			} catch (Throwable e) {
				failures.add(info.name + ": " + e);
			}
		}
		assertEquals("", String.join("\n", failures));
	}

	/**
	 * Maps an activity's simple name to the extras that screen reads; cases that share a body fall
	 * through to one return, and any other name gets an empty intent, so a screen that needs
	 * extras fails the main test until it has a case here.
	 */
	private static Intent extras(String screen) {
		Intent intent = new Intent();
		switch (screen) {
		case "GoodsDetailsActivity":
		case "RecommendActivity":
		case "WhereToBuyActivity":
			return intent.putExtra("gid", "g101");
		case "GroupBuyDetailsActivity":
			return intent.putExtra("gid", "c1");
		case "XHDDetailsActivity":
			return intent.putExtra("gid", "f1");
		case "AroundHolidayDetailsActivity":
			return intent.putExtra("gid", "h1");
		case "CustomDetailsActivity":
			return intent.putExtra("gid", "t1");
		case "FarmDetailsActivity":
		case "ActivityAreaActivity":
			return intent.putExtra("sid", "s1");
		case "ActivityDetailsActivity":
			return intent.putExtra("aid", "a1");
		case "CommentActivity":
			// The comment screen needs the goods id and the api path it posts the comment to.
			return intent.putExtra("gid", "g101").putExtra("api", "/mobile/goods/comment");
		case "EvaluateListActivity":
			// The count is put as an int and the score as a float (0 and 0f), because an Android
			// extra read with the wrong type getter returns that getter's default instead.
			return intent.putExtra("gid", "g101").putExtra("api", "/mobile/goods/comment")
					.putExtra("listapi", "/mobile/goods/commentlist").putExtra("commentnum", 0)
					.putExtra("commentscore", 0f);
		case "ConfirmActivity":
			// price and oldprice go in as double extras and number as an int, following the types
			// of the literals.
			return intent.putExtra("gid", "c1").putExtra("price", 9.9).putExtra("oldprice", 19.9)
					.putExtra("norms", "元/斤").putExtra("number", 1).putExtra("name", "x").putExtra("pic", "c1");
		case "SearchGoodsActivity":
		case "ShoppingSearchGoodsActivity":
			return intent.putExtra("keyword", "品味鲜果");
		case "SPXQActivity":
			return intent.putExtra("gdesc", "<p>x</p>");
		case "ImageTextDetailsActivity":
			return intent.putExtra("desc", "<p>x</p>").putExtra("gauthm", "x").putExtra("gprice", "1").putExtra("tab", 1);
		case "HealthTipsActivity":
			// The screen gets a parcelable list holding one HealthType with its tid and title set.
			ArrayList<HealthType> types = new ArrayList<HealthType>();
			HealthType type = new HealthType();
			type.setTid("1");
			type.setTtitle("x");
			types.add(type);
			return intent.putParcelableArrayListExtra("healthTypes", types);
		case "HealthTipsDetailsActivity":
			return intent.putExtra("hid", "p1");
		case "OrderDetailsActivity":
			return intent.putExtra("oid", "o1");
		case "AccountBookDetailsActivity":
			return intent.putExtra("time", "2026年12月");
		default:
			return intent;
		}
	}
}
