/*
 * Drives a paged list that refreshes on pull-down and appends on pull-up or a tap on the last row.
 * Subclasses supply the adapter, the item parser, the service path and optional request
 * parameters. onRefresh and onLoadMore both go through loadData, which sets pageIndex, runs an
 * async request and then either replaces or extends the adapter's data. pageIndex is shared
 * between request and response: it changes before sending, drops back on a failed append and is
 * overwritten by the page number the server returns.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.GenericBaseAdapter;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.data.Constants;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.Parser;
import com.online.shopping.task.GenericAsyncTask;
import com.online.shopping.view.PullEventListView;

import java.util.Date;
import java.util.HashMap;

/**
 * 拥有上拉加载和下拉刷新的List
 */
public abstract class GenericPullEventListActivity<T> extends BaseActivity
		implements PullEventListView.PullEventListener {

	protected PullEventListView listView;
	protected GenericBaseAdapter adapter;

	/**
	 * Rows requested per page, sent as pageSize on every request.
	 */
	protected int pageSize = 10;
	/**
	 * Page last requested or loaded, starting at 1; loadData changes it before each request and
	 * onSucceed replaces it with the server's value.
	 */
	protected int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setAdapter below, which hands this adapter to the list.
		initAdapter();

		listView = (PullEventListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		// Load-more stays off until a response reports that more pages exist.
		listView.setPullLoadEnable(false);
		listView.setPullListViewListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Only positions 1 to count-2 are items: with count 12, positions 1 to 10 reach
				// onClickItem, 11 loads the next page and 0 does nothing.
				if (position > 0 && position < parent.getCount() - 1) {

					T obj = (T) parent.getItemAtPosition(position);
					onClickItem(obj);
				} else if (position >= parent.getCount() - 1) {

					onLoadMore();
				}
			}
		});

		// Runs last so the adapter and click listener are in place before the first load.
		initData();
	}

	protected void initData() {

		listView.startRefresh();
		onRefresh();
	}

	protected abstract void onClickItem(T obj);

	@Override
	public void onLoadMore() {

		loadData(true);
	}

	@Override
	public void onRefresh() {

		loadData(false);
	}

	protected abstract void initAdapter();

	/**
	 * Returns a new map on each call; subclasses can override it to add filters, but pageSize and
	 * pageIndex are put afterwards and replace any keys of those names.
	 */
	protected HashMap<String, Object> getParamsMap() {

		return new HashMap<String, Object>();
	}

	protected void loadData(final boolean append) {

		// An append moves to the next page, e.g. 2 to 3; a refresh starts again from page 1.
		if (append) {

			pageIndex++;
		} else {

			pageIndex = 1;
		}

		HashMap<String, Object> paramsMap = getParamsMap();
		paramsMap.put("pageSize", pageSize);
		paramsMap.put("pageIndex", pageIndex);

		new GenericAsyncTask<ListEntity<T>>(this) {

			@Override
			protected String getServiceAPI() {

				return getRemoteServiceAPI();
			}

			@Override
			protected Parser<ListEntity<T>> getResultParser() {
				// Wraps the subclass's item parser so the list envelope with its page data is
				// parsed around each item.
				return ListEntityParser.getInstance(getEntityParser());
			}

			@Override
			protected void onPostExecute(TaskResult<ListEntity<T>> result) {
				super.onPostExecute(result);

				// 完成上拉加载
				if (append) {

					// A failed append leaves the counter at the last page loaded.
					if (result.getStatus() != TaskResult.Status.OK) {
						pageIndex--;
					}
					// The footer indicator is stopped for any result, failed or not, so the list
					// never stays in its loading state.
					listView.stopLoadMore();
				} else {

					// 完成下拉刷新
					listView.stopRefresh();
					listView.setRefreshTime(Constants.DF_MM_dd_HH_mm_
							.format(new Date()));
				}
			}

			@Override
			protected void onSucceed(JsonResponse<ListEntity<T>> response) {
				super.onSucceed(response);

				ListEntity<T> listData = response.getData();
				// The server's page number wins over the local counter.
				pageIndex = listData.getPageIndex();
				// Pull-up loading is switched on or off by the response's hasMore flag.
				listView.setPullLoadEnable(listData.isHasMore());

				// An append keeps the rows already shown and adds the new page after them; a
				// refresh replaces all rows.
				if (append) {

					adapter.addFooter(listData.getList());
				} else {
					adapter.setData(listData.getList());
				}
			}

			@Override
			protected boolean isShowProgressDialog() {
				// No progress dialog is requested; the list's own refresh and load indicators are
				// stopped in onPostExecute instead.
				return false;
			}
		}.execute(paramsMap);
	}

	/**
	 * Parser for one list item; getResultParser wraps it in ListEntityParser.
	 */
	protected abstract Parser<T> getEntityParser();

	protected abstract String getRemoteServiceAPI();

}
