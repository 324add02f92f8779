/*
 * Boots the app the way a launcher would and reports the screen the user would see first. The
 * package manager's launch intent creates the splash; time then moves on in 100 ms steps, at most
 * 100 of them, until the splash has started another activity. That activity is created from its
 * intent, given two more seconds, and then printed and drawn. Native graphics mode makes the
 * drawing produce real pixels for the PNG.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The host's part of a start, as Android does it: the replacement server up, the manifest's launcher
 * activity created, time run on until the splash hands on, then the screen the app shows reported (its
 * name and visible texts printed, a PNG of its window written to target/start.png). Run by the README's
 * start command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server is started before any activity so the splash's requests have something to
		// reach.
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = create(launch);
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			run(Duration.ofMillis(100));
			next = shadowOf(splash).getNextStartedActivity();
		}
		// If nothing was started within the whole wait, the run fails and names the splash's
		// class.
		if (next == null) {
			throw new AssertionError(splash.getClass().getName() + " handed on to no screen");
		}
		Activity screen = create(next);
		run(Duration.ofSeconds(2));
		System.out.println("Screen: " + screen.getClass().getName());
		View window = screen.getWindow().getDecorView();
		printTexts(window);
		// The bitmap takes the decor view's laid-out width and height.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	private static Activity create(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// window has a size to draw.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets background work finish and the main looper's clock, and so animations, move on. */
	private static void run(Duration time) throws InterruptedException {
		// Each 20 ms of looper time comes with a short real sleep so that background threads can
		// post their results before the clock moves on; 100 ms gives five steps.
		for (long left = time.toMillis(); left > 0; left -= 20) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static void printTexts(View view) {
		// A view with no visible area on screen is skipped together with all its children.
		if (!view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
