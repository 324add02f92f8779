/*
 * Shows a remaining time as days, hours, minutes and seconds and counts it down on the main
 * thread. setTimes folds the four parts into one second count and redraws. run() then reposts
 * itself through the handler each second, and detaching from the window drops the pending post and
 * clears the running flag.
 */
package com.online.shopping.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown text: set the remaining {day, hour, min, sec} with setTimes, then run() ticks it down
 * once a second until it reaches zero.
 */
public class TimeTextView extends TextView implements Runnable {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long seconds;
	private boolean run;

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTimes(long[] times) {
		// E.g. {1, 2, 3, 4} gives ((1*24+2)*60+3)*60+4 = 93784 seconds, which show() splits back
		// into 1 day 02:03:04.
		seconds = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
		show();
	}

	public boolean isRun() {
		return run;
	}

	/** The first call starts the countdown; each later (posted) call takes one second off. */
	@Override
	public void run() {
		if (run) {
			seconds--;
		}
		run = seconds > 0;
		show();
		if (run) {
			handler.postDelayed(this, 1000);
		}
	}

	private void show() {
		long s = Math.max(seconds, 0);
		setText(String.format("剩余%d天%02d时%02d分%02d秒", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(this);
		run = false;
		super.onDetachedFromWindow();
	}
}
