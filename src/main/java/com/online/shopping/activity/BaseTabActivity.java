package com.online.shopping.activity;

/**
 * Base of the pages shown inside MainActivity's tabs; same template as BaseActivity.
 */
public abstract class BaseTabActivity extends BaseActivity {
}
