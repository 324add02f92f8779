/*
 * Shadow classes that let tab pages run on the framework's own code. The three empty shadows for
 * TabActivity, TabHost and TabSpec define no implementations of their own, so the real Android
 * methods run and tab pages are started as activities. AttachedParent makes getParent() read the
 * mParent field that this code sets. NoSdkSandbox answers false to the sandbox check that a page
 * start would otherwise fail on.
 */
package host;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of tab pages, as on a device: TabActivity, TabHost and TabSpec run their own code (Robolectric's
 * shadows start no tab activities), and a page's getParent() is the activity that Android attached it to. Named in
 * robolectric.properties, so every run has them.
 */
public final class TabPages {

	/**
	 * The class is never instantiated; only its nested shadows are used.
	 */
	private TabPages() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** Robolectric's activity shadow answers getParent() from a field of its own; Android's is mParent. */
	@Implements(Activity.class)
	public static class AttachedParent extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		protected Activity getParent() {
			// mParent is read by reflection from the real activity, so a page that a tab host
			// started gets that host back.
			return ReflectionHelpers.getField(activity, "mParent");
		}
	}

	/** A tab's activity start asks a system context that Robolectric lacks; no app intent is an SDK sandbox one. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
