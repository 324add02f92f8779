/*
 * Base for paged grid screens. Subclasses supply the adapter, endpoint, item parser and click
 * handling. onCreate calls initAdapter, attaches that adapter to the grid inside sbGridView and
 * starts a header refresh. Header pulls call loadData(false) and footer pulls call loadData(true).
 * loadData adds paging keys to the subclass's parameter map and parses each item with
 * ListEntityParser wrapping getEntityParser. It then replaces or appends the adapter rows and
 * closes the matching pull state.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.GenericBaseAdapter;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.Parser;
import com.online.shopping.task.GenericAsyncTask;
import com.online.shopping.view.PullEventGridView;

import java.util.HashMap;
import java.util.Map;

public abstract class GenericPullEventGridActivity<T> extends BaseActivity implements
		PullEventGridView.ICommViewListener {

	protected PullEventGridView pullEventGridView;
	private GridView gridView;
	protected GenericBaseAdapter adapter;
	
	protected int pageSize = 10;
	protected int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initAdapter must assign adapter here, before the grid is given it below.
		initAdapter();
		pullEventGridView = (PullEventGridView) findViewById(R.id.sbGridView);
		pullEventGridView.setCommViewListener(this);
		// Footer loading stays off until a response reports more pages.
		pullEventGridView.setPullTpFootViewLoadMoreDataEnbale(false);
		gridView = pullEventGridView.getGridView();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onGridItemClick(parent, view, position, id);
			}
		});
		// loadData is not called directly here; the first page depends on this refresh reaching
		// onHeadRefresh.
		pullEventGridView.startRefreshing();
	}

	@Override
	public void onHeadRefresh() {
		loadData(false);
	}

	@Override
	public void onFootRefresh() {
		loadData(true);
	}
	
	/**
	 * loadData puts pageSize and pageIndex into the returned map, so an override should return a
	 * fresh map on each call.
	 */
	protected HashMap<String, Object> getParamsMap(){
		return new HashMap<String, Object>();
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void loadData(final boolean append){
		
		if(append){
			// Example: with page 2 loaded, a footer pull requests page 3; if that fails,
			// onPostExecute restores 2.
			pageIndex++;
		}else{
			pageIndex = 1;
		}
		
		HashMap paramsMap = getParamsMap();
		paramsMap.put("pageSize", pageSize);
		paramsMap.put("pageIndex", pageIndex);
		
		new GenericAsyncTask<ListEntity<T>>(this) {

			@Override
			protected String getServiceAPI() {
				return getRemoteServiceAPI();
			}
			
			@Override
			protected boolean isShowProgressDialog() {
				return false;
			}

			@Override
			protected Parser<ListEntity<T>> getResultParser() {
				return ListEntityParser.getInstance(getEntityParser());
			}

			@Override
			protected void onPostExecute(TaskResult<ListEntity<T>> result) {
				super.onPostExecute(result);
				if (append) {
					// A failed append leaves the counter at the last page loaded.
					if (result.getStatus() != TaskResult.Status.OK) {
						pageIndex--;
					}
					// Both completion calls run whatever the outcome, so the pull view never stays
					// stuck in a loading state.
					pullEventGridView.onFooterRefreshComplete(1);
				} else {
					pullEventGridView.onHeaderRefreshComplete("");
				}
			}

			@Override
			protected void onSucceed(JsonResponse<ListEntity<T>> result) {
				super.onSucceed(result);
				
				ListEntity<T> response = result.getData();
				// The server's page index replaces the local counter, and hasMore decides whether
				// footer pulls stay enabled.
				pageIndex = response.getPageIndex();
				pullEventGridView.setPullTpFootViewLoadMoreDataEnbale(response.isHasMore());
				if (append) {
					adapter.addFooter(response.getList());
				} else {
					adapter.setData(response.getList());
				}
			}
			
		}.execute(new Map[]{paramsMap});
	}
	
	protected abstract void initAdapter();
	
	protected abstract String getRemoteServiceAPI();
	protected abstract Parser<T> getEntityParser();
	/**
	 * Receives every grid item tap unchanged from the grid's listener.
	 */
	protected abstract void onGridItemClick(AdapterView<?> parent, View view, int position, long id);
}
