/*
 * Builds list rows for activity-area entries. Each row shows a NearActivity's title, rating stars,
 * comment count, description and per-person price, plus a picture loaded by id through
 * ImageLoader. Rows follow the view-holder pattern: a row is inflated only when no recycled view
 * is offered, and its child views are cached in the row's tag for later binds.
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

/**
 * 农场活动专区
 */
public class ActivityAreaAdapter extends GenericBaseAdapter<NearActivity> {

	public ActivityAreaAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// convertView is null only when the list has no row to recycle; otherwise its tag already
		// holds the holder built here.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_area_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.numTextView = (TextView) convertView.findViewById(R.id.pjTextView);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NearActivity data = list.get(position);
		holder.nameTextView.setText(data.getAtitle());
		// commentscore is a double while RatingBar takes a float, hence the cast; a score of 4.5
		// shows four and a half stars if the bar allows half steps.
		holder.ratingBar.setRating((float) data.getCommentscore());
		// The count is inserted with %s, so 12 gives "共12人评价".
		holder.numTextView.setText(String.format("共%s人评价", data.getCommentnum()));
		holder.descTextView.setText(data.getAdesc());
		holder.priceTextView.setText(String.format("￥%s", data.getMoneyper()));
		// The apic id fills the iid parameter of the image URL. options and animateFirstListener
		// are inherited from GenericBaseAdapter and shared by every adapter here.
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getApic()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private RatingBar ratingBar;
		private TextView numTextView;
		private TextView descTextView;
		private TextView priceTextView;
	}

}
