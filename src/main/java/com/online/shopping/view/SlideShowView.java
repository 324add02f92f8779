/*
 * Builds one ImageView and one dot per picture URL, pages through them with a ViewPager and
 * colours the current page's dot white. A Runnable that posts itself again moves to the next page
 * every INTERVAL ms while the view is attached; restart removes any pending post before
 * scheduling, so only one chain runs. The pager adapter serves the same imageViews list, and
 * setting a new list rebuilds every page.
 */
package com.online.shopping.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Advert;
import com.online.shopping.bean.ImageVO;
import com.online.shopping.data.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of pictures with a row of dots, moving to the next picture every
 * four seconds.
 */
public class SlideShowView extends FrameLayout {

	private static final int INTERVAL = 4000;

	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	private final Runnable advance = new Runnable() {
		@Override
		public void run() {
			int count = imageViews.size();
			if (count > 1) {
				// Wraps from the last page to the first, e.g. with 3 pictures page 2 goes to 0;
				// with 0 or 1 picture the page stays but the timer keeps running.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			// Posts itself again, so the chain ends only through removeCallbacks.
			postDelayed(this, INTERVAL);
		}
	};

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
			}
		});
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotLayout = new LinearLayout(context);
		int pad = dp(6);
		dotLayout.setPadding(pad, pad, pad, pad);
		addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	/** Shows the adverts' pictures (apic). */
	public void setAdvertList(Context context, List<Advert> adverts) {
		List<String> urls = new ArrayList<String>();
		for (Advert advert : adverts) {
			urls.add(String.format(Constants.AD_IMAGE_URL, advert.getApic()));
		}
		setImageUrls(context, urls);
	}

	/** Shows the pictures of the image ids (iid). */
	public void setImageVOList(Context context, List<ImageVO> images) {
		List<String> urls = new ArrayList<String>();
		for (ImageVO image : images) {
			urls.add(String.format(Constants.BIG_IMAGE_URL, image.getIid()));
		}
		setImageUrls(context, urls);
	}

	private void setImageUrls(Context context, List<String> urls) {
		// The old views leave the pager because getItemPosition returns POSITION_NONE when the
		// adapter is notified below.
		imageViews.clear();
		dotLayout.removeAllViews();
		for (String url : urls) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each picture loads into its view in the background with the app-wide display
			// options.
			ImageLoader.getInstance().displayImage(url, imageView, ShoppingApplication.getOptions());
			imageViews.add(imageView);

			View dot = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
			params.setMargins(dp(3), 0, dp(3), 0);
			dotLayout.addView(dot, params);
		}
		// Must come after the list is rebuilt so the pager sees the new getCount.
		viewPager.getAdapter().notifyDataSetChanged();
		viewPager.setCurrentItem(0, false);
		// Called directly because staying on page 0 may not report a page change.
		showDot(0);
		// The timer starts over, so the first picture gets a full interval.
		restart();
	}

	private void showDot(int position) {
		for (int i = 0; i < dotLayout.getChildCount(); i++) {
			dotLayout.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
		}
	}

	private void restart() {
		removeCallbacks(advance);
		postDelayed(advance, INTERVAL);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes the timer after a reattach; the removeCallbacks in restart keeps this from
		// starting a second chain.
		restart();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the timer so the Runnable does not keep posting while the view is detached.
		removeCallbacks(advance);
		super.onDetachedFromWindow();
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Zero until the first list is set, which leaves the pager empty.
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Hands out the prebuilt view; destroyItem removes it from the container, so each
			// ImageView has at most one parent at a time.
			ImageView imageView = imageViews.get(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages are rebuilt whenever a new list is set.
			return POSITION_NONE;
		}
	}
}
