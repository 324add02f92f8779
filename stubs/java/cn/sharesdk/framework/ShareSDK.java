// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), not on Maven Central. Nothing to set up:
// the stand-in OnekeyShare uses Android's own share chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
