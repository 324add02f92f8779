/*
 * Loads adverts from /mobile/advert/get and hands onSucceed a list of Advert values.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Advert;
import com.online.shopping.json.AdvertParser;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.Parser;

import java.util.List;

public class AdvertTask extends GenericAsyncTask<List<Advert>> {

	public AdvertTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/advert/get";
	}

	/**
	 * ArrayParser applies AdvertParser to each element of the reply array to build the list.
	 */
	@Override
	protected Parser<List<Advert>> getResultParser() {
		return ArrayParser.getInstance(AdvertParser.getInstance());
	}

	/**
	 * Runs without a dialog, so the user cannot cancel it by backing out of one.
	 */
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}
}
