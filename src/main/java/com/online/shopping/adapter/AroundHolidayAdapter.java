/*
 * Lists discounted Goods, each with an image, name, remark, a discount price and an original price
 * that is struck through. Each row's buy button carries its list position as a String tag. One
 * shared listener shows that position in a short toast through the application context.
 */
package com.online.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Goods;

/**
 * 周边节假日特惠
 */
public class AroundHolidayAdapter extends GenericBaseAdapter<Goods> {

	public AroundHolidayAdapter(Context context) {
		super(context);
	}

	/**
	 * Casts the tag to String. This works because getView always tags the button with the position
	 * text, so tapping row 3 shows "3".
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String data = (String) v.getTag();
			Toast.makeText(ShoppingApplication.getContext(), data, Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.around_holiday_item, null);
			holder = new ViewHolder();
			holder.buyButton = (Button) convertView.findViewById(R.id.btnBuy);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.descTextView = (TextView) convertView.findViewById(R.id.desc);
			holder.priceTextView = (TextView) convertView.findViewById(R.id.price);
			holder.oldPriceTextView = (TextView) convertView.findViewById(R.id.oldPrice);
			// The strike-through is set once, at inflation. Paint.setFlags replaces the paint's
			// whole flag set with the strike-through flag alone.
			holder.oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.buyButton.setOnClickListener(onClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Goods data = list.get(position);

		// Joining the position to an empty string turns it into the String that the listener
		// expects. It is set again on every bind so that recycled rows report their new position.
		holder.buyButton.setTag("" + position);
		holder.nameTextView.setText(data.getGname());
		holder.descTextView.setText(data.getGremark());
		// Both prices are shown with a ￥ prefix, so a discountprice of 9.9 reads "￥9.9".
		holder.priceTextView.setText(String.format("￥%s", data.getDiscountprice()));
		holder.oldPriceTextView.setText(String.format("￥%s", data.getOriginalprice()));
		ImageLoader.getInstance().displayImage(
				String.format("http://api.shop-images.example/mobile/file/getImg?iid=%s", data.getGimg()), holder.imageView,
				options, animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		private Button buyButton;
		private ImageView imageView;
		private TextView nameTextView;
		private TextView descTextView;
		private TextView priceTextView;
		private TextView oldPriceTextView;
	}

}
