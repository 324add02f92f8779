/*
 * Shows one holiday deal chosen by the "gid" extra and lets the user buy it, comment on it or
 * collect it. onCreate attaches the comment adapter, starts the countdown view and starts
 * AroundHolidayDetailsTask, whose success callback passes the GoodsDetails to setGoodsInfo.
 * setGoodsInfo keeps the deal in mGoods and copies its description, score and count into fields.
 * The click handlers later place those values into intents for the description, comment-list and
 * confirm screens. Writing a comment needs a logged-in user, and anyone else is sent to the login
 * screen.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.EvaluateAdapter;
import com.online.shopping.bean.Evaluate;
import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.AroundHolidayDetailsTask;
import com.online.shopping.task.CollectTask;
import com.online.shopping.view.SlideShowView;
import com.online.shopping.view.TimeTextView;
import com.online.shopping.view.WrapHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AroundHolidayDetailsActivity extends BaseActivity{
	
	private RatingBar ratingBar;
	private Button btnBuy;
	private WrapHeightListView listView;
	private TimeTextView timeTextView;
	
	private SlideShowView slideShowView;
	private TextView nameTextView;
	private TextView tgxzTextView;
	private TextView descTextView;
	private TextView priceTextView;
	private TextView priceBottomTextView;
	private TextView oldPriceTextView;
	private TextView pjTextView;
	private ImageView backImageView;
	
	private String gid;
	/**
	 * commentscore, commentnum and gdesc are copied from the loaded deal so that the click
	 * listeners can pass them on. Until the request succeeds they keep their default values of
	 * zero or null.
	 */
	private float commentscore;
	private int commentnum;
	private String gdesc;
	
	private EvaluateAdapter evaluateAdapter;
	private Button btnBottomBuy;
	private ImageView collectImageView;
	/**
	 * Starts as an empty GoodsDetails so that buy can read it before the request returns.
	 * setGoodsInfo then replaces it.
	 */
	private GoodsDetails mGoods = new GoodsDetails();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		evaluateAdapter = new EvaluateAdapter(this);
		listView.setAdapter(evaluateAdapter);
		// Seeds the countdown view, then starts it only when it is not already running.
		timeTextView.setTimes(new long[]{12,20,15,52});
		if(!timeTextView.isRun()){
			timeTextView.run();
		}
		
		gid = getIntent().getStringExtra("gid");
		loadGoodsDetails();
	}
	
	private void setGoodsInfo(GoodsDetails goods){
		mGoods = goods;

		slideShowView.setImageVOList(this, goods.getPics());
		gdesc = goods.getGdesc();
		nameTextView.setText(goods.getGname());
		descTextView.setText(goods.getGremark());
		// The old and new prices take the same yuan prefix. An originalprice of 199 and a
		// discountprice of 99 show "￥199" and "￥99", and setupView strikes through the old one.
		oldPriceTextView.setText(String.format("￥%s", goods.getOriginalprice()));
		String price = String.format("￥%s", goods.getDiscountprice());
		priceTextView.setText(price);
		priceBottomTextView.setText(price);

		// The purchase notice arrives as HTML and is rendered with Html.fromHtml.
		tgxzTextView.setText(Html.fromHtml(goods.getGknow()));
		
		
		List<Evaluate> evaluateList = goods.getEvaluateList();
		// With no comments, the rating header is hidden and the empty layout is shown. Otherwise
		// the score and count are stored for the comment-list intent and then displayed.
		if(evaluateList.isEmpty()){
			findViewById(R.id.separator).setVisibility(View.GONE);
			findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.pjLayout).setVisibility(View.GONE);
		}else{
			commentscore = (float)goods.getCommentscore();
			ratingBar.setRating(commentscore);
			commentnum = goods.getCommentnum();
			pjTextView.setText(String.format("(%s人评价)", commentnum));
			evaluateAdapter.setData(evaluateList);
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		ratingBar = (RatingBar)this.findViewById(R.id.ratingBar);
		btnBuy = (Button)this.findViewById(R.id.btnBuy);
		btnBottomBuy = (Button)this.findViewById(R.id.btnBuyBottom );
		timeTextView = (TimeTextView)findViewById(R.id.timeTextView);
		slideShowView = (SlideShowView)findViewById(R.id.slideshowView3);
		collectImageView = (ImageView)findViewById(R.id.collectImageView);
		backImageView = (ImageView)findViewById(R.id.backImageView);
		nameTextView = (TextView)findViewById(R.id.name);
		tgxzTextView = (TextView)findViewById(R.id.tgxzTextView);
		descTextView = (TextView)findViewById(R.id.desc);
		priceTextView = (TextView)findViewById(R.id.price);
		priceBottomTextView = (TextView)findViewById(R.id.priceBottom);
		oldPriceTextView = (TextView)findViewById(R.id.oldPrice);
		pjTextView = (TextView)findViewById(R.id.pjTextView);
		listView = (WrapHeightListView)findViewById(R.id.listView);
		// The strike-through paint flag marks the original price as no longer valid.
		oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnzwComment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CommentActivity gets the gid and the holiday comment API path. A user who is not
				// logged in sees a toast and is sent to LoginActivity.
				if(UserHolder.isLogin()){
					Intent intent = new Intent(AroundHolidayDetailsActivity.this,CommentActivity.class);
					intent.putExtra("gid", gid);
					intent.putExtra("api", "/mobile/holiday/comment");
					startActivity(intent);
				}else{
					Toast.makeText(AroundHolidayDetailsActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(AroundHolidayDetailsActivity.this, LoginActivity.class));
				}
			}
		});
		
		// The comment list gets the gid, both API paths, and the stored score and count taken from
		// the loaded deal.
		findViewById(R.id.pjLayout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AroundHolidayDetailsActivity.this,EvaluateListActivity.class);
				intent.putExtra("gid", gid);
				intent.putExtra("api", "/mobile/holiday/comment");
				intent.putExtra("listapi", "/mobile/holiday/commentlist");
				intent.putExtra("commentnum", commentnum);
				intent.putExtra("commentscore", commentscore);
				startActivity(intent);
			}
		});
		
		btnBuy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				buy();
			}
		});
		
		btnBottomBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy();	
			}
		});
		
		backImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		findViewById(R.id.spxq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AroundHolidayDetailsActivity.this, SPXQActivity.class);
				intent.putExtra("gdesc", gdesc);
				startActivity(intent);
			}
		});
		
		collectImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A collect request carries the type HOLIDAY and the deal id, and CollectTask
				// sends it.
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("ctype", "HOLIDAY");
				params.put("id", gid);
				
				new CollectTask(AroundHolidayDetailsActivity.this).execute(new Map[]{params});
			}
		});
	}



	@Override
	protected int getContentViewLayout() {
		return R.layout.around_holiday_details;
	}
	
	private void loadGoodsDetails() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gid", gid);
		
		// The anonymous subclass routes the parsed GoodsDetails into setGoodsInfo, after the base
		// class's own success handling.
		new AroundHolidayDetailsTask(this) {
			@Override
			protected void onSucceed(JsonResponse<GoodsDetails> resp) {
				super.onSucceed(resp);
				setGoodsInfo(resp.getData());
			};
		}.execute(new Map[]{params});
	}
	
	/**
	 * Opens the confirm screen for one unit of the loaded deal.
	 */
	public void buy(){
		// Price, old price, norms, name and picture all come from mGoods. Before the load
		// finishes, they are the empty object's values.
		Intent intent = new Intent(this, ConfirmActivity.class);
		intent.putExtra("gid", gid);
		intent.putExtra("price", mGoods.getDiscountprice());
		intent.putExtra("oldprice", mGoods.getOriginalprice());
		intent.putExtra("norms", mGoods.getNorms());
		intent.putExtra("number", 1);
		intent.putExtra("name", mGoods.getGname());
		intent.putExtra("pic", mGoods.getGimg());
		startActivity(intent);
	}
	

}
