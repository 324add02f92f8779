/*
 * Lists goods, shops or activities around the location held by UserHolder, with one adapter per
 * mode sharing one pull-to-refresh list. loadData records the location it asks with and builds the
 * request for the current mode. Each reply goes to showPage, which drops it if the mode has
 * changed meanwhile, and to stopLoading, which ends the pull state. onResume reloads only when the
 * stored location differs from the one last requested.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.GenericBaseAdapter;
import com.online.shopping.adapter.NearActivityAdapter;
import com.online.shopping.adapter.NearFarmAdapter;
import com.online.shopping.adapter.NearbyGoodsAdapter;
import com.online.shopping.bean.Addr;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.data.Constants;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.NearActivityParser;
import com.online.shopping.json.Parser;
import com.online.shopping.task.GenericAsyncTask;
import com.online.shopping.task.NearActivityTask;
import com.online.shopping.view.PullEventListView;

import java.util.Date;
import java.util.HashMap;

/**
 * 附近: goods, shops and activities around the stored location in one pull list, switched by the
 * radio buttons. Every switch reloads page 1 of the chosen list.
 */
public class NearbyActivity extends BaseTabActivity implements PullEventListView.PullEventListener {

	/**
	 * These values index adapters, so they must follow the order of the adapter array.
	 */
	private static final int GOODS = 0, SHOPS = 1, ACTIVITIES = 2;

	private TextView addressTextView;
	private PullEventListView listView;
	private GenericBaseAdapter[] adapters;
	private int mode = GOODS;
	private int pageSize = 10;
	/**
	 * Last page loaded, taken from each reply; it starts at 1.
	 */
	private int pageIndex = 1;
	/** Location of the last request, to reload when it has changed elsewhere. */
	private double latitude, longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already bound listView and set its listener, so the first load can
		// start here. loadData records the location, so the onResume that follows finds no change
		// and does not load again.
		listView.startRefresh();
		onRefresh();
	}

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("附近");
		addressTextView = (TextView) findViewById(R.id.address);
		addressTextView.setText(UserHolder.getAddress());
		adapters = new GenericBaseAdapter[] { new NearbyGoodsAdapter(this), new NearFarmAdapter(this),
				new NearActivityAdapter(this) };
		listView = (PullEventListView) findViewById(R.id.listView);
		listView.setAdapter(adapters[mode]);
		// Load-more stays off until a reply reports more pages.
		listView.setPullLoadEnable(false);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		listView.setPullListViewListener(this);

		findViewById(R.id.addressLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(NearbyActivity.this, AddressSearchActivity.class), 100);
			}
		});

		((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the shop and activity buttons falls back to goods.
				mode = checkedId == R.id.fjdp ? SHOPS : checkedId == R.id.active ? ACTIVITIES : GOODS;
				listView.setAdapter(adapters[mode]);
				// The new list starts with load-more off and refreshes from page 1, even if it was
				// loaded before.
				listView.setPullLoadEnable(false);
				listView.startRefresh();
				onRefresh();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header, the last one the footer (loads the next page).
				if (position > 0 && position < parent.getCount() - 1) {
					openDetails(parent.getItemAtPosition(position));
				} else if (position >= parent.getCount() - 1) {
					onLoadMore();
				}
			}
		});
	}

	private void openDetails(Object item) {
		Intent intent;
		if (mode == GOODS) {
			intent = new Intent(this, GoodsDetailsActivity.class).putExtra("gid", ((Goods) item).getGid());
		} else if (mode == SHOPS) {
			// Shop rows are parsed with NearActivityParser too, so they are cast to NearActivity
			// here.
			intent = new Intent(this, FarmDetailsActivity.class).putExtra("sid", ((NearActivity) item).getSid());
		} else {
			intent = new Intent(this, ActivityDetailsActivity.class).putExtra("aid", ((NearActivity) item).getAid());
		}
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		addressTextView.setText(UserHolder.getAddress());
		Addr addr = UserHolder.getAddr();
		// Exact comparison with the coordinates of the last request; both fields start at 0.
		if (addr.getLatitude() != latitude || addr.getLongitude() != longitude) {
			listView.startRefresh();
			onRefresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The data extra is not read: the address and the location are taken again from
		// UserHolder.
		if (resultCode == Activity.RESULT_OK) {
			addressTextView.setText(UserHolder.getAddress());
			listView.startRefresh();
			onRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefresh() {
		loadData(false);
	}

	@Override
	public void onLoadMore() {
		loadData(true);
	}

	private void loadData(final boolean append) {
		latitude = UserHolder.getAddr().getLatitude();
		longitude = UserHolder.getAddr().getLongitude();
		// A refresh always asks for page 1. With pageIndex at 2, a load-more asks for page 3.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		params.put("word", "");
		params.put("cid", "");
		params.put("pageSize", pageSize);
		// pageIndex holds the last page loaded, so loading more asks for the next one
		params.put("pageIndex", append ? pageIndex + 1 : 1);

		// The mode at request time travels with the task, so showPage can tell whether the reply
		// still matches the list on screen.
		final int m = mode;
		if (m == ACTIVITIES) {
			new NearActivityTask(this) {

				@Override
				protected void onPostExecute(TaskResult<ListEntity<NearActivity>> result) {
					super.onPostExecute(result);
					// Called from onPostExecute after super, so the pull indicator stops on every
					// completed request, not only on success.
					stopLoading(append);
				}

				@Override
				protected void onSucceed(JsonResponse<ListEntity<NearActivity>> response) {
					super.onSucceed(response);
					showPage(m, append, response.getData());
				}

				@Override
				protected boolean isShowProgressDialog() {
					// No progress dialog is shown, because the list's own refresh header shows the
					// load.
					return false;
				}
			}.execute(params);
		} else {
			new GenericAsyncTask<ListEntity<Object>>(this) {

				@Override
				protected String getServiceAPI() {
					// Goods and shops share this task and differ only in the endpoint and the
					// element parser.
					return m == GOODS ? Constants.API_URL_NEARBY_GOODS : Constants.API_URL_NEARBY_SHOP;
				}

				@SuppressWarnings({ "unchecked", "rawtypes" })
				@Override
				protected Parser<ListEntity<Object>> getResultParser() {
					// The element parser is cast raw, so either a Goods or a NearActivity parser
					// fits ListEntity<Object>.
					return ListEntityParser.getInstance((Parser) (m == GOODS ? GoodsParser.getInstance()
							: NearActivityParser.getInstance()));
				}

				@Override
				protected void onPostExecute(TaskResult<ListEntity<Object>> result) {
					super.onPostExecute(result);
					stopLoading(append);
				}

				@Override
				protected void onSucceed(JsonResponse<ListEntity<Object>> response) {
					super.onSucceed(response);
					showPage(m, append, response.getData());
				}

				@Override
				protected boolean isShowProgressDialog() {
					return false;
				}
			}.execute(params);
		}
	}

	@SuppressWarnings("unchecked")
	private void showPage(int m, boolean append, ListEntity<?> data) {
		// A reply for a list that is no longer shown is dropped; switching back reloads it.
		if (m != mode) {
			return;
		}
		// pageIndex is taken from the reply rather than counted locally.
		pageIndex = data.getPageIndex();
		listView.setPullLoadEnable(data.isHasMore());
		if (append) {
			// Appending adds the page after the existing rows, while setData replaces them.
			adapters[m].addFooter(data.getList());
		} else {
			adapters[m].setData(data.getList());
		}
	}

	private void stopLoading(boolean append) {
		if (append) {
			listView.stopLoadMore();
		} else {
			listView.stopRefresh();
			// The refresh time is stamped only after a refresh, not after a load-more.
			listView.setRefreshTime(Constants.DF_MM_dd_HH_mm_.format(new Date()));
		}
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.nearby;
	}
}
