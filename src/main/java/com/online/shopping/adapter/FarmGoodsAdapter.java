/*
 * Fills grid cells for a farm's goods. getView handles inflation and holder reuse, then calls the
 * overridable bind. bind chooses which NearActivity fields to display and hands them to show,
 * which writes the name, a yuan-prefixed price and the picture. Subclasses change only bind, so
 * they share the layout, the recycling and the display format.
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
import com.online.shopping.bean.NearActivity;

/**
 * 农场详情：农场商品（网格，农场详情的 farmergoods）
 */
public class FarmGoodsAdapter extends GenericBaseAdapter<NearActivity> {

	public FarmGoodsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.details_goods_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The hook is called on every bind, fresh or recycled, so overrides must set every field
		// shown.
		bind(holder, list.get(position));
		return convertView;
	}

	/**
	 * Default binding reads the goods fields gname, gprice and gimg of the NearActivity.
	 */
	protected void bind(ViewHolder holder, NearActivity data) {
		show(holder, data.getGname(), data.getGprice(), data.getGimg());
	}

	/** Fills a cell with a goods' name, price and picture. */
	protected void show(ViewHolder holder, String name, String price, String iid) {
		holder.nameTextView.setText(name);
		// price is already text and is only prefixed, so "8.8" shows as "￥8.8".
		holder.priceTextView.setText(String.format("￥%s", price));
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", iid), holder.imageView,
				options, animateFirstListener);
	}

	/**
	 * Not private, so subclasses in this package can name it in their bind signature; its fields
	 * are touched only through show.
	 */
	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private TextView priceTextView;
	}

}
