/*
 * Response handler for a load-more page request. It ends the list's loading state. On code 0 it
 * stores the server's total count, syncs the adapter and list view with the size of the shared app
 * list, and turns pull-to-load off once everything is loaded. On -1 it toasts a network warning.
 */
package com.nd.dianjin.activity;

import android.widget.Toast;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.WebServiceListener;

final class AppListLoadMoreListener extends WebServiceListener {

	private OfferAppActivity activity;
	
	AppListLoadMoreListener(OfferAppActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(int responseCode, Object object) {
		Integer total_app_num = (Integer) object;

		activity.onLoad();
		// Pull-to-load is switched back on first, so a failed page still lets the user pull again.
		activity.appListView.setPullLoadEnable(true);
		if (responseCode == 0) {
			DianjinConst.TOTAL_APP_NUM = total_app_num;
			activity.appListView.setmTotalItemCount(DianjinConst.TOTAL_APP_NUM);
			activity.currentItemCount = GetAppListRequest.allAppInfoList.size();
			activity.mListAppAdapter.setCount(activity.currentItemCount);
			activity.appListView.setmCurrentItemCount(activity.currentItemCount);
			// When the shared list has reached the server total, e.g. 40 of 40 apps, further pulls
			// are disabled.
			if (activity.currentItemCount == DianjinConst.TOTAL_APP_NUM) {
				activity.appListView.setPullLoadEnable(false);
			}
			activity.mListAppAdapter.notifyDataSetChanged();
		} else if (responseCode == -1) {
				Toast.makeText(activity, "网络可能有问题,请检查网络",Toast.LENGTH_SHORT).show();
		}
	}
}
