/*
 * Shows the profile tab: the nickname and avatar from ShoppingPreferences, entries that lead to
 * other screens, and a flow for changing the avatar. Tapping the avatar offers browsing or the
 * camera, and either result is written to the one file at Constants.AVATAR_FILE_DIR. That file
 * goes to the system crop action, which is told to write its output to the same path. When
 * cropping returns, the file is decoded, shown and uploaded by UploadTask. A 200 status stores the
 * new image id in preferences and in the user object, and UploadHeadTask then links the id to the
 * account.
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.data.Constants;
import com.online.shopping.data.UserHolder;
import com.online.shopping.listener.AnimateFirstDisplayListener;
import com.online.shopping.task.UploadHeadTask;
import com.online.shopping.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MeActivity extends BaseTabActivity {
	
	/**
	 * The three request codes only need to differ from each other, because onActivityResult
	 * dispatches on them.
	 */
	private static final int BROWSE_PHOTO_REQUEST_CODE = 101;
	
	private static final int TAKE_PHOTO_REQUEST_CODE = 100;
	
	private static final int CUT_PHOTO_REQUEST_CODE = 102;
	
	private ImageView avatarImageView;
	
	private TextView nameTextView;
	
	/**
	 * All displayImage calls here share these options and this listener, so every avatar load
	 * looks the same.
	 */
	private DisplayImageOptions options = ShoppingApplication.getOptions();
	
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled picker, camera or crop, skip all
		// handling but still reach super.
		if(resultCode == RESULT_OK){
			if(requestCode == CUT_PHOTO_REQUEST_CODE){
				final BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// The crop intent named this same path as its output, so the file decoded here is
				// the cropped image.
				Bitmap bitmap = BitmapFactory.decodeFile(Constants.AVATAR_FILE_DIR, opt);
				avatarImageView.setImageBitmap(bitmap);
				submitAvatarImage();
			}else if(requestCode == BROWSE_PHOTO_REQUEST_CODE){
				boolean isSuccess = true;
				File dstFile =  new File(Constants.AVATAR_FILE_DIR);
				// A null intent means the picker returned nothing, and this case shows the same
				// toast as a failed copy.
				if(data != null){
					Uri originalUri = data.getData(); 
					if(originalUri != null){
						try {
							// Parent directories are made first because FileOutputStream does not
							// create them. Try-with-resources closes both streams even when the
							// copy throws.
							dstFile.getParentFile().mkdirs();
							try (InputStream in = getContentResolver().openInputStream(originalUri); FileOutputStream out = new FileOutputStream(dstFile)) {
								IOUtils.copy(in, out);
							}
						} catch (Exception ex) {
							// A failed copy skips cropping and says so.
							isSuccess = false;
							Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();
						}
					}
					if(isSuccess){
						if(dstFile.exists()){
							cropImage(dstFile);
						}
					}
				}else{
					Toast.makeText(this, "选择图片失败", Toast.LENGTH_SHORT).show();
				}
			}else if(requestCode == TAKE_PHOTO_REQUEST_CODE){
				File dstFile;
				// Some camera apps return a small bitmap in the "data" extra. It is written to the
				// avatar path at quality 100 and then recycled, because only the file is needed
				// after that. Without the extra, the photo is expected at the EXTRA_OUTPUT path
				// set in takePhoto.
				if(data != null && data.getExtras() != null && data.getExtras().get("data") != null){
					Bundle bundle = data.getExtras();
					Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
					dstFile = ImageUtils.bitmapToFile(bitmap, Constants.AVATAR_FILE_DIR, 100);
					bitmap.recycle();
				}else{
					dstFile = new File(Constants.AVATAR_FILE_DIR);
				}
				// A missing file, for example when the camera wrote nothing, ends the flow without
				// a message.
				if (dstFile.exists()) {
					cropImage(dstFile);
				}
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void setupView() {
		super.setupView();
		avatarImageView = (ImageView)findViewById(R.id.avatarImage);
		nameTextView = (TextView)findViewById(R.id.name);
		
		TextView title = (TextView)findViewById(R.id.title);
		findViewById(R.id.btnBack).setVisibility(View.GONE);
		title.setText("个人中心");
		
		// Empty defaults leave the name blank and send an empty id in the image request.
		String nickName = ShoppingPreferences.getString("nickname", "");
		String pic = ShoppingPreferences.getString("pic", "");
		
		nameTextView.setText(nickName);
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s", pic), avatarImageView, options, animateFirstListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Repeats the load from setupView, so values written to preferences while the tab was
		// hidden show when it returns.
		String nickName = ShoppingPreferences.getString("nickname", "");
		String pic = ShoppingPreferences.getString("pic", "");
		
		nameTextView.setText(nickName);
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s", pic), avatarImageView, options, animateFirstListener);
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
		
		avatarImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(MeActivity.this);
				builder.setTitle("选择");
				// Item 0 browses and item 1 opens the camera, in the same order as the array.
				builder.setItems(new String[] { "浏览", "拍照" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						if(i == 0) browsePhoto();
						else if(i == 1) takePhoto();
					}
				});
				builder.create().show();
			}
		});
		
		findViewById(R.id.xzb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActivity(AccountBookActivity.class);
			}
		});
		
		findViewById(R.id.wdsc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActivity(MyCollectionActivity.class);
			}
		});
		
		findViewById(R.id.grdd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActivity(MyOrderActivity.class);
			}
		});
		
		findViewById(R.id.coupon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActivity(CouponListActivity.class);
			}
		});
		
		findViewById(R.id.yqhy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MeActivity.this, ShareActivity.class));
			}
		});
		
		findViewById(R.id.shdz).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActivity(ReceiverAddressListActivity.class);
			}
		});
		
		findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MeActivity.this, SettingActivity.class));
			}
		});
		
		findViewById(R.id.thjl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				jumpToActivity(CallRecordsActivity.class);
			}
		});
		
	}
	
	/**
	 * Opens the given screen only for a logged-in user; otherwise it shows a toast and starts
	 * LoginActivity. The share and settings entries call startActivity directly, so they open
	 * without this check.
	 */
	private void jumpToActivity(Class<?> activity){
		if(UserHolder.isLogin()){
			Intent intent = new Intent(MeActivity.this, activity);
			startActivity(intent);
		}else{
			Toast.makeText(MeActivity.this, "您还未登录...", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(MeActivity.this, LoginActivity.class));
		}
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.tab_me;
	}
	
	// 选择图集
	private void browsePhoto() {
		 // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
		 // the browse result relies on when it calls openInputStream.
		 Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
         mIntent.addCategory(Intent.CATEGORY_OPENABLE);
         mIntent.setType("image/*");
         startActivityForResult(mIntent, BROWSE_PHOTO_REQUEST_CODE);
	}

	private void takePhoto() {
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to the avatar path, so the parent directory is created first.
		// getParentFile returns null for a path with no parent, which is why the check is there.
		File tmp = new File(Constants.AVATAR_FILE_DIR);
		File tmpDir = tmp.getParentFile();
		if(tmpDir != null && !tmpDir.exists()){
			tmpDir.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmp));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param file 原始图片文件
	 */
	private void cropImage(File file) {
		// The 1:1 aspect and the 500 by 500 output give a square avatar. Input and output use the
		// same URI, so the crop overwrites the source file and returns under
		// CUT_PHOTO_REQUEST_CODE. If no installed app handles the crop action, the exception is
		// caught and a failure toast appears.
		try {
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// crop = true这一句必须有
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 500);
			intent.putExtra("outputY", 500);
			intent.putExtra("scale", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", false);
			intent.putExtra("circleCrop", "true");
			// return-data为false，裁剪后的图从输出文件读取
			startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void submitAvatarImage(){
		// Runs the upload off the main thread. onPostExecute runs back on the main thread and may
		// start UploadHeadTask.
		new UploadTask().execute();
	}
	
	private class UploadTask extends AsyncTask<String, Integer, String>{
		
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected String doInBackground(String... params) {
			return ImageUtils.uploadFile();
		}

		@Override
		protected void onPostExecute(String result) {
			// The defaults "-1" and empty stay in place until parsing succeeds. The integer status
			// is turned into a string and compared with "200", and any other value shows the
			// failure toast. A reply that is not a JSON object, or that lacks status or data,
			// throws and lands in the catch below with the same toast.
			String code = "-1";
			String data = "";
			JSONTokener jsonParser = new JSONTokener(result);
			try {
				 JSONObject upload = (JSONObject) jsonParser.nextValue();
				 code = upload.getInt("status")+"";
				 data = upload.getString("data");
				if("200".equals(code)){
					// The new id is stored before the second request, so preferences and
					// UserHolder already hold it even if UploadHeadTask then reports an error.
					// That request sends the saved account together with the id as hid.
					ShoppingPreferences.set("pic", data);
					UserHolder.getUser().setPic(data);
					final String pic = data;
					Map<String, Object> params = new HashMap<>();
					String account = ShoppingPreferences.getString("account", "");
					params.put("account", account);
					params.put("hid", pic);
					new UploadHeadTask(MeActivity.this){
						@Override
						protected void onSucceed(JsonResponse<Void> jsonResponse) {
							super.onSucceed(jsonResponse);
							// Reloads the avatar from the new id once the server has accepted the
							// link.
							ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s", pic), avatarImageView, options, animateFirstListener);
							Toast.makeText(MeActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
						}
						
						@Override
						protected void onError(int statusCode, String message) {
							super.onError(statusCode, message);
							Toast.makeText(MeActivity.this, message, Toast.LENGTH_LONG).show();
						}
					}.execute(params);
				}else{
					Toast.makeText(MeActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(MeActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	
}
