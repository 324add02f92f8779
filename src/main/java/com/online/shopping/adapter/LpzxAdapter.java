/*
 * Feeds a list view with rows built from a list of AccountBook entries. Each row shows an entry's
 * name, an image slot and a day label. Callers replace the data with setZBList or append entries
 * with addFootZBList, and both call notifyDataSetChanged so the list view asks getCount and
 * getView again. getView reuses recycled rows through a ViewHolder kept in the row's tag. It
 * compares each entry's formatted day with the previous entry's, so consecutive entries from one
 * day share a single label.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.AccountBook;
import com.online.shopping.data.Constants;
import com.online.shopping.listener.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class LpzxAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	
	/**
	 * Starts as an empty list. After setZBList it is the caller's own list object, so changes the
	 * caller later makes to that list show here after the next refresh.
	 */
	private List<AccountBook> accountBookList;
	
	public LpzxAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.accountBookList = new ArrayList<AccountBook>();
	}
	
	@Override
	public int getCount() {
		return accountBookList == null ? 0 : accountBookList.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list, a fresh AccountBook is returned as a placeholder instead of failing. A
		// position past the end of a real list still throws.
		return accountBookList == null ? new AccountBook() : accountBookList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.lpzx_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AccountBook accountBook = accountBookList.get(position);
		
		ImageLoader.getInstance().displayImage("", holder.imageView, options, animateFirstListener); 
		holder.nameTextView.setText(accountBook.getName());
		// Only show the day label on the first entry of each day
		String time = Constants.DF_dd_MM.format(accountBook.getTime());
		// Row 0 has no previous entry, so it compares against a single space instead. Example:
		// entries on day A, day A and day B show labels on rows 0 and 2 and an empty label on row
		// 1. The equal branch must still set empty text, because a recycled row keeps its old
		// label otherwise.
		String prevTime = position > 0 ? Constants.DF_dd_MM.format(accountBookList.get(position - 1).getTime()) : " ";
		if (time.equals(prevTime)) {
			holder.timeTextView.setText("");
		} else {
			holder.timeTextView.setText(time);
		}
		return convertView;
	}
	
	public void setZBList(List<AccountBook> accountBookList) {
		this.accountBookList = accountBookList;
		notifyDataSetChanged();
	}
	
	public void addFootZBList(List<AccountBook> accountBookList) {
		// Adds into the current list, so that list must be non-null and must accept additions.
		// After setZBList that is the caller's list, which is changed in place.
		this.accountBookList.addAll(accountBookList);
		notifyDataSetChanged();
	}
	
	static class ViewHolder {
		private ImageView imageView;
		private TextView nameTextView;
		private TextView timeTextView;
	}
	
	private DisplayImageOptions options = ShoppingApplication.getOptions();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
}
