/*
 * An Activity subclass with no members; all behaviour is inherited from Activity.
 */
package com.online.shopping.activity;

import android.app.Activity;

public class CustomizationActivity extends Activity {

}
