/*
 * Shows the shop's about page: a title bar with a back button, two short text lines and an HTML
 * body, all filled from one server request. setupView binds the three text views, and onCreate
 * starts an AboutUsTask whose success callback copies the returned AboutUs fields into them.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.AboutUs;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.AboutUsTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Bound in setupView and written only by the task's success callback.
     */
    private TextView gfwx, rx, text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AboutUsTask(this) {
            @Override
            protected void onSucceed(JsonResponse<AboutUs> jsonResponse) {
                super.onSucceed(jsonResponse);
                AboutUs aboutUs = jsonResponse.getData();
                gfwx.setText(aboutUs.getGwechat());
                rx.setText(aboutUs.getGtelnum());
                // The about text is HTML, so it is rendered through Html.fromHtml rather than
                // shown as raw markup.
                text.setText(Html.fromHtml(aboutUs.getGabout()));
            }
        }.execute(new Map[]{new HashMap()});
    }

    @Override
    protected void setupView() {
        super.setupView();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("关于");

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });

        gfwx = (TextView) findViewById(R.id.gfwx);
        rx = (TextView) findViewById(R.id.rx);
        text = (TextView) findViewById(R.id.text);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.about_us;
    }
}
