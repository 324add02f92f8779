/*
 * Fills list rows for health-knowledge articles. Each row shows a title, a description, the added
 * time and a picture loaded by id. setHealthList and addHealthList are named wrappers over
 * GenericBaseAdapter's setData and addFooter, so callers can set the list or append to it. Rows
 * are recycled through a view holder kept in the row's tag.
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
import com.online.shopping.bean.Health;

import java.util.List;

/**
 * 健康科普列表
 */
public class HealthTipsAdapter extends GenericBaseAdapter<Health> {

	public HealthTipsAdapter(Context context) {
		super(context);
	}

	public void setHealthList(List<Health> healthList) {
		// Delegates entirely to setData; the adapter adds no checks of its own.
		setData(healthList);
	}

	public void addHealthList(List<Health> healthList) {
		// Delegates to addFooter, the inherited way of appending further items to those already
		// shown.
		addFooter(healthList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.health_tips_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			// The title goes into the view with id name, because the row layout uses that id.
			holder.titleTextView = (TextView) convertView.findViewById(R.id.name);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Health data = list.get(position);
		holder.titleTextView.setText(data.getHtitle());
		holder.descTextView.setText(data.getHdesc());
		holder.timeTextView.setText(data.getAddtime());
		// hpic fills the iid parameter of the shared image URL, with the same options and listener
		// as the other adapters.
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getHpic()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		private ImageView imageView;
		private TextView titleTextView;
		private TextView descTextView;
		private TextView timeTextView;
	}

}
