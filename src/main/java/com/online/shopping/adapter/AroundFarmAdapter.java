/*
 * Shows nearby NearActivity entries, each with an image, title, rating, review count, description
 * and distance, using the list and image settings from GenericBaseAdapter. Every row's navigation
 * and phone icons share two listeners that are created once per adapter. getView stores the row's
 * current entry as the tag of both icons, so a click reads the right entry even after the row is
 * recycled. A navigation tap passes the entry's coordinates to NavUtils.startNavi, and a phone tap
 * passes its telephone number to CommonUtils.call.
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

public class AroundFarmAdapter extends GenericBaseAdapter<NearActivity> {

	public AroundFarmAdapter(Context context) {
		super(context);
	}

	/**
	 * Reads the entry from the clicked icon's tag, which getView sets on every bind, and starts
	 * navigation to that entry's latitude and longitude.
	 */
	private View.OnClickListener navOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			NearActivity data = (NearActivity) view.getTag();
			NavUtils.startNavi(data.getLatitude(),
					data.getLongitude(), context);
		}
	};
	private View.OnClickListener telOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			NearActivity data = (NearActivity) view.getTag();
			CommonUtils.call(data.getTelephone(),context);
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.where_to_buy_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBar);
			holder.numTextView = (TextView) convertView
					.findViewById(R.id.pjTextView);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			holder.spendTime = (TextView) convertView.findViewById(R.id.time);
			holder.navImageView = (ImageView) convertView
					.findViewById(R.id.navImageView);
			holder.telImageView = (ImageView) convertView
					.findViewById(R.id.telImageView);
			// The listeners are attached only when a row is inflated. Because they read the entry
			// from the tag, a recycled row needs no new listener, only a new tag.
			holder.navImageView.setOnClickListener(navOnclickListener);
			holder.telImageView.setOnClickListener(telOnclickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NearActivity data = list.get(position);
		// Both icon tags are refreshed on every bind so that a reused row points at its new entry
		// and not at the entry it showed before.
		holder.navImageView.setTag(data);
		holder.telImageView.setTag(data);
		holder.nameTextView.setText(data.getAtitle());
		holder.ratingBar.setRating((float) data.getCommentscore());
		holder.numTextView.setText(String.format("共%s人评价", data.getCommentnum()));
		holder.spendTime.setText(data.getAdesc());
		double distance = data.getDistance();
		// Distances under 1000 are shown in metres and all others in kilometres. %s on a double
		// prints it as it stands, so 850.0 shows as "850.0m" and 2500.0 shows as "2.5km".
		if (distance<1000) {
			holder.distance.setText(String.format("距离：%sm", distance));
		}else {
			holder.distance.setText(String.format("距离：%skm", distance/1000));
		}
		// The image URL is built from the entry's apic id and loaded with the shared display
		// options and first-display listener.
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getApic()),
				holder.imageView, options, animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private TextView spendTime;
		private TextView distance;
		private TextView numTextView;
		private RatingBar ratingBar;
		private ImageView navImageView;
		private ImageView telImageView;
	}
}
