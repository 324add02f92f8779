/*
 * Binds a list of BookItemVO entries to rows showing the item name, the amount formatted through
 * Constants.DF00, and a date. Each row compares its addtime with the rows just before and after
 * it, so that runs of equal times look like one dated group: the date text and the two separators
 * change with those comparisons. setZBList replaces the backing list and addFootZBList appends to
 * it, and each one asks the list view to redraw.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.AccountBook;
import com.online.shopping.bean.BookItemVO;
import com.online.shopping.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class AccountBookDetailsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BookItemVO> accountBookList;

	public AccountBookDetailsAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.accountBookList = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return accountBookList == null ? 0 : accountBookList.size();
	}

	@Override
	public Object getItem(int position) {
		return accountBookList == null ? new AccountBook() : accountBookList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated only when there is no recycled view. The holder caches the five child
		// lookups on the view's tag so that recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.zd_details_item, null);
			holder = new ViewHolder();
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.totalTextView = (TextView) convertView.findViewById(R.id.total);
			holder.separator1 = convertView.findViewById(R.id.separator1);
			holder.separator2 = convertView.findViewById(R.id.separator2);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BookItemVO data = accountBookList.get(position);
		holder.nameTextView.setText(data.getTname());
		holder.totalTextView.setText(Constants.DF00.format(data.getTmoney()));
		String now = data.getAddtime();
		// The neighbour times default to a single space, so the first row has no "previous" match
		// and the last row has no "next" match. For times [A, A, B], row 0 shows A with separator2
		// hidden, row 1 shows a blank date with both separators visible, and row 2 shows B.
		String pre = " ";
		String next = " ";
		if (position > 0) {
			pre = accountBookList.get(position - 1).getAddtime();
		}
		if (position < accountBookList.size() - 1) {
			next = accountBookList.get(position + 1).getAddtime();
		}
		// Only the first entry of a day shows the date
		if (now.equals(pre)) {
			holder.timeTextView.setText("");
			holder.separator1.setVisibility(View.VISIBLE);
		} else {
			holder.timeTextView.setText(now);
			holder.separator1.setVisibility(View.GONE);
		}
		// separator2 is shown only on the last row of a run of equal times, which closes the
		// group.
		if (now.equals(next)) {
			holder.separator2.setVisibility(View.GONE);
		} else {
			holder.separator2.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Keeps the caller's list object itself, so a later addFootZBList adds into that same list.
	 */
	public void setZBList(List<BookItemVO> accountBookList) {
		this.accountBookList = accountBookList;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to whichever list was last set and then redraws, which suits loading
	 * further pages.
	 */
	public void addFootZBList(List<BookItemVO> accountBookList) {
		this.accountBookList.addAll(accountBookList);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		private TextView nameTextView;
		private TextView totalTextView;
		private TextView timeTextView;
		private View separator1;
		private View separator2;
	}
}
