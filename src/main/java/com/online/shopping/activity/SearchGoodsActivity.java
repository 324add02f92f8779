/*
 * Searches goods within one category through /mobile/goods/goodsbycategory. The category name
 * arrives as the keyword extra, is shown as the search box hint and is converted to a cid for each
 * request. The sort radio buttons set gorder and start a refresh, as does the keyboard's send
 * action. getParamsMap then builds the request from cid, gorder and the typed word. Tapping a cell
 * opens GoodsDetailsActivity for that goods' gid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.SearchGoodsAdapter;
import com.online.shopping.bean.CategoryType;
import com.online.shopping.bean.Goods;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SearchGoodsActivity extends GenericPullEventGridActivity<Goods> {
	private RadioButton renqi, jiage, pingjia;
	private EditText searchEditText;

	/**
	 * Sort key sent as gorder; starts as clicknum to match the renqi button, and is replaced by
	 * price or comment when those buttons are checked.
	 */
	private String gorder = "clicknum";
	/**
	 * Category name from the keyword extra; used as the hint and as the lookup key for cid, not as
	 * the search text.
	 */
	private String typeName;

	@Override
	protected void setupView() {
		super.setupView();
		renqi = (RadioButton) findViewById(R.id.renqi);
		jiage = (RadioButton) findViewById(R.id.jiage);
		pingjia = (RadioButton) findViewById(R.id.pingjia);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		Intent intent = getIntent();
		typeName = intent.getStringExtra("keyword");
		searchEditText.setHint(typeName);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		searchEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Reacts to the keyboard's send action or a hardware Enter key; event can
						// be null for editor actions, which the null check covers.
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							mInputMethodManager.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							// Only starts the refresh; the typed text is read later by
							// getParamsMap.
							pullEventGridView.startRefreshing();

						}

						// Returning false leaves the event unconsumed, so the editor's default
						// handling still runs.
						return false;
					}
				});

		renqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// gorder has to be set before startRefreshing so the reload requests the new
					// order.
					gorder = "clicknum";
					pullEventGridView.startRefreshing();
				}
			}
		});
		jiage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					gorder = "price";
					pullEventGridView.startRefreshing();
				}
			}
		});
		pingjia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					gorder = "comment";
					//进入刷新状态，重新加载数据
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
		this.adapter = new SearchGoodsAdapter(this);
	}

	@Override
	protected void onGridItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Goods goods = (Goods) this.adapter.getItem(position);
		Intent intent = new Intent(this, GoodsDetailsActivity.class);
		intent.putExtra("gid", goods.getGid());
		startActivity(intent);
	}

	@Override
	protected HashMap<String, Object> getParamsMap() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// cid is looked up from the category name, so a typed word is searched only within that
		// category.
		params.put("cid", CategoryType.getCidByName(typeName));
		params.put("gorder", gorder);
		// Sent as an empty string when nothing is typed; surrounding spaces are trimmed.
		params.put("word", searchEditText.getText().toString().trim());
		return params;
	}

	private void sort(List<Goods> list, String rankWay) {
		if (list == null || list.isEmpty())
			return;
		else if ("renqi".equals(rankWay)) {
			Collections.sort(list, new Comparator<Goods>() {
				@Override
				public int compare(Goods u1, Goods u2) {
					return u2.getClicknum() - u1.getClicknum();
				}
			});
		} else if ("pingjia".equals(rankWay)) {
			Collections.sort(list, new Comparator<Goods>() {
				@Override
				public int compare(Goods u1, Goods u2) {
					return u2.getCommentscore() > u1.getCommentscore() ? 1
							: 0;
				}
			});
		} else if ("jiage".equals(rankWay)) {
			Collections.sort(list, new Comparator<Goods>() {
				@Override
				public int compare(Goods u1, Goods u2) {
					String priceText2 = u2.getGprice().replace("\uffe5", "");
					String priceText1 = u1.getGprice().replace("\uffe5", "");
					double price2 = Double.parseDouble(priceText2);
					double price1 = Double.parseDouble(priceText1);
					// price2 is the second item's price, so the order is highest price first.
					return (price2 > price1 ? 1 : -1);
				}
			});
		}
	}
}
