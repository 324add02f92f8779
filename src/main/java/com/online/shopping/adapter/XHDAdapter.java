/*
 * Fills list rows for nearby fresh activities, built on the Goods type. Each row shows the name, a
 * remark, the price and a distance label, plus the picture. A positive discount price is shown
 * with the struck original price beside it; otherwise the original price alone is shown. The
 * distance appears in metres or kilometres depending on its size. Rows are recycled through a
 * tagged view holder, so visibility is reset on each bind.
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
 * 周边新活动（鲜活动）
 */
public class XHDAdapter extends GenericBaseAdapter<Goods> {

	public XHDAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.xhd_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.oldPriceTextView = (TextView) convertView.findViewById(R.id.oldPrice);
			holder.distanceTextView = (TextView) convertView.findViewById(R.id.distance);
			// The strike-through is applied once at inflation; it stays with the reused paint.
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods data = list.get(position);
		holder.nameTextView.setText(data.getGname());
		holder.descTextView.setText(data.getGremark());
		// Items without a discount price (they open the plain details page) show the original
		// price unstruck.
		if (data.getDiscountprice() > 0) {
			holder.priceTextView.setText(String.format("￥%s", data.getDiscountprice()));
			holder.oldPriceTextView.setText(String.format("￥%s", data.getOriginalprice()));
			holder.oldPriceTextView.setVisibility(View.VISIBLE);
		} else {
			// Reached when discountprice is 0, negative or NaN, since only a value above 0 passes
			// the check.
			holder.priceTextView.setText(String.format("￥%s", data.getOriginalprice()));
			holder.oldPriceTextView.setVisibility(View.GONE);
		}
		// Metres below 1000, kilometres above, as in AroundFarmAdapter.
		double distance = data.getDistance();
		// Worked values: 850 gives "距离：850.0m", while 2500 gives "距离：2.5km" and 1234 gives
		// "距离：1.234km". %s prints the double with no rounding.
		if (distance < 1000) {
			holder.distanceTextView.setText(String.format("距离：%sm", distance));
		} else {
			holder.distanceTextView.setText(String.format("距离：%skm", distance / 1000));
		}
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
		private TextView distanceTextView;
	}

}
