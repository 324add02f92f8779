/*
 * Pull-to-refresh list of farm activities for one seller, built on GenericPullEventListActivity:
 * this subclass supplies the layout, adapter, parser, API path and request parameters, and a
 * tapped item opens ActivityDetailsActivity with that item's aid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.ActivityAreaAdapter;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.json.NearActivityParser;
import com.online.shopping.json.Parser;

import java.util.HashMap;

/**
 * 农事活动专区
 */
public class ActivityAreaActivity extends GenericPullEventListActivity<NearActivity> {

    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so sid is already set should the base class build its request
        // parameters while creating.
        sid = getIntent().getStringExtra("sid");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_area;
    }

    @Override
    protected void onClickItem(NearActivity item) {
        Intent intent = new Intent(this, ActivityDetailsActivity.class);
        intent.putExtra("aid", item.getAid());
        startActivity(intent);
    }

    @Override
    protected void initAdapter() {
        adapter = new ActivityAreaAdapter(this);
    }

    @Override
    protected String getRemoteServiceAPI() {
        return "/mobile/seller/farmeractivity";
    }

    @Override
    protected Parser<NearActivity> getEntityParser() {
        return NearActivityParser.getInstance();
    }

    @Override
    protected HashMap<String, Object> getParamsMap() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The seller id from the launching intent is the only request parameter.
        params.put("sid", sid);
        return params;
    }
}
