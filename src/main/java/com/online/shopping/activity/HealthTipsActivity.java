/*
 * Builds a scrolling row of radio-button columns and a ViewPager of HealthTipsFragment pages from
 * the same "healthTypes" list, so column i and page i always belong to the same type. Clicking a
 * column moves the pager. Every page change, from a click or a swipe, calls selectColumn to check
 * that column and center it in the row. Each fragment receives its type's tid as an argument.
 */
package com.online.shopping.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.HealthType;
import com.online.shopping.fragment.HealthTipsFragment;
import com.online.shopping.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 健康科普: one column per HealthType in the scrolling radio row, one HealthTipsFragment page per
 * type. A page loads its tips when it becomes visible.
 */
public class HealthTipsActivity extends FragmentActivity {

	private HorizontalScrollView scrollView;
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private ArrayList<HealthType> healthTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_tips);
		((TextView) findViewById(R.id.title)).setText("健康科普");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// HomeActivity starts this screen only with a non-empty list.
		healthTypes = getIntent().getParcelableArrayListExtra("healthTypes");
		scrollView = (HorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		radioGroup = (RadioGroup) findViewById(R.id.mRadioGroup_content);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);

		// Checked column in red, the others grey.
		ColorStateList textColors = new ColorStateList(new int[][] { { android.R.attr.state_checked }, {} },
				new int[] { 0xffd03030, 0xff555555 });
		for (int i = 0; i < healthTypes.size(); i++) {
			// A final copy of the index for the click listener to capture.
			final int position = i;
			RadioButton column = new RadioButton(this);
			// A transparent button drawable hides the radio circle, so each column shows only its
			// title.
			column.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			column.setGravity(Gravity.CENTER);
			// dip2px keeps the padding the same physical size on every screen density.
			column.setPadding(DensityUtil.dip2px(this, 12), DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 12),
					DensityUtil.dip2px(this, 8));
			column.setTextColor(textColors);
			column.setText(healthTypes.get(i).getTtitle());
			column.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the pager is moved here; the check and the scroll follow from
					// onPageSelected.
					viewPager.setCurrentItem(position);
				}
			});
			// Columns are added in list order, so a child index equals a page position, which
			// selectColumn depends on.
			radioGroup.addView(column);
		}

		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return healthTypes.size();
			}

			@Override
			public Fragment getItem(int position) {
				// The type's tid travels as a fragment argument. The adapter asks for a fragment
				// only when it holds none yet for that position.
				Bundle args = new Bundle();
				args.putString("tid", healthTypes.get(position).getTid());
				HealthTipsFragment fragment = new HealthTipsFragment();
				fragment.setArguments(args);
				return fragment;
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectColumn(position);
			}
		});
		// The first column is checked at start because the pager opens on page 0 without firing a
		// page-change event.
		selectColumn(0);
	}

	/** Checks the column of the page and scrolls it to the middle of the row. */
	private void selectColumn(int position) {
		View column = radioGroup.getChildAt(position);
		((RadioButton) column).setChecked(true);
		// The target x puts the column's center under the row's center. Left 300 and width 100 in
		// a 720-wide row give 350 - 360 = -10, which the scroll view clamps to 0.
		scrollView.smoothScrollTo(column.getLeft() + column.getWidth() / 2 - scrollView.getWidth() / 2, 0);
	}
}
