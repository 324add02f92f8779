/*
 * Builds the invite-friends screen, which fetches the user's invite code in the background, puts
 * it into the share text and shows that text. The copy button and the four share buttons all read
 * the shared content field at click time, so they send whatever text it holds then: the version
 * with the code once the task has succeeded, or the code-less version before that. onCreate also
 * copies a bundled image to a local file, whose path the share dialog later uses as the picture to
 * attach.
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixteza.online.shopping.R;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.data.Constants;
import com.online.shopping.task.GetCodeTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

/**
 * 邀请好友
 * 
 */
public class ShareActivity extends BaseActivity {
	/**
	 * Null until GetCodeTask succeeds.
	 */
	private String code;
	/**
	 * Shows the share text once the invite code arrives; onCreate does not set it before then.
	 */
	private TextView textView;
	/**
	 * Starts without an invite code. The copy and share buttons use this field, so it keeps this
	 * wording until the code arrives.
	 */
	private String content = "自从我牵了“爱鲜生”的手，吃的更健鲜活了，玩的更高大上了。不用多久，我就会升职、加薪、圆梦，走上人生巅峰。当然不能没有你~ 注册的时候别忘了输入我特别为你准备的邀请码哟~我在爱鲜生等你呢~，请猛戳http://api.shop-app.example/download.jsp";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textView = (TextView) findViewById(R.id.content);
		
		// The callback fills in the code field, rebuilds content and updates textView together, so
		// the copy and share buttons pick up the new text.
		GetCodeTask codeTask=new GetCodeTask(this){

			@Override
			protected void onSucceed(JsonResponse<String> resp) {
				super.onSucceed(resp);
				code = resp.getData();
				// The single %s slot takes the code; if the response data is null, String.format
				// writes the word "null" there.
				content = String
						.format("自从我牵了“爱鲜生”的手，吃的更健鲜活了，玩的更高大上了。不用多久，我就会升职、加薪、圆梦，走上人生巅峰。当然不能没有你~ 注册的时候别忘了输入我特别为你准备的邀请码（%s）哟~我在爱鲜生等你呢~，请猛戳http://api.shop-app.example/download.jsp",
								code);
				textView.setText(content);
			}
			
		};
		// The request is sent with no parameters from this screen.
		codeTask.execute(new HashMap<String, Object>());
		// Runs on the UI thread straight after the task is started, without waiting for it.
		copyFile();
	}
	
	// 分享需要图片，首先把图片复制到本地
	private void copyFile() {
		// The same path is handed to setImagePath in showShare, so the share dialog attaches
		// whatever file this step leaves there.
		File originalFile = new File(Constants.SHARE_FILE_DIR);
		// An existing file is kept as it is, so the image is copied only when the file is absent.
		if(!originalFile.exists()) {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = ShoppingApplication.getContext().getResources().openRawResource(R.raw.share);
				if(!originalFile.exists()) {
					// Creates any missing parent directories so FileOutputStream can open the
					// file.
					originalFile.getParentFile().mkdirs();
				}
				fos = new FileOutputStream(originalFile);
				IOUtils.copy(is, fos);
			} catch (IOException e) {
				// A partial copy is not kept, so the next start copies again.
				originalFile.delete();
			} finally {
				// Each stream is closed in its own try so that an error closing one does not stop
				// the other from being closed; close errors are ignored.
				if(is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
				if(fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
	
	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("邀请好友");
	}
	
	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// All four share buttons open the same dialog; the target platform is chosen inside it.
		findViewById(R.id.fxPYQ).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showShare();
			}
		});
		findViewById(R.id.fxDX).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showShare();
			}
		});
		findViewById(R.id.fxWB).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showShare();
			}
		});
		findViewById(R.id.fxWX).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showShare();
			}
		});
		
		// Copies the current content, with or without the code depending on whether the task has
		// succeeded yet.
		findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				copy(content,ShareActivity.this);
			}
		});
		findViewById(R.id.hdgz).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder=new AlertDialog.Builder(ShareActivity.this);
				builder.setTitle("活动规则");
				builder.setMessage("转发分享注册码，凡注册成功者，即可获得10元的新用户注册红包，分享者可获得5元优惠券。");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.share;
	}
	
	private void showShare() {
		 // The SDK is initialised on every call, before a new OnekeyShare is built with the
		 // current text and local image.
		 ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare();
		 //关闭sso授权
		 oks.disableSSOWhenAuthorize(); 
		 
		 // 分享时Notification的图标和文字
		 oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
		 // title标题
		 oks.setTitle(getString(R.string.share));
		 // text是分享文本
		 oks.setText(content);
		 // imagePath是图片的本地路径
		 oks.setImagePath(Constants.SHARE_FILE_DIR);
		 // 分享链接
		 oks.setUrl("http://api.shop-app.example/download.jsp");
		 // site是分享此内容的网站名称
		 oks.setSite(getString(R.string.app_name));

		// 启动分享GUI
		 oks.show(this);
	}

	
	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Whitespace at both ends is trimmed before the text is placed on the clipboard.
		cmb.setText(content.trim());
		Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
	}
}
