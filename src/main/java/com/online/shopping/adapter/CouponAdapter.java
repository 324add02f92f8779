/*
 * Fills list rows for red packets and coupons. Each row shows the amount, the title, a
 * usage-condition line and the expiry text, with no image. The condition line is built from the
 * order threshold and the server's optional description, and rows are recycled through a tagged
 * view holder.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.Coupon;

/**
 * 红包/优惠券列表
 */
public class CouponAdapter extends GenericBaseAdapter<Coupon> {

	public CouponAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.coupon_item, null);
			holder = new ViewHolder();
			holder.moneyTextView = (TextView) convertView.findViewById(R.id.price);
			holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
			holder.conditionTextView = (TextView) convertView.findViewById(R.id.cdesc);
			holder.endtimeTextView = (TextView) convertView.findViewById(R.id.endtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Coupon data = list.get(position);
		// The amount is inserted with %s after a yuan sign, so a money of 10 reads "￥10".
		holder.moneyTextView.setText(String.format("￥%s", data.getMoney()));
		holder.titleTextView.setText(data.getTitle());
		// Order threshold first, then the server's own description if any.
		String condition = data.getOrdermoney() > 0 ? String.format("满%s元可用", data.getOrdermoney()) : "无门槛";
		// A null or empty cdesc leaves only the threshold text. For example, ordermoney 100 with
		// cdesc "限生鲜" gives "满100元可用  限生鲜", and ordermoney 0 with no cdesc gives "无门槛".
		if (data.getCdesc() != null && data.getCdesc().length() > 0) {
			condition = condition + "  " + data.getCdesc();
		}
		holder.conditionTextView.setText(condition);
		// endtime is inserted with %s, so it appears in whatever form getEndtime returns; no date
		// parsing happens here.
		holder.endtimeTextView.setText(String.format("有效期至：%s", data.getEndtime()));
		return convertView;
	}

	static class ViewHolder {
		private TextView moneyTextView;
		private TextView titleTextView;
		private TextView conditionTextView;
		private TextView endtimeTextView;
	}

}
