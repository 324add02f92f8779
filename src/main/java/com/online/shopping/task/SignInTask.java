/*
 * Logs a user in through /mobile/user/login and parses the reply into a User with UserParser. It
 * turns addAccount off and turns the success tip on.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.User;
import com.online.shopping.json.Parser;
import com.online.shopping.json.UserParser;

/**
 * 登录
 */
public class SignInTask extends GenericAsyncTask<User> {

	/**
	 * @param context Activity
	 */
	public SignInTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/login";
	}

	@Override
	protected Parser<User> getResultParser() {
		return UserParser.getInstance();
	}

	@Override
	protected boolean addAccount() {
		return false;
	}
	
	@Override
	protected boolean isShowSucceedTip() {
		return true;
	}

}
