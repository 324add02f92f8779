/*
 * Month detail screen: lists each bill item for one month in a ListView and shows the month's
 * total. The month arrives as the time extra and is kept as text in timeTextView; the arrows and
 * the date-picker dialog change it and call loadData, whose MonthBillDetailsTask success callback
 * hands the items to the adapter and writes the total. Tapping a row opens BillEditActivity with
 * that item; the add button opens it with no item.
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.AccountBookDetailsAdapter;
import com.online.shopping.bean.BookItemVO;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.MonthBill;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.Constants;
import com.online.shopping.task.MonthBillDetailsTask;
import com.online.shopping.utils.CommonUtils;
import com.online.shopping.view.WheelMain;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 账本详情
 */
public class AccountBookDetailsActivity extends BaseActivity {

    private ImageView btnLeft;
    private ImageView btnRight;
    private ImageView rightImageView;
    private ImageView leftImageView;
    private TextView timeTextView;
    private TextView zzcTextView;
    private ListView listView;
    private WheelMain wheelMain;

    /**
     * Created in onCreate; setZBList on each successful load supplies its rows, and getItem feeds
     * the row-click handler.
     */
    private AccountBookDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // listView and timeTextView are assigned in setupView, so they must be bound before these
        // lines run.
        adapter = new AccountBookDetailsAdapter(this);
        listView.setAdapter(adapter);
        // The month text comes from the caller under time, in the same yyyy年MM月 form this screen
        // parses and converts.
        timeTextView.setText(getIntent().getStringExtra("time"));
        loadData();
    }

    @Override
    protected void setupView() {
        super.setupView();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("账本详情");

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountBookDetailsActivity.this.finish();
            }
        });

        ImageView imageView = (ImageView) findViewById(R.id.btnRight);
        imageView.setImageResource(R.drawable.icon_add);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with no item extra, unlike the row click, which passes
                // one.
                startActivity(new Intent(AccountBookDetailsActivity.this, BillEditActivity.class));
            }
        });

        zzcTextView = (TextView) findViewById(R.id.zzcTextView);

        leftImageView = (ImageView) findViewById(R.id.leftImageView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);

        timeTextView = (TextView) findViewById(R.id.time);

        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one month and reloads; addMonth carries across years.
                timeTextView.setText(addMonth(-1));
                loadData();
            }
        });

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeTextView.setText(addMonth(1));
                loadData();
            }
        });

        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker and WheelMain are built per tap; the wheel starts on the displayed
                // month when it matches yyyy年MM月, else on today.
                View timepickerview = LayoutInflater.from(AccountBookDetailsActivity.this).inflate(R.layout.timepicker, null);
                wheelMain = new WheelMain(timepickerview);
                wheelMain.screenheight = ScreenInfo.getHeight(AccountBookDetailsActivity.this);
                String time = timeTextView.getText().toString();
                Calendar calendar = Calendar.getInstance();
                if (CommonUtils.isDate(time, "yyyy年MM月")) {
                    try {
                        calendar.setTime(Constants.dateFormat.parse(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based; the picker gets it unchanged.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                wheelMain.initDateTimePicker(year, month, day);
                new AlertDialog.Builder(AccountBookDetailsActivity.this)
                        .setTitle("选择时间")
                        .setView(timepickerview)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The month must be written before loadData, which reads it back
                                // from this view.
                                timeTextView.setText(wheelMain.getTime());
                                loadData();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The item is handed to BillEditActivity under "bookItemVO".
                BookItemVO bookItemVO = (BookItemVO) adapter.getItem(position);
                Intent intent = new Intent(AccountBookDetailsActivity.this, BillEditActivity.class);
                intent.putExtra("bookItemVO", bookItemVO);
                startActivity(intent);
            }
        });

        listView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.account_book_details;
    }

    /**
     * Converts yyyy年MM月 to yyyy-MM by swapping 年 for a dash and removing 月, and sends it under
     * month to MonthBillDetailsTask.
     */
    private void loadData() {
        String timeStr = timeTextView.getText().toString();
        timeStr = timeStr.replace("年", "-").replace("月", "");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("month", timeStr);
        new MonthBillDetailsTask(this) {
            @Override
            protected void onSucceed(JsonResponse<MonthBill> jsonResponse) {
                super.onSucceed(jsonResponse);
                MonthBill monthBill = jsonResponse.getData();
                // Replaces the adapter's rows with this month's items, so positions in the
                // row-click handler refer to the latest load.
                adapter.setZBList(monthBill.getItems());
                zzcTextView.setText(Constants.DF00.format(monthBill.getAllmmoney()));
            }
        }.execute(new Map[]{params});
    }

    /**
     * Same rule as the summary screen: shifts the displayed month by appendNum through
     * Calendar.add, which carries across years, e.g. -1 from January gives December of the prior
     * year; an unmatched or unparsable text yields today's month unshifted.
     */
    private String addMonth(int appendNum) {
        String timeStr = timeTextView.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if (CommonUtils.isDate(timeStr, "yyyy年MM月")) {
            try {
                calendar.setTime(Constants.dateFormat.parse(timeStr));
                calendar.add(Calendar.MONTH, appendNum);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return Constants.dateFormat.format(calendar.getTime());
    }
}
