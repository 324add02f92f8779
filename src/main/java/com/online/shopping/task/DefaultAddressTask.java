/*
 * Marks an address as the default through /mobile/user/defaultaddress, with only the status
 * mattering.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class DefaultAddressTask extends GenericAsyncTask<Void> {

	public DefaultAddressTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/defaultaddress";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}

}
