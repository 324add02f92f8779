/*
 * Marks an item as collected through /mobile/collect/set, expecting no payload.
 */
package com.online.shopping.task;

import android.app.Activity;
import android.widget.Toast;

import com.online.shopping.bean.JsonResponse;
import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class CollectTask extends GenericAsyncTask<Void> {

	public CollectTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/collect/set";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}
	
	/**
	 * Off, so the base onSucceed shows nothing and only the fixed toast below appears.
	 */
	@Override
	protected boolean isShowSucceedTip() {
		return false;
	}
	
	@Override
	protected void onSucceed(JsonResponse<Void> response) {
		// The super call keeps the base success handling; the fixed message then replaces the
		// server's desc text.
		super.onSucceed(response);
		Toast.makeText(activity, "收藏成功！", Toast.LENGTH_SHORT).show();
	}
}
