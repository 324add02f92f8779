/*
 * Sends a registration to /mobile/user/register and parses the reply into a User with UserParser,
 * the same parser SignInTask uses.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.User;
import com.online.shopping.json.Parser;
import com.online.shopping.json.UserParser;

/**
 *	注册业务逻辑
 *
 */
public class RegisterTask extends GenericAsyncTask<User>{

	/**
	 * @param context Activity
	 */
	public RegisterTask(Activity context) {
		super(context);
		
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/register";
	}

	@Override
	protected Parser<User> getResultParser() {
		return UserParser.getInstance();
	}

	/**
	 * Set to false, as in SignInTask, so both user-creating requests opt out of addAccount.
	 */
	@Override
	protected boolean addAccount() {
		return false;
	}
	
}
