/*
 * Lets the user pick an address, either the current location or a place found by keyword. The
 * label shows the current location once RequestLocationTask succeeds. A search sends the keyword
 * and the user's city to a web place-search API, parses the JSON "results" into Poi objects and
 * lists them. Tapping a result writes its coordinates and name into the shared Addr in UserHolder,
 * and tapping the current location leaves it unchanged. Both taps finish with RESULT_OK, and a
 * progress dialog covers each search until it succeeds or fails.
 */
package com.online.shopping.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.SearchAddressAdapter;
import com.online.shopping.bean.Addr;
import com.online.shopping.bean.Poi;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.PoiParser;
import com.online.shopping.task.RequestLocationTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class AddressSearchActivity extends BaseActivity{
	
	private EditText keyWorldsView;
	private Button btnSearch;
	private TextView currentLocation;
	
	private ListView listview;
	private SearchAddressAdapter adapter;
	private Dialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress dialog uses a custom layout on a transparent window background. Touches
		// outside it do not close it, and cancelling it triggers no extra action.
		progressDialog = new Dialog(this, R.style.progress_dialog); 
		View view = LayoutInflater.from(this).inflate(R.layout.progressdialog, null);
		TextView tv = (TextView)view.findViewById(R.id.message);
		tv.setText("正在搜索地址...");
		progressDialog.setContentView(view);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		progressDialog.setCanceledOnTouchOutside(false); 
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
			}
		});
		
		new RequestLocationTask(true) {
			public void succeed() {
				super.succeed();
				// Shows whichever address UserHolder holds once the location request succeeds.
				currentLocation.setText("当前位置：" + UserHolder.getAddress());
			};
		}.execute();
	}
	
	@Override
	protected void setupView() {
		super.setupView();
		TextView title = (TextView)findViewById(R.id.title);
		title.setText("搜索地址");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		currentLocation = (TextView)findViewById(R.id.currentLocation);
		keyWorldsView = (EditText)this.findViewById(R.id.editText);
		btnSearch = (Button)this.findViewById(R.id.search);
		
		listview = (ListView)findViewById(R.id.listview);
		adapter = new SearchAddressAdapter(this);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter must hold only Poi items, which the search results provide. The
				// shared Addr is changed in place and stored back, so other screens that read
				// UserHolder see the chosen point.
				Poi poi = (Poi) adapter.getItem(position);
				Addr addr = UserHolder.getAddr();
				addr.setLatitude(poi.getLat());
				addr.setLongitude(poi.getLng());
				addr.setStreet(poi.getName());
				UserHolder.setAddr(addr);
				
				// RESULT_OK tells the calling screen that the stored address may have changed.
				setResult(RESULT_OK);
				finish();
			}
		});
		
		currentLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
	}
	

	@Override
	protected void registerListeners() {
		super.registerListeners();
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String keyworlds = keyWorldsView.getText().toString();
				// An empty keyword does nothing, but text made only of spaces is still searched.
				if(!keyworlds.isEmpty()){
					try{
						// A failure to show the dialog is ignored so that the search still goes
						// ahead.
						progressDialog.show();
					}catch(Exception e){
						
					}
					try {
						String word = URLEncoder.encode(keyworlds, "utf-8");
						Addr addr = UserHolder.getAddr();
						// Without a city, the region falls back to a nationwide value. The keyword
						// and the region are both URL-encoded as UTF-8 so that non-ASCII text
						// survives in the query string.
						String region = StringUtils.isBlank(addr.getCity())?"全国":addr.getCity();
						region = URLEncoder.encode(region, "utf-8");
						// Asks for at most 20 results, returned as JSON.
						String url = String.format("http://api.map.baidu.com/place/v2/search?query=%s&region=%s&page_size=20&output=json&ak=%s", word,region,"YOUR_BAIDU_AK");
						FinalHttp fh = new FinalHttp();  
						fh.get(url, new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								// The dialog is dismissed only while it is showing, and an
								// IllegalArgumentException from dismiss is swallowed.
								if(null!=progressDialog && progressDialog.isShowing()){
									try{
										progressDialog.dismiss();
									}catch(IllegalArgumentException e){
										
									}
								}
								try {
									JSONObject json = new JSONObject(t);
									// The list is filled only when the message is "ok". Any other
									// response, or any parse error, leaves the earlier results in
									// place.
									if(json.optString("message").equals("ok")){
										String str = json.optString("results");
										List<Poi> list = ArrayParser.getInstance(PoiParser.getInstance()).parse(str);
										adapter.setData(list);
									}
								} catch (Exception e) {
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								// On a network failure the dialog closes and a "cannot connect"
								// toast appears.
								progressDialog.dismiss();
								Toast.makeText(AddressSearchActivity.this, R.string.err_cannot_connect_server, Toast.LENGTH_SHORT).show();
							}
						});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.search;
	}
	
}
