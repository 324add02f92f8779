/*
 * Fills list rows for the user's orders, one row per ordered goods line. Each row shows the order
 * number, the formatted order time, the goods picture, name, remark, unit price, quantity and the
 * amount paid. Rows are inflated only when no recycled view is offered, with their child views
 * cached in a tagged holder.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.bean.OrderGoodsVO;
import com.online.shopping.data.Constants;

import java.util.Date;

/**
 * 我的订单
 */
public class WdddAdapter extends GenericBaseAdapter<OrderGoodsVO> {

	public WdddAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wddd_item, null);
			holder = new ViewHolder();
			holder.numberTextView = (TextView) convertView.findViewById(R.id.ddbh);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.goodsImage);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.goodsName);
			holder.remarkTextView = (TextView) convertView.findViewById(R.id.remark);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.countTextView = (TextView) convertView.findViewById(R.id.goodsNumber);
			holder.moneyTextView = (TextView) convertView.findViewById(R.id.ddje);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderGoodsVO data = list.get(position);
		// oid is shown as given, so "A1001" reads "订单号：A1001".
		holder.numberTextView.setText(String.format("订单号：%s", data.getOid()));
		// addtime is epoch milliseconds
		holder.timeTextView.setText(Constants.DF_YYYY_MM_dd_HH_mm_ss.format(new Date(data.getAddtime())));
		holder.nameTextView.setText(data.getGname());
		holder.remarkTextView.setText(data.getGremark());
		// norms already carries "元/", e.g. "9.9元/斤"
		holder.priceTextView.setText(String.format("%s%s", data.getDiscountprice(), data.getNorms()));
		// gnum is prefixed with x, so a quantity of 3 reads "x3".
		holder.countTextView.setText(String.format("x%s", data.getGnum()));
		// money is the amount actually paid and may differ from discountprice times gnum; it is
		// shown as given, with no arithmetic here.
		holder.moneyTextView.setText(String.format("实付：￥%s", data.getMoney()));
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getGimg()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		private TextView numberTextView;
		private TextView timeTextView;
		private ImageView imageView;
		private TextView nameTextView;
		private TextView remarkTextView;
		private TextView priceTextView;
		private TextView countTextView;
		private TextView moneyTextView;
	}

}
