/*
 * Shows a single text block fetched by GatherTask and rendered as HTML. super.onCreate runs
 * setupView first, so the text view is bound before the task starts and the reply can be set
 * straight into it.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.GatherTask;

import java.util.HashMap;

/**
 * 招聘集合：loads /mobile/gather/get and shows the returned text (HTML allowed).
 */
public class GatherActivity extends BaseActivity {

	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request carries no parameters, hence the empty map.
		new GatherTask(this) {
			@Override
			protected void onSucceed(JsonResponse<String> response) {
				super.onSucceed(response);
				// A null payload is shown as empty text instead of being passed to Html.fromHtml.
				String data = response.getData();
				text.setText(Html.fromHtml(data == null ? "" : data));
			}
		}.execute(new HashMap<String, Object>());
	}

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("招聘集合");
		text = (TextView) findViewById(R.id.text);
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
		return R.layout.gather;
	}
}
