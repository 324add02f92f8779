/*
 * Fills grid cells for goods search results. Each cell shows a certification tag over the picture,
 * the name, the price with its unit, an optional struck original price, popularity and comment
 * counts, and the picture itself loaded by id. getTips turns the goods' gauth code into the tag
 * text. Cells are recycled through a tagged view holder, so every bind rewrites every field,
 * including setting an empty tag for uncertified goods.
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
 * 商品搜索结果（网格）
 */
public class SearchGoodsAdapter extends GenericBaseAdapter<Goods> {

	public SearchGoodsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_goods_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.imageTips = (TextView) convertView.findViewById(R.id.imageTips);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.oldPriceTextView = (TextView) convertView.findViewById(R.id.oldPrice);
			holder.rqTextView = (TextView) convertView.findViewById(R.id.rqTextView);
			holder.pjTextView = (TextView) convertView.findViewById(R.id.pjTextView);
			// The strike-through is set once here; the paint is reused with the cell, so later
			// binds skip it.
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods data = list.get(position);
		// For example, gauth "2" labels the picture "绿色"; any other value blanks the label.
		holder.imageTips.setText(getTips(data.getGauth()));
		holder.nameTextView.setText(data.getGname());
		// gprice plus norms, e.g. "12.5" + "元/斤"
		holder.priceTextView.setText(String.format("%s%s", data.getGprice(), data.getNorms()));
		// The struck original price shows only when there is one (NaN and 0 hide it).
		if (data.getOriginalprice() > 0) {
			holder.oldPriceTextView.setText(String.format("￥%s", data.getOriginalprice()));
			holder.oldPriceTextView.setVisibility(View.VISIBLE);
		} else {
			holder.oldPriceTextView.setVisibility(View.GONE);
		}
		// clicknum is inserted with %s, so 350 gives "人气 350".
		holder.rqTextView.setText(String.format("人气 %s", data.getClicknum()));
		// commentnum is inserted the same way, so 8 gives "共8人评价".
		holder.pjTextView.setText(String.format("共%s人评价", data.getCommentnum()));
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getGimg()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	/**
	 * Auth codes "1" to "4" as in GoodsRecommendAdapter; anything else (or null) gives no tag.
	 */
	private String getTips(String gauth) {
		// Calling equals on the literal means a null gauth cannot throw; it just falls through to
		// the empty result.
		if ("1".equals(gauth)) {
			return "有机";
		} else if ("2".equals(gauth)) {
			return "绿色";
		} else if ("3".equals(gauth)) {
			return "无公害";
		} else if ("4".equals(gauth)) {
			return "地标产品";
		}
		// Returns an empty string rather than null so setText clears a recycled cell's previous
		// tag.
		return "";
	}

	static class ViewHolder {
		private ImageView imageView;
		private TextView imageTips;
		private TextView nameTextView;
		private TextView priceTextView;
		private TextView oldPriceTextView;
		private TextView rqTextView;
		private TextView pjTextView;
	}

}
