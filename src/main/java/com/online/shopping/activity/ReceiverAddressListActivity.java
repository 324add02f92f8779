/*
 * Shows the receiver addresses returned by ReceiverAddressListTask and lets the user pick, add,
 * edit, delete or make one the default. Picking an entry returns its fields to the caller through
 * setResult and closes the screen. A long press opens a menu whose choices depend on isdefault.
 * Delete and set-default each send the account from ShoppingPreferences plus the entry's aid to a
 * task, then toast the server's desc and call loadData, which replaces the adapter's list.
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.ReceiverAddressAdapter;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.ReceiverAddress;
import com.online.shopping.task.DefaultAddressTask;
import com.online.shopping.task.DeleteAddressTask;
import com.online.shopping.task.ReceiverAddressListTask;

import java.util.HashMap;
import java.util.List;

/**
 * 收货地址管理界面
 */
public class ReceiverAddressListActivity extends BaseActivity {

	/**
	 * Assigned only in setupView; onCreate sets its adapter after super.onCreate, so setupView
	 * must already have run by then.
	 */
	private ListView listView;
	/**
	 * Created in onCreate; the click and long-click handlers read entries from it by position.
	 */
	private ReceiverAddressAdapter adapter;

	@Override
	protected int getContentViewLayout() {
		return R.layout.receiver_address_list;
	}

	@Override
	protected void setupView() {
		super.setupView();
		this.listView = (ListView) this.findViewById(R.id.listView);
		final TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText("收货地址");
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();

		this.findViewById(R.id.btnBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ReceiverAddressListActivity.this.finish();
					}
				});

		this.findViewById(R.id.btnAdd).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(ReceiverAddressListActivity.this, ManageAddressActivity.class));
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extras use the keys address, contact, mobile and aid, which differ from the
				// pname and pphone keys that updateAddress sends to the edit screen.
				ReceiverAddress address = (ReceiverAddress) adapter.getItem(position);
				Intent intent = new Intent();
				intent.putExtra("address", address.getAddress());
				intent.putExtra("contact", address.getPname());
				intent.putExtra("mobile", address.getPphone());
				intent.putExtra("aid", address.getAid());
				//将地址、联系人、联系方式返回给调用界面
				ReceiverAddressListActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true below consumes the press, so no item click follows it; an
				// isdefault value other than 0 or 1 shows no menu but is still consumed.
				final ReceiverAddress address = (ReceiverAddress) adapter.getItem(position);
				//如果是默认地址
				if (address.getIsdefault() == 1) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ReceiverAddressListActivity.this);
					builder.setTitle("选择");
					// A default address is only offered editing, so which equal to 0 here means
					// 修改.
					builder.setItems(new String[]{"修改"}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								//跳到修改地址界面
								updateAddress(address);
							}
						}
					});
					builder.show();
					//如果不是默认地址
				} else if (address.getIsdefault() == 0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(ReceiverAddressListActivity.this);
					builder.setTitle("选择");
					// Menu indexes follow the array order: 0 sets as default, 1 edits, 2 deletes.
					builder.setItems(new String[]{"设置为默认", "修改", "删除"}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {

								//设为默认地址
								defaultAddress(address.getAid());

							} else if (which == 1) {
								//跳到修改地址界面
								updateAddress(address);

							} else if (which == 2) {
								//删除地址
								deleteAddress(address.getAid());
							}
						}
					});
					builder.show();
				}
				return true;
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter must exist before loadData, whose success callback writes into it.
		adapter = new ReceiverAddressAdapter(this);
		listView.setAdapter(adapter);
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//重新加载数据，避免修改或添加数据后没刷新界面
		loadData();

	}

	/**
	 * 获取地址列表
	 */

	private void loadData() {
		// Sends an empty parameter map; on success the response data replaces the adapter's whole
		// list.
		new ReceiverAddressListTask(this) {
			@Override
			protected void onSucceed(JsonResponse<List<ReceiverAddress>> response) {
				super.onSucceed(response);
				adapter.setReceiverAddressList(response.getData());
			}
		}.execute(new HashMap<String, Object>());
	}

	/**
	 * 删除地址
	 */
	private void deleteAddress(String aid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Falls back to an empty string when no account is stored, and the request is still sent.
		String account = ShoppingPreferences.getString("account", "");
		params.put("account", account);
		params.put("aid", aid);
		new DeleteAddressTask(ReceiverAddressListActivity.this) {
			@Override
			protected void onSucceed(JsonResponse<Void> response) {
				super.onSucceed(response);
				//提示用户删除结果
				Toast.makeText(ReceiverAddressListActivity.this, response.getDesc(), Toast.LENGTH_LONG).show();

				//重新加载数据，修改数据后立即显示最新
				loadData();
			}
		}.execute(params);
	}

	/**
	 * 设置为默认地址
	 */
	private void defaultAddress(String aid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Same parameters as deleteAddress: the stored account, or an empty string, plus the
		// address aid.
		String account = ShoppingPreferences.getString("account", "");
		params.put("account", account);
		params.put("aid", aid);
		new DefaultAddressTask(ReceiverAddressListActivity.this) {
			@Override
			protected void onSucceed(JsonResponse<Void> response) {
				super.onSucceed(response);
				//提示用户设置结果
				Toast.makeText(ReceiverAddressListActivity.this, response.getDesc(), Toast.LENGTH_LONG).show();
				//重新加载数据，修改数据后立即显示最新
				loadData();
			}
		}.execute(params);
	}

	/**
	 * 修改地址
	 */
	private void updateAddress(ReceiverAddress address) {
		// Started without expecting a result; the reload in onResume picks up any edit when this
		// screen returns to the front.
		Intent mIntent = new Intent(this, UpdateAddressActivity.class);
		mIntent.putExtra("aid", address.getAid());
		mIntent.putExtra("pname", address.getPname());
		mIntent.putExtra("pphone", address.getPphone());
		mIntent.putExtra("address", address.getAddress());
		startActivity(mIntent);

	}
}
