/*
 * Renders NearActivity items as rows in the where_to_buy_item layout. Each row shows the title,
 * the comment score as a rating, the comment count, the distance and an image fetched by the
 * item's picture id. The item list, context, image options and load listener are inherited from
 * the GenericBaseAdapter superclass. Each row's navigation and phone icons get one shared click
 * listener apiece when the row is inflated. getView stores the current item in their tags on every
 * call.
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

public class NearActivityAdapter extends GenericBaseAdapter<NearActivity> {
	
	public NearActivityAdapter(Context context) {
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
			// One listener instance serves every row. It finds its item through the clicked view's
			// tag rather than through a position.
			holder.navImageView.setOnClickListener(navOnclickListener);
			holder.telImageView.setOnClickListener(telOnclickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NearActivity nearby = list.get(position);
		// The tags are reset on each call because a recycled row may now show a different item. A
		// stale tag would make a click act on the item the row showed before.
		holder.navImageView.setTag(nearby);
		holder.telImageView.setTag(nearby);
		holder.nameTextView.setText(nearby.getAtitle());
		// The score is cast because RatingBar.setRating takes a float.
		holder.ratingBar.setRating((float) nearby.getCommentscore());
		holder.numTextView.setText(String.format("共%s人评价", nearby.getCommentnum()));
		holder.distance.setText(String.format("距离：%s米", nearby.getDistance()));
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s", nearby.getApic()), holder.imageView, options, animateFirstListener); 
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
		}
	};
	
	private View.OnClickListener telOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			NearActivity nearby = (NearActivity) v.getTag();
			
		}
	};
	
}
