/*
 * Draws a clamped integer range as a vertical wheel and lets touch move through it. The selection
 * is an index from min plus a pixel offset that is non-zero only while a finger is down.
 * onTouchEvent changes both, and onDraw paints rows around the index shifted by the offset. Row
 * height and width follow the paint's text size, so text size and label changes request a new
 * layout.
 */
package com.online.shopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Picker for a range of integers: the current value sits in the middle band with its neighbours
 * above and below. Dragging scrolls through the values; a tap above or below the band steps by one.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int min;
	private int max;
	private int current;
	private String label = "";
	private float offset;
	private float downY;
	private float lastY;
	private int touchSlop;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRange(int min, int max) {
		this.min = min;
		this.max = max;
		// Re-clamps the current index to the new range.
		setCurrentItem(current);
	}

	/** Text drawn after each value, e.g. "年". */
	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void setTextSize(float px) {
		paint.setTextSize(px);
		requestLayout();
		invalidate();
	}

	/** Index of the current value, counted from the range's minimum. */
	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int index) {
		// For 1990..2100 an index of 200 becomes 110, and a negative index becomes 0.
		current = Math.max(0, Math.min(index, max - min));
		invalidate();
	}

	private int itemHeight() {
		return (int) (paint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width fits the text of max with its label, plus one row height as margin.
		int width = (int) paint.measureText(max + label) + itemHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = itemHeight();
		float centerY = getHeight() / 2f;
		paint.setColor(0xFFE0E0E0);
		canvas.drawRect(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
		// Shift that centres the text vertically on a y coordinate, because ascent is negative and
		// descent is positive.
		float baseline = -(paint.ascent() + paint.descent()) / 2;
		// Three rows on each side (seven in all), so rows pushed in by the offset are already
		// painted at the edges of the five-row view.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = current + i;
			if (index < 0 || index > max - min) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText((min + index) + label, getWidth() / 2f, centerY + i * itemHeight + offset + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		float itemHeight = itemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging down brings the smaller values above into the middle.
			offset += y - lastY;
			lastY = y;
			// With a 40 px row, a 30 px drag down makes the offset 30, which is above 20. The
			// index drops by one and the offset becomes -10.
			while (offset > itemHeight / 2 && current > 0) {
				current--;
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2 && current < max - min) {
				current++;
				offset += itemHeight;
			}
			// At either end of the range the loops stop, so this clamp keeps the rows from sliding
			// more than half a row past the first or last value.
			offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			// A release within the touch slop of the press counts as a tap. A tap outside the
			// middle band steps one value toward the tapped side.
			if (Math.abs(y - downY) < touchSlop) {
				float centerY = getHeight() / 2f;
				if (y < centerY - itemHeight / 2) {
					setCurrentItem(current - 1);
				} else if (y > centerY + itemHeight / 2) {
					setCurrentItem(current + 1);
				}
			}
			invalidate();
			break;
		}
		return true;
	}
}
