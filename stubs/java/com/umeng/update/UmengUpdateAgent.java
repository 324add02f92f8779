// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent), not on Maven Central.
// There is no update service behind it, so the check always finds no update and does nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
