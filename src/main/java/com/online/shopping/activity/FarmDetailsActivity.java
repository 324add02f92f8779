/*
 * Shows one farm, which the "sid" intent extra identifies: a sized slideshow, name, address, HTML
 * description, rating, and grids of activities and goods. onCreate creates both grid adapters,
 * then loadGoodsDetails sends sid through FarmDetailsTask. On success, setGoodsInfo fills the
 * views from the GoodsDetails result and hides any section that has no data. The header icons
 * finish the screen or send a FARM collect request. Other taps open the comment, review list and
 * activity-area screens.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.FarmActivitysAdapter;
import com.online.shopping.adapter.FarmGoodsAdapter;
import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.task.CollectTask;
import com.online.shopping.task.FarmDetailsTask;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FarmDetailsActivity extends BaseActivity {

    private String sid;
	private TextView nameTextView;
	private SlideShowView slideShowView;
	private TextView descTextView;
	private TextView ppgsTextView;
	private RatingBar ratingBar;
	private Button btnBottomBuy;
	private Button btnBottomTel;
	private ImageView collectImageView;
	private ImageView backImageView;
	private TextView btnzwComment;
	private FarmActivitysAdapter activityAdapter;
	private FarmGoodsAdapter goodsAdapter;
	private GridView activityGridView;
	private TextView pjTextView;
	private GridView goodsGridView;
	private ImageView navImageView;
	private ImageView telImageView;

	/**
	 * Reference width and height; only their ratio is used, to size the slideshow.
	 */
	private double w = 640f;
	private double h = 420f; 
   
	private void setGoodsInfo(GoodsDetails goodsDetails) {
		
		 slideShowView.setImageVOList(this,goodsDetails.getPics());
		 nameTextView.setText(goodsDetails.getSname());
		 descTextView.setText(goodsDetails.getSaddress());
		 // The description is rendered as HTML, not plain text.
		 ppgsTextView.setText(Html.fromHtml(goodsDetails.getSdesc()));
		 // With zero reviews, the rating row is hidden and zwpjLayout is shown in its place.
		 if(goodsDetails.getCommentnum()>0)
		 {
			 ratingBar.setRating((float) goodsDetails.getCommentscore());
			 pjTextView.setText(String.format("(%s人评价)", goodsDetails.getCommentnum()));
		 }else{
			 findViewById(R.id.pjLayout).setVisibility(View.GONE);
			 findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
		 }
		 
		 List<NearActivity> activitysList = goodsDetails.getFarmerActivitys();
		 // An empty activity or goods list hides its whole section rather than showing an empty
		 // grid.
		 if(activitysList.isEmpty())
		 {
			 findViewById(R.id.activityLayout).setVisibility(View.GONE);
		 }else{
			 activityAdapter.setData(activitysList);
		 }
		 List<NearActivity> goodsList = goodsDetails.getFarmGoods();
		 if(goodsList.isEmpty())
		 {
			 findViewById(R.id.goodsLayout).setVisibility(View.GONE);
		 }else{
			 goodsAdapter.setData(goodsList);
		 }
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both grid fields are assigned only in setupView, so setupView must have run before these
		// setAdapter calls.
		activityAdapter = new FarmActivitysAdapter(this);
		goodsAdapter = new FarmGoodsAdapter(this);
		activityGridView.setAdapter(activityAdapter);
		goodsGridView.setAdapter(goodsAdapter);
		// sid is used by the details request, the collect request and the activity-area link.
		sid = getIntent().getStringExtra("sid"); 
		loadGoodsDetails();
	}
    
    @Override
    protected void setupView() {
    	super.setupView();
    	ratingBar = (RatingBar) findViewById(R.id.ratingBar);
    	btnBottomBuy = (Button) findViewById(R.id.btnBuyBottom);
    	btnBottomTel = (Button) findViewById(R.id.btnBottomTel);
    	
    	slideShowView = (SlideShowView) findViewById(R.id.slideshowView3);
    	// Keep the slideshow at the 640x420 aspect ratio
    	double ratio = h / w; 
        ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
        int heightDp = (int)(ScreenInfo.getWidth(this) * ratio);
        laParams.height = DensityUtil.dip2px(this, heightDp);
        slideShowView.setLayoutParams(laParams);
    	collectImageView = (ImageView) findViewById(R.id.collectImageView);
    	backImageView = (ImageView) findViewById(R.id.backImageView);
    	
    	nameTextView = (TextView) findViewById(R.id.name);
    	ppgsTextView = (TextView) findViewById(R.id.ppgsTextView);
    	descTextView = (TextView) findViewById(R.id.desc);
    	pjTextView = (TextView) findViewById(R.id.pjTextView);
    	activityGridView = (GridView) findViewById(R.id.activityGridView);
    	goodsGridView = (GridView) findViewById(R.id.gooodsGridView);
    }
    
    @Override
    protected void registerListeners() {
    	super.registerListeners();
    	
    	findViewById(R.id.btnzwComment).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// CommentActivity is started here with no extras, unlike the write path in
				// EvaluateListActivity, which passes gid and api.
				startActivity(new Intent(FarmDetailsActivity.this,CommentActivity.class));
			}
		});
    	
    	findViewById(R.id.pjLayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No extras are passed, while EvaluateListActivity reads gid, api, listapi,
				// commentnum and commentscore from its intent.
				Intent intent = new Intent(FarmDetailsActivity.this, EvaluateListActivity.class);
				startActivity(intent);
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
    	
    	collectImageView.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void onClick(View v) {

				HashMap hashMap = new HashMap();
        		// The collect request names the type FARM and uses the farm's sid as its id.
        		hashMap.put("ctype", "FARM");
        		hashMap.put("id", sid);
				
				new CollectTask(FarmDetailsActivity.this).execute(new Map[]{hashMap});
			}
		});
    	
    	findViewById(R.id.activityLayout).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FarmDetailsActivity.this,ActivityAreaActivity.class);
				intent.putExtra("sid", sid);
				startActivity(intent);
			}
		});
    	
    }

	@Override
	protected int getContentViewLayout() {
		return R.layout.farm_details;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void loadGoodsDetails(){
		
		HashMap hashMap = new HashMap();
		hashMap.put("sid", sid);
		
		new FarmDetailsTask(this) {
			
			@Override
			protected void onSucceed(JsonResponse<GoodsDetails> result) {
				super.onSucceed(result);
				GoodsDetails goodsDetails = result.getData();
				// The whole response payload goes straight to setGoodsInfo on the UI callback.
				setGoodsInfo(goodsDetails);
			}
			
		}.execute(new Map[]{hashMap});
	}
	
	/**
	 * Buying only shows a toast.
	 */
	public void buy(){
		Toast.makeText(this, "buy", Toast.LENGTH_SHORT).show();
	}
}
