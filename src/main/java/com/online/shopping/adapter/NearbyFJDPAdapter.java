/*
 * Renders Nearby store entries as rows of the where_to_buy_item layout, keeping its own list
 * instead of a superclass one. Callers load data with setGoodsList, which adopts the given list,
 * or append with addFootGoodsList, which adds into the current list. Both call
 * notifyDataSetChanged so the list view asks getCount and getView again. getView reuses recycled
 * rows through a ViewHolder stored in the row tag and writes the row's item into the tags of its
 * navigation and phone icons. The shared listeners on those icons read the item back on a tap and
 * show a short toast naming it.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Nearby;
import com.online.shopping.listener.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class NearbyFJDPAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty. After setGoodsList it is the caller's list object itself, not a copy.
	 */
	private List<Nearby> goodsList;
	
	public NearbyFJDPAdapter(Context context) {
		this.context = context;
		this.goodsList = new ArrayList<Nearby>();
	}
	
	@Override
	public int getCount() {
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list yields a fresh Nearby placeholder rather than an exception.
		return goodsList == null ? new Nearby() : goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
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
			// Attached once per inflated row. The listeners are shared by all rows and rely on the
			// tags set below, not on position.
			holder.navImageView.setOnClickListener(navOnclickListener);
			holder.telImageView.setOnClickListener(telOnclickListener);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Nearby nearby = goodsList.get(position);
		// Reset on every call because a recycled row may have shown another item. Without this, a
		// tap would toast the old item's name.
		holder.navImageView.setTag(nearby);
		holder.telImageView.setTag(nearby);
		
		// The row title uses getStoreName(), while both toasts below use getName().
		holder.nameTextView.setText(nearby.getStoreName());
		holder.ratingBar.setRating(nearby.getRating());
		holder.numTextView.setText(String.format("共%s人评价", nearby.getCommentNum()));
		holder.distance.setText(String.format("距离：%s米", nearby.getDistance()));
		holder.spendTime.setText(nearby.getSpendTime());
		
		ImageLoader.getInstance().displayImage(nearby.getUrl(), holder.imageView, options, animateFirstListener); 
		return convertView;
	}
	
	public void setGoodsList(List<Nearby> goodsList) {
		this.goodsList = goodsList;
		notifyDataSetChanged();
	}
	
	public void addFootGoodsList(List<Nearby> goodsList) {
		// The current list must be non-null and must accept additions. If setGoodsList adopted a
		// caller's list, that list is changed in place.
		this.goodsList.addAll(goodsList);
		notifyDataSetChanged();
	}
	
	private View.OnClickListener navOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Nearby nearby = (Nearby) v.getTag();
			Toast.makeText(context, "导航" + nearby.getName(), Toast.LENGTH_SHORT).show();
		}
	};
	
	private View.OnClickListener telOnclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Nearby nearby = (Nearby) v.getTag();
			Toast.makeText(context, "tel" + nearby.getName(), Toast.LENGTH_SHORT).show();
		}
	};
	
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
	
	private DisplayImageOptions options = ShoppingApplication.getOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
}
