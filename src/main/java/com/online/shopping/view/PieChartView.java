/*
 * Draws a pie whose slices are proportional to the given sizes, turned by rotation degrees.
 * setItemsSizes recomputes total and applies any pending setShowItem choice again, and a tap maps
 * the touch angle back to a slice in unrotated order. select is the single path for selection: it
 * finds the turn that centres the slice on the rotateWhere direction, animates or jumps rotation
 * there and reports to the listener. onDraw reads rotation and selected on every frame, so the
 * animator only has to change rotation and invalidate.
 */
package com.online.shopping.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.online.shopping.listener.OnPieChartItemSelectedLinstener;

/**
 * Pie chart of setItemsSizes' values. Selecting a slice (a tap, or setShowItem) moves it out by the
 * separate distance and turns the chart so the slice points to the rotate direction.
 */
public class PieChartView extends View {

	/**
	 * Slice i uses COLORS[i % 10], so colours repeat from the eleventh slice on.
	 */
	private static final int[] COLORS = { 0xFFE74C3C, 0xFF3498DB, 0xFF2ECC71, 0xFFF39C12, 0xFF9B59B6,
			0xFF1ABC9C, 0xFFE67E22, 0xFF34495E, 0xFFF1C40F, 0xFF95A5A6 };
	/** Animation time per degree turned, in ms. */
	private static final float MS_PER_DEGREE = 2f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int radius = 100;
	private int strokeWidth;
	/**
	 * 0 to 3; select multiplies it by 90 to get the target direction in canvas degrees, which run
	 * clockwise from the right.
	 */
	private int rotateWhere;
	private float separateDistance;
	/**
	 * Position to select again after each setItemsSizes; -1 means none.
	 */
	private int showPosition = -1;
	private boolean showAnim;
	private boolean showText;
	/**
	 * Kept by reference; total only reflects its values as they were at the last setItemsSizes
	 * call.
	 */
	private float[] sizes = new float[0];
	private float total;
	/** Degrees the chart is turned clockwise. */
	private float rotation;
	/**
	 * Index of the moved-out slice, or -1 when none is selected.
	 */
	private int selected = -1;
	private ValueAnimator animator;
	private OnPieChartItemSelectedLinstener listener;

	public PieChartView(Context context) {
		this(context, null);
	}

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setRaduis(int radius) {
		this.radius = radius;
		requestLayout();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	/** Where a selected slice turns to: 0 right, 1 bottom, 2 left, 3 top. */
	public void setRotateWhere(int rotateWhere) {
		this.rotateWhere = rotateWhere;
	}

	public void setSeparateDistence(float distance) {
		separateDistance = distance;
		requestLayout();
	}

	/**
	 * Selects the slice at position once sizes are set (again after every setItemsSizes).
	 * anim turns the chart with animation; showText draws each slice's percentage.
	 */
	public void setShowItem(int position, boolean anim, boolean showText) {
		// Stored so a later setItemsSizes can apply the choice to new data; selected is reset so
		// select treats the position as new instead of releasing it.
		showPosition = position;
		showAnim = anim;
		this.showText = showText;
		if (position >= 0 && position < sizes.length) {
			selected = -1;
			select(position, anim);
		}
		invalidate();
	}

	public void setOnItemSelectedListener(OnPieChartItemSelectedLinstener listener) {
		this.listener = listener;
	}

	public void setItemsSizes(float[] sizes) {
		this.sizes = sizes;
		total = 0;
		for (float size : sizes) {
			total += size;
		}
		// Cleared first so the pending position is selected again rather than released as a repeat
		// tap would be.
		selected = -1;
		if (showPosition >= 0 && showPosition < sizes.length) {
			select(showPosition, showAnim);
		}
		invalidate();
	}

	/** The slice's share of the total, 0..1. */
	private float getItemRate(int position) {
		// A total of zero gives every slice rate 0, so nothing divides by zero.
		return total > 0 ? sizes[position] / total : 0;
	}

	private float startAngle(int position) {
		float start = 0;
		for (int i = 0; i < position; i++) {
			start += getItemRate(i) * 360;
		}
		return start;
	}

	/** Selects a slice, or releases it when it is already selected, and tells the listener. */
	private void select(int position, boolean anim) {
		// Tapping the selected slice again releases it (selected -1), but the chart still turns to
		// that slice and the listener still hears about it.
		boolean isSelected = position != selected;
		selected = isSelected ? position : -1;
		float rate = getItemRate(position);
		// Angle that puts the slice's middle at the target direction. Example: sizes {1, 3},
		// position 1, rotateWhere 1: rate 0.75, start 90, middle 90 + 135 = 225, so target = 90 -
		// 225 = -135.
		float target = rotateWhere * 90 - (startAngle(position) + rate * 180);
		// Shortest turn, in [-180, 180).
		float end = rotation + ((target - rotation) % 360 + 540) % 360 - 180;
		// 2 ms per degree, so a 180° turn takes 360 ms; anim false or a zero-degree turn gives 0
		// and rotation jumps straight to end.
		float animTime = anim ? Math.abs(end - rotation) * MS_PER_DEGREE : 0;
		// Stops a turn still running so two animators never write rotation; the new turn starts
		// from wherever the old one stopped.
		if (animator != null) {
			animator.cancel();
		}
		if (animTime > 0) {
			animator = ValueAnimator.ofFloat(rotation, end);
			animator.setDuration((long) animTime);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					rotation = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		} else {
			rotation = end;
		}
		invalidate();
		if (listener != null) {
			// The listener gets the final rotation and the duration at once, even while the turn
			// is still animating; animTime 0 means no animation.
			listener.onPieChartItemSelected(this, position, String.format("%.1f%%", rate * 100),
					end, rate, isSelected, animTime);
		}
	}

	/** The radius, made smaller when the view is too small for it. */
	private float chartRadius() {
		// Leaves room for the moved-out offset so a selected slice stays inside the view, e.g. a
		// 300x200 view with separateDistance 10 caps the radius at 90.
		return Math.min(radius, Math.min(getWidth(), getHeight()) / 2f - separateDistance);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for a square big enough for the chart plus the offset; resolveSize lets an exact or
		// at-most size from the parent win.
		int size = (int) (2 * (radius + separateDistance));
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing to draw when the sizes are empty or sum to zero or less.
		if (total <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = chartRadius();
		// Slices go clockwise from the rotation angle in array order, the same order startAngle
		// and the touch test use.
		float start = rotation;
		for (int i = 0; i < sizes.length; i++) {
			float sweep = getItemRate(i) * 360;
			// The middle angle both pushes the selected slice outward and places each label at 60%
			// of the radius along it.
			double middle = Math.toRadians(start + sweep / 2);
			float dx = 0;
			float dy = 0;
			if (i == selected) {
				dx = (float) Math.cos(middle) * separateDistance;
				dy = (float) Math.sin(middle) * separateDistance;
			}
			// Only the selected slice's oval is shifted, by separateDistance along its middle
			// direction.
			oval.set(cx + dx - r, cy + dy - r, cx + dx + r, cy + dy + r);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(oval, start, sweep, true, paint);
			if (strokeWidth > 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(strokeWidth);
				paint.setColor(Color.BLACK);
				canvas.drawArc(oval, start, sweep, true, paint);
			}
			// Zero-size slices get no label, which avoids overlapping text at one angle.
			if (showText && sweep > 0) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.WHITE);
				canvas.drawText(String.format("%.1f%%", getItemRate(i) * 100),
						cx + dx + (float) Math.cos(middle) * r * 0.6f,
						cy + dy + (float) Math.sin(middle) * r * 0.6f, paint);
			}
			start += sweep;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP chooses a slice; returning true for every event, ACTION_DOWN included, is
		// what makes the later UP arrive here.
		if (event.getAction() == MotionEvent.ACTION_UP && total > 0) {
			float dx = event.getX() - getWidth() / 2f;
			float dy = event.getY() - getHeight() / 2f;
			// The hit circle is widened by separateDistance so a moved-out slice can still be
			// tapped; it stays centred on the view, not on the shifted slice.
			float reach = chartRadius() + separateDistance;
			if (dx * dx + dy * dy <= reach * reach) {
				// With y pointing down, atan2 gives clockwise degrees from the right, matching
				// drawArc; subtracting rotation undoes the turn, and the next line folds the
				// result into [0, 360), e.g. a tap straight below with rotation -135 gives 90 +
				// 135 = 225.
				float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotation;
				angle = (angle % 360 + 360) % 360;
				float start = 0;
				for (int i = 0; i < sizes.length; i++) {
					start += getItemRate(i) * 360;
					// The last slice also takes any angle left over because the float sum of
					// sweeps can fall just short of 360.
					if (angle < start || i == sizes.length - 1) {
						select(i, true);
						break;
					}
				}
			}
		}
		return true;
	}
}
