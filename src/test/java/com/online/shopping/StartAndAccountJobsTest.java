/*
 * Drives the start flow, the main tabs and each account screen the way a user would: typing into
 * fields, clicking views, and following the intent each screen starts to open the next screen with
 * that same intent. Login state lives in UserHolder and ShoppingPreferences, so tests log out by
 * holding an empty User and check that state after each job. keepLastResult swaps the AsyncTask
 * executor so that the value an SMS or password call returned can be read back. That value is what
 * the phone would receive by text, and receiveSms builds a real SMS broadcast carrying it.
 */
package com.online.shopping;

import static java.nio.charset.StandardCharsets.UTF_16BE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.activity.AboutUsActivity;
import com.online.shopping.activity.ChangeNicknameActivity;
import com.online.shopping.activity.ChangePwdActivity;
import com.online.shopping.activity.ForgotPwdActivity;
import com.online.shopping.activity.GuideActivity;
import com.online.shopping.activity.HomeActivity;
import com.online.shopping.activity.LoginActivity;
import com.online.shopping.activity.MainActivity;
import com.online.shopping.activity.MeActivity;
import com.online.shopping.activity.NearbyActivity;
import com.online.shopping.activity.RegisterActivity;
import com.online.shopping.activity.SettingActivity;
import com.online.shopping.activity.ShareActivity;
import com.online.shopping.activity.SplashActivity;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.bean.User;
import com.online.shopping.data.Constants;
import com.online.shopping.data.UserHolder;
import com.online.shopping.http.ServiceInvoker;
import com.online.shopping.json.StringParser;
import com.online.shopping.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Start, main tabs and the account screens, driven through the app's own screens. */
public class StartAndAccountJobsTest extends AppTestCase {

	/** Opens the screen that the last started intent names, with that intent. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T follow(Activity from) throws Exception {
		// next() gives the intent the activity last started; its component's class is loaded and
		// started with that same intent so the extras carry over.
		Intent intent = next(from);
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** A registered account (password "secret"), logged out again. */
	private static String account() throws Exception {
		// loginNewUser registers a fresh user and logs it in; holding an empty User afterwards
		// leaves the account registered but the app logged out.
		String account = loginNewUser().getAccount();
		UserHolder.setUser(new User("", "", "", ""));
		return account;
	}

	private static void logIn(Activity login, String account, String password) {
		// The login screen reads both fields only when the button is clicked, so both are typed
		// first.
		type(login, R.id.username, account);
		type(login, R.id.password, password);
		click(login, R.id.btnLogin);
	}

	/** Main tabs with the "me" tab chosen (the user is logged in). */
	private static MeActivity meTab(MainActivity main) {
		// With a user logged in, the me radio button switches the tab, and tab(main) then returns
		// the page in the current tab.
		click(main, R.id.rd_me);
		return tab(main);
	}

	/** Settings, opened from the "me" tab's right-hand title button. */
	private static SettingActivity settings(MainActivity main) throws Exception {
		MeActivity me = meTab(main);
		click(me, R.id.btnRight);
		return follow(me);
	}

	/** Logs out and in again through the login screen: the app then shows what the server holds. */
	private static void relogin(String account, String password) {
		// Clearing the held user means the login below loads the user again, so later checks see
		// what the server stored rather than cached fields.
		UserHolder.setUser(new User("", "", "", ""));
		LoginActivity login = start(LoginActivity.class);
		logIn(login, account, password);
		// The login screen finishes only on a successful login.
		assertTrue(login.isFinishing());
	}

	/** Runs the splash until its 2.5 s fade ends; returns the screen it opened. */
	private static Intent splash() {
		SplashActivity splash = start(SplashActivity.class);
		// Idling 3 s of looper time leaves half a second past the fade, by which time the splash
		// has started the next screen and finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		return next(splash);
	}

	@Test
	public void startShowsGuideOnFirstRunThenMainTabs() throws Exception {
		// Emptying the home advert list first means the advert counts asserted after the splash
		// come from this run.
		UserHolder.setHomeAdvertList(new ArrayList<>());
		Intent first = splash();
		assertEquals(3, UserHolder.getHomeAdvertList().size());
		assertEquals(2, UserHolder.getShoppingAdvertList().size());
		assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
		GuideActivity guide = start(GuideActivity.class, first);
		((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(3, false);
		click(guide, R.id.btn_close_guide);
		// Closing the guide stores false under guide_activity, so the second splash at the end of
		// this test opens MainActivity instead of the guide.
		assertFalse(ShoppingPreferences.getBoolean("guide_activity", true));
		MainActivity main = follow(guide);
		assertTrue(guide.isFinishing());
		assertTrue(tab(main) instanceof HomeActivity);
		assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
	}

	@Test
	public void mainTabsAndMeWhenLoggedOut() throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rd_nearby);
		assertTrue(tab(main) instanceof NearbyActivity);
		// While logged out, the me button does not switch tabs: it starts LoginActivity and the
		// radio group goes back to the nearby tab that was current.
		click(main, R.id.rd_me);
		assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
		assertTrue(((RadioButton) main.findViewById(R.id.rd_nearby)).isChecked());
		assertEquals("nearby", main.getTabHost().getCurrentTabTag());
		// Once a user is logged in on the same MainActivity, the me button does switch the tab.
		loginNewUser();
		click(main, R.id.rd_me);
		assertEquals("me", main.getTabHost().getCurrentTabTag());
		click(main, R.id.rd_home);
		assertEquals("home", main.getTabHost().getCurrentTabTag());
	}

	/** Result of the last server call the app made: the SMS code getsms issued, which the phone then receives. */
	private static Object lastResult;

	/** From now on keeps the result of each server call the app makes in lastResult. */
	private static void keepLastResult() {
		// After this call every AsyncTask runs synchronously on the calling thread, and its
		// FutureTask's value is stored, so lastResult always holds the most recent call's result.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			task.run();
			try {
				lastResult = ((FutureTask<?>) task).get();
			} catch (Exception e) {
				// A task that threw fails the test here instead of leaving a stale lastResult
				// behind.
				throw new AssertionError(e);
			}
		});
	}

	/** The data of the last server call's reply. */
	private static String lastData() {
		// This is only valid when the last reply's data is a String, as it is for the SMS code and
		// new-password calls.
		return (String) ((TaskResult<?>) lastResult).getResponse().getData();
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		keepLastResult();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rd_me);
		LoginActivity login = follow(main);
		click(login, R.id.register);
		RegisterActivity register = follow(login);
		// A number that is too short is rejected with a toast before any code is requested.
		type(register, R.id.tel, "1390000");
		click(register, R.id.btnYzm);
		assertEquals("请正确填写手机号", toast());
		type(register, R.id.tel, "13912345678");
		click(register, R.id.btnYzm);
		assertEquals("验证码已发送", toast());
		// The countdown starts at 59 s and makes the button unclickable; after 61 s of looper time
		// it has run out and the button text is reset.
		assertEquals("59秒", text(register, R.id.btnYzm));
		assertFalse(register.findViewById(R.id.btnYzm).isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取", text(register, R.id.btnYzm));
		// The code is read from the getsms reply, because the screen itself only learns it from an
		// incoming SMS.
		String code = lastData();
		click(register, R.id.btnRight);
		assertEquals("请填写验证码", toast());
		// The SMS receiver takes the code out of the message text and fills the code field with
		// it.
		receiveSms("您的注册验证码是" + code + "，5分钟内有效。");
		assertEquals(code, text(register, R.id.yzm));
		click(register, R.id.btnRight);
		assertEquals("请填写密码", toast());
		type(register, R.id.pwd, "secret");
		// The confirmation differs from the password only in letter case, and the screen still
		// rejects it.
		type(register, R.id.qrpwd, "secreT");
		click(register, R.id.btnRight);
		assertEquals("两次输入密码不相同", toast());
		type(register, R.id.qrpwd, "secret");
		click(register, R.id.btnRight);
		assertEquals("注册成功", toast());
		assertTrue(register.isFinishing());
		assertTrue(UserHolder.isLogin());
		assertEquals("13912345678", text(meTab(start(MainActivity.class)), R.id.name));
		// A RegisterActivity taken all the way through destroy must no longer react to SMS
		// broadcasts, so its code field stays empty.
		RegisterActivity closed = Robolectric.buildActivity(RegisterActivity.class).setup().pause().stop().destroy().get();
		receiveSms("您的注册验证码是123456，5分钟内有效。");
		assertEquals("", text(closed, R.id.yzm));
	}

	@Test
	public void logInFromTheMeTab() throws Exception {
		String account = account();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rd_me);
		LoginActivity login = follow(main);
		// Each missing field gets its own toast, checked in order: the account first, then the
		// password.
		click(login, R.id.btnLogin);
		assertEquals("用户名", toast());
		type(login, R.id.username, account);
		click(login, R.id.btnLogin);
		assertEquals("密码", toast());
		// A wrong password leaves the login screen open.
		logIn(login, account, "wrong");
		assertEquals("密码错误", toast());
		assertFalse(login.isFinishing());
		logIn(login, account, "secret");
		assertEquals("登录成功", toast());
		assertTrue(login.isFinishing());
		assertEquals(account, text(meTab(main), R.id.name));
	}

	@Test
	public void forgottenPasswordBySms() throws Exception {
		String account = account();
		// keepLastResult is set after account(), so only the calls the forgotten-password screen
		// makes are captured.
		keepLastResult();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.rd_me);
		LoginActivity login = follow(main);
		click(login, R.id.forgetPwd);
		ForgotPwdActivity forgot = follow(login);
		type(forgot, R.id.tel, "1391234");
		click(forgot, R.id.btnYzm);
		assertEquals("请正确填写手机号", toast());
		type(forgot, R.id.tel, "13999999999");
		click(forgot, R.id.btnYzm);
		// The server refuses an unregistered number; the registered number gets a new password by
		// SMS, and the screen closes.
		assertEquals("该手机号未注册", toast());
		type(forgot, R.id.tel, account);
		click(forgot, R.id.btnYzm);
		assertEquals("新密码已通过短信发送", toast());
		assertTrue(forgot.isFinishing());
		// The new password is the data of the last reply, and after it is issued the old password
		// no longer works.
		String password = lastData();
		// The login screen that opened the forgotten-password screen is still open and is reused
		// here.
		logIn(login, account, "secret");
		assertEquals("密码错误", toast());
		logIn(login, account, password);
		assertTrue(login.isFinishing());
	}

	@Test
	public void changePassword() throws Exception {
		String account = loginNewUser().getAccount();
		SettingActivity setting = settings(start(MainActivity.class));
		click(setting, R.id.pwdLayout);
		ChangePwdActivity change = follow(setting);
		// The checks run in this order: old password present, new password present, confirmation
		// equal, then the old password checked by the server.
		click(change, R.id.btnRight);
		assertEquals("请填写旧密码", toast());
		type(change, R.id.oldPwd, "wrong");
		click(change, R.id.btnRight);
		assertEquals("请填写新密码", toast());
		type(change, R.id.newPwd, "better");
		type(change, R.id.qrnewPwd, "betteR");
		click(change, R.id.btnRight);
		assertEquals("两次输入密码不相同", toast());
		type(change, R.id.qrnewPwd, "better");
		click(change, R.id.btnRight);
		assertEquals("原密码错误", toast());
		type(change, R.id.oldPwd, "secret");
		click(change, R.id.btnRight);
		assertEquals("密码修改成功，请重新登录!", toast());
		assertTrue(change.isFinishing());
		// A successful change starts the login screen, where only the new password works.
		LoginActivity login = follow(change);
		logIn(login, account, "secret");
		assertEquals("密码错误", toast());
		logIn(login, account, "better");
		assertTrue(login.isFinishing());
	}

	@Test
	public void changeNickname() throws Exception {
		String account = loginNewUser().getAccount();
		// A controller is kept so the main screen can be paused and resumed, after which the me
		// tab shows the changed name.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		SettingActivity setting = settings(main.get());
		click(setting, R.id.nicknameLayout);
		ChangeNicknameActivity nick = follow(setting);
		// The field starts out holding the account, which is the current name shown for a new
		// user.
		assertEquals(account, text(nick, R.id.nickName));
		type(nick, R.id.nickName, "");
		click(nick, R.id.btnRight);
		assertEquals("昵称不能为空", toast());
		type(nick, R.id.nickName, "小鲜");
		click(nick, R.id.btnRight);
		assertEquals("昵称修改成功", toast());
		assertTrue(nick.isFinishing());
		assertEquals("小鲜", UserHolder.getUser().getNickname()); // the name new reviews carry
		main.pause().resume();
		MeActivity me = tab(main.get());
		assertEquals("小鲜", text(me, R.id.name));
		// The name still shows after a fresh login, so the server stored it, not only UserHolder.
		relogin(account, "secret");
		main.pause().resume();
		assertEquals("小鲜", text(me, R.id.name));
	}

	@Test
	public void changeAvatar() throws Exception {
		String account = loginNewUser().getAccount();
		MainActivity main = start(MainActivity.class);
		MeActivity me = meTab(main);
		click(me, R.id.avatarImage);
		// Item 0 of the avatar dialog picks an existing image, which starts a GET_CONTENT request
		// for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		ShadowActivity.IntentForResult browse = shadowOf(me).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, browse.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The shadow content resolver serves three bytes for the picked URI; returning that URI
		// copies them to AVATAR_FILE_DIR, hence a length of 3, and then a crop is requested.
		shadowOf(me.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[] { 1, 2, 3 }));
		shadowOf(me).receiveResult(browse.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(3, new File(Constants.AVATAR_FILE_DIR).length());
		ShadowActivity.IntentForResult crop = shadowOf(me).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// the cropper writes its 500x500 result over the picked file
		ImageUtils.bitmapToFile(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888), Constants.AVATAR_FILE_DIR, 90);
		// A crop result with no data starts the upload of the file; the image id the server
		// returns goes into preferences and into the held user.
		shadowOf(me).receiveResult(crop.intent, Activity.RESULT_OK, null);
		idle();
		assertEquals("上传成功", toast());
		String pic = ShoppingPreferences.getString("pic", "");
		assertTrue(pic.length() > 0);
		assertEquals(pic, UserHolder.getUser().getPic()); // the avatar new reviews carry
		// The avatar view loads the image URL built from that id followed by an underscore and a
		// suffix.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) me.findViewById(R.id.avatarImage))
				.startsWith("http://api.shop.example/mobile/file/getImg?iid=" + pic + "_"));
		// The id is still there after a fresh login, so the server kept it.
		relogin(account, "secret");
		assertEquals(pic, ShoppingPreferences.getString("pic", ""));

		// a photo taken (request 100): the camera wrote it to the output path and returns extras without a picture
		shadowOf(me).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("orientation", 0));
		assertEquals("com.android.camera.action.CROP", shadowOf(me).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void settingsAndLogOut() throws Exception {
		loginNewUser();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		SettingActivity setting = settings(main.get());
		// Nothing is checked after clicking the update row; the click only has to complete.
		assertEquals("V1.0", text(setting, R.id.versionTextView));
		click(setting, R.id.updateLayout);
		int[] rows = { R.id.nicknameLayout, R.id.pwdLayout, R.id.ourLayout };
		Class<?>[] screens = { ChangeNicknameActivity.class, ChangePwdActivity.class, AboutUsActivity.class };
		// Each row must open its own screen, so rows[i] and screens[i] have to stay in the same
		// order.
		for (int i = 0; i < rows.length; i++) {
			click(setting, rows[i]);
			assertEquals(screens[i].getName(), next(setting).getComponent().getClassName());
		}
		// Logging out finishes the settings screen and clears the user; after a pause and resume
		// the me tab shows no name, and its orders row shows a toast and sends the user to login.
		click(setting, R.id.btnLogout);
		assertTrue(setting.isFinishing());
		assertFalse(UserHolder.isLogin());
		main.pause().resume();
		MeActivity me = tab(main.get());
		assertEquals("", text(me, R.id.name));
		click(me, R.id.grdd);
		assertEquals("您还未登录...", toast());
		assertEquals(LoginActivity.class.getName(), next(me).getComponent().getClassName());
	}

	@Test
	public void aboutUs() throws Exception {
		loginNewUser();
		SettingActivity setting = settings(start(MainActivity.class));
		click(setting, R.id.ourLayout);
		AboutUsActivity about = follow(setting);
		assertEquals("shopping-service", text(about, R.id.gfwx));
		assertEquals("400-800-1234", text(about, R.id.rx));
		assertTrue(text(about, R.id.text).startsWith("连接城市家庭与京郊农场"));
	}

	@Test
	public void inviteFriends() throws Exception {
		String account = loginNewUser().getAccount();
		MeActivity me = meTab(start(MainActivity.class));
		click(me, R.id.yqhy);
		ShareActivity share = follow(me);
		// The invite code is fetched directly so that the share text can be checked to contain it.
		String code = ServiceInvoker.invoke("/mobile/user/getcode", params("account", account),
				StringParser.getInstance()).getData();
		String content = text(share, R.id.content);
		assertTrue(content.contains("邀请码（" + code + "）"));
		click(share, R.id.copy);
		assertEquals("已复制到剪切板", toast());
		// Copy puts the whole content text on the clipboard as the first item of the primary clip.
		ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		click(share, R.id.fxWX);
		assertEquals(content, shared(share));
		click(share, R.id.hdgz);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("转发分享注册码"));
		click(me, R.id.yqhy);
		// Inside the block the server cannot be reached, so this share screen opens without a
		// code; closing the block restores the connection before the next click.
		try (Closeable down = offline()) {
			share = follow(me); // the invite code never arrives
		}
		click(share, R.id.fxWX);
		// Without a code, the shared text falls back to wording that contains no code.
		assertTrue(shared(share).contains("邀请码哟"));
	}

	/** The text a share button handed to Android's share chooser. */
	private static String shared(Activity from) {
		// A share button starts ACTION_CHOOSER, and the text sits in EXTRA_TEXT of the intent
		// wrapped in EXTRA_INTENT.
		Intent chooser = next(from);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** Delivers an SMS (one UCS-2 PDU from 10690000) as the phone's SMS_RECEIVED broadcast. */
	private static void receiveSms(String text) {
		// The body is encoded as UTF-16BE bytes, the form UCS-2 message data takes.
		byte[] body = text.getBytes(UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The header bytes are fixed except the last one, which is the body's length in bytes; the
		// body follows straight after it.
		pdu.writeBytes(new byte[] { 0, 4, 8, (byte) 0x81, 0x01, (byte) 0x96, 0, 0, 0, 8, 0x52, 0x10, 0x10, 0x21, 0x43, 0,
				0x23, (byte) body.length });
		pdu.writeBytes(body);
		// The PDU goes in the pdus extra as a one-element Object array, as SMS_RECEIVED broadcasts
		// carry it, and idle() then lets the receivers run.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { pdu.toByteArray() }));
		idle();
	}
}
