/*
 * Lists gift items from the "/mobile/gift/list" service, filtered by a search box. It does this by
 * supplying GenericPullEventListActivity with an EnterpriseGiftAdapter, the API path, GoodsParser,
 * the request parameters and the enterprise_gift layout. Pressing send or Enter in the search box
 * hides the keyboard and calls onRefresh. Tapping an item opens CustomDetailsActivity with that
 * item's gid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.EnterpriseGiftAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;

import java.util.HashMap;

public class EnterpriseGiftActivity extends GenericPullEventListActivity<Goods> {

    private EditText searchEditText;

    @Override
    protected void setupView() {
        super.setupView();
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        // Search runs on the keyboard's send action or on an Enter key event. The event is null
        // for plain editor actions, hence the null check before its key code is read.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Hides the soft keyboard for the focused view, then calls onRefresh.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(EnterpriseGiftActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    onRefresh();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Opens the gift's detail screen, passing its gid, which CustomDetailsActivity reads in
     * onCreate.
     */
    @Override
    protected void onClickItem(Goods object) {
        Intent intent = new Intent(this, CustomDetailsActivity.class);
        intent.putExtra("gid", object.getGid());
        startActivity(intent);
    }

    @Override
    protected void initAdapter() {
        adapter = new EnterpriseGiftAdapter(this);
    }

    @Override
    protected String getRemoteServiceAPI() {
        return "/mobile/gift/list";
    }

    @Override
    protected Parser getEntityParser() {
        return GoodsParser.getInstance();
    }

    @Override
    protected HashMap<String, Object> getParamsMap() {
        // The trimmed search text is the only parameter. It is read each time this method runs, so
        // it reflects what the box holds at that moment.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("word", searchEditText.getText().toString().trim());
        return hashMap;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.enterprise_gift;
    }
}
