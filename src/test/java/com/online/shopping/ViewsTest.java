/*
 * Checks view rules directly on views built inside a bare activity: the pull events of the list
 * and the grid, the date wheel's text, the countdown's borrowing and the pie chart's slice rate.
 * Touch is simulated by drag(), which sends a down, two moves and an up with one timestamp and
 * then idles the looper, so each call is one complete gesture.
 */
package com.online.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixteza.online.shopping.R;
import com.online.shopping.listener.OnPieChartItemSelectedLinstener;
import com.online.shopping.view.PieChartView;
import com.online.shopping.view.PullEventGridView;
import com.online.shopping.view.PullEventListView;
import com.online.shopping.view.TimeTextView;
import com.online.shopping.view.WheelMain;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Rules of the new views that the jobs rest on. */
public class ViewsTest extends AppTestCase {

	@Test
	public void pullDownRefreshesAndPullUpLoadsMoreOnlyWhenEnabled() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		PullEventListView list = new PullEventListView(activity);
		final List<String> calls = new ArrayList<String>();
		list.setPullListViewListener(new PullEventListView.PullEventListener() {
			public void onRefresh() {
				calls.add("refresh");
			}

			public void onLoadMore() {
				calls.add("more");
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1));
		activity.setContentView(list);
		idle();
		// ListView counts header and footer views, so an empty adapter still gives 2.
		assertEquals(2, list.getCount());
		// Dragging down 400 px triggers a refresh; dragging up does nothing while loading more is
		// disabled.
		drag(list, 400);
		drag(list, -400);
		assertEquals("[refresh]", calls.toString());
		// stopRefresh ends the refresh and setPullLoadEnable turns pull-up on, so the next upward
		// drag loads more.
		list.stopRefresh();
		list.setPullLoadEnable(true);
		drag(list, -400);
		assertEquals("[refresh, more]", calls.toString());

		PullEventGridView grid = new PullEventGridView(activity);
		grid.setCommViewListener(new PullEventGridView.ICommViewListener() {
			public void onHeadRefresh() {
				calls.add("head");
			}

			public void onFootRefresh() {
				calls.add("foot");
			}
		});
		// startRefreshing calls onHeadRefresh at once, with no touch involved.
		grid.startRefreshing();
		assertEquals("[refresh, more, head]", calls.toString());
	}

	@Test
	public void pickerGivesZeroPaddedMonthAndCountdownBorrows() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		WheelMain wheel = new WheelMain(View.inflate(activity, R.layout.timepicker, null));
		// The month index is zero-based: 2 is shown as 03, zero-padded to two digits.
		wheel.initDateTimePicker(2026, 2, 1);
		assertEquals("2026年03月", wheel.getTime());

		TimeTextView countdown = new TimeTextView(activity);
		// The times are days, hours, minutes and seconds, here one day and one second; two ticks
		// use up the second and then borrow from the day, giving 0 days 23:59:59.
		countdown.setTimes(new long[] { 1, 0, 0, 1 });
		countdown.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("剩余0天23时59分59秒", countdown.getText().toString());
		// One second left runs out within the two seconds, and the countdown then stops.
		countdown.setTimes(new long[] { 0, 0, 0, 1 });
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(countdown.isRun());
	}

	@Test
	public void pieSliceRateIsItsShareOfTheTotal() {
		PieChartView pie = new PieChartView(Robolectric.setupActivity(Activity.class));
		final float[] rate = new float[1];
		pie.setOnItemSelectedListener(new OnPieChartItemSelectedLinstener() {
			public void onPieChartItemSelected(PieChartView view, int position, String text, float angle,
					float itemRate, boolean selected, float animTime) {
				rate[0] = itemRate;
			}
		});
		// Slice 1 is selected first, so setting the sizes reports its rate: 30 / (10 + 30) = 0.75.
		pie.setShowItem(1, false, false);
		pie.setItemsSizes(new float[] { 10f, 30f });
		assertEquals(0.75f, rate[0], 1e-6);
	}

	/**
	 * All the events share one timestamp; the halfway move gives the view a position in between
	 * before the final one.
	 */
	private static void drag(View view, float dy) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 + dy / 2, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
		idle();
	}
}
