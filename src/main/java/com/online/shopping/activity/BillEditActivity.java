/*
 * A form for entering a bill, with fields for amount, category, time and remark, whose values are
 * sent through AddBookTask. setupView binds the fields and fills the time with the current date,
 * formatted by Constants.dateFormat. registerListeners uses those fields, so it must run after
 * setupView; it wires a category picker dialog, a wheel date picker dialog and the save button.
 * Saving goes through checkInfo and posts only when amount, category and time are all non-blank;
 * the remark is optional.
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.BookItemVO;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.Constants;
import com.online.shopping.task.AddBookTask;
import com.online.shopping.utils.CommonUtils;
import com.online.shopping.view.WheelMain;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class BillEditActivity extends BaseActivity {

	private TextView btnSave;

	private EditText nameEditText, remarkEditText;
	private TextView timeTextView;
	private WheelMain wheelMain;
	private BookItemVO bookItemVO;
	private EditText totalEditText;

	/**
	 * The index chosen in the category dialog selects one of these labels, and that label text is
	 * what is sent as tname.
	 */
	String[] items = { "品味鲜果", "禽蛋肉奶", "健康粮油", "时令蔬菜", "节日嘉礼", "精品坚果", "零食点心",
			"进口专区" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupView() {

		super.setupView();
		totalEditText = (EditText) findViewById(R.id.total);
		nameEditText = (EditText) findViewById(R.id.type);
		remarkEditText = (EditText) findViewById(R.id.remark);
		timeTextView = (TextView) findViewById(R.id.time);
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// The same shared formatter is used to parse the text back when the date picker opens.
		String str = Constants.dateFormat.format(curDate);
		timeTextView.setText(str);

		// The layout's right-hand title button acts as the save button.
		btnSave = (TextView) findViewById(R.id.btnRight);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("账单编辑");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		
		nameEditText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				checkType();
			}
		});
		timeTextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A new picker view and WheelMain are built on each tap, so every dialog starts
				// from the field's current text.
				View timepickerview = LayoutInflater.from(
						BillEditActivity.this).inflate(R.layout.timepicker,
						null);
				wheelMain = new WheelMain(timepickerview);
				// The screen height is set before initDateTimePicker is called.
				wheelMain.screenheight = ScreenInfo
						.getHeight(BillEditActivity.this);
				Calendar calendar = Calendar.getInstance();
				String oldTime = timeTextView.getText().toString();
				// The text is parsed only when it matches the year-month pattern; otherwise, or
				// after a ParseException that is printed and ignored, the calendar stays at the
				// current time.
				if (CommonUtils.isDate(oldTime, "yyyy年MM月")) {
					try {
						calendar.setTime(Constants.dateFormat.parse(oldTime));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				int year = calendar.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based and is passed on unchanged; for March the picker
				// receives 2.
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				wheelMain.initDateTimePicker(year, month, day);
				new AlertDialog.Builder(BillEditActivity.this)
						.setTitle("选择时间")
						.setView(timepickerview)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// The confirmed value replaces the field text, while
										// cancelling leaves the field unchanged.
										timeTextView.setText(wheelMain
												.getTime());
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
									}
								}).show();
			}
		});
		btnSave.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (checkInfo()) {
					saveBill();
				}
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.bill_edit;
	}

	/**
	 * Checks amount, then category, then time; the first blank one gets a toast and the method
	 * returns false. StringUtils.isBlank also rejects text made only of spaces, so an amount of "
	 * " fails.
	 */
	public boolean checkInfo() {
		boolean checkOk = false;

		if (StringUtils.isBlank(totalEditText.getText().toString())) {
			Toast.makeText(this, "请填写金额", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isBlank(nameEditText.getText().toString())) {
			Toast.makeText(this, "请填写类别", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isBlank(timeTextView.getText().toString())) {
			Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
		}  else {
			checkOk = true;
		}

		return checkOk;
	}

	public void saveBill() {
		// All four values are sent as strings; the amount is not converted to a number here, and
		// the remark may be empty.
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("tname", nameEditText.getText().toString());
		param.put("tmoney", totalEditText.getText().toString());
		param.put("tday", timeTextView.getText().toString());
		param.put("tdesc", remarkEditText.getText().toString());
		// Sending and any result handling are left to AddBookTask once execute is called.
		new AddBookTask(BillEditActivity.this).execute(param);
	}
	private void checkType() {
		// Writes the chosen label into the category field; dismissing the dialog leaves the field
		// unchanged.
		new AlertDialog.Builder(this).setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialogInterface, int i) {
		        nameEditText.setText(items[i]);
		    }
		}).show();
	}
}
