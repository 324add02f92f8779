/*
 * Shows a pull-to-refresh grid of goods found by a search word, loaded from a remote endpoint and
 * parsed into Goods by the generic base activity. The word arrives as an intent extra and prefills
 * the search box. Checking one of the three radio buttons, or pressing send or Enter on the
 * keyboard, sets the sort order if needed and restarts the grid refresh. The request parameters
 * carry that order and the box's current text, and tapping an item opens its details screen.
 */
package com.online.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.SearchGoodsAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ShoppingSearchGoodsActivity extends GenericPullEventGridActivity<Goods> {
	private RadioButton renqi;//热门
	private RadioButton jiage;//价格
	private RadioButton pingjia;//评价
	/**
	 * Sort order sent as the gorder parameter; it starts as clicknum, the same value the renqi
	 * button sets, so the first load matches that choice.
	 */
	private String gorder = "clicknum";
	private EditText searchEditText;
	/**
	 * Only used to prefill the box; requests read the box text, not this field.
	 */
	private String keyword;
	
	@Override
	protected void setupView() {
		super.setupView();
		renqi = (RadioButton)findViewById(R.id.renqi);
		jiage = (RadioButton)findViewById(R.id.jiage);
		pingjia = (RadioButton)findViewById(R.id.pingjia);
		searchEditText = (EditText)findViewById(R.id.searchEditText);
		keyword = getIntent().getStringExtra("keyword");
		searchEditText.setText(keyword);
	}
	@Override
	protected void registerListeners() {
		super.registerListeners();
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
	            // Soft keyboards often send only an action id with a null event, hence the null
	            // check before reading the key code.
	            if ((actionId == EditorInfo.IME_ACTION_SEND)  
	                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { 

	            	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);   
	            	// The keyboard is hidden before the refresh so it does not cover the results.
	            	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
	            	        InputMethodManager.HIDE_NOT_ALWAYS);

	            	pullEventGridView.startRefreshing();
	            } 
	            // Returning false marks the action as not consumed, so the default editor handling
	            // still runs after the refresh starts.
	            return false;
	        }  
	    });
		renqi.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// This callback fires both when a button becomes checked and when it becomes
				// unchecked, so acting only on checked stops a switch between buttons from causing
				// two refreshes.
				if(isChecked) {
					gorder ="clicknum";
					pullEventGridView.startRefreshing();
				}
			}
		});
		jiage.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					gorder ="price";
					pullEventGridView.startRefreshing();
				}
			}
		});
		pingjia.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					gorder ="comment";
					pullEventGridView.startRefreshing();
				}
			}
		});
	}
	@Override
	protected int getContentViewLayout() {
		return R.layout.search_goods;
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/goods/goodsbycategory";
	}

	@Override
	protected Parser<Goods> getEntityParser() {
		return GoodsParser.getInstance();
	}

	@Override
	protected void initAdapter() {
			adapter = new SearchGoodsAdapter(this);
	}

	@Override
	protected void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's list, so the item is the Goods shown in the tapped
		// cell.
		Goods item = (Goods)adapter.getItem(position);
		Intent intent = new Intent(this, GoodsDetailsActivity.class);
		// The details screen gets only the goods id, under the key gid, not the whole object.
		intent.putExtra("gid", item.getGid());
		startActivity(intent);
	}
	@Override
	protected HashMap<String, Object> getParamsMap() {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("gorder", gorder);
		// Read at request time, so edits made after the prefill are searched; trimming turns "
		// shoes " into "shoes".
		hashMap.put("word", searchEditText.getText().toString().trim());
		return hashMap;
	}
//根据要求进行排序
	private void sort(List<Goods> entityList, String rankWay) {
		if (entityList == null || entityList.isEmpty()) {
			return;
		}
		if ("renqi".equals(rankWay)) {
			Collections.sort(entityList, new Comparator<Goods>() {
				public int compare(Goods u1, Goods u2) {
					return u2.getClicknum() - u1.getClicknum();
				}
			});
		} else if ("pingjia".equals(rankWay)) {
			Collections.sort(entityList, new Comparator<Goods>() {
				public int compare(Goods u1, Goods u2) {
					return u2.getCommentscore() > u1.getCommentscore() ? 1 : 0;
				}
			});
		} else if ("jiage".equals(rankWay)) {
			Collections.sort(entityList, new Comparator<Goods>() {
				public int compare(Goods u1, Goods u2) {
					String priceText2 = u2.getGprice();
					priceText2 = priceText2.replace("￥", "");
					String priceText1 = u1.getGprice();
					priceText1 = priceText1.replace("￥", "");
					double price2 = Double.parseDouble(priceText2);
					double price1 = Double.parseDouble(priceText1);
					return price2 > price1 ? 1 : -1;
				}
			});
		}
	}
}
