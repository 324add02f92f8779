/*
 * Shows the details of one activity chosen by the "aid" extra. setupView binds the views and sizes
 * the slideshow to the screen width. onCreate attaches the comment adapter and starts
 * ActivityDetailsTask, whose success callback passes the returned ActivityDetails to setGoodsInfo.
 * setGoodsInfo fills the name, description and price views, then shows either the rating summary
 * with the comment list or the no-comment layout. Both buy buttons call the same buy method, and
 * the comment header and the detail entry each open their own screen.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.EvaluateAdapter;
import com.online.shopping.bean.ActivityDetails;
import com.online.shopping.bean.Evaluate;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.task.ActivityDetailsTask;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;
import com.online.shopping.view.WrapHeightListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDetailsActivity extends BaseActivity{
	
	private RatingBar ratingBar;
	private Button btnBuy;
	private WrapHeightListView listView;
	
	private SlideShowView slideShowView;
	private TextView nameTextView;
	private TextView tgxzTextView;
	private TextView descTextView;
	private TextView priceTextView;
	private TextView priceBottomTextView;
	private TextView pjTextView;
	private ImageView backImageView;
	
	// Reference size of the slideshow images, used for the aspect ratio
	private double w = 640;
	private double h = 420;
	
	/**
	 * Activity id read from the launching intent; it is the only parameter sent by
	 * loadGoodsDetails.
	 */
	private String aid;
	
	private EvaluateAdapter evaluateAdapter;
	private Button btnBottomBuy;
	private ImageView collectImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The adapter starts empty and setGoodsInfo fills it once the request succeeds. listView
		// is looked up in setupView, so it must be bound before this line runs.
		evaluateAdapter = new EvaluateAdapter(this);
		listView.setAdapter(evaluateAdapter);
		aid = getIntent().getStringExtra("aid");
		loadGoodsDetails();
	}
	
	private void setGoodsInfo(ActivityDetails goods){

		slideShowView.setImageVOList(this, goods.getPics());
		nameTextView.setText(goods.getAtitle());
		descTextView.setText(goods.getAdesc());
		// Prefixes the price with a yuan sign through its string form, so a moneyper of 25.5 gives
		// "￥25.5". The same string goes to the top price view and the bottom price view.
		String price = String.format("￥%s", goods.getMoneyper());
		priceTextView.setText(price);
		priceBottomTextView.setText(price);

		tgxzTextView.setText(Html.fromHtml("活动须知"));
		
		
		List<Evaluate> evaluateList = goods.getComments();
		// An empty list hides the separator and the rating header and shows the no-comment layout.
		// Otherwise the score, the count and the entries are shown. getComments must not return
		// null here, or isEmpty throws.
		if(evaluateList.isEmpty()){
			findViewById(R.id.separator).setVisibility(View.GONE);
			findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.pjLayout).setVisibility(View.GONE);
		}else{
			ratingBar.setRating((float)goods.getCommentscore());
			// With a commentnum of 12 the label reads "(12人评价)".
			pjTextView.setText(String.format("(%s人评价)", goods.getCommentnum()));
			evaluateAdapter.setData(evaluateList);
		}
	}

	@Override
	protected void setupView() {
		super.setupView();
		ratingBar = (RatingBar)this.findViewById(R.id.ratingBar);
		btnBuy = (Button)this.findViewById(R.id.btnBuy);
		btnBottomBuy = (Button)this.findViewById(R.id.btnBuyBottom );
		
		slideShowView = (SlideShowView)findViewById(R.id.slideshowView3);
		ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
		// 420 / 640 = 0.65625. ScreenInfo's width is in dp: a 360dp-wide screen gives 236dp,
		// which dip2px turns into pixels.
		double ratio = h / w;
		int heightDp = (int) (ScreenInfo.getWidth(this) * ratio);
		laParams.height = DensityUtil.dip2px(this, heightDp);
		slideShowView.setLayoutParams(laParams);
		
		collectImageView = (ImageView)findViewById(R.id.collectImageView);
		backImageView = (ImageView)findViewById(R.id.backImageView);
		nameTextView = (TextView)findViewById(R.id.name);
		tgxzTextView = (TextView)findViewById(R.id.tgxzTextView);
		descTextView = (TextView)findViewById(R.id.desc);
		priceTextView = (TextView)findViewById(R.id.price);
		priceBottomTextView = (TextView)findViewById(R.id.priceBottom);
		pjTextView = (TextView)findViewById(R.id.pjTextView);
		listView = (WrapHeightListView)findViewById(R.id.listView);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		// The comment header opens the comment list without any extras.
		findViewById(R.id.pjLayout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityDetailsActivity.this,EvaluateListActivity.class);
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
				Intent intent = new Intent(ActivityDetailsActivity.this,SPXQActivity.class);
				startActivity(intent);
			}
		});
		
		collectImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}



	@Override
	protected int getContentViewLayout() {
		return R.layout.activity_details;
	}
	
	private void loadGoodsDetails() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("aid", aid);
		
		// The anonymous subclass routes the parsed ActivityDetails into setGoodsInfo, after the
		// base class's own success handling in super.onSucceed.
		new ActivityDetailsTask(this) {
			@Override
			protected void onSucceed(JsonResponse<ActivityDetails> resp) {
				super.onSucceed(resp);
				setGoodsInfo(resp.getData());
			};
		}.execute(new Map[]{params});
	}
	
	/**
	 * Shared by the top and bottom buy buttons, so both behave the same.
	 */
	public void buy(){
		Toast.makeText(this, "buy", Toast.LENGTH_SHORT).show();
	}
	

}
