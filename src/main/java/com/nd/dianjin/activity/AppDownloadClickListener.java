/*
 * Click handler for an app's download button. It first clears the download directory. Then, only
 * when the adapter is busy or allows a dialog, it shows the app's dialog if the network is up. If
 * the network is down, it shows a network warning toast and re-enables the buttons instead.
 */
package com.nd.dianjin.activity;

import android.view.View;
import android.widget.Toast;

import com.nd.dianjin.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.webservice.NetwrokAssistant;

final class AppDownloadClickListener implements View.OnClickListener {

	private OfferAppAdapter adapter;
	private AppInfo appInfo;

	public AppDownloadClickListener(OfferAppAdapter adapter, AppInfo appInfo) {
		this.adapter = adapter;
		this.appInfo = appInfo;
	}

	@Override
	public final void onClick(View view) {
		// Files left from earlier downloads are removed on every click, even when no dialog
		// follows.
		PackageChangedBroadcastReceiver.deleteFile(adapter.context);
		if (adapter.isBusy || adapter.allowDialog) {
			if (NetwrokAssistant.isNetworkAvailable(adapter.context)) {
				adapter.showDialog(appInfo);
				// Once a dialog has been shown, further dialogs stay allowed only while the
				// adapter is not busy.
				adapter.allowDialog = !adapter.isBusy;
			} else {
				Toast.makeText(adapter.context, "网络可能有问题,请检查网络",
						Toast.LENGTH_SHORT).show();
				adapter.SetButtonEnable(true);
			}
		}
	}
}
