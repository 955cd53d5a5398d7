/*
 * Handles the server's reply to an install report. On code 0 it launches the installed app's
 * launcher activity in a new task. It then records the package as true in the private preferences
 * and passes the app's money to the receiver's static listener with code 7. Every other response
 * code passes code 8 and zero to that listener instead. Listener calls are skipped whenever no
 * listener has been set.
 */
package com.nd.dianjin.broadcastreceiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.WebServiceListener;

final class EarnMoneyResponseListener extends WebServiceListener {

	private Context context;
	private String packageName, activityName;
	private AppInfo appInfo;
	private PackageChangedBroadcastReceiver receiver;

	public EarnMoneyResponseListener(PackageChangedBroadcastReceiver receiver,
			Context context, String packageName, String activityName,
			AppInfo appInfo) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
		this.activityName = activityName;
		this.appInfo = appInfo;
	}

	@Override
	public final void onResponse(int responseCode, Object object) {
		LogUtil.d("PackagedChangedBroadcastReceiver",
				"EarnMoneyServiceListener的onResponse方法执行鸟responsecode="
						+ responseCode);

		LogUtil.d("PackagedChangedBroadcastReceiver",
				"EarnMoneyServiceListener方法responseCode=" + responseCode);
		if (responseCode == 0) {

			// 根据Component中的包名和类名，自动打开该软件

			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// The class name is the launcher activity that the receiver resolved for this package.
			ComponentName component = new ComponentName(packageName,
					activityName);
			mainIntent.setComponent(component);

			// The new-task flag is needed because this context comes from a broadcast receiver,
			// not from an activity.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mainIntent);
			// Recorded as installed through the wall, for signing in.
			context.getSharedPreferences("dianjin", Context.MODE_PRIVATE).edit().putBoolean(packageName, true).apply();
			// The listener is a static field set through the receiver's setListener, so it is null
			// until someone registers one.
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(
								7,
								appInfo.getMoney());

			}
		} else if (responseCode == 4000) {
			// Codes 4000, 4001 and any other non-zero code all send the same values: 8 and zero
			// money.
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(
								8,
								0.0f);

			}
		} else if (responseCode == 4001) {
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(
								8,
								0.0f);

			}

		} else {
			if (PackageChangedBroadcastReceiver.listener != null) {
				PackageChangedBroadcastReceiver.listener
						.onAppActivatedResponse(
								8,
								0.0f);

			}
		}
	}
}
