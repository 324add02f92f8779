/*
 * ListView that reads its own drags: a drag down while the first row is visible opens the header
 * by half the travel, and a drag up while the last row is visible adds to pullUp for load-more. On
 * release each distance is compared with headerHeight and PullEventListener is called at most once
 * per kind; refreshing and loading block more calls until stopRefresh or stopLoadMore. Every event
 * also goes on to ListView's own handling, so scrolling and row clicks keep working.
 */
package com.online.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * ListView with a pull-down-to-refresh header (position 0) and a load-more footer (last position).
 * Both rows are always present; pulling up at the bottom past the header height loads more.
 */
public class PullEventListView extends ListView {

	public interface PullEventListener {
		void onRefresh();

		void onLoadMore();
	}

	/** A pull moves the header by half the finger's distance. */
	private static final float RESISTANCE = 2f;

	private View headerView;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	private TextView footerHint;
	private ProgressBar footerProgress;

	private int headerHeight;
	/**
	 * Visible header height in px, never negative; the release test reads it.
	 */
	private float pullHeight;
	/**
	 * Upward finger travel in raw px, without resistance, gathered during one gesture at the
	 * bottom; cleared on down and after release.
	 */
	private float pullUp;
	/**
	 * -1 means this gesture has no position yet, so the next move counts as zero travel.
	 */
	private float lastY = -1;
	private boolean refreshing;
	private boolean loading;
	private boolean loadEnable;
	private PullEventListener listener;

	public PullEventListView(Context context) {
		this(context, null);
	}

	public PullEventListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.pull_event_listview_header, this, false);
		headerHint = (TextView) headerView.findViewById(R.id.pull_event_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.pull_event_header_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_event_header_progressbar);
		// UNSPECIFIED specs let the header report its natural height before layout.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		// false makes the header row unselectable.
		addHeaderView(headerView, null, false);

		View footerView = inflater.inflate(R.layout.pull_event_listview_footer, this, false);
		footerHint = (TextView) footerView.findViewById(R.id.pull_event_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_event_footer_progressbar);
		addFooterView(footerView);

		// Starts with the header hidden and the footer showing the no-more text, since loadEnable
		// starts false.
		setPullHeight(0);
		updateFooter();
	}

	public void setPullListViewListener(PullEventListener listener) {
		this.listener = listener;
	}

	/** When disabled the footer stays in the list and says there is nothing more. */
	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		updateFooter();
	}

	/** Shows the refreshing header; the caller starts the load itself. */
	public void startRefresh() {
		showRefreshing(true);
	}

	public void stopRefresh() {
		// Without this guard a stop with no refresh under way would snap back a pull the user is
		// still making.
		if (refreshing) {
			showRefreshing(false);
		}
	}

	public void stopLoadMore() {
		loading = false;
		updateFooter();
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void showRefreshing(boolean on) {
		refreshing = on;
		headerProgress.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
		setPullHeight(on ? headerHeight : 0);
	}

	/** The header's visible height is set through its top padding. */
	private void setPullHeight(float height) {
		pullHeight = Math.max(height, 0);
		// Example: headerHeight 80 and pullHeight 40 give top padding -40, so half the header
		// shows.
		headerView.setPadding(0, (int) pullHeight - headerHeight, 0, 0);
		headerHint.setText(refreshing ? R.string.pull_event_header_hint_loading
				: pullHeight > headerHeight ? R.string.pull_event_header_hint_ready
				: R.string.pull_event_header_hint_normal);
	}

	private void updateFooter() {
		footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerHint.setText(!loadEnable ? R.string.pull_event_footer_hint_no_more
				: loading ? R.string.pull_event_footer_hint_loading
				: pullUp > headerHeight ? R.string.pull_event_footer_hint_ready
				: R.string.pull_event_footer_hint_normal);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y = ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pullUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// The down event may have gone to a row, so the first move only records the position.
			float dy = lastY < 0 ? 0 : y - lastY;
			lastY = y;
			// Once the header is partly open, moves in either direction resize it, so pushing back
			// up closes it before the list scrolls; an active refresh blocks this.
			if (!refreshing && getFirstVisiblePosition() == 0 && (pullHeight > 0 || dy > 0)) {
				setPullHeight(pullHeight + dy / RESISTANCE);
				// Keeps the list pinned at the header row while it is being pulled.
				setSelection(0);
			} else if (loadEnable && !loading && getLastVisiblePosition() == getCount() - 1 && dy < 0) {
				// dy is negative going up, so this adds the upward distance, e.g. two moves of -30
				// give pullUp 60.
				pullUp -= dy;
				updateFooter();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// Because the header moves at half speed, with headerHeight 80 a refresh needs more
			// than 160 px of finger travel.
			if (!refreshing && pullHeight > 0) {
				if (pullHeight > headerHeight) {
					showRefreshing(true);
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setPullHeight(0);
				}
			}
			// pullUp has no resistance, so load-more needs only headerHeight px of upward travel;
			// loading stays true until stopLoadMore.
			if (loadEnable && !loading && pullUp > headerHeight) {
				loading = true;
				if (listener != null) {
					listener.onLoadMore();
				}
			}
			// Cleared before updateFooter so the footer shows the loading or normal text, not the
			// ready text.
			pullUp = 0;
			updateFooter();
			break;
		}
		return super.onTouchEvent(ev);
	}
}
