/*
 * Fetches one health tip by the "hid" extra through HealthDetailsTask. It fills the title, time,
 * HTML body and an optional image from the reply. super.onCreate binds the views via setupView
 * before the task starts, which setHealth depends on.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Health;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.HealthDetailsTask;

import java.util.HashMap;

/**
 * 健康科普详情：loads /mobile/health/get by the "hid" extra.
 */
public class HealthTipsDetailsActivity extends BaseActivity {

	private TextView subject, time, content;

	private ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// hid is sent as read; a missing extra puts null into the params.
		params.put("hid", getIntent().getStringExtra("hid"));
		new HealthDetailsTask(this) {
			@Override
			protected void onSucceed(JsonResponse<Health> response) {
				super.onSucceed(response);
				setHealth(response.getData());
			}
		}.execute(params);
	}

	private void setHealth(Health health) {
		subject.setText(health.getHtitle());
		time.setText(health.getAddtime());
		// hcontent is HTML
		String hcontent = health.getHcontent();
		// A null body becomes empty text before HTML parsing.
		content.setText(Html.fromHtml(hcontent == null ? "" : hcontent));
		// The image view is made visible only when the tip names a picture. Otherwise it keeps the
		// visibility the layout gives it.
		if (!TextUtils.isEmpty(health.getHpic())) {
			image.setVisibility(View.VISIBLE);
			// The picture id goes into the query string of the image request; the display options
			// come from ShoppingApplication.
			ImageLoader.getInstance().displayImage(
					String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", health.getHpic()), image,
					ShoppingApplication.getOptions());
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("健康科普");
		subject = (TextView) findViewById(R.id.subject);
		time = (TextView) findViewById(R.id.time);
		content = (TextView) findViewById(R.id.content);
		image = (ImageView) findViewById(R.id.image);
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
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.health_tips_details;
	}
}
