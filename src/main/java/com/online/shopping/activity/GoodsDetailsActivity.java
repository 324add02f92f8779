/*
 * Shows one product, identified by the gid extra, with an image slideshow, price, description,
 * ratings, evaluations and a grid of recommended goods. setupView looks up the views and sizes the
 * slideshow, onCreate attaches the two adapters and starts loadData, and the async result fills
 * the views through setupViewData. The listeners open related screens, passing gid plus the price,
 * description and comment figures cached from that result, or send a collect request. A comment
 * written in CommentActivity comes back through onActivityResult and is shown at the top of the
 * list without reloading the page.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.EvaluateAdapter;
import com.online.shopping.adapter.GoodsRecommendAdapter;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.Evaluate;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.bean.ImageVO;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.bean.User;
import com.online.shopping.data.Constants;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.CollectTask;
import com.online.shopping.task.GoodsDetailsTask;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;
import com.online.shopping.view.WrapHeightListView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity{
	private GridView gridView;
	private SlideShowView slideShowView;
	private ImageView collectImageView;
	private ImageView backImageView;
	/**
	 * Reference width and height for the slideshow; only their ratio, 420/640, is used.
	 */
	private double w = 640;
	private double h = 420;
	private RatingBar ratingBar;
	private TextView nameTextView;
	private TextView rqTextView;
	private TextView descTextView;
	private TextView priceTextView;
	private WrapHeightListView listView;
	private EvaluateAdapter evaluateAdapter;
	/**
	 * Product id from the launching intent; sent with each request and passed on to the screens
	 * opened from here.
	 */
	private String gid;
	private GoodsRecommendAdapter adapter;
	private Button btnBottomBuy;
	private TextView priceBottomTextView;
	/**
	 * Price text shown in two views and passed to ImageTextDetailsActivity; it is set only after
	 * the details load.
	 */
	private String gprice;
	private TextView btnComment;
	private String gdesc;
	private String gauthm;
	private TextView pjTextView;
	/**
	 * Comment count and score from the loaded details; the count rises by one for each comment
	 * added through onActivityResult.
	 */
	private int commentnum;
	private float commentscore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gid = getIntent().getStringExtra("gid");
		evaluateAdapter=new EvaluateAdapter(this);
		// setupView assigns listView and gridView, so it must have run before these lines use
		// them.
		listView.setAdapter(evaluateAdapter);
		

		adapter= new GoodsRecommendAdapter(this);
		gridView.setAdapter(adapter);
		// The request is sent after both adapters are attached, so setupViewData can fill them as
		// soon as the result arrives.
		loadData();
	}
	@Override
	protected void setupView() {
		super.setupView();
		gridView = (GridView) findViewById(R.id.gridView);
		btnBottomBuy = (Button) findViewById(R.id.btnBuyBottom);
		ratingBar=(RatingBar) findViewById(R.id.ratingBar);
		slideShowView=(SlideShowView) findViewById(R.id.slideshowView3);
		// Keeps the slideshow at a 640:420 aspect ratio. ScreenInfo's width is in dp, so the
		// height is too, and dip2px turns it into pixels.
		double ratio = h/w;
		ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
		// E.g. a width of 360 gives 360 × 420/640 = 236.25, cast down to 236 before the pixel
		// conversion.
		int height = (int) (ScreenInfo.getWidth(this)*ratio);
		laParams.height = DensityUtil.dip2px(this, height);	
		slideShowView.setLayoutParams(laParams);
		collectImageView = (ImageView) findViewById(R.id.collectImageView);
		backImageView = (ImageView) findViewById(R.id.backImageView);
		nameTextView=(TextView) findViewById(R.id.name);
		rqTextView=(TextView) findViewById(R.id.rq);
		descTextView = (TextView) findViewById(R.id.desc);
		priceTextView = (TextView) findViewById(R.id.price);
		pjTextView=(TextView) findViewById(R.id.pjTextView);
		btnComment=(TextView) findViewById(R.id.btnComment);
		priceBottomTextView = (TextView) findViewById(R.id.priceBottom);
		listView = (WrapHeightListView) findViewById(R.id.listView);
	}
	private void setupViewData(GoodsDetails goodsDetails) {
		List<ImageVO> pics = goodsDetails.getPics();
		// With no pictures the slideshow is left as it is.
		if(pics.size()>0){
			slideShowView.setImageVOList(this, pics);
		}
		gdesc = goodsDetails.getGdesc();
		gauthm = goodsDetails.getGauthm();
		// Price and norms are joined into one string with no separator, and that string is reused
		// for both price views and the detail screens.
		gprice = goodsDetails.getGprice()+goodsDetails.getNorms();
		priceBottomTextView.setText(gprice);
		priceTextView.setText(gprice);
		nameTextView.setText(goodsDetails.getGname());
		descTextView.setText(goodsDetails.getGremark());
		rqTextView.setText(goodsDetails.getClicknum()+"");
		List<Evaluate> evaluateList = goodsDetails.getEvaluateList();
		// With no evaluations the empty-state layout replaces the rating block, and the score and
		// count keep their default of zero.
		if(evaluateList.isEmpty()){
			findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.pjLayout).setVisibility(View.GONE);
		}else{
			commentscore = (float) goodsDetails.getCommentscore();
			ratingBar.setRating(commentscore);
			commentnum = goodsDetails.getCommentnum();
			// E.g. a count of 12 is shown as (12人评价).
			pjTextView.setText(String.format("(%s人评价)", commentnum));
			evaluateAdapter.setData(evaluateList);
		}
		
		List<Goods> goodsList = goodsDetails.getGoodsList();
		// An empty recommendation list hides the whole section, including the click target that
		// opens RecommendActivity.
		if(goodsList.isEmpty()){
			findViewById(R.id.xgtjtLayout).setVisibility(View.GONE);
		}else{
			adapter.setGoodsList(goodsList);
		}
	}
	@Override
	protected void registerListeners() {
		super.registerListeners();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GoodsDetailsActivity.this,GoodsDetailsActivity.class);
				// Each recommended item opens another instance of this activity for that item's
				// gid.
				Goods goods = (Goods) adapter.getItem(position);
				intent.putExtra("gid", goods.getGid());
				startActivity(intent);
			}
		});
		findViewById(R.id.xgtjtLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoodsDetailsActivity.this,RecommendActivity.class);
				intent.putExtra("gid", gid);
				startActivity(intent);
			}
		});
		
		btnComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 100 is matched in onActivityResult; without a login the user is
				// sent to LoginActivity instead and no result is expected.
				if (UserHolder.isLogin()) {
					Intent commentIntent = new Intent(
							GoodsDetailsActivity.this,
							CommentActivity.class);
					commentIntent.putExtra("gid", gid);
					commentIntent.putExtra("api", "/mobile/goods/comment");
					startActivityForResult(commentIntent, 100);
				} else {
					Toast.makeText(GoodsDetailsActivity.this, "请先登录",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(GoodsDetailsActivity.this,
							LoginActivity.class));
				}
			}
		});
		// Same flow as btnComment, started from the button in the empty-evaluation layout.
		findViewById(R.id.btnzwComment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserHolder.isLogin()) {
					Intent commentIntent = new Intent(
							GoodsDetailsActivity.this,
							CommentActivity.class);
					commentIntent.putExtra("gid", gid);
					commentIntent.putExtra("api", "/mobile/goods/comment");
					startActivityForResult(commentIntent, 100);
				} else {
					Toast.makeText(GoodsDetailsActivity.this, "请先登录",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(GoodsDetailsActivity.this,
							LoginActivity.class));
				}
			}
		});
		findViewById(R.id.pjLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(GoodsDetailsActivity.this,EvaluateListActivity.class);
				intent.putExtra("gid", gid);
				intent.putExtra("api", "/mobile/goods/comment");
				intent.putExtra("listapi", "/mobile/goods/commentlist");
				// Passes the count and score cached from the details, including any comments added
				// on this screen.
				intent.putExtra("commentnum", commentnum);
				intent.putExtra("commentscore",commentscore);
				startActivity(intent);
			}
		});
		// Both detail entries open the same screen with different tab values, 1 here and 0 below.
		findViewById(R.id.qualification).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoodsDetailsActivity.this,ImageTextDetailsActivity.class);
				intent.putExtra("gprice", gprice);
				intent.putExtra("gauthm", gauthm);
				intent.putExtra("desc", gdesc);
				intent.putExtra("gprice", gprice);
				intent.putExtra("tab", 1);
				startActivity(intent);
			}
		});
		findViewById(R.id.imageTextDetails).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GoodsDetailsActivity.this,ImageTextDetailsActivity.class);
				intent.putExtra("tab", 0);
				intent.putExtra("desc", gdesc);
				intent.putExtra("gprice", gprice);
				intent.putExtra("gauthm", gauthm);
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
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The stored account is sent with the item type GOODS and this product's gid.
				String account = ShoppingPreferences.getString("account", "");
				map.put("account", account);
				map.put("ctype", "GOODS");
				map.put("id", gid);
				new CollectTask(GoodsDetailsActivity.this){
					@Override
					protected void onError(int status, String desc) {
						super.onError(status, desc);
						// The error text from the response is shown to the user unchanged.
						Toast.makeText(GoodsDetailsActivity.this, desc, Toast.LENGTH_LONG).show();
					}
					protected void onSucceed(JsonResponse<Void> response) {
						super.onSucceed(response);
						Toast.makeText(GoodsDetailsActivity.this, "收藏成功!", Toast.LENGTH_LONG).show();
					};
				}.execute(map);
			}
		});
	}
	@Override
	protected int getContentViewLayout() {
		return R.layout.goods_details;
	}
	public void loadData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("gid", gid);
		new GoodsDetailsTask(this) {
			protected void onSucceed(JsonResponse<GoodsDetails> response) {
				super.onSucceed(response);
				// Only a successful response fills the views.
				setupViewData(response.getData());
			};
		}.execute(map);
	}
	public void buy(){
		Intent intent = new Intent(this, WhereToBuyActivity.class);
		intent.putExtra("gid", gid);
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a completed comment from the request started by the comment buttons.
		if(requestCode==100 && resultCode==RESULT_OK){
			String desc = data.getStringExtra("desc");
			User user = UserHolder.getUser();
			Evaluate evaluate = new Evaluate();
			// The new evaluation is built locally from the logged-in user and the returned text,
			// stamped with the current time.
			evaluate.setPic(user.getPic());
			evaluate.setNickname(user.getNickname());
			evaluate.setSdesc(desc);
			// Keeps the count and its label in step with the list; e.g. 12 becomes 13.
			commentnum++;
			pjTextView.setText(String.format("(%s人评价)", commentnum));
			evaluate.setAddtime(Constants.DF_YYYY_MM_dd_HH_mm_ss.format(new Date()));
			evaluateAdapter.addHeader(evaluate);
			// Swaps the empty-state layout for the rating block, since the list now has at least
			// one entry.
			findViewById(R.id.zwpjLayout).setVisibility(View.GONE);
			findViewById(R.id.pjLayout).setVisibility(View.VISIBLE);
		}
	}
}
