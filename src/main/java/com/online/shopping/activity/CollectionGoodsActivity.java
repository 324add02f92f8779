/*
 * Shows the user's saved goods in a grid, loaded from the goodscollect service and parsed by
 * GoodsParser into a CollectionGoodsAdapter. Tapping an item opens a confirmation dialog.
 * Confirming sends that item's cid to DeleteCollectionTask, and when the task succeeds the grid
 * reloads through loadData(false).
 */
package com.online.shopping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.CollectionGoodsAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;
import com.online.shopping.task.DeleteCollectionTask;

import java.util.HashMap;

public class CollectionGoodsActivity extends
		GenericPullEventGridActivity<Goods> {

	@Override
	protected int getContentViewLayout() {
		return R.layout.collection_goods;
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/user/goodscollect";
	}

	@Override
	protected Parser<Goods> getEntityParser() {
		return GoodsParser.getInstance();
	}

	@Override
	protected void initAdapter() {
		adapter = new CollectionGoodsAdapter(this);
	}

	@Override
	protected void onGridItemClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// Every tap on an item asks about deletion; the grid offers no other item action.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("删除此收藏吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("删除",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The item is looked up from the adapter only when delete is pressed,
						// using the position captured at tap time.
						Goods goods = (Goods) adapter.getItem(position);
						// The entry is identified by its collection id cid, not by the goods id.
						deleteCollection(goods.getCid());
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	private void deleteCollection(String cid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		new DeleteCollectionTask(CollectionGoodsActivity.this) {
			@Override
			protected void onSucceed(JsonResponse<Void> response) {
				super.onSucceed(response);
				// Reload so the deleted item leaves the grid.
				loadData(false);
			}
		}.execute(params);

	}
}
