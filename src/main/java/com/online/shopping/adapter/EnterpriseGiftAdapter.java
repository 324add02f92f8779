/*
 * Fills list rows for enterprise gift goods. Each row shows the name, a remark, the discount
 * price, the original price struck through, and a picture loaded by id. Views are inflated only
 * when no recycled row is offered, with child views cached in a tagged holder.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.bean.Goods;

/**
 * 企业礼品
 */
public class EnterpriseGiftAdapter extends GenericBaseAdapter<Goods> {

	public EnterpriseGiftAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.enterprise_gift_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.oldPriceTextView = (TextView) convertView.findViewById(R.id.oldPrice);
			// Set once at inflation; the paint stays with the view when the row is recycled, so
			// binds need not repeat it.
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods data = list.get(position);
		holder.nameTextView.setText(data.getGname());
		holder.descTextView.setText(data.getGremark());
		// Unlike the collection and search grids, both prices always show here, with no visibility
		// toggling. The discount price is the main one and the struck original follows even when
		// it is 0, for example "￥0.0" if originalprice is a double zero.
		holder.priceTextView.setText(String.format("￥%s", data.getDiscountprice()));
		holder.oldPriceTextView.setText(String.format("￥%s", data.getOriginalprice()));
		// gimg fills the iid parameter of the image URL; options and animateFirstListener come
		// from GenericBaseAdapter.
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getGimg()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private TextView descTextView;
		private TextView priceTextView;
		private TextView oldPriceTextView;
	}

}
