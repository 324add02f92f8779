/*
 * Shows one group-buy item and lets the user buy it, collect it or review it. onCreate reads the
 * "gid" extra and starts GroupBuyDetailsTask, whose success callback passes the loaded
 * GoodsDetails to setGoodsInfo, which fills the slide show, prices, notice text, review list and
 * countdown. Views are bound in setupView and wired in registerListeners, and onCreate uses
 * listView, so that binding must already exist when its body runs. gid, mGoods, gdesc, commentnum
 * and commentscore are shared state that later clicks read, and until loading succeeds they keep
 * their initial values.
 */
package com.online.shopping.activity;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 团购详情页面
 */
public class GroupBuyDetailsActivity extends BaseActivity {

	private ImageView backImageView;
	private TimeTextView timeTextView;
	private SlideShowView slideShowView;
	/**
	 * Starts as a default-constructed instance so buy() has an object to read even before the
	 * details have loaded; setGoodsInfo replaces it.
	 */
	private GoodsDetails mGoods = new GoodsDetails();
	/**
	 * Together with h this gives the slide show's height-to-width ratio, 420/640.
	 */
	private double w = 640;
	private double h = 420;

	/**
	 * Kept so the spxq click can pass the description to SPXQActivity without reloading.
	 */
	private String gdesc;
	private Button btnBuy;

	private ImageView collectImageView;
	private TextView nameTextView;
	private TextView tgxzTextView;
	private TextView descTextView;
	private TextView priceTextView;
	private TextView priceBottomTextView;
	private TextView oldPriceTextView;
	private TextView pjTextView;
	private RatingBar ratingBar;
	private WrapHeightListView listView;
	private EvaluateAdapter evaluateAdapter;
	private String gid;
	private double discountprice;
	/**
	 * Count and score are only filled when reviews exist, so with no reviews EvaluateListActivity
	 * receives 0 for both; onActivityResult also increments commentnum locally.
	 */
	private int commentnum;
	private float commentscore;
	private Button btnBottomBuy;

	/**
	 * Runs from the task's success callback and replaces mGoods, so buy() sends the loaded values
	 * from then on.
	 */
	private void setGoodsInfo(GoodsDetails goods) {
		mGoods = goods;
		slideShowView.setImageVOList(this, goods.getPics());

		gdesc = goods.getGdesc();

		nameTextView.setText(goods.getGname());
		descTextView.setText(goods.getGremark());
		// Formatting a double with %s gives text such as 99.0, so the label reads ￥99.0 followed
		// directly by the norms text.
		oldPriceTextView.setText(String.format("￥%s", goods.getOriginalprice()).concat(goods.getNorms()));
		discountprice = goods.getDiscountprice();
		String price = String.format("￥%s", discountprice).concat(goods.getNorms());
		priceTextView.setText(price);
		priceBottomTextView.setText(price);
		// Html.fromHtml treats plain newlines as spaces, so each newline is turned into a <br>
		// first to keep the line breaks.
		tgxzTextView.setText(Html.fromHtml(goods.getGknow().replaceAll("\n", " <br>")));

		List<Evaluate> evaluateList = goods.getEvaluateList();
		// With no reviews the placeholder layout is shown and the separator and review layout are
		// hidden; getEvaluateList must not return null here.
		if (evaluateList.isEmpty()) {
			findViewById(R.id.separator).setVisibility(View.GONE);
			findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.pjLayout).setVisibility(View.GONE);
		} else {
			commentscore = (float) goods.getCommentscore();
			ratingBar.setRating(commentscore);
			commentnum = goods.getCommentnum();
			pjTextView.setText(String.format("(%s人评价)", commentnum));
			evaluateAdapter.setData(evaluateList);
		}

		// Both end time and server time must use this pattern; if either fails to parse, the
		// exception is only logged and the countdown is never set.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		try {
			Date endTime = df.parse(goods.getEndtime());
			Date newDate = df.parse(goods.getNowtime());
			// Worked example: an end 2 days 3 h 4 min 5 s after now gives 183845000 ms; day = 2,
			// hour = 51 - 48 = 3, min = 3064 - 2880 - 180 = 4, s = 183845 - 172800 - 10800 - 240 =
			// 5.
			long timeError = (endTime.getTime() - newDate.getTime());
			long day = timeError / (1000 * 60 * 60 * 24);
			long hour = (timeError / (1000 * 60 * 60) - day * 24);
			long min = ((timeError / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (timeError / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			long[] times = { day, hour, min, s };
			timeTextView.setTimes(times);
			// The countdown is started only if it is not already running, so it is never started
			// twice.
			if (!timeTextView.isRun()) {
				timeTextView.run();
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter is created empty; setGoodsInfo fills it later through setData.
		evaluateAdapter = new EvaluateAdapter(this);
		listView.setAdapter(evaluateAdapter);

		gid = getIntent().getStringExtra("gid");

		// Loading is asynchronous, so the screen shows its layout defaults until the callback
		// runs.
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

		// Example: ratio is 420/640 = 0.65625, so a width of 360 gives a height of 236 dp, which
		// dip2px then turns into pixels.
		double ratio = h / w;
		ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
		int heightDp = (int) (ScreenInfo.getWidth(this) * ratio);
		laParams.height = DensityUtil.dip2px(this, heightDp);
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

		oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 中划线
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();

		findViewById(R.id.btnzwComment).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (UserHolder.isLogin()) {// 如果登录,跳转到填写评论页面
					Intent intent = new Intent(GroupBuyDetailsActivity.this, CommentActivity.class);
					intent.putExtra("gid", gid);
					intent.putExtra("api", "/mobile/coupons/comment");
					// Request code 100 is the one onActivityResult checks to add the posted
					// review.
					startActivityForResult(intent, 100);
				} else {// 未登录跳转到登录页面
					Toast.makeText(GroupBuyDetailsActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(GroupBuyDetailsActivity.this, LoginActivity.class));
				}
			}
		});

		findViewById(R.id.pjLayout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(GroupBuyDetailsActivity.this, EvaluateListActivity.class);
				intent.putExtra("gid", gid);
				intent.putExtra("api", "/mobile/coupons/comment");
				intent.putExtra("listapi", "/mobile/coupons/commentlist");

				// Passes the current count and score, including any local increment made after a
				// review was posted.
				intent.putExtra("commentnum", commentnum);
				intent.putExtra("commentscore", commentscore);
				startActivity(intent);
			}
		});

		// Both buy buttons share buy(), so the login check and the extras stay the same for each.
		btnBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				buy();
			}
		});

		btnBottomBuy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				buy();
			}
		});

		backImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.spxq).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupBuyDetailsActivity.this, SPXQActivity.class);
				intent.putExtra("gdesc", gdesc);
				startActivity(intent);
			}
		});

		collectImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				// The collect request sends gid with type "GROUP"; if the intent had no "gid"
				// extra, the id is null.
				params.put("ctype", "GROUP");
				params.put("id", gid);
				new CollectTask(GroupBuyDetailsActivity.this).execute(params);
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.group_buy_details;
	}

	private void loadGoodsDetails() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gid", gid);
		// Anonymous subclass: super.onSucceed runs first, then the loaded data is applied to the
		// views.
		new GroupBuyDetailsTask(this) {
			protected void onSucceed(JsonResponse<GoodsDetails> response) {
				super.onSucceed(response);
				setGoodsInfo(response.getData());
			};
		}.execute(params);
	}

	/**
	 * When logged in, opens ConfirmActivity with a fixed quantity of 1 and the price, name,
	 * picture and norms taken from mGoods; otherwise shows a toast and opens LoginActivity.
	 */
	public void buy() {
		if (UserHolder.isLogin()) {
			Intent intent = new Intent(this, ConfirmActivity.class);
			intent.putExtra("gid", gid);
			intent.putExtra("price", mGoods.getDiscountprice());
			intent.putExtra("norms", mGoods.getNorms());
			intent.putExtra("number", 1);
			intent.putExtra("name", mGoods.getGname());
			intent.putExtra("pic", mGoods.getGimg());
			intent.putExtra("oldprice", mGoods.getOriginalprice());
			startActivity(intent);
		} else {// 未登录,跳转登录界面
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the review page (request 100) is handled; its intent must
		// carry the review text as "desc".
		if (requestCode == 100 && resultCode == RESULT_OK) {
			String desc = data.getStringExtra("desc");
			// Relies on a logged-in user, because only logged-in users are sent to
			// CommentActivity.
			User user = UserHolder.getUser();
			Evaluate evaluate = new Evaluate();
			evaluate.setPic(user.getPic());
			evaluate.setNickname(user.getNickname());
			evaluate.setSdesc(desc);
			// The count is raised locally instead of being reloaded from the server.
			commentnum++;
			pjTextView.setText(String.format("(%s人评价)", commentnum));

			evaluate.setAddtime(Constants.DF_YYYY_MM_dd_HH_mm_ss.format(new Date()));
			// The new review is inserted at the top of the list, stamped with the current device
			// time.
			evaluateAdapter.addHeader(evaluate);

			// These are the reverse of the no-review visibility settings, because a review now
			// exists.
			findViewById(R.id.separator).setVisibility(View.VISIBLE);
			findViewById(R.id.zwpjLayout).setVisibility(View.GONE);
			findViewById(R.id.pjLayout).setVisibility(View.VISIBLE);
		}
	}
}
