/*
 * Stacks a refresh header, a two-column GridView and a load-more footer in a vertical
 * LinearLayout, and turns vertical drags into refresh or load-more requests for an
 * ICommViewListener. onInterceptTouchEvent watches the grid's gestures and takes them over once
 * startPull sees a drag past the touch slop at the matching grid edge; onTouchEvent then follows
 * the drag, resizing the header or relabelling the footer, and decides on release whether to fire.
 * headRefreshing and footLoading block repeat requests until the caller reports back through
 * onHeaderRefreshComplete or onFooterRefreshComplete.
 */
package com.online.shopping.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * A GridView between a refresh header and a load-more footer. Pulling down at the top refreshes;
 * pulling up at the bottom, or tapping the footer, loads more while that is enabled.
 */
public class PullEventGridView extends LinearLayout {

	public interface ICommViewListener {
		void onHeadRefresh();

		void onFootRefresh();
	}

	/**
	 * The header follows half of the finger's travel, and both release thresholds compare this
	 * halved distance with headerHeight.
	 */
	private static final float RESISTANCE = 2f;
	private static final int MODE_NONE = 0;
	private static final int MODE_HEAD = 1;
	private static final int MODE_FOOT = 2;

	private View headerView;
	private TextView headerText;
	private TextView headerTime;
	private ProgressBar headerProgress;
	private GridView gridView;
	private View footerView;
	private TextView footerText;
	private ProgressBar footerProgress;

	/**
	 * Measured once in the constructor; it is both the offset that hides the header and the
	 * release threshold for head and foot pulls.
	 */
	private int headerHeight;
	private int touchSlop;
	/**
	 * Raw screen Y of the down event, moved to the point where a pull starts so the pull is
	 * measured from there.
	 */
	private float startY;
	/**
	 * Which edge the current gesture is pulling; reset on every down and after every release.
	 */
	private int mode = MODE_NONE;
	private boolean headRefreshing;
	private boolean footLoading;
	private boolean footEnable;
	private ICommViewListener listener;

	public PullEventGridView(Context context) {
		this(context, null);
	}

	public PullEventGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);

		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerTime = (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		// measure(0, 0) passes UNSPECIFIED specs, so the header reports its natural height before
		// any layout pass.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		addView(headerView);

		gridView = new GridView(context);
		gridView.setNumColumns(2);
		// Height 0 with weight 1 gives the grid all the space left after the header and footer.
		addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startFootLoad();
			}
		});
		addView(footerView);

		// Starts with the header hidden (top padding -headerHeight) and the footer gone, since
		// footEnable starts false.
		showHeader(0);
		updateFooter();
	}

	public void setCommViewListener(ICommViewListener listener) {
		this.listener = listener;
	}

	public GridView getGridView() {
		return gridView;
	}

	/** Shows or hides the load-more footer. */
	public void setPullTpFootViewLoadMoreDataEnbale(boolean enable) {
		footEnable = enable;
		updateFooter();
	}

	/** Shows the refreshing header and asks the listener for page 1. */
	public void startRefreshing() {
		headRefreshing = true;
		showHeader(headerHeight);
		if (listener != null) {
			listener.onHeadRefresh();
		}
	}

	/** Hides the header; a non-empty text is shown as the last update time. */
	public void onHeaderRefreshComplete(String lastUpdated) {
		headRefreshing = false;
		headerTime.setText(lastUpdated);
		headerTime.setVisibility(TextUtils.isEmpty(lastUpdated) ? View.GONE : View.VISIBLE);
		showHeader(0);
	}

	public void onFooterRefreshComplete(int size) {
		footLoading = false;
		updateFooter();
	}

	private void startFootLoad() {
		// This one guard serves both the footer click and a released pull, so only one load runs
		// until onFooterRefreshComplete.
		if (footEnable && !footLoading) {
			footLoading = true;
			updateFooter();
			if (listener != null) {
				listener.onFootRefresh();
			}
		}
	}

	/** The header's visible height is set through its top padding. */
	private void showHeader(float height) {
		// Pulls below zero are clamped. Example: headerHeight 60 and height 90 give top padding 30
		// and the release label; height 0 gives -60, fully hidden.
		height = Math.max(height, 0);
		headerView.setPadding(0, (int) height - headerHeight, 0, 0);
		headerProgress.setVisibility(headRefreshing ? View.VISIBLE : View.GONE);
		headerText.setText(headRefreshing ? R.string.pull_to_refresh_refreshing_label
				: height > headerHeight ? R.string.pull_to_refresh_release_label
				: R.string.pull_to_refresh_pull_label);
	}

	private void updateFooter() {
		footerView.setVisibility(footEnable ? View.VISIBLE : View.GONE);
		footerProgress.setVisibility(footLoading ? View.VISIBLE : View.GONE);
		footerText.setText(footLoading ? R.string.pull_to_refresh_footer_refreshing_label
				: R.string.pull_to_refresh_footer_pull_label);
	}

	private boolean gridAtTop() {
		View first = gridView.getChildAt(0);
		// An empty grid counts as being at the top, so a pull works with no items.
		return first == null || gridView.getFirstVisiblePosition() == 0 && first.getTop() >= gridView.getPaddingTop();
	}

	private boolean gridAtBottom() {
		View last = gridView.getChildAt(gridView.getChildCount() - 1);
		// Also true with no children; otherwise the last item must be visible and end above the
		// bottom padding.
		return last == null || gridView.getLastVisiblePosition() == gridView.getCount() - 1
				&& last.getBottom() <= gridView.getHeight() - gridView.getPaddingBottom();
	}

	/** Starts a pull once a move passes the touch slop at the grid's top or bottom edge. */
	private boolean startPull(float y) {
		float dy = y - startY;
		// The head pull is tried first, and a footer pull needs loading enabled and idle.
		if (!headRefreshing && dy > touchSlop && gridAtTop()) {
			mode = MODE_HEAD;
		} else if (footEnable && !footLoading && dy < -touchSlop && gridAtBottom()) {
			mode = MODE_FOOT;
		}
		if (mode != MODE_NONE) {
			// Restarts the measure from where the slop was crossed, so the pulled distance begins
			// at 0 instead of jumping by the slop.
			startY = y;
			return true;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Down is never intercepted, so the grid still receives taps and scrolls; mode is cleared
		// for the new gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			startY = ev.getRawY();
			mode = MODE_NONE;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Returning true takes the rest of the gesture from the grid, which gets
			// ACTION_CANCEL, and sends the following events to onTouchEvent.
			return startPull(ev.getRawY());
		}
		return false;
	}

	/** Gets the moves of a pull, and all of a touch that no child took. */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Computed for every action from the current startY and positive for downward travel, e.g.
		// 150 px down from the pull start gives 75.
		float pulled = (ev.getRawY() - startY) / RESISTANCE;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (mode == MODE_NONE) {
				// Reached when no child took the down event, so interception no longer runs and
				// the pull has to start here.
				startPull(ev.getRawY());
			} else if (mode == MODE_HEAD) {
				showHeader(pulled);
			} else {
				// The footer reuses headerHeight as its threshold; pulled is negative going up,
				// e.g. 200 px of upward travel gives -100.
				footerText.setText(-pulled > headerHeight ? R.string.pull_to_refresh_footer_release_label
						: R.string.pull_to_refresh_footer_pull_label);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = ev.getAction() == MotionEvent.ACTION_UP;
			// Only ACTION_UP past the threshold starts a refresh; a CANCEL or a short pull just
			// hides the header again.
			if (mode == MODE_HEAD && release && pulled > headerHeight) {
				startRefreshing();
			} else if (mode == MODE_HEAD) {
				showHeader(0);
			} else if (mode == MODE_FOOT && release && -pulled > headerHeight) {
				startFootLoad();
			} else {
				// Puts back the footer label a short or cancelled foot pull changed; also runs
				// when no pull started.
				updateFooter();
			}
			mode = MODE_NONE;
			break;
		}
		// Consuming every event keeps the whole gesture coming to this view once it has it.
		return true;
	}
}
