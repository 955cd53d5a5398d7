/*
 * Click handler for an app's sign-in button. Apps whose install state says they were not installed
 * through the wall are refused with a toast beside that package's button. Otherwise it changes
 * that button's enabled state and sends a sign-in request for the package. The reply goes to a
 * response listener that is given this handler.
 */
package com.nd.dianjin.activity;

import android.view.View;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.RequestHelper;
import com.nd.dianjin.webservice.SignInRequest;

final class AppSignInClickListener implements View.OnClickListener {
	OfferAppAdapter adapter;
	AppInfo appInfo;

	public AppSignInClickListener(OfferAppAdapter adapter, int position) {
		this.adapter = adapter;
		// The app is fetched from the shared list once, at construction, so the position must be
		// valid at that moment.
		this.appInfo = GetAppListRequest.allAppInfoList.get(position);
	}

	@Override
	public final void onClick(View view) {
		LogUtil.d("hashcode", "appInfo.hashCode()" + appInfo.hashCode()
				+ "appname" + appInfo.getName());
		if (appInfo.getAppInstallState() == DianjinConst.App_Install_State.APP_INSTALLED_NOT_FROM_DIANJIN) {
			adapter.showButtonToast(appInfo.getPackageName(),
					"您的应用不是从点金推广墙上下载，不能签到。您可以将该应用卸载后在点金推广墙上重新下载该应用再签到");
			return;
		}
		adapter.changeButtonEnableState(appInfo.getPackageName());
		SignInRequest request = new SignInRequest(adapter.context);
		request.setAct((short) 7);
		request.setEncryptionMethod((byte) 2);
		request.setUniquePackage(appInfo.getPackageName());
		RequestHelper helper = new RequestHelper();
		helper.conditionalMonitor(adapter.context, request, new AppSignInResponseListener(this));
	}
}
