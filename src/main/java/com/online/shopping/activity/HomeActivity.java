/*
 * Home tab: on creation it runs the Umeng update check, requests the location and fetches the
 * health-type list in advance, and onResume requests the location again. setupView sizes the slide
 * show to a 640:360 ratio and shows the home adverts cached in UserHolder, loading them through
 * AdvertTask only when the cache is empty. registerListeners wires the search box and six entry
 * tiles, each of which opens another activity; the health-tips tile needs healthTypes to be loaded
 * and otherwise starts the fetch again.
 */
package com.online.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.Advert;
import com.online.shopping.bean.HealthType;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.AdvertTask;
import com.online.shopping.task.HealthTypesTask;
import com.online.shopping.task.RequestLocationTask;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseTabActivity {
	private SlideShowView slideShowView;
	private double w = 640;
	private double h = 360;
	private EditText searchEditText;

	/**
	 * Starts as an empty list so the isEmpty check in the health-tips click works before loading;
	 * the task result replaces the reference.
	 */
	private List<HealthType> healthTypes = new ArrayList<HealthType>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);// 友盟更新
		new RequestLocationTask(false).execute();// 请求地理位置信息

		getHealthTypes();
	}

	protected int getContentViewLayout() {
		return R.layout.home_fill;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs after onCreate on first display, so at launch the location is
		// requested twice.
		new RequestLocationTask(false).execute();// 请求地理位置信息
	}

	@Override
	protected void setupView() {
		super.setupView();

		slideShowView = (SlideShowView) findViewById(R.id.slideshowView2);
		// Example: 360/640 = 0.5625, so a width of 360 gives 202 dp before dip2px converts it to
		// pixels.
		double ratio = h / w;
		ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
		int heightDp = (int) (ScreenInfo.getWidth(this) * ratio);
		laParams.height = DensityUtil.dip2px(this, heightDp);
		slideShowView.setLayoutParams(laParams);

		searchEditText = (EditText) findViewById(R.id.searchEditText);

		// The cached advert list must not be null; it is used directly whenever it has entries.
		List<Advert> adverts = UserHolder.getHomeAdvertList();
		if (!adverts.isEmpty()) {
			slideShowView.setAdvertList(this, adverts);
		} else {
			loadHomeAdverts();
		}
	}

	private void loadHomeAdverts() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("code", "0001");
		new AdvertTask(this) {
			protected void onSucceed(JsonResponse<List<Advert>> response) {
				super.onSucceed(response);
				slideShowView.setAdvertList(HomeActivity.this, response.getData());
			};

		}.execute(params);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();

		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME actions can arrive with a null event, so the null check must come before the
				// Enter key code is read.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					// 搜索
					InputMethodManager imm = (InputMethodManager) HomeActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(HomeActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					Toast.makeText(HomeActivity.this, "search", Toast.LENGTH_SHORT).show();
				}
				// Returning false leaves the default editor action handling in place.
				return false;
			}
		});

		findViewById(R.id.layout_group).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 团购优惠
				startActivity(new Intent(HomeActivity.this, GroupBuyActivity.class));
			}
		});

		findViewById(R.id.layout_health_tips).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 健康科普
				// When the list is still empty, the click only starts a new fetch, and the user
				// must tap again once it has loaded.
				if (!healthTypes.isEmpty()) {
					Intent intent = new Intent(HomeActivity.this, HealthTipsActivity.class);
					// The cast requires the task's list to be an ArrayList whose HealthType items
					// are Parcelable.
					intent.putParcelableArrayListExtra("healthTypes", (ArrayList<? extends Parcelable>) healthTypes);
					startActivity(intent);
				} else {
					getHealthTypes();
				}
			}
		});
		findViewById(R.id.layout_enterprise).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 企业礼品
				startActivity(new Intent(HomeActivity.this, EnterpriseGiftActivity.class));
			}
		});
		findViewById(R.id.layout_shopping).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 超市
				startActivity(new Intent(HomeActivity.this, ShoppingActivity.class));
			}
		});
		findViewById(R.id.layout_play_around).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 周边游
				startActivity(new Intent(HomeActivity.this, AroundPlayActivity.class));
			}
		});
		findViewById(R.id.layout_recruit).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {// 招聘集合
				startActivity(new Intent(HomeActivity.this, GatherActivity.class));
			}
		});
	}

	private void getHealthTypes() {
		new HealthTypesTask(this) {
			@Override
			protected void onSucceed(JsonResponse<List<HealthType>> response) {
				super.onSucceed(response);
				healthTypes = response.getData();
			}
		}.execute(new HashMap<String, Object>());
	}
}
