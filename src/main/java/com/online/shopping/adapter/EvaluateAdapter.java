/*
 * Shows Evaluate entries as rows, each with an avatar image loaded by its pic id, a nickname, the
 * review text (sdesc) and a time. It relies on GenericBaseAdapter for the list, the count and the
 * image settings.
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
import com.online.shopping.bean.Evaluate;

public class EvaluateAdapter extends GenericBaseAdapter<Evaluate> {

	public EvaluateAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Views are inflated and looked up only for new rows. Recycled rows take their cached
			// holder from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_item, null);
			holder = new ViewHolder();
			holder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.contentTextView = (TextView) convertView.findViewById(R.id.content);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Evaluate data = list.get(position);
		// The avatar URL is built from the pic id and loaded with the shared display options and
		// first-display listener.
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getPic()), holder.avatarImageView,
				options, animateFirstListener);
		holder.nameTextView.setText(data.getNickname());
		holder.contentTextView.setText(data.getSdesc());
		holder.timeTextView.setText(data.getAddtime());
		return convertView;
	}

	static class ViewHolder {
		private ImageView avatarImageView;
		private TextView nameTextView;
		private TextView contentTextView;
		private TextView timeTextView;
	}

}
