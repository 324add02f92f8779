/*
 * Requests the health topic types from /mobile/health/types. ArrayParser applies HealthTypeParser
 * to each array element, so the result is a plain List of HealthType rather than a ListEntity.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.HealthType;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.HealthTypeParser;
import com.online.shopping.json.Parser;

import java.util.List;

/**
 *	获取健康专题类型列表
 *
 */
public class HealthTypesTask extends GenericAsyncTask<List<HealthType>>{


	/**
	 * @param context Activity
	 */
	public HealthTypesTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/health/types";
	}

	@Override
	protected Parser<List<HealthType>> getResultParser() {
		return ArrayParser.getInstance(HealthTypeParser.getInstance());
	}
	
	/**
	 * The type list loads without a progress dialog.
	 */
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}

}
