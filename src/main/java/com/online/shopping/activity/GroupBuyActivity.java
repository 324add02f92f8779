/*
 * Lists group-buy goods with a search box, pull-down refresh and paging by pull-up or a tap on the
 * last row. A refresh or an editor action loads page 1 with the current search text, and load-more
 * asks for the page after pageIndex. The response sets pageIndex, decides from the total count
 * whether more pages exist, and either replaces or extends the adapter's goods. Tapping a goods
 * row opens GroupBuyDetailsActivity for its gid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.GroupBuyAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.GoodsList;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.data.Constants;
import com.online.shopping.task.GroupBuyTask;
import com.online.shopping.view.PullEventListView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GroupBuyActivity extends BaseActivity implements PullEventListView.PullEventListener{
	private GroupBuyAdapter groupBuyAdapter;
	private PullEventListView listView;
	private EditText searchEditText;
	/**
	 * Twenty rows per request; also used to decide whether another page exists.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the refresh header and loads page 1 on start.
		listView.startRefresh();
		onRefresh();
	}
	@Override
	protected void setupView() {
		super.setupView();
		listView = (PullEventListView) findViewById(R.id.groupBuyListView);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		groupBuyAdapter= new GroupBuyAdapter(this);
		listView.setAdapter(groupBuyAdapter);
		// Load-more stays off until a response reports more rows than have been loaded.
		listView.setPullLoadEnable(false);
		
		TextView tv= (TextView) findViewById(R.id.title);
		tv.setText("找新鲜");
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
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on the keyboard's send action or on Enter; the keyboard is hidden first
				// and the results replace the list from page 1.
				if(actionId == EditorInfo.IME_ACTION_SEND
						||(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
					loadGoods(false);
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});
		listView.setPullListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 1 to count-2 are goods; the last position loads the next page and
				// position 0 is ignored.
				if(position>0&&position<parent.getCount()-1){
					Goods goods=(Goods) parent.getItemAtPosition(position);
					// A null item opens nothing.
					if(null!=goods){
						Intent intent = new Intent(GroupBuyActivity.this,GroupBuyDetailsActivity.class);
						intent.putExtra("gid", goods.getGid());
						startActivity(intent);
					}
				}else if(position>=parent.getCount()-1){
					onLoadMore();
				}
			}
		});
	}
	@Override
	protected int getContentViewLayout() {
		return R.layout.group_buy;
	}
	@Override
	public void onRefresh() {
		loadGoods(false);
	}
	@Override
	public void onLoadMore() {
		loadGoods(true);
	}
	private void loadGoods(final boolean append) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The search text is read on every call, so paging uses whatever is in the box at that
		// moment.
		map.put("word", searchEditText.getText().toString());
		map.put("pageSize", pageSize);
		// pageIndex holds the last page loaded, so loading more asks for the next one
		map.put("pageIndex", append?pageIndex+1:1);

		new GroupBuyTask(this){
			@Override
			protected void onSucceed(
					JsonResponse<GoodsList> response) {
				super.onSucceed(response);
				GoodsList data = response.getData();
				// The server's page number replaces the local one.
				pageIndex = data.getPageIndex();
				List<Goods> goodsList = data.getGoodsList();
				// More pages exist while the rows covered so far are fewer than the total: page 3
				// at 20 per page covers 60 rows, so a total of 55 turns load-more off and 70
				// leaves it on.
				if(pageIndex*pageSize>=data.getTotalCount()){
					listView.setPullLoadEnable(false);
				}else{
					listView.setPullLoadEnable(true);
				}
				if(append){
					groupBuyAdapter.addFootGoodsList(goodsList);
				}else{
					groupBuyAdapter.setGoodsList(goodsList);
				}
			}
			// Runs for any result and stops the indicator this load started; a refresh also
			// updates the shown refresh time.
			protected void onPostExecute(TaskResult<GoodsList> result) {
				super.onPostExecute(result);
				if (append){
					listView.stopLoadMore();
				} else {
					listView.stopRefresh();
					listView.setRefreshTime(Constants.DF_MM_dd_HH_mm_
							.format(new Date()));
				}
			};
		}.execute(map);
	}

}
