/*
 * Monthly bill summary screen: shows the total spent in a chosen month and a pie chart with one
 * slice per bill item. The month lives as text in timeTextView; the arrow buttons, the date-picker
 * dialog and onCreate change or read it and then call loadData, which sends it to MonthBillTask.
 * The task's success callback replaces bookItemVOs and the slice sizes together, so slice
 * positions match list indexes for the selection listener. The details button passes the month
 * text to the details screen, and the add button opens the bill editor.
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.BookItemVO;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.MonthBill;
import com.online.shopping.bean.ScreenInfo;
import com.online.shopping.data.Constants;
import com.online.shopping.listener.OnPieChartItemSelectedLinstener;
import com.online.shopping.task.MonthBillTask;
import com.online.shopping.utils.CommonUtils;
import com.online.shopping.view.PieChartView;
import com.online.shopping.view.WheelMain;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小账本
 */
public class AccountBookActivity extends BaseActivity {

    private ImageView imageView;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private TextView timeTextView;
    private TextView priceTextView;
    private TextView zzcTextView;
    private TextView nameTextView;
    private TextView zbTextView;
    //扇形图表
    private PieChartView pieChart;

    private int total = 150;
    private int radius = 200;					//饼状图半径
    private int strokeWidth = 1;					//边框厚度
    private String strokeColor = "#000000";		//边框颜色
    private float animSpeed = 2.0f;				//执行动画时间

    private WheelMain wheelMain;
    private Button btnDetails;

    /**
     * Slice sizes for the chart, one per entry of bookItemVOs in the same order; rebuilt on every
     * successful load.
     */
    private float[] items;
    /**
     * Starts empty and is swapped for the server's item list on each load; the pie selection
     * listener indexes into it by slice position.
     */
    private List<BookItemVO> bookItemVOs = new ArrayList<BookItemVO>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs timeTextView bound and holding a month; setupView fills it with today's date in
        // Constants.dateFormat, so the first request covers the current month.
        loadData();
    }

    @Override
    protected void setupView() {
        super.setupView();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("小账本");

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountBookActivity.this.finish();
            }
        });

        imageView = (ImageView) findViewById(R.id.btnRight);
        imageView.setImageResource(R.drawable.icon_add);

        leftImageView = (ImageView) findViewById(R.id.leftImageView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);

        timeTextView = (TextView) findViewById(R.id.time);
        zzcTextView = (TextView) findViewById(R.id.zzcTextView);
        // Initial total shown until a successful load overwrites it with the server's figure.
        zzcTextView.setText(String.format("￥%s", "1000"));

        nameTextView = (TextView) findViewById(R.id.name);
        zbTextView = (TextView) findViewById(R.id.zb);
        priceTextView = (TextView) findViewById(R.id.price);

        // Today's date, formatted with the shared month format, becomes the starting month that
        // loadData and addMonth read back.
        Date curDate = new Date(System.currentTimeMillis());
        String str = Constants.dateFormat.format(curDate);

        nameTextView.setText("品味选过");
        timeTextView.setText(str);
        priceTextView.setText(String.format("￥%s", "100"));

        btnDetails = (Button) findViewById(R.id.btnDetails);

        pieChart = (PieChartView) findViewById(R.id.parbar_view);
        //饼状图半径
        pieChart.setRaduis(radius);
        //边框厚度
        pieChart.setStrokeWidth(0);

        //设置旋转方向
        pieChart.setRotateWhere(1);

        //分离距离
        pieChart.setSeparateDistence(15.0f);

        //设置文字的显示位置和显示/隐藏
        pieChart.setShowItem(2, false, false);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh picker view and WheelMain are built on every tap, so the dialog never
                // reuses an earlier wheel state.
                View timepickerview = LayoutInflater.from(AccountBookActivity.this).inflate(R.layout.timepicker, null);
                wheelMain = new WheelMain(timepickerview);
                wheelMain.screenheight = ScreenInfo.getHeight(AccountBookActivity.this);
                String time = timeTextView.getText().toString();
                Calendar calendar = Calendar.getInstance();
                // The displayed month is only parsed when it matches yyyy年MM月; otherwise, or if
                // parsing throws, the picker opens on the current date held by the fresh Calendar.
                if (CommonUtils.isDate(time, "yyyy年MM月")) {
                    try {
                        calendar.setTime(Constants.dateFormat.parse(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, and that value is handed unchanged to
                // initDateTimePicker.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                wheelMain.initDateTimePicker(year, month, day);
                new AlertDialog.Builder(AccountBookActivity.this)
                        .setTitle("选择时间")
                        .setView(timepickerview)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The picker's text replaces the month before the reload, because
                                // loadData reads the month back from this view.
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

        btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountBookActivity.this, AccountBookDetailsActivity.class);
                // Passes the displayed month text, which the details screen shows and uses for its
                // own request.
                intent.putExtra("time", timeTextView.getText().toString());
                startActivity(intent);
            }
        });

        //饼状图点击
        pieChart.setOnItemSelectedListener(new OnPieChartItemSelectedLinstener() {
            @Override
            public void onPieChartItemSelected(PieChartView pieChartView, int position, String curText, float curAngle, float curRate, boolean isItemSelected, float allAnimTime) {
                // Shows curRate scaled by 100 as plain text, e.g. 0.25 gives "25.0".
                zbTextView.setText(String.valueOf(curRate * 100));
                // Valid because bookItemVOs and the chart's sizes come from the same loaded list
                // in the same order.
                BookItemVO bookItemVO = bookItemVOs.get(position);
                nameTextView.setText(bookItemVO.getTname());
                priceTextView.setText(Constants.DF00.format(bookItemVO.getTmoney()));
                // One alpha animation from 0.1 to full opacity is shared by the three labels so
                // they fade in together.
                Animation myAnimation_Alpha = new AlphaAnimation(0.1f, 1.0f);
                // Duration is three times the chart's animation time, truncated to an int; e.g.
                // allAnimTime 200 gives 600 ms.
                myAnimation_Alpha.setDuration((int) (allAnimTime * 3));
                nameTextView.startAnimation(myAnimation_Alpha);
                zbTextView.startAnimation(myAnimation_Alpha);
                priceTextView.startAnimation(myAnimation_Alpha);
            }
        });

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one month back and reloads; addMonth carries across years, so stepping
                // back from January yields December of the previous year.
                timeTextView.setText(addMonth(-1));
                loadData();
            }
        });

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps one month forward and reloads with the new month.
                timeTextView.setText(addMonth(1));
                loadData();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountBookActivity.this, BillEditActivity.class));
            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.account_book;
    }

    /**
     * Turns the displayed month into the request form by replacing 年 with a dash and dropping 月,
     * so yyyy年MM月 becomes yyyy-MM, then queries MonthBillTask with it under the key month.
     */
    private void loadData() {
        String timeStr = timeTextView.getText().toString();
        timeStr = timeStr.replace("年", "-").replace("月", "");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("month", timeStr);
        new MonthBillTask(this) {
            @Override
            protected void onSucceed(JsonResponse<MonthBill> jsonResponse) {
                super.onSucceed(jsonResponse);
                MonthBill monthBill = jsonResponse.getData();
                // The total is written with the shared DF00 format, without the ￥ prefix used for
                // the initial text.
                zzcTextView.setText(Constants.DF00.format(monthBill.getAllmmoney()));
                bookItemVOs = monthBill.getItems();
                // Sizes are rebuilt from the list just assigned to bookItemVOs, keeping chart
                // positions and list indexes aligned; an empty list gives an empty array.
                items = new float[bookItemVOs.size()];
                for (int i = 0; i < bookItemVOs.size(); i++) {
                    items[i] = (float) bookItemVOs.get(i).getTmoney();
                }
                pieChart.setItemsSizes(items);
            }
        }.execute(new Map[]{params});
    }

    /**
     * Returns the displayed month moved by appendNum months, formatted with Constants.dateFormat.
     * If the text does not match yyyy年MM月 or fails to parse, the shift is skipped and today's date
     * is formatted instead. Calendar.add carries across years, so adding 1 to December gives
     * January of the next year.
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
