/*
 * Lists goods related to one item, identified by the gid extra, fetched from
 * /mobile/goods/relatedgoods together with the user's location. The pull-to-refresh grid comes
 * from GenericPullEventGridActivity, and this class fills in the endpoint, request parameters,
 * parser, adapter and layout through its overrides. Checking any of the three sort buttons starts
 * a refresh and reloads the grid. Tapping a cell opens GoodsDetailsActivity for that goods' gid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.SearchGoodsAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;

import java.util.HashMap;

public class RecommendActivity extends GenericPullEventGridActivity<Goods> {
    private RadioButton renqi, jiage, pingjia;
    /**
     * Goods id whose related goods are listed; null if the intent carries no gid extra.
     */
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so gid is already set if base-class setup builds a request
        // from getParamsMap.
        gid = getIntent().getStringExtra("gid");
        super.onCreate(savedInstanceState);
        // 标题
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("同类推荐");
        renqi = (RadioButton) findViewById(R.id.renqi);
        jiage = (RadioButton) findViewById(R.id.jiage);
        pingjia = (RadioButton) findViewById(R.id.pingjia);
        findViewById(R.id.btnBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendActivity.this.finish();
                    }
                });
        // Only the transition to checked reloads; a call with isChecked false does nothing, so one
        // change of option triggers one reload.
        renqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pullEventGridView.startRefreshing();
                    loadData(false);
                }
            }
        });
        jiage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pullEventGridView.startRefreshing();
                    loadData(false);
                }
            }
        });
        pingjia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pullEventGridView.startRefreshing();
                    loadData(false);
                }
            }
        });

    }

    @Override
    protected HashMap<String, Object> getParamsMap() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("gid", this.gid);
        // Both coordinates come from UserHolder.getAddr() and are sent alongside gid.
        params.put("latitude", UserHolder.getAddr().getLatitude());
        params.put("longitude", UserHolder.getAddr().getLongitude());
        return params;
    }

    @Override
    protected String getRemoteServiceAPI() {
        return "/mobile/goods/relatedgoods";
    }

    @Override
    protected Parser<Goods> getEntityParser() {
        return GoodsParser.getInstance();
    }

    @Override
    protected void initAdapter() {
        // SearchGoodsAdapter is shared with the category search screen, so both grids render goods
        // the same way.
        this.adapter = new SearchGoodsAdapter(this);
    }

    @Override
    protected void onGridItemClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The position indexes the adapter created in initAdapter; only the goods' gid is passed
        // to the detail screen.
        Goods goods = (Goods) this.adapter.getItem(position);
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        intent.putExtra("gid", goods.getGid());
        startActivity(intent);

    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.recommend;
    }

}
