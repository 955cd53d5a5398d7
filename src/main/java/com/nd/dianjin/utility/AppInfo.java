/*
 * One offer parsed from a server JSON object. Its install state is read from the package manager
 * at construction and again on each checkInstallState. The state is not installed when the package
 * lookup fails. It is installed from the wall when the "dianjin" preferences hold true under the
 * package name, and installed elsewhere otherwise.
 */
package com.nd.dianjin.utility;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.dianjin.r.DianjinConst.App_Install_State;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

	private final int id;
	private final String name, detail, packageName, downloadUrl;
	private final float money;
	private final long size;
	private App_Install_State appInstallState;

	public AppInfo(JSONObject offer, Context context) throws JSONException {
		// A missing key or wrong type throws JSONException, which GetAppListRequest.parse passes
		// up so that RequestHelper reports -1.
		id = offer.getInt("id");
		name = offer.getString("name");
		detail = offer.getString("detail");
		packageName = offer.getString("package");
		downloadUrl = offer.getString("url");
		money = (float) offer.getDouble("money");
		size = offer.getLong("size");
		checkInstallState(context);
	}

	/** Installed apps whose install was reported (EarnMoneyResponseListener) count as from the wall. */
	public void checkInstallState(Context context) {
		try {
			// Only whether the lookup succeeds matters: it throws NameNotFoundException when the
			// package is absent.
			context.getPackageManager().getPackageInfo(packageName, 0);
			appInstallState = context.getSharedPreferences("dianjin", Context.MODE_PRIVATE).getBoolean(packageName, false)
					? App_Install_State.APP_INSTALLED_FROM_DIANJIN : App_Install_State.APP_INSTALLED_NOT_FROM_DIANJIN;
		} catch (PackageManager.NameNotFoundException e) {
			appInstallState = App_Install_State.APP_NOT_INSTALLED;
		}
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public String getDetail() { return detail; }
	public String getPackageName() { return packageName; }
	public String getDownloadUrl() { return downloadUrl; }
	public float getMoney() { return money; }
	public long getSize() { return size; }
	public App_Install_State getAppInstallState() { return appInstallState; }
}
