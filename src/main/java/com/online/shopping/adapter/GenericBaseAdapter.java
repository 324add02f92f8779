/*
 * Holds the backing list, the context and the image-loading settings shared by all list adapters
 * that extend it; subclasses supply only getView. Count, item and id lookups read the current
 * list. setData swaps the list reference, addHeader builds a new list with the item first, and
 * addFooter and clearData change the current list in place; every mutator then notifies the view.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.listener.AnimateFirstDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter基类
 */
public abstract class GenericBaseAdapter<T> extends BaseAdapter {

	/** 图片处理 */
	protected DisplayImageOptions options;
	/** 图片处理 */
	protected ImageLoadingListener animateFirstListener;
	/** 数据源 */
	protected List<T> list;
	/** 上下文 */
	protected Context context;

	/**
	 * The display options come from ShoppingApplication, and each adapter gets its own
	 * first-display listener.
	 */
	protected GenericBaseAdapter(Context context) {
		this.options = ShoppingApplication.getOptions();
		this.animateFirstListener = new AnimateFirstDisplayListener();
		this.list = new ArrayList<T>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? new Object() : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the caller's list object itself, so later addFooter or clearData calls change that
	 * list.
	 */
	public void setData(List<T> dataList) {
		this.list = dataList;
		notifyDataSetChanged();
	}

	/**
	 * Copies into a new list rather than inserting in place, so the list previously passed to
	 * setData is left untouched. For example, [a, b] with header h becomes [h, a, b].
	 */
	public void addHeader(T t) {
		List<T> dataList = new ArrayList<T>();
		dataList.add(t);
		dataList.addAll(this.list);
		this.list = dataList;
		notifyDataSetChanged();
	}

	/**
	 * Appends to the current list object in place, which may be the list a caller passed to
	 * setData.
	 */
	public void addFooter(List<T> dataList) {
		this.list.addAll(dataList);
		notifyDataSetChanged();
	}
	public void clearData(){
		list.clear();
		notifyDataSetChanged();
	}
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<T> getList() {
		return list;
	}

}
