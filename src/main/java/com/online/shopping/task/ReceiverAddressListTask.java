/*
 * Fetches the recipient address list from /mobile/user/addresslist, where ArrayParser runs
 * ReceiverAddressParser over each array element to build a List of ReceiverAddress.
 * UpdateReceiverAddressTask writes addresses back and parses no result object.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.ReceiverAddress;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.Parser;
import com.online.shopping.json.ReceiverAddressParser;

import java.util.List;

/**
 *	获取收获人地址列表
 *
 */
public class ReceiverAddressListTask extends GenericAsyncTask<List<ReceiverAddress>> {

	public ReceiverAddressListTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/addresslist";
	}

	@Override
	protected Parser<List<ReceiverAddress>> getResultParser() {
		return ArrayParser.getInstance(ReceiverAddressParser.getInstance());
	}

}
