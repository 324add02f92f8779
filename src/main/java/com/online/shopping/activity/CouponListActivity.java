/*
 * Shows the user's coupons in one list, with three radio buttons that each request coupons of one
 * state through MyCouponsTask. setupView binds the views, relabels the buttons and starts the
 * first load. onCreate then attaches the CouponAdapter to listView, and registerListeners wires
 * the back button and the three state buttons. Each successful load hands its data to the adapter.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.CouponAdapter;
import com.online.shopping.bean.Coupon;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.MyCouponsTask;

import java.util.HashMap;
import java.util.List;

public class CouponListActivity extends BaseActivity {
    private CouponAdapter adapter;
    private RadioButton unusedRadioButton, usedRadioButton, expiredRadioButton;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView must already be bound by setupView at this point, or setAdapter would throw a
        // NullPointerException.
        adapter = new CouponAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setupView() {
        super.setupView();
        ((TextView) findViewById(R.id.title)).setText("优惠券");
        // The layout's three buttons serve as coupon-state tabs, relabelled below as 未使用 (unused),
        // 已使用 (used) and 已过期 (expired).
        unusedRadioButton = (RadioButton) findViewById(R.id.renqi);
        usedRadioButton = (RadioButton) findViewById(R.id.jiage);
        expiredRadioButton = (RadioButton) findViewById(R.id.pingjia);
        listView = (ListView) findViewById(R.id.listView);
        unusedRadioButton.setText("未使用");
        usedRadioButton.setText("已使用");
        expiredRadioButton.setText("已过期");
        // The first tab's list loads on open; its state value "0" matches what
        // unusedRadioButton's listener sends.
        loadData("0");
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
        unusedRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A load starts only when a button becomes checked; the unchecked callback sends
                // no request.
                if (isChecked) {
                    loadData("0");
                }
            }
        });
        usedRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loadData("1");
                }
            }
        });
        expiredRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loadData("2");
                }
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.coupon_list;
    }

    /**
     * Sends the state code as the "state" parameter: "0" for unused, "1" for used and "2" for
     * expired, matching the three listeners. The callback reads the adapter field when onSucceed
     * runs, not when the task is built. A load started before onCreate assigns the adapter
     * therefore still reaches it, as long as the load succeeds afterwards.
     */
    private void loadData(String type) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("state", type);
        new MyCouponsTask(this) {
            @Override
            protected void onSucceed(JsonResponse<List<Coupon>> response) {
                super.onSucceed(response);
                adapter.setData(response.getData());
            }
        }.execute(hashMap);
    }
}
