/*
 * Renders NearActivity items as shop rows in the where_to_buy_item layout. Each row shows the shop
 * name, rating, comment count, a distance in metres or kilometres, the delivery mode and an icon
 * fetched by its id. The list, context and image settings are inherited from GenericBaseAdapter.
 * The navigation and phone icons share one listener each, and getView stores the row's current
 * item in their tags. A tap then starts navigation to that item's coordinates through NavUtils or
 * dials its telephone through CommonUtils.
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
import com.online.shopping.bean.NearActivity;
import com.online.shopping.utils.CommonUtils;
import com.online.shopping.utils.NavUtils;

public class NearFarmAdapter extends GenericBaseAdapter<NearActivity> {
	
	public NearFarmAdapter(Context context) {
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

		NearActivity nearby = list.get(position);
		// Refreshed on every call so that a recycled row's icons act on the item the row now
		// shows.
		holder.navImageView.setTag(nearby);
		holder.telImageView.setTag(nearby);
		holder.nameTextView.setText(nearby.getSname());
		holder.ratingBar.setRating((float) nearby.getCommentscore());
		holder.numTextView.setText(String.format("共%s人评价", nearby.getCommentnum()));
		double distance = nearby.getDistance();
		// Below 1000 the raw value is shown with an m suffix; otherwise it is divided by 1000 and
		// shown with a km suffix. %s prints the double as is, so 850.0 shows as 850.0m and 2500.0
		// as 2.5km.
		if (distance < 1000) {
			holder.distance.setText(String.format("距离：%sm", distance));
		} else {
			holder.distance.setText(String.format("距离：%skm", distance / 1000));
		}
		// Delivery type: 0 = delivery, 1 = pickup, 2 = both
		if (nearby.getSendtype().equals("0")) {
			// The checks call equals on getSendtype(), so it must be non-null. Any value other
			// than the three codes leaves the label untouched, so a recycled row keeps the text it
			// showed for its previous item.
			holder.spendTime.setText("配送");
		} else if (nearby.getSendtype().equals("1")) {
			holder.spendTime.setText("自提");
		} else if (nearby.getSendtype().equals("2")) {
			holder.spendTime.setText("配送  自提");
		}
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s", nearby.getSbandicon()), holder.imageView, options, animateFirstListener); 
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
			NearActivity nearby = (NearActivity) v.getTag();
			// Navigation uses the item taken from the icon's tag, which getView set, together with
			// the adapter's inherited context.
			NavUtils.startNavi(nearby.getLatitude(), nearby.getLongitude(), context);
		}
	};
	
	private View.OnClickListener telOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			NearActivity nearby = (NearActivity) v.getTag();
			CommonUtils.call(nearby.getTelephone(), context);
		}
	};
	
}
