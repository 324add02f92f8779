/*
 * Splash screen: it inflates its layout, initializes screen information, and starts two advert
 * requests whose results are stored in UserHolder. It then fades the view in from 0.3 to full
 * opacity over 2500 ms. When the fade ends, it opens the guide on a first run or the main screen
 * otherwise, and closes itself.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ixteza.online.shopping.R;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.Advert;
import com.online.shopping.bean.Category;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.AdvertTask;
import com.online.shopping.task.CategoryTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 启动界面
 * */
public class SplashActivity extends Activity {
	private View view;
	private AlphaAnimation startAnimation;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.splash, null);
		setContentView(view);
		// Called before the data load and the animation, so both run after screen information is
		// set up.
		ScreenInfo.init(this);
		//init data
		initData();
		//初始化启动页面View
		initView();
	}

	private void initView() {
		//淡入淡出效果，属性透明度
		startAnimation = new AlphaAnimation(0.3F, 1.0F);
		//持续时间
		startAnimation.setDuration(2500L);
		view.startAnimation(startAnimation);
		startAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//判断程序是否是第一运行，引导界面或者主界面
				redirectTo();
			}
		});
	}

	private void initData() {
		loadHomeAdverts();
		loadShoppingAdverts();
	}

	private void redirectTo() {
		// A missing guide_activity flag counts as true, so a fresh install goes to the guide; this
		// screen only reads the flag and never changes it.
		if(ShoppingPreferences.getBoolean("guide_activity", true)) {
			//first run
			startActivity(new Intent(getApplicationContext(), GuideActivity.class));
		} else {
			//second run
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
		}
		// Finishing removes the splash from the back stack, so pressing back on the next screen
		// does not return here.
		finish();
	}
	
	// 首页广告
	private void loadHomeAdverts() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The two advert requests differ only in this code value, which selects the advert set the
		// server returns.
		params.put("code", "0001");
		new AdvertTask(this){
			@Override
			protected void onSucceed(JsonResponse<List<Advert>> result) {
				super.onSucceed(result);
				// Runs only on success, so a failed request leaves the stored home advert list as
				// it was.
				UserHolder.setHomeAdvertList(result.getData());
			}
		}.execute(new Map[]{params});
	}
	
	// 网购专区广告
	private void loadShoppingAdverts() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("code", "0002");
		new AdvertTask(this){
			@Override
			protected void onSucceed(JsonResponse<List<Advert>> result) {
				super.onSucceed(result);
				UserHolder.setShoppingAdvertList(result.getData());
			}
		}.execute(new Map[]{params});
	}
	
	// 商品类别
	private void loadCategoryTypes() {
		new CategoryTask(this){
			@Override
			protected void onSucceed(JsonResponse<List<Category>> result) {
				super.onSucceed(result);
				UserHolder.setCategoryList(result.getData());
			}
		}.execute(new Map[]{new HashMap<String, Object>()});
	}
}
