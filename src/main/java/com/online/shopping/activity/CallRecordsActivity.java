/*
 * Shows the user's call records in a list built on GenericPullEventListActivity, with entries
 * fetched from the phoneloglist service, parsed by CallRecordsParser and displayed through
 * CallRecordsAdapter. Only the title and back button are added on top of the base view setup.
 */
package com.online.shopping.activity;

import android.view.View;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.CallRecordsAdapter;
import com.online.shopping.bean.CallRecords;
import com.online.shopping.json.CallRecordsParser;
import com.online.shopping.json.Parser;

public class CallRecordsActivity extends GenericPullEventListActivity<CallRecords> {

	@Override
	protected int getContentViewLayout() {
		return R.layout.call_records;
	}
	@Override
	protected void setupView() {
		super.setupView();
		TextView textView=(TextView) findViewById(R.id.title);
		textView.setText("通话记录");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Tapping a record does nothing.
	 */
	@Override
	protected void onClickItem(CallRecords object) {
	}

	@Override
	protected void initAdapter() {
		this.adapter = new CallRecordsAdapter(this);
	}

	protected String getRemoteServiceAPI() {
		return "/mobile/user/phoneloglist";
	}


	protected Parser<CallRecords> getEntityParser() {
		return CallRecordsParser.getInstance();
	}

	
}
