/*
 * Runs the main shopping screen: a banner slideshow sized to the banner image's aspect ratio, a
 * paged grid of recommended goods with a "more" button, a search box and eight category tiles.
 * Banner adverts come from the list cached in UserHolder and are requested only when that list is
 * empty; a successful request stores them back in the cache. Recommended goods are fetched with
 * pageIndex and pageSize, either replacing the grid or adding to its end, and the server's page
 * index and hasMore flag decide the next page and whether the button is shown.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.GoodsRecommendAdapter;
import com.online.shopping.bean.Advert;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.AdvertTask;
import com.online.shopping.task.GoodsRecommendedTask;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物主界面
 * 
 */
public class ShoppingActivity extends BaseActivity {
	private GridView sbtjGridView;
	private EditText searchEditText;
	private GoodsRecommendAdapter adapter;
	private Button btnMore;
	private SlideShowView slideShowView;
	
	private int pageSize = 6;
	/**
	 * One-based page number; loadRecommendedGoods resets or increments it, and each successful
	 * response overwrites it with the server's value.
	 */
	private int pageIndex = 1;
	// 图片的宽和高，这个是预先设定的初始值，图片大小调整后请更改以下两个字段值
	private double w = 640;
	/**
	 * Together with w this gives the banner's height-to-width ratio, 355 / 640 = 0.5547.
	 */
	private double h = 355;
	
	@Override
	protected int getContentViewLayout() {
		return R.layout.shopping;
	}

	@Override
	protected void setupView() {
		super.setupView();
		
		sbtjGridView = (GridView) findViewById(R.id.sbtjGridView);
		slideShowView = (SlideShowView) findViewById(R.id.slideshowView);
		// 调整slideShowView高度和图片大小一致，保证页面美观
		double ratio = h / w;
		ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
		// The value is passed to dip2px as a dp height. For example, a width of 360 gives
		// (int)(360 × 0.5547) = 199.
		int heightDp = (int) (ScreenInfo.getWidth(this)* ratio);
		laParams.height = DensityUtil.dip2px(this,heightDp);
		slideShowView.setLayoutParams(laParams);
		
		// 加载滚动广告
		List<Advert> advertList = UserHolder.getShoppingAdvertList();
		// A non-empty cached list is shown at once; an empty one triggers a request to the server.
		if(!advertList.isEmpty()) {
			slideShowView.setAdvertList(this,advertList);
		} else {
			loadShoppingAdverts();
		}
		
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		btnMore = (Button) findViewById(R.id.btnMore);
		
		adapter = new GoodsRecommendAdapter(this);
		sbtjGridView.setAdapter(adapter);
		sbtjGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter item is cast to Goods, and its gid is passed on to the details
				// screen.
				Goods goods = (Goods) adapter.getItem(position);
				Intent intent = new Intent(ShoppingActivity.this,GoodsDetailsActivity.class);
				intent.putExtra("gid",goods.getGid());
				startActivity(intent);
			}
		});
		// The first page replaces any existing grid content.
		loadRecommendedGoods(false);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		
		btnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadRecommendedGoods(true);
			}
		});
		
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Starts a search on the send action or an Enter key; event can be null for editor
				// actions, hence the null check. Returning false leaves the event for default
				// handling as well.
				if(actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
					Intent intent = new Intent(ShoppingActivity.this,ShoppingSearchGoodsActivity.class);
					intent.putExtra("keyword",searchEditText.getText().toString());
					startActivity(intent);
				}
				return false;
			}
		});
		
		// Each tile opens SearchGoodsActivity with a fixed category keyword, while typed text goes
		// to ShoppingSearchGoodsActivity.
		findViewById(R.id.layout_fruit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("品味鲜果");
			}
		});
		
		findViewById(R.id.layout_milk).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("禽蛋肉奶");
			}
		});
		
		findViewById(R.id.layout_oils).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("健康粮油");
			}
		});
		
		findViewById(R.id.layout_vegetable).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("时令蔬菜");
			}
		});
		
		findViewById(R.id.layout_gift).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("节日嘉礼");
			}
		});
		
		findViewById(R.id.layout_nut).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("精品坚果");
			}
		});
		
		findViewById(R.id.layout_snacks).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("零食点心");
			}
		});
		
		findViewById(R.id.layout_import).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchGoods("进口专区");
			}
		});
	}
	
	private void loadShoppingAdverts() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", "0002");
		
		AdvertTask advertTask = new AdvertTask(this) {
			@Override
			protected void onSucceed(JsonResponse<List<Advert>> resp) {
				super.onSucceed(resp);
				// Caches the list so that later screens showing the banner skip the request.
				UserHolder.setShoppingAdvertList(resp.getData());
				slideShowView.setAdvertList(ShoppingActivity.this,resp.getData());
			}
		};
		advertTask.execute(params);
	}
	
	private void loadRecommendedGoods(final boolean append) {
		// Appending asks for the page after the current one; for example, after page 1 has loaded,
		// "more" requests page 2. Otherwise the grid restarts at page 1.
		if(append) {
			pageIndex += 1;
		} else {
			pageIndex = 1;
		}
		
		// Hidden while the request runs, so it cannot be pressed again; here only onSucceed shows
		// it again, and only when the server reports more pages.
		btnMore.setVisibility(View.GONE);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize",pageSize);
		params.put("pageIndex",pageIndex);
		
		GoodsRecommendedTask goodsRecommendedTask = new GoodsRecommendedTask(this) {
			@Override
			protected void onSucceed(JsonResponse<ListEntity<Goods>> resp) {
				super.onSucceed(resp);
				
				ListEntity<Goods> listEntity = resp.getData();
				// The server's page index replaces the local one, so the next "more" builds on
				// what was actually returned.
				pageIndex = listEntity.getPageIndex();
				if(listEntity.isHasMore()) {
					btnMore.setVisibility(View.VISIBLE);
				} else {
					btnMore.setVisibility(View.GONE);
				}
				
				// Appending adds the new page to the end of the grid; a fresh load replaces the
				// whole list.
				if(append) {
					adapter.addFootGoodsList(listEntity.getList());
				} else {
					adapter.setGoodsList(listEntity.getList());
				}
			}
		};
		goodsRecommendedTask.execute(params);
	}
	
	private void searchGoods(String keyword) {
		// The keyword is passed as the "keyword" extra, the same extra the typed search uses.
		Intent intent = new Intent(this,SearchGoodsActivity.class);
		intent.putExtra("keyword",keyword);
		startActivity(intent);
	}
}
