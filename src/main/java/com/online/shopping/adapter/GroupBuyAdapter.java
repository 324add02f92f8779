/*
 * Lists group-buy Goods, each with a name, remark, discount and original prices that carry the
 * norms suffix, and an image. Every row's buy button holds its Goods as a tag and shares one
 * listener. When UserHolder reports the user as logged in, that listener opens ConfirmActivity
 * with the item's details; otherwise it shows a toast and opens LoginActivity. setGoodsList
 * replaces the list and addFootGoodsList appends to it, and each one notifies the view.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.online.shopping.activity.ConfirmActivity;
import com.online.shopping.activity.LoginActivity;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.UserHolder;
import com.online.shopping.listener.AnimateFirstDisplayListener;
import com.online.shopping.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边拼团
 */
public class GroupBuyAdapter extends BaseAdapter {

	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener;
	private List<Goods> goodsList;
	private Context context;
	private int imageWidth;

	public GroupBuyAdapter(Context context) {
		this.options = ShoppingApplication.getOptions();
		this.context = context;
		this.animateFirstListener = new AnimateFirstDisplayListener();
		this.goodsList = new ArrayList<>();
		int padding = CommonUtils.dip2px(context, 10.0F);
		this.imageWidth = ScreenInfo.getWidth() - padding;
	}

	/**
	 * Reads the Goods from the tapped button's tag, which getView refreshes on every bind, so the
	 * purchase always matches the row as it is now shown.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (UserHolder.isLogin()) {
				Goods data = (Goods) v.getTag();
				// The extras carry the item's gid, its original and discount prices, norms, name
				// and image id. The number extra is always 1.
				Intent intent = new Intent(context, ConfirmActivity.class);
				intent.putExtra("gid", data.getGid());
				intent.putExtra("oldprice", data.getOriginalprice());
				intent.putExtra("price", data.getDiscountprice());
				intent.putExtra("norms", data.getNorms());
				intent.putExtra("number", 1);
				intent.putExtra("name", data.getGname());
				intent.putExtra("pic", data.getGimg());
				context.startActivity(intent);
			} else {
				// When the user is not logged in, this tells them to log in first and opens the
				// login screen instead of the confirm screen.
				Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
				context.startActivity(new Intent(context, LoginActivity.class));
			}

		}
	};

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
			convertView = LayoutInflater.from(context).inflate(R.layout.group_buy_item, null);
			holder = new ViewHolder();
			holder.buyButton = (Button) convertView.findViewById(R.id.btnBuy);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.oldPriceTextView = (TextView) convertView.findViewById(R.id.oldPrice);
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// The listener is attached once, at inflation. Per-row data reaches it only through
			// the tag set below.
			holder.buyButton.setOnClickListener(onClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods data = goodsList.get(position);

		// The tag is reset on each bind so that a recycled button points at the item now shown.
		holder.buyButton.setTag(data);
		holder.nameTextView.setText(data.getGname());
		holder.descTextView.setText(data.getGremark());
		// The norms are appended after the formatted price, so "9.9" and "/box" give "￥9.9/box".
		// The original price below follows the same pattern and is struck through.
		holder.priceTextView.setText(String.format("￥%s", data.getDiscountprice()).concat(
				data.getNorms()));
		holder.oldPriceTextView.setText(String.format("￥%s", data.getOriginalprice()).concat(
				data.getNorms()));
		ImageLoader
				.getInstance()
				.displayImage(
						String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getGimg()),
						holder.imageView, options, animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		private Button buyButton;
		private ImageView imageView;
		private TextView nameTextView;
		private TextView descTextView;
		private TextView priceTextView;
		private TextView oldPriceTextView;
	}

	/**
	 * Keeps the caller's list object itself, which addFootGoodsList later appends into.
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
