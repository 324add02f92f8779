/*
 * Fills list rows for place-search results, showing each Poi's name and address in two text views.
 * There are no images. Rows are inflated only when no recycled view is offered, and their views
 * are cached in a tagged holder.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.Poi;

/**
 * 地址搜索结果（百度地点检索）
 */
public class SearchAddressAdapter extends GenericBaseAdapter<Poi> {

	public SearchAddressAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row is built outside the list it will sit in.
			convertView = LayoutInflater.from(context).inflate(R.layout.search_result_list_item, null);
			holder = new ViewHolder();
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.addrTextView = (TextView) convertView.findViewById(R.id.tv_addr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// position indexes the inherited list directly, so it must fall within the item count the
		// list reports.
		Poi data = list.get(position);
		holder.nameTextView.setText(data.getName());
		holder.addrTextView.setText(data.getAddress());
		return convertView;
	}

	static class ViewHolder {
		private TextView nameTextView;
		private TextView addrTextView;
	}

}
