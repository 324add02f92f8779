/*
 * Shows call records, each with its time, content and phone number, and a button whose tag is
 * refreshed with the current record on every bind. The button's single shared listener reads the
 * record back from that tag.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.CallRecords;

public class CallRecordsAdapter extends GenericBaseAdapter<CallRecords> {

	public CallRecordsAdapter(Context context) {
		super(context);
	}
	private View.OnClickListener pjOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			CallRecords data = (CallRecords) view.getTag();
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.call_records_item, null);
			holder = new ViewHolder();
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.telTextView = (TextView) convertView.findViewById(R.id.tel);
			holder.btnPJ = (Button) convertView.findViewById(R.id.btnPJ);
			// The listener is attached only once, at inflation. The record it reads comes from the
			// tag set further down.
			holder.btnPJ.setOnClickListener(pjOnclickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CallRecords data = list.get(position);
		// The tag is set again on every bind so that a recycled row's button refers to the record
		// it now shows.
		holder.btnPJ.setTag(data);
		holder.timeTextView.setText(data.getLtime());
		// The view with the id name shows the record's lcontent field.
		holder.nameTextView.setText(data.getLcontent());
		holder.telTextView.setText(data.getPhonenum());
		return convertView;
	}

	static class ViewHolder {
		private TextView timeTextView;
		private TextView nameTextView;
		private TextView telTextView;
		private Button btnPJ;
	}
}
