/*
 * Receives package broadcasts, takes the package name from the intent data, and looks for a
 * launcher activity of that package. When one is found, it scans the shared app list for matching
 * package names and clears the download directory for each match. For the match whose id equals
 * the one recorded when a download was confirmed, it sends an install-complete report. The reply
 * to that report goes to the earn-money handler, which notifies the static listener set through
 * setListener.
 */
package com.nd.dianjin.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nd.dianjin.activity.OfferAppAdapter;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.FileUtil;
import com.nd.dianjin.utility.LogUtil;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.ReportInstallCompleteRequest;
import com.nd.dianjin.webservice.RequestHelper;

import java.io.File;
import java.util.List;

public class PackageChangedBroadcastReceiver extends BroadcastReceiver {

	static AppActivatedListener listener;
	/**
	 * Deletes the direct entries of the download directory and does nothing if the directory does
	 * not exist.
	 */
	public static void deleteFile(Context context) {
		File downloadDir = FileUtil.searchFile("/files/", context);
		if (downloadDir.exists()) {

			File[] files = downloadDir.listFiles();
			for (File file : files) {
				file.delete();
			}
		}
	}

	public static void setListener(AppActivatedListener l) {
		listener = l;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.i("PackagedChangedBroadcastReceiver", "onReceive()>>");
		// 从广播中获取到的包名字
		String packageName = intent.getData().getSchemeSpecificPart();
		runApplication(context, packageName);

	}

	// app安装成功上报服务器的方法，然后自动运行软件
	public boolean runApplication(Context context, String packageName) {

		LogUtil.d("PackagedChangedBroadcastReceiver", "runApplication执行鸟");

		boolean result = false;
		PackageManager manager = context.getPackageManager();
		try {
			// 根据包名字得到对应应用的activity
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// The query returns every launcher activity on the device, so the loop below filters
			// them by package.
			List<ResolveInfo> apps = manager.queryIntentActivities(mainIntent,
					0);

			for (ResolveInfo info : apps) {
				if (packageName
						.equals(info.activityInfo.applicationInfo.packageName)) {
					// This class name is used to launch the app once the server accepts the
					// report.
					String className = info.activityInfo.name;

					// Package names are compared ignoring case here, unlike the exact match
					// against the resolved activity above.
					for (AppInfo appInfo : GetAppListRequest.allAppInfoList) {
						if (appInfo.getPackageName().equalsIgnoreCase(
								packageName)) {
							deleteFile(context);

							// 判断是否为点金应用，不是则不上报
							if (appInfo.getId() == OfferAppAdapter.installed_App_Id) {

								LogUtil.d(
										"PackagedChangedBroadcastReceiver",
										"earnMMoney方法执行鸟");

								ReportInstallCompleteRequest reportRequest = new ReportInstallCompleteRequest(
										context);
								reportRequest
										.setInstalledAppId(OfferAppAdapter.installed_App_Id);
								reportRequest
										.setEncryptionMethod((byte) 2);

								reportRequest.setAct((short) 3);

								RequestHelper helper = new RequestHelper();
								helper.conditionalMonitor(context,
										reportRequest,
										new EarnMoneyResponseListener(this,
												context, packageName,
												className, appInfo));
							}
						}
					}

					// The result is true as soon as the package has a launcher activity, whether
					// or not a report was sent. Only the first matching activity is used.
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			// Any exception during lookup or reporting is only logged, and the method then returns
			// false.
			LogUtil.e("PackagedChangedBroadcastReceiver", "自动打开失败");
		}
		return result;
	}
}
