/*
 * Lists entries from the "/mobile/seller/nearfarmer" service around the user's location. It
 * supplies GenericPullEventListActivity with a NearFarmAdapter, NearActivityParser, the
 * around_promotions layout, and parameters built from the address held in UserHolder.
 */
package com.online.shopping.activity;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.NearFarmAdapter;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.NearActivityParser;
import com.online.shopping.json.Parser;

import java.util.HashMap;

public class EnterpriseTeaActivity extends GenericPullEventListActivity<NearActivity> {

    @Override
    protected void onClickItem(NearActivity object) {
    }

    @Override
    protected void initAdapter() {
        adapter = new NearFarmAdapter(this);
    }

    @Override
    protected String getRemoteServiceAPI() {
        return "/mobile/seller/nearfarmer";
    }

    @Override
    protected Parser getEntityParser() {
        return NearActivityParser.getInstance();
    }

    @Override
    protected HashMap<String, Object> getParamsMap() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Latitude and longitude are read from UserHolder's address each time the parameters are
        // built, alongside empty word and cid values.
        hashMap.put("latitude", UserHolder.getAddr().getLatitude());
        hashMap.put("longitude", UserHolder.getAddr().getLongitude());
        hashMap.put("word", "");
        hashMap.put("cid", "");
        return hashMap;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.around_promotions;
    }
}
