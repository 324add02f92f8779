/*
 * Shows one customizable gift item, identified by the "gid" intent extra. CustomDetailsTask loads
 * its details, and setGoodsInfo fills the slide show, texts, rating and first reviews. Until that
 * load succeeds, mGoods, tel and gdesc are null: buy() does nothing, and the description extra
 * sent to SPXQActivity is null. Buying goes through a quantity dialog that keeps its count in
 * number, then opens ConfirmActivity with the item's fields; users who are not logged in are sent
 * to LoginActivity instead. A review written in CommentActivity comes back through
 * onActivityResult and is prepended locally, with the count raised, without reloading the details.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.online.shopping.task.CustomDetailsTask;
import com.online.shopping.utils.CommonUtils;
import com.online.shopping.utils.DensityUtil;
import com.online.shopping.view.SlideShowView;
import com.online.shopping.view.WrapHeightListView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 定制细节
 */
public class CustomDetailsActivity extends BaseActivity {

    private WrapHeightListView listView;
    /**
     * Receives the reviews from the details response, plus any review added on return from
     * CommentActivity, which goes in through addHeader.
     */
    private EvaluateAdapter evaluateAdapter;

    private SlideShowView slideShowView;

    private ImageView collectImageView;
    private ImageView backImageView;

    private TextView nameTextView, descTextView, priceTextView;
    private RatingBar ratingBar;

    private TextView btnzwComment;
    private Button btnBuy, btnBottomBuy;
    private Button btnBottomTel;

    /**
     * Only the dialog's minus button lowers this, never below 1. The value persists between dialog
     * openings, so the picker reopens at the last chosen quantity, and that quantity is passed to
     * ConfirmActivity.
     */
    private int number = 1;// 数量

    private TextView tgxzTextView;// 团购须知

    /**
     * Read from the "gid" extra in onCreate. It is sent with the details request, the comment and
     * review-list screens, the collect request and the order confirmation.
     */
    private String gid;

    /**
     * Null until the details request succeeds; buy() checks it before reading prices and names.
     */
    private GoodsDetails mGoods;

    /**
     * Stays null until setGoodsInfo copies it from the loaded details.
     */
    private String tel;// 咨询电话

    private TextView pjTextView;// 评价

    /**
     * Reference width and height of the slide-show images. Only their ratio, 420 / 640 = 0.65625,
     * is used, to size the slide show in setupView.
     */
    private double w = 640.0, h = 420;

    /**
     * Shown in pjTextView and passed to the review list screen. It stays 0 when the loaded item
     * has no reviews and rises by one for each review returned from CommentActivity.
     */
    private int commentnum;

    /**
     * Copies the loaded details into fields and views; it is called only from the details task's
     * success callback.
     */
    private void setGoodsInfo(GoodsDetails goods) {
        mGoods = goods;
        tel = goods.getGphone();
        slideShowView.setImageVOList(this, goods.getPics());
        gdesc = goods.getGdesc();
        nameTextView.setText(goods.getGname());
        descTextView.setText(goods.getGremark());

        String price = String.format("￥%s", goods.getDiscountprice());// 团购价格￥
        priceTextView.setText(price);// 团购价格
        // Newlines are turned into <br> because Html.fromHtml treats raw newlines as spaces. The
        // text appears under the heading 定制方案.
        tgxzTextView.setText(Html.fromHtml("定制方案<br>" + goods.getGknow().replaceAll("\n", "<br>")));
        List<Evaluate> evaluateList = goods.getEvaluateList();
        // With no reviews, zwpjLayout is shown in place of pjLayout and the separator. The rating
        // and count are left untouched, so commentnum stays 0.
        if (evaluateList.isEmpty()) {
            findViewById(R.id.separator).setVisibility(View.GONE);
            findViewById(R.id.zwpjLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.pjLayout).setVisibility(View.GONE);
        } else {
            ratingBar.setRating((float) goods.getCommentscore());

            commentnum = goods.getCommentnum();
            // For example, a count of 12 gives "(12人评价)".
            pjTextView.setText(String.format("(%s人评价)", commentnum));
            evaluateAdapter.setData(evaluateList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        evaluateAdapter = new EvaluateAdapter(this);
        listView.setAdapter(evaluateAdapter);
        // gid has to be read before the details load, which sends it as the request parameter.
        gid = getIntent().getStringExtra("gid");
        loadGoodsDetails();
    }

    @Override
    protected void setupView() {
        super.setupView();
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        btnBottomBuy = (Button) findViewById(R.id.btnBuyBottom);
        btnBottomTel = (Button) findViewById(R.id.btnBottomTel);
        slideShowView = (SlideShowView) findViewById(R.id.slideshowView3);
        // Height follows the 640×420 image ratio. If ScreenInfo.getWidth returns 360, then 360 ×
        // 0.65625 = 236.25, which truncates to 236; dip2px then converts that to pixels.
        double ratio = h / w;
        ViewGroup.LayoutParams laParams = slideShowView.getLayoutParams();
        int heightDp = (int) (ScreenInfo.getWidth(this) * ratio);
        laParams.height = DensityUtil.dip2px(this, heightDp);
        slideShowView.setLayoutParams(laParams);

        collectImageView = (ImageView) this.findViewById(R.id.collectImageView);
        backImageView = (ImageView) this.findViewById(R.id.backImageView);

        nameTextView = (TextView) this.findViewById(R.id.name);
        tgxzTextView = ((TextView) this.findViewById(R.id.tgxzTextView));
        descTextView = (TextView) this.findViewById(R.id.desc);
        priceTextView = (TextView) this.findViewById(R.id.price);

        pjTextView = (TextView) findViewById(R.id.pjTextView);
        listView = (WrapHeightListView) findViewById(R.id.listView);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        btnBottomTel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CommonUtils.call(tel, CustomDetailsActivity.this);
            }
        });
        btnBottomBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CommonUtils.call(tel, CustomDetailsActivity.this);
            }
        });

        // Logged-in users open CommentActivity with request code 100, which onActivityResult
        // matches to add the new review. Others get a 请先登录 (please log in first) toast and go to
        // LoginActivity.
        findViewById(R.id.btnzwComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHolder.isLogin()) {
                    Intent intent = new Intent(CustomDetailsActivity.this, CommentActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("api", "/mobile/gift/comment");
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(CustomDetailsActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(CustomDetailsActivity.this, LoginActivity.class));
                }
            }
        });

        // Opens the full review list, passing the gift comment and list API paths, the current
        // count and the rating read back from ratingBar. A review added locally is therefore
        // included in the count passed on.
        findViewById(R.id.pjLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomDetailsActivity.this, EvaluateListActivity.class);
                intent.putExtra("gid", gid);
                intent.putExtra("api", "/mobile/gift/comment");
                intent.putExtra("listapi", "/mobile/gift/commentlist");
                intent.putExtra("commentnum", commentnum);
                intent.putExtra("commentscore", ratingBar.getRating());
                startActivity(intent);
            }
        });

        // 购买
        btnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showSelectDialog();
            }
        });
        btnBottomBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showSelectDialog();
            }
        });

        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // gdesc is set only by setGoodsInfo, so before the details load this passes a null extra.
        findViewById(R.id.spxq).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CustomDetailsActivity.this, SPXQActivity.class);
                intent.putExtra("gdesc", gdesc);
                startActivity(intent);
            }
        });
        // Sends a collect request for this item with ctype GIFT and the item's gid as id.
        collectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("ctype", "GIFT");
                hashMap.put("id", gid);
                new CollectTask(CustomDetailsActivity.this).execute(hashMap);
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.custom_details;
    }

    /**
     * Requests the details for gid; the anonymous task's success callback keeps the base handling
     * and then fills the page.
     */
    private void loadGoodsDetails() {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("gid", gid);
        new CustomDetailsTask(this) {
            @Override
            protected void onSucceed(JsonResponse<GoodsDetails> response) {
                super.onSucceed(response);
                setGoodsInfo(response.getData());
            }
        }.execute(hashMap);
    }

    /**
     * 购买
     */
    public void buy() {
        // Nothing to buy until the details have loaded.
        if (mGoods == null) {
            return;
        }
        // Logged-in users get ConfirmActivity with the loaded item's discounted and original
        // prices, norms, chosen quantity, name and image. Others are sent to log in, and the
        // chosen quantity is kept.
        if (UserHolder.isLogin()) {
            Intent intent = new Intent(this, ConfirmActivity.class);
            intent.putExtra("gid", gid);
            intent.putExtra("price", mGoods.getDiscountprice());
            intent.putExtra("oldprice", mGoods.getOriginalprice());
            intent.putExtra("norms", mGoods.getNorms());
            intent.putExtra("number", number);
            intent.putExtra("name", mGoods.getGname());
            intent.putExtra("pic", mGoods.getGimg());
            startActivity(intent);
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Opens the quantity picker. OK closes it and calls buy(); Cancel only closes it; both keep
     * the chosen number.
     */
    public void showSelectDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(CustomDetailsActivity.this).create();
        dlg.show();
        // The custom layout goes onto the window after show(), because AlertDialog builds its own
        // content when first shown and would replace a layout set earlier.
        Window window = dlg.getWindow();
        window.setContentView(R.layout.select_goods_number);
        final TextView textView = (TextView) window.findViewById(R.id.number);
        textView.setText(String.valueOf(number));
        ImageView leftImage = (ImageView) window.findViewById(R.id.leftImage);
        leftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The minus button stops at 1: from 2 a tap gives 1, and further taps change
                // nothing. The plus button has no upper limit.
                if (number > 1) {
                    number--;
                    textView.setText(String.valueOf(number));
                }
            }
        });
        ImageView rightImage = (ImageView) window.findViewById(R.id.rightImage);
        rightImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                number++;
                textView.setText(String.valueOf(number));
            }
        });
        Button cancelBtn = (Button) window.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        Button okBtn = (Button) window.findViewById(R.id.ok);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // buy() returns at once when the details have not loaded, so in that case OK only
                // closes the dialog.
                dlg.cancel();
                buy();
            }
        });
    }

    /**
     * Item description from the loaded details, handed to SPXQActivity as the "gdesc" extra.
     */
    private String gdesc;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one the comment button uses, and only a RESULT_OK return adds a
        // review.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String desc = data.getStringExtra("desc");
            User user = UserHolder.getUser();
            // The new review is built locally from the logged-in user and the returned "desc"
            // text, stamped with the current time and put at the top of the list, so no reload is
            // needed. For example, a count of 3 becomes "(4人评价)".
            Evaluate evaluate = new Evaluate();
            evaluate.setPic(user.getPic());
            evaluate.setNickname(user.getNickname());
            evaluate.setSdesc(desc);
            commentnum++;
            pjTextView.setText(String.format("(%s人评价)", commentnum));
            evaluate.setAddtime(Constants.DF_YYYY_MM_dd_HH_mm_ss.format(new Date()));
            evaluateAdapter.addHeader(evaluate);
            // Reverses the layout swap that setGoodsInfo makes for an item with no reviews.
            findViewById(R.id.separator).setVisibility(View.VISIBLE);
            findViewById(R.id.zwpjLayout).setVisibility(View.GONE);
            findViewById(R.id.pjLayout).setVisibility(View.VISIBLE);
        }
    }
}
