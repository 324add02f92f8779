/*
 * Shows the paged list of reviews for one item, which the "gid" intent extra identifies, under a
 * header whose review count and score also come from intent extras. Pull-to-refresh and load-more
 * both go through loadData. loadData sets pageIndex, sends gid, pageSize and pageIndex to the
 * "listapi" endpoint, and on success replaces or appends the adapter rows. onPostExecute then
 * stops the list's pull animation and rolls pageIndex back after a failed append. Writing a review
 * needs a logged-in user and opens CommentActivity with request code 100. A RESULT_OK return puts
 * a locally built entry at the top and raises the count, with no reload.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.EvaluateAdapter;
import com.online.shopping.bean.Evaluate;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.bean.User;
import com.online.shopping.data.Constants;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.EvaluateParser;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.Parser;
import com.online.shopping.task.GenericAsyncTask;
import com.online.shopping.view.PullEventListView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EvaluateListActivity extends BaseActivity  implements PullEventListView.PullEventListener {

    private PullEventListView listView;
    private EvaluateAdapter adapter;
 
    private String gid ;
    private String api;
    private Button btnWrite;
    private RatingBar ratingBar;
    private TextView pjTextView;
    /**
     * Review count in the header; it starts from the "commentnum" extra (0 when absent) and only
     * grows locally when a review is posted here.
     */
    private int commentnum;
    
    private String listAPI;
    
    protected int pageSize = 10;
	/**
	 * 1-based page last requested: reset to 1 on refresh, raised before a load-more request, and
	 * replaced by the server's page index on success.
	 */
	protected int pageIndex = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	gid = getIntent().getStringExtra("gid");
    	api = getIntent().getStringExtra("api");
    	listAPI = getIntent().getStringExtra("listapi");
    	
    	ratingBar = (RatingBar) findViewById(R.id.ratingBar);
    	pjTextView = (TextView) findViewById(R.id.pjTextView);
    	commentnum = getIntent().getIntExtra("commentnum", 0);
    	pjTextView.setText(String.format("(%s人评价)", commentnum));
    	ratingBar.setRating(getIntent().getFloatExtra("commentscore", 0));
    	
    	((TextView)findViewById(R.id.title)).setText("评价详情");
    	
    	findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	btnWrite = (Button) findViewById(R.id.btnWrite);
    	btnWrite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(UserHolder.isLogin()){
					Intent intent = new Intent(EvaluateListActivity.this,CommentActivity.class);
					intent.putExtra("gid", gid);
					intent.putExtra("api", api);
					// Request code 100 must match the check in onActivityResult, or the new review
					// is never shown in the list.
					startActivityForResult(intent, 100);
				}else{
					Toast.makeText(EvaluateListActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
					// The login screen is opened on its own; after logging in the user must tap
					// write again.
					startActivity(new Intent(EvaluateListActivity.this,LoginActivity.class));
				}
			}
		});
    	
    	adapter = new EvaluateAdapter(this);
        listView = (PullEventListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        // Load-more stays off until a response reports that more pages exist.
        listView.setPullLoadEnable(false);
        listView.setPullListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the last row loads the next page
                if (position >= parent.getCount() - 1) {
                    onLoadMore();
                }
            }
        });
		listView.startRefresh();
		// The first page is requested directly here, next to the refresh indicator started on the
		// line above.
		onRefresh();
    }

	@Override
	protected int getContentViewLayout() {
		return R.layout.evaluate_list;
	}

	@Override
	public void onRefresh() {
		loadData(false);
	}

	@Override
	public void onLoadMore() {
		loadData(true);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void loadData(final boolean append){
		
		if(append){
			// Example: with page 2 loaded, load-more sends pageIndex 3; if that fails,
			// onPostExecute drops it back to 2.
			pageIndex++;
		}else{
			pageIndex = 1;
		}
		
		HashMap hashMap = new HashMap();
		hashMap.put("gid", gid);
		hashMap.put("pageSize", pageSize);
		hashMap.put("pageIndex", pageIndex);
		new GenericAsyncTask<ListEntity<Evaluate>>(this) {

			@Override
			protected String getServiceAPI() {
				return listAPI;
			}

			@Override
			protected Parser<ListEntity<Evaluate>> getResultParser() {
				return ListEntityParser.getInstance(EvaluateParser.getInstance());
			}

			@Override
			protected void onPostExecute(TaskResult<ListEntity<Evaluate>> result) {
				super.onPostExecute(result);
				// The status check shows this runs for failed requests as well as successful ones,
				// so the pull state is always reset.
				if (append) {
					// A failed append leaves the counter at the last page loaded.
					if (result.getStatus() != TaskResult.Status.OK) {
						pageIndex--;
					}
					listView.stopLoadMore();
				} else {
					listView.stopRefresh();
					listView.setRefreshTime(Constants.DF_MM_dd_HH_mm_.format(new Date()));
				}
			}

			@Override
			protected void onSucceed(JsonResponse<ListEntity<Evaluate>> result) {
				super.onSucceed(result);
				
				ListEntity<Evaluate> response = result.getData();
				// Taking the server's page index keeps later load-more requests in step with what
				// was actually returned.
				pageIndex = response.getPageIndex();
				// The server's hasMore flag decides whether the footer can load another page.
				listView.setPullLoadEnable(response.isHasMore());
				if (append) {
					adapter.addFooter(response.getList());
				} else {
					adapter.setData(response.getList());
				}
			}
			
			@Override
			protected boolean isShowProgressDialog() {
				return false;
			}

		}.execute(new Map[]{hashMap});
	}
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {  
		 super.onActivityResult(requestCode, resultCode, data); 
		 if((requestCode==100)&&(resultCode==RESULT_OK))
		 {
			 // The new entry is built from the current user and the returned "desc" text, stamped
			 // with the current time, and shown without asking the server again.
			 String desc = data.getStringExtra("desc");
			 User user = UserHolder.getUser();
			 Evaluate evaluate = new Evaluate();
			 evaluate.setPic(user.getPic());
			 evaluate.setNickname(user.getNickname());
			 evaluate.setSdesc(desc);
			 // The header count is kept in step with the added row.
			 commentnum++;
			 pjTextView.setText(String.format("(%s人评价)", commentnum));
			 evaluate.setAddtime(Constants.DF_YYYY_MM_dd_HH_mm_ss.format(new Date()));
			 adapter.addHeader(evaluate);
		 }
	 }
}
