/*
 * Collects a star rating and a text for the item in the "gid" extra and posts them through a
 * CommentTask whose endpoint is the "api" extra. setupView reads both extras before
 * registerListeners wires the submit button, so submit always sees them. Only a successful reply
 * returns the entered text to the caller and closes the screen.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.CommentTask;

import java.util.HashMap;

/**
 * 发表评价：posts gid, score and sdesc to the comment path in the "api" extra; on success returns
 * the text as "desc" so the caller can show the new review at once.
 */
public class CommentActivity extends BaseActivity {

	private String gid;

	private String api;

	private RatingBar ratingBar;

	private EditText commentEditText;

	@Override
	protected void setupView() {
		super.setupView();
		gid = getIntent().getStringExtra("gid");
		api = getIntent().getStringExtra("api");
		((TextView) findViewById(R.id.title)).setText("发表评价");
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		commentEditText = (EditText) findViewById(R.id.commentTextView);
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
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		// Final so that the anonymous task can hand the same trimmed text back in the result
		// intent.
		final String text = commentEditText.getText().toString().trim();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gid", gid);
		// The float rating is truncated to an int, so 3.5 stars is sent as 3.
		params.put("score", (int) ratingBar.getRating());
		params.put("sdesc", text);
		new CommentTask(this) {
			@Override
			protected String getServiceAPI() {
				// Each caller names its own comment path (goods, coupons, ifresh, holiday, gift).
				return api;
			}

			@Override
			protected void onSucceed(JsonResponse<Void> response) {
				super.onSucceed(response);
				setResult(RESULT_OK, new Intent().putExtra("desc", text));
				finish();
			}
		}.execute(params);
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.comment;
	}
}
