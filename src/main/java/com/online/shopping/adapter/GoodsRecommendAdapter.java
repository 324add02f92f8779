/*
 * Shows recommended Goods in a two-column grid. The constructor works out one image height from
 * the screen width and a fixed aspect ratio, and getView applies that height to each newly
 * inflated row. Each bind fills the review count, a label decoded from the gauth code, the name,
 * the click count, the price joined with its norms, and the image. setGoodsList replaces the list
 * and addFootGoodsList appends to it, and each one notifies the view.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.listener.AnimateFirstDisplayListener;
import com.online.shopping.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品推荐
 */
public class GoodsRecommendAdapter extends BaseAdapter {
	/**
	 * w and h are used only as the ratio h / w, which sets the image's height relative to its
	 * width.
	 */
	private double w = 265;
	private double h = 250;
	/**
	 * The image height in pixels, computed once. A value that is not positive turns resizing off.
	 */
	private int imageHeight;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;
	private List<Goods> goodsList;

	public GoodsRecommendAdapter(Context context) {
		this.options = ShoppingApplication.getOptions();
		this.animateFirstListener = new AnimateFirstDisplayListener();
		this.inflater = LayoutInflater.from(context);
		this.goodsList = new ArrayList<>();
		// Image height keeps the h:w aspect ratio for a two-column grid
		double rate = h / w;
		// Half the screen width less 50, for two columns, in dp as ScreenInfo's width is. At 360dp:
		// (360 − 50) / 2 = 155, then 155 × 250/265 ≈ 146.2, truncated to 146, and then converted
		// into pixels through dip2px.
		int width = (ScreenInfo.getWidth()-50) / 2;
		int height = (int) (width*rate);
		this.imageHeight = DensityUtil.dip2px(context, height);

	}

	@Override
	public int getCount() {
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList == null ? new Goods() : goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_recommend_item, null);
			holder = new ViewHolder();
			holder.imageTips = (TextView) convertView.findViewById(R.id.imageTips);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.oldPriceTextView = (TextView) convertView.findViewById(R.id.oldPrice);
			holder.rqTextView = (TextView) convertView.findViewById(R.id.rqTextView);
			holder.pjTextView = (TextView) convertView.findViewById(R.id.pjTextView);
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// The height is applied only at inflation, and recycled rows keep it. The positive
			// check skips resizing when a very narrow screen width gives a height of zero or less.
			if (imageHeight > 0) {
				ViewGroup.LayoutParams laParams = holder.imageView.getLayoutParams();
				laParams.height = imageHeight;
				holder.imageView.setLayoutParams(laParams);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods data = goodsList.get(position);

		// The review count is inserted into the "共%s人评价" pattern.
		holder.pjTextView.setText(String.format("共%s人评价", data.getCommentnum()));
		holder.imageTips.setText(getTips(data.getGauth()));
		holder.nameTextView.setText(data.getGname());
		holder.rqTextView.setText(String.valueOf(data.getClicknum()));
		// The price and the norms are joined with no separator, so "12.5" and "/kg" give
		// "12.5/kg".
		holder.priceTextView.setText(data.getGprice().concat(data.getNorms()));

		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getGimg()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	/**
	 * Maps the codes "1" to "4" to their four certification labels. Any other value gives an empty
	 * string, which leaves the tip view blank.
	 */
	private String getTips(String gauth) {
		String tips = "";
		if (gauth.equals("1")) {
			tips = "有机";
		} else if (gauth.equals("2")) {
			tips = "绿色";
		} else if (gauth.equals("3")) {
			tips = "无公害";
		} else if (gauth.equals("4")) {
			tips = "地标产品";
		}
		return tips;
	}

	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private TextView imageTips;
		private TextView priceTextView;
		private TextView oldPriceTextView;
		private TextView rqTextView;
		private TextView pjTextView;
	}

	/**
	 * Keeps the caller's list object, which addFootGoodsList later appends into.
	 */
	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to the current list and then redraws.
	 */
	public void addFootGoodsList(List<Goods> goodsList) {
		this.goodsList.addAll(goodsList);
		notifyDataSetChanged();
	}
}
