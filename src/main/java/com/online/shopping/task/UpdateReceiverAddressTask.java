/*
 * Posts an address change to /mobile/user/updateaddress. The result type is Void and NULLParser
 * supplies the parser, so the parsed result can only be null.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class UpdateReceiverAddressTask extends GenericAsyncTask<Void>{

	/**
	 * @param context Activity
	 */
	public UpdateReceiverAddressTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/updateaddress";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}

	
}
