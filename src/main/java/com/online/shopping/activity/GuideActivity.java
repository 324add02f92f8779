/*
 * Shows four intro pages in a ViewPager. The close button on the last page stores that the guide
 * has been seen, opens MainActivity and finishes. The pages are inflated once in onCreate, and the
 * adapter only adds and removes those same views. So listeners set on them stay attached while the
 * user pages back and forth.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixteza.online.shopping.R;
import com.online.shopping.app.ShoppingPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面, shown by SplashActivity until "guide_activity" is stored as false.
 */
public class GuideActivity extends Activity {

	private List<View> pages = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		for (int layout : new int[] { R.layout.viewpager_page1, R.layout.viewpager_page2,
				R.layout.viewpager_page3, R.layout.viewpager_page4 }) {
			pages.add(View.inflate(this, layout, null));
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.guidePages);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the view itself, so identity is the test for a match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Adding is paired with removeView in destroyItem, so the same view instance can
				// be attached again when its page comes back.
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});

		// The close button sits on the last page.
		pages.get(pages.size() - 1).findViewById(R.id.btn_close_guide).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// From now on SplashActivity goes straight to MainActivity.
				ShoppingPreferences.set("guide_activity", false);
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}
