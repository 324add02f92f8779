/*
 * Wraps a Baidu LocationClient for one location request. The constructor builds the client,
 * applies options and registers a listener, and execute either starts the client or asks it for a
 * new fix. Each listener outcome stops the client and then calls one of the empty hooks succeed,
 * failed or failedToAddress, which callers override to react. Listener prompts become toasts only
 * when showPrompt was true.
 */
package com.online.shopping.task;

import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.listener.LocationListener;

public class RequestLocationTask {

	// 定位相关
	private LocationClient mLocClient;
	private boolean showPrompt;

	/**
	 * The client is built from the application context, so the task holds no Activity.
	 */
	public RequestLocationTask(boolean showPrompt) {
		this.showPrompt = showPrompt;
		if (mLocClient == null) {
			mLocClient = new LocationClient(ShoppingApplication.getContext()); 
			// 定位初始化
			setLocationOption();
		}
		
		BDLocationListener myListener = new LocationListener() {

			@Override
			protected void locationSucceed() {
				super.locationSucceed();
				// Stopping before the hook halts the periodic scans set in setLocationOption, so
				// each execute ends with a single outcome.
				RequestLocationTask.this.stopLocation();
				RequestLocationTask.this.succeed();

			}

			@Override
			protected void getAddressFailed() {
				super.getAddressFailed();
				RequestLocationTask.this.stopLocation();
				RequestLocationTask.this.failedToAddress();
			}

			@Override
			protected void locationFailed() {
				super.locationFailed();
				RequestLocationTask.this.stopLocation();
				RequestLocationTask.this.failed();

			}

			@Override
			protected void showPrompt(String prompt) {
				super.showPrompt(prompt);
				RequestLocationTask.this.showToast(prompt);
			}

		};
		mLocClient.registerLocationListener(myListener);

	}
	
	private void stopLocation(){
		if (mLocClient!=null&&mLocClient.isStarted()) {
			mLocClient.stop();
		}

	}

	/**
	 * A running client is asked for a fresh fix; otherwise start begins locating, and that is the
	 * path taken after any callback has stopped it.
	 */
	public void execute(){
		if (mLocClient.isStarted()) {
			mLocClient.requestLocation();
		} else {
			mLocClient.start();
		}

	}
	/**
	 * 设置相关参数
	 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(5000);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
	}

	public void succeed() {
	}

	public void failed() {
	}

	public void failedToAddress() {
	}

	public void showToast(String prompt) {
		if (showPrompt) {
			Toast.makeText(ShoppingApplication.getContext(),
					prompt, Toast.LENGTH_SHORT).show();
		}
	}

}
