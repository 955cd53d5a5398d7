package com.nd.dianjin.activity;

import com.nd.dianjin.webservice.WebServiceListener;

/**
 * Tells the user how a sign-in went; after a failure the sign-in button works again.
 */
final class AppSignInResponseListener extends WebServiceListener {

	private AppSignInClickListener listener;

	AppSignInResponseListener(AppSignInClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onResponse(int responseCode, Object object) {
		// Only a failure toggles the package's off entry, making the button pressable again. After
		// success it stays off.
		String packageName = listener.appInfo.getPackageName();
		if (responseCode == 0) {
			listener.adapter.showButtonToast(packageName, "签到成功");
		} else {
			listener.adapter.showButtonToast(packageName, "签到失败,请稍后再试");
			listener.adapter.changeButtonEnableState(packageName);
		}
	}
}
