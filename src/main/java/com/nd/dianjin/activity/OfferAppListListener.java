/*
 * Response handler for the app list request. Like the load-more handler, it finishes loading and,
 * on code 0, syncs counts from the server total and the shared list. It also stamps the refresh
 * time and enables pull-to-refresh while no items have been counted yet. It sets pull-to-load
 * according to whether items remain, and on -1 it shows a network toast.
 */
package com.nd.dianjin.activity;

import android.widget.Toast;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.WebServiceListener;

import java.text.SimpleDateFormat;
import java.util.Date;

final class OfferAppListListener extends WebServiceListener {
	
	private OfferAppActivity activity;

	OfferAppListListener(OfferAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(int responseCode, Object object) {
		Integer totalAppNumber = (Integer) object;
		LogUtil.d("offeronresponse", "onresponse方法");
		activity.onLoad();
		if (responseCode == 0) {
			// Only a success arriving while no items were counted, such as the first load, sets
			// the refresh time and turns pull-to-refresh on.
			if (activity.currentItemCount == 0) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("上次刷新：HH:mm:ss");
				activity.appListView.setRefreshTime(dateFormat.format(new Date()));
				activity.appListView.setPullRefreshEnable(true);
			}
			DianjinConst.TOTAL_APP_NUM = totalAppNumber;
			activity.appListView.setmTotalItemCount(DianjinConst.TOTAL_APP_NUM);
			activity.currentItemCount = GetAppListRequest.allAppInfoList.size();
			activity.mListAppAdapter.setCount(activity.currentItemCount);
			activity.appListView.setmCurrentItemCount(activity.currentItemCount);
			// Unlike the load-more path, this sets pull-to-load both ways: e.g. 20 of 50 enables
			// it, while 50 of 50 disables it.
			if (activity.currentItemCount == DianjinConst.TOTAL_APP_NUM) {
				activity.appListView.setPullLoadEnable(false);
			} else {
				activity.appListView.setPullLoadEnable(true);
			}
			activity.mListAppAdapter.notifyDataSetChanged();
		} else if (responseCode == -1) {
				Toast.makeText(activity, "网络可能有问题,请检查网络",Toast.LENGTH_SHORT).show();
		}
	}
}
