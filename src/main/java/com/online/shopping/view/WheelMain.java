/*
 * Fills the year and month wheels of a given view and reads the picked month back as text.
 * initDateTimePicker must run before getTime, because it is what looks up the two wheels. Both
 * methods convert between wheel index and value with the same offsets.
 */
package com.online.shopping.view;

import android.view.View;

import com.ixteza.online.shopping.R;

/**
 * Year and month picker on the wheels of the timepicker layout.
 */
public class WheelMain {

	private static final int START_YEAR = 1990;
	private static final int END_YEAR = 2100;

	private View view;
	private WheelView wvYear;
	private WheelView wvMonth;
	/** Screen height in px; sets the wheels' text size when known. */
	public int screenheight;

	public WheelMain(View view) {
		this.view = view;
	}

	/**
	 * month is zero-based like Calendar.MONTH; the day is not picked.
	 */
	public void initDateTimePicker(int year, int month, int day) {
		wvYear = (WheelView) view.findViewById(R.id.year);
		wvYear.setRange(START_YEAR, END_YEAR);
		wvYear.setLabel("年");
		// The wheel stores an index from its minimum, so year 2024 is index 34, and getTime adds
		// START_YEAR back.
		wvYear.setCurrentItem(year - START_YEAR);

		wvMonth = (WheelView) view.findViewById(R.id.month);
		wvMonth.setRange(1, 12);
		wvMonth.setLabel("月");
		// Zero-based month 0 becomes index 0, which the wheel shows as 1; getTime adds 1 to the
		// index for the same reason.
		wvMonth.setCurrentItem(month);

		if (screenheight > 0) {
			wvYear.setTextSize(screenheight / 40f);
			wvMonth.setTextSize(screenheight / 40f);
		}
	}

	/** The picked month as "yyyy年MM月". */
	public String getTime() {
		return String.format("%d年%02d月", START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1);
	}
}
