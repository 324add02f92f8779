/*
 * Base for the Robolectric screen tests. Each test starts from a reset server, inline background
 * work and a blank user. The helpers drive activities and then idle the paused main looper, so
 * posted results are applied before the test asserts. start, click and open idle themselves; type
 * does not, and until polls for work that finishes on other threads.
 */
package com.online.shopping;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.User;
import com.online.shopping.data.UserHolder;
import com.online.shopping.http.ServiceInvoker;
import com.online.shopping.json.StringParser;
import com.online.shopping.json.UserParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * Runs the app's screens against the replacement server: server calls run inline, their results are
 * delivered when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Counter shared by all tests in the JVM, so each loginNewUser call registers an account
	 * number not used before.
	 */
	private static int accounts;

	@Before
	public void setUpApp() {
		StubServer.start();
		StubServer.reset();
		// AsyncTask background work then runs on the calling thread, while its results still wait
		// on the main looper until idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Replaces any user a previous test logged in, so each test starts logged out.
		UserHolder.setUser(new User("", "", "", ""));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (answers from background threads), at most 5 s. */
	protected static void until(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds of a 50 ms sleep plus an idle, about 5 s, before the final assert fails
		// the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Takes the network down until the returned handle is closed: every connection the app opens is refused. */
	protected static Closeable offline() {
		final ProxySelector before = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Every URI gets an HTTP proxy on the loopback address, so connections made
				// through the default ProxySelector go there instead of to the server.
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 9)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		// Closing restores the selector saved before, so use the handle in try-with-resources.
		return () -> ProxySelector.setDefault(before);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() drives the activity through create, start, resume and becoming visible; the idle
		// then runs what those steps posted.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The page a tab host shows now, started by the host itself. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T tab(Activity host) {
		// The cast is unchecked, so a wrong T fails with ClassCastException at the caller.
		return (T) ((ActivityGroup) host).getLocalActivityManager().getCurrentActivity();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static Map<String, Object> params(Object... pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Arguments alternate key and value. A later duplicate key wins, and an odd count throws
		// on the missing value.
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/** Registers a fresh account through the app's own client code and logs it in. */
	protected static User loginNewUser() throws Exception {
		String account = String.format("139%08d", ++accounts);
		// The code in the SMS response data is passed straight to register.
		String code = ServiceInvoker.invoke("/mobile/user/getsms", params("account", account),
				StringParser.getInstance()).getData();
		JsonResponse<User> user = ServiceInvoker.invoke("/mobile/user/register", params("account", account,
				"password", "secret", "device", "Android", "code", code, "fcode", ""), UserParser.getInstance());
		UserHolder.setUser(user.getData());
		return user.getData();
	}
}
