/*
 * Fills list rows for the user's delivery addresses. Each row shows the contact name, phone and
 * address, and a default marker shown only for the default entry. setReceiverAddressList forwards
 * to setData. Rows are recycled through a tagged view holder, so the marker's visibility is set on
 * every bind.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.ReceiverAddress;

import java.util.List;

/**
 * 收货地址列表
 */
public class ReceiverAddressAdapter extends GenericBaseAdapter<ReceiverAddress> {

	public ReceiverAddressAdapter(Context context) {
		super(context);
	}

	public void setReceiverAddressList(List<ReceiverAddress> addressList) {
		// Forwards to the inherited setData.
		setData(addressList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.receiver_address_item, null);
			holder = new ViewHolder();
			holder.contactTextView = (TextView) convertView.findViewById(R.id.contact);
			holder.mobileTextView = (TextView) convertView.findViewById(R.id.mobile);
			holder.addressTextView = (TextView) convertView.findViewById(R.id.address);
			// The view with id status serves as the default-address marker.
			holder.defaultTextView = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ReceiverAddress data = list.get(position);
		holder.contactTextView.setText(data.getPname());
		holder.mobileTextView.setText(data.getPphone());
		holder.addressTextView.setText(data.getAddress());
		// isdefault 1 marks the default address
		holder.defaultTextView.setVisibility(data.getIsdefault() == 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	static class ViewHolder {
		private TextView contactTextView;
		private TextView mobileTextView;
		private TextView addressTextView;
		private TextView defaultTextView;
	}

}
