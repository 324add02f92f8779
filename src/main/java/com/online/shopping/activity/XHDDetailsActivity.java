/*
 * Shows one product's details and handles buying, collecting and commenting on it. setupView binds
 * the views and sizes the slide show to a 640:420 shape. onCreate attaches the review adapter,
 * reads "gid" and starts a GroupBuyDetailsTask against "/mobile/ifresh/getinfo". Its result goes
 * through setGoodsInfo, which fills the texts, prices and reviews and stores the goods in mGoods
 * for buy(). A comment written in CommentActivity comes back through onActivityResult and is added
 * to the top of the review list locally, and the review count is increased, without reloading the
 * details.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.bean.User;
import com.online.shopping.data.Constants;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.CollectTask;
import com.online.shopping.task.GroupBuyDetailsTask;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;
import com.online.shopping.view.TimeTextView;
import com.online.shopping.view.WrapHeightListView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class XHDDetailsActivity extends BaseActivity {
	private SlideShowView slideShowView;
	private Button btnBuy;
	private Button btnBottomBuy;
	private TimeTextView timeTextView;

	private ImageView collectImageView;
	private ImageView backImageView;
	private TextView nameTextView;
	private TextView descTextView;
	private TextView priceTextView;
	private TextView priceBottomTextView;
	private TextView oldPriceTextView;
	private TextView pjTextView;
	private RatingBar ratingBar;
	private WrapHeightListView listView;
	private TextView tgxzTextView;
	private EvaluateAdapter evaluateAdapter;
	/**
	 * w and h fix only the slide show's aspect ratio, not its size; the actual height comes from
	 * the screen width.
	 */
	private double w = 640;
	private double h = 420;
	private String gid;
	/**
	 * The goods start as an empty GoodsDetails and are replaced only when the details request
	 * succeeds, so buy() before that sends the empty object's values.
	 */
	private GoodsDetails mGoods = new GoodsDetails();
	/**
	 * commentnum stays 0 when the goods have no reviews, because setGoodsInfo assigns it only in
	 * the non-empty branch.
	 */
	private int commentnum;
	private float commentscore;
	private String gdesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		evaluateAdapter = new EvaluateAdapter(XHDDetailsActivity.this);
		// listView is assigned in setupView, so it must already be set by the time super.onCreate
		// returns.
		listView.setAdapter(evaluateAdapter);
		timeTextView.setTimes(new long[] { 12, 20, 15, 52 });

		if (!timeTextView.isRun())
			timeTextView.run();
		gid = getIntent().getStringExtra("gid");
		loadGoodsDetails();
	}

	@Override
	protected void setupView() {
		super.setupView();
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		btnBuy = (Button) findViewById(R.id.btnBuy);
		btnBottomBuy = (Button) findViewById(R.id.btnBuyBottom);
		timeTextView = (TimeTextView) findViewById(R.id.timeTextView);
		slideShowView = (SlideShowView) findViewById(R.id.slideshowView3);
		// The slide show keeps a 640:420 shape. rate is 0.65625; ScreenInfo's width is in dp, so
		// H is too, and dip2px turns it into pixels.
		double rate = h / w;
		ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
		// Example: a screen 360 wide gives 360 × 0.65625 = 236.25, which is truncated to 236
		// before dip2px.
		int H = (int) (ScreenInfo.getWidth(this) * rate);
		laParams.height = DensityUtil.dip2px(this, H);
		slideShowView.setLayoutParams(laParams);
		collectImageView = (ImageView) findViewById(R.id.collectImageView);
		backImageView = (ImageView) findViewById(R.id.backImageView);
		nameTextView = (TextView) findViewById(R.id.name);
		tgxzTextView = (TextView) findViewById(R.id.tgxzTextView);
		descTextView = (TextView) findViewById(R.id.desc);
		priceTextView = (TextView) findViewById(R.id.price);
		priceBottomTextView = (TextView) findViewById(R.id.priceBottom);
		oldPriceTextView = (TextView) findViewById(R.id.oldPrice);
		pjTextView = (TextView) findViewById(R.id.pjTextView);
		listView = (WrapHeightListView) findViewById(R.id.listView);
		// The strike-through flag marks the original price as the crossed-out one next to the
		// discount price.
		oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnzwComment).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writing a comment requires login, while the review list opened from pjLayout
				// below does not.
				if (UserHolder.isLogin()) {
					Intent intent = new Intent(XHDDetailsActivity.this, CommentActivity.class);
					intent.putExtra("gid", gid);
					intent.putExtra("api", "/mobile/ifresh/comment");
					startActivityForResult(intent, 100);
				} else {
					Toast.makeText(XHDDetailsActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(XHDDetailsActivity.this, LoginActivity.class));
				}
			}
		});

		// The review list receives both the post and list endpoints plus the current count and
		// score, so it can show the same summary as this screen.
		findViewById(R.id.pjLayout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(XHDDetailsActivity.this, EvaluateListActivity.class);
				intent.putExtra("gid", gid);
				intent.putExtra("api", "/mobile/ifresh/comment");
				intent.putExtra("listapi", "/mobile/ifresh/commentlist");
				intent.putExtra("commentnum", commentnum);
				intent.putExtra("commentscore", commentscore);
				startActivity(intent);
			}
		});
		btnBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				buy();
			}
		});
		btnBottomBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				buy();
			}
		});
		backImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.spxq).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(XHDDetailsActivity.this, SPXQActivity.class);
				intent.putExtra("gdesc", gdesc);
				startActivity(intent);
			}
		});

		// Collecting sends the type "IFRESH" with the product id. No result callback is overridden
		// here, so the screen does not change on success.
		collectImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ctype", "IFRESH");
				map.put("id", gid);
				new CollectTask(XHDDetailsActivity.this).execute(map);
			}
		});
	}

	/**
	 * setGoodsInfo must run after setupView, because it writes into the bound views and into
	 * evaluateAdapter from onCreate.
	 */
	private void setGoodsInfo(GoodsDetails goods) {
		mGoods = goods;
		slideShowView.setImageVOList(this, goods.getPics());
		this.gdesc = goods.getGdesc();
		nameTextView.setText(goods.getGname());
		descTextView.setText(goods.getGremark());
		// The unit from getNorms is appended after the price, so both prices read as the price
		// followed by the unit.
		oldPriceTextView.setText(String.format("￥%s", goods.getOriginalprice()).concat(goods.getNorms()));
		String price = String.format("￥%s", goods.getDiscountprice()).concat(goods.getNorms());
		priceTextView.setText(price);
		priceBottomTextView.setText(price);
		// Html.fromHtml treats raw newlines as spaces, so each newline is turned into a <br> to
		// keep the notes' line breaks.
		tgxzTextView.setText(Html.fromHtml(goods.getGknow().replaceAll("\n", " <br>")));

		List<Evaluate> evaluateList = goods.getEvaluateList();
		// With no reviews, the separator and review summary are hidden and the empty-review layout
		// is shown; onActivityResult switches these three back after a comment is posted.
		if (evaluateList.isEmpty()) {
			findViewById(R.id.separator).setVisibility(View.GONE);
			findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.pjLayout).setVisibility(View.GONE);
		} else {
			// The rating and count are taken only when reviews exist; otherwise they keep their
			// earlier values.
			commentscore = (float) goods.getCommentscore();
			ratingBar.setRating(commentscore);
			commentnum = goods.getCommentnum();
			pjTextView.setText(String.format("(%s人评价)", commentnum));
			evaluateAdapter.setData(evaluateList);
		}
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.xhd_details;
	}

	private void loadGoodsDetails() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("gid", gid);
		new GroupBuyDetailsTask(this) {
			@Override
			protected void onSucceed(JsonResponse<GoodsDetails> response) {
				super.onSucceed(response);
				setGoodsInfo(response.getData());
			}

			@Override
			protected String getServiceAPI() {
				return "/mobile/ifresh/getinfo";
			}
		}.execute(map);
	}

	/**
	 * Both buy buttons lead here. Without a login, it shows a Toast and opens LoginActivity
	 * instead of the order screen.
	 */
	public void buy() {
		if (UserHolder.isLogin()) {
			Intent intent = new Intent(this, ConfirmActivity.class);
			intent.putExtra("oldprice", mGoods.getOriginalprice());
			intent.putExtra("gid", gid);
			intent.putExtra("price", mGoods.getDiscountprice());
			intent.putExtra("norms", mGoods.getNorms());
			// The quantity always starts at 1; price, unit, name and picture come from mGoods.
			intent.putExtra("number", 1);
			intent.putExtra("name", mGoods.getGname());
			intent.putExtra("pic", mGoods.getGimg());
			startActivity(intent);
		} else {
			Toast.makeText(XHDDetailsActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(XHDDetailsActivity.this, LoginActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 100 is the one used when starting CommentActivity. The returned Intent must
		// carry the "desc" extra, and a logged-in user must be present for getUser.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			String desc = intent.getStringExtra("desc");
			User user = UserHolder.getUser();
			Evaluate e = new Evaluate();
			e.setPic(user.getPic());
			e.setNickname(user.getNickname());
			e.setSdesc(desc);
			// Example: with no reviews, commentnum is 0, so posting one comment shows "(1人评价)".
			commentnum += 1;
			pjTextView.setText(String.format("(%s人评价)", commentnum));
			e.setAddtime(Constants.DF_YYYY_MM_dd_HH_mm_ss.format(new Date()));
			// The new comment goes in as a header so it appears first without asking the server
			// for the list again.
			evaluateAdapter.addHeader(e);
			// These three visibility changes are the reverse of setGoodsInfo's empty case, so the
			// first comment on a product with no reviews makes the list appear.
			findViewById(R.id.separator).setVisibility(View.VISIBLE);
			findViewById(R.id.zwpjLayout).setVisibility(View.GONE);
			findViewById(R.id.pjLayout).setVisibility(View.VISIBLE);
		}
	}
}
