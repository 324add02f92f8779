/*
 * Renders Goods items as rows of the where_to_buy_item layout. Each row shows the goods name,
 * rating, comment count, a distance scaled to metres or kilometres, the price joined with the
 * specification text, and an image fetched by the item's image id. The list, context and image
 * settings are inherited from the GenericBaseAdapter superclass. The navigation and phone icons
 * share one listener each, and getView puts the current Goods into their tags. A tap passes that
 * item's coordinates to NavUtils or its telephone to CommonUtils.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.bean.Goods;
import com.online.shopping.utils.CommonUtils;
import com.online.shopping.utils.NavUtils;

public class NearbyGoodsAdapter extends GenericBaseAdapter<Goods> {
	
	public NearbyGoodsAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.where_to_buy_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.numTextView = (TextView) convertView.findViewById(R.id.pjTextView);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.spendTime = (TextView) convertView.findViewById(R.id.time);
			holder.navImageView = (ImageView) convertView.findViewById(R.id.navImageView);
			holder.telImageView = (ImageView) convertView.findViewById(R.id.telImageView);
			holder.navImageView.setOnClickListener(navOnclickListener);
			holder.telImageView.setOnClickListener(telOnclickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods nearby = list.get(position);
		// Refreshed on every call so that a recycled row's icons act on the goods the row now
		// shows, not on an earlier item.
		holder.navImageView.setTag(nearby);
		holder.telImageView.setTag(nearby);
		holder.nameTextView.setText(nearby.getGname());
		holder.ratingBar.setRating((float)nearby.getCommentscore());
		holder.numTextView.setText(String.format("共%s人评价", nearby.getCommentnum()));
		double distance = nearby.getDistance();
		// Below 1000 the raw value is shown with an m suffix; otherwise it is divided by 1000 and
		// shown with km. For example, 640.0 shows as 640.0m and 1200.0 as 1.2km.
		if (distance < 1000) {
			holder.distance.setText(String.format("距离：%sm", distance));
		} else {
			holder.distance.setText(String.format("距离：%skm", distance / 1000));
		}
		// String.concat throws on a null receiver or argument, so getGprice() and getNorms() must
		// both be non-null. They are joined with no separator: "12" and "/kg" give "12/kg".
		holder.spendTime.setText(nearby.getGprice().concat(nearby.getNorms()));
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s", nearby.getGimg()), holder.imageView, options, animateFirstListener); 
		return convertView;
	}
	
	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private RatingBar ratingBar;
		private TextView numTextView;
		private TextView distance;
		private TextView spendTime;
		
		private ImageView navImageView;
		private ImageView telImageView;
	}
	
	private View.OnClickListener navOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Goods nearby = (Goods) v.getTag();
			// The coordinates come from the Goods stored in the tag, so the target changes along
			// with the recycled row's item.
			NavUtils.startNavi(nearby.getLatitude(), nearby.getLongitude(), context);
		}
	};
	
	private View.OnClickListener telOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Goods nearby = (Goods) v.getTag();
			CommonUtils.call(nearby.getTelephone(), context);
		}
	};
	
}
