/*
 * Shows a pull-to-refresh list of health tips for one tid and opens a detail screen when a row is
 * tapped. Loading starts when the fragment becomes visible while its adapter is empty.
 * setUserVisibleHint posts a LOAD_DATA message, and the handler then calls loadHealthTips, which
 * shows the refresh indicator and runs onRefresh. onRefresh replaces the list with the first page
 * and onLoadMore appends the next one. Both store the server's pageIndex in the shared field and
 * switch load-more on or off from the response's hasMore flag.
 */
package com.online.shopping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixteza.online.shopping.R;
import com.online.shopping.activity.HealthTipsDetailsActivity;
import com.online.shopping.adapter.HealthTipsAdapter;
import com.online.shopping.bean.Health;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.data.Constants;
import com.online.shopping.task.HealthListTask;
import com.online.shopping.view.PullEventListView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HealthTipsFragment extends Fragment implements PullEventListView.PullEventListener {
	public static final int LOAD_DATA = 0x000000;
	private PullEventListView mListView;
	private HealthTipsAdapter mAdapter;
	private Activity activity;
	private int pageSize = 20;
	/**
	 * Last page index the server returned; onLoadMore requests pageIndex + 1, so after a refresh
	 * that returns page 1 the next load asks for page 2.
	 */
	private int pageIndex = 1;
	private String tid;
	/**
	 * Runs loading on a later turn of the main thread's message queue, not inside the
	 * setUserVisibleHint call itself.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA:
				loadHealthTips();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Without arguments tid falls back to an empty string, and that value is then sent as the
		// tid request parameter.
		tid = bundle != null ? bundle.getString("tid") : "";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only when the page is shown and nothing is listed yet, so returning to a page that
		// already has rows does not fetch again.
		if (isVisibleToUser && (mAdapter == null || mAdapter.getCount() == 0)) {
			handler.obtainMessage(LOAD_DATA).sendToTarget();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.health_tips_fragment, null);
		mListView = (PullEventListView) view.findViewById(R.id.mListView);
		// The adapter is built from the activity captured in onAttach.
		mAdapter = new HealthTipsAdapter(activity);
		mListView.setFooterDividersEnabled(false);
		mListView.setPullListViewListener(this);
		mListView.setAdapter(mAdapter);
		// Load-more stays off until a response reports hasMore.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only positions strictly between the first and the last are read as Health items;
				// with getCount() 22, taps on 1 through 20 open details, while 0 and 21 are
				// ignored.
				if (position > 0 && position < parent.getCount() - 1) {
					Health health = (Health) parent.getItemAtPosition(position);
					Intent intent = new Intent(activity, HealthTipsDetailsActivity.class);
					// The detail screen receives only the hid, under the key "hid".
					intent.putExtra("hid", health.getHid());
					HealthTipsFragment.this.startActivity(intent);
				}
			}
		});
		return view;
	}

	@Override
	public void onRefresh() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A refresh always restarts at page 1; here the index is sent as the string "1", while
		// onLoadMore sends an Integer.
		params.put("pageIndex", "1");
		params.put("pageSize", pageSize);
		params.put("tid", tid);
		new HealthListTask(activity) {
			@Override
			protected void onSucceed(JsonResponse<ListEntity<Health>> response) {
				super.onSucceed(response);
				ListEntity<Health> entity = response.getData();
				// Replaces the adapter's contents rather than appending to them.
				mAdapter.setHealthList(entity.getList());
				pageIndex = entity.getPageIndex();
				mListView.setPullLoadEnable(entity.isHasMore());
			}

			@Override
			protected void onPostExecute(TaskResult<ListEntity<Health>> result) {
				super.onPostExecute(result);
				mListView.stopRefresh();
				// Stamps the current time, formatted with the shared constant, as the last refresh
				// time.
				mListView.setRefreshTime(Constants.DF_MM_dd_HH_mm_.format(new Date()));
			}
		}.execute(params);
	}

	@Override
	public void onLoadMore() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Asks for the page after the one the server last returned.
		params.put("pageIndex", pageIndex + 1);
		params.put("pageSize", pageSize);
		params.put("tid", tid);
		new HealthListTask(activity) {

			@Override
			protected void onPostExecute(TaskResult<ListEntity<Health>> result) {
				super.onPostExecute(result);
				mListView.stopLoadMore();
			}

			@Override
			protected void onSucceed(JsonResponse<ListEntity<Health>> response) {
				super.onSucceed(response);
				ListEntity<Health> entity = response.getData();
				// Appends the new page after the rows already shown.
				mAdapter.addHealthList(entity.getList());
				pageIndex = entity.getPageIndex();
				// A hasMore of false turns off any further pull-to-load.
				mListView.setPullLoadEnable(entity.isHasMore());
			}
		}.execute(params);
	}

	public void loadHealthTips() {
		// Shows the refresh indicator first, because onRefresh only starts the request.
		mListView.startRefresh();
		onRefresh();
	}
}
