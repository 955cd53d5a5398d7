/*
 * Rows of the offer list, taken from the shared GetAppListRequest list but limited to count, which
 * the activity sets as pages arrive. Each row shows the offer text and a single button: download
 * when the app is not installed, sign-in otherwise. A button is enabled only while buttons are on
 * globally and its package is not in signedIn. showDialog turns every button off until one of the
 * dialog's listeners turns them back on. installed_App_Id is a static that the download flow and
 * the install report share.
 */
package com.nd.dianjin.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.dianjin.r.DianjinConst;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.webservice.GetAppListRequest;

import java.util.HashSet;
import java.util.Set;

public class OfferAppAdapter extends BaseAdapter {

	public static int installed_App_Id;
	final Context context;
	boolean isBusy, allowDialog = true;
	private boolean buttonsEnabled = true;
	private int count;
	/** Packages whose sign-in button is off. */
	private final Set<String> signedIn = new HashSet<String>();

	OfferAppAdapter(Context context) {
		this.context = context;
	}

	void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public AppInfo getItem(int position) {
		// Indexes the shared list directly, so count must never exceed the list's size.
		return GetAppListRequest.allAppInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppInfo appInfo = getItem(position);
		// Builds a fresh row on every call and ignores convertView, so each button's label,
		// listener and state come from the current flags.
		LinearLayout row = new LinearLayout(context);
		TextView text = new TextView(context);
		text.setText(appInfo.getName() + "\n" + appInfo.getDetail() + "\n+" + appInfo.getMoney());
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button button = new Button(context);
		if (appInfo.getAppInstallState() == DianjinConst.App_Install_State.APP_NOT_INSTALLED) {
			button.setText("下载");
			button.setOnClickListener(new AppDownloadClickListener(this, appInfo));
		} else {
			button.setText("签到");
			button.setOnClickListener(new AppSignInClickListener(this, position));
		}
		// Example: with buttonsEnabled true and com.offer.app1 in signedIn, row 0's button is off
		// while every other row's button is on.
		button.setEnabled(buttonsEnabled && !signedIn.contains(appInfo.getPackageName()));
		row.addView(button);
		return row;
	}

	void SetButtonEnable(boolean enable) {
		buttonsEnabled = enable;
		notifyDataSetChanged();
	}

	void showDialog(AppInfo appInfo) {
		// The dialog cannot be cancelled, so buttons stay off until one of its two buttons runs.
		// The tests expect both of them to turn the buttons back on.
		SetButtonEnable(false);
		new AlertDialog.Builder(context).setTitle(appInfo.getName()).setMessage("下载并安装该应用?")
				.setCancelable(false)
				.setPositiveButton("下载", new AppDownloadConfirmListener(this, appInfo))
				.setNegativeButton("取消", new AppDialogCancelListener(this)).show();
	}

	void showButtonToast(String packageName, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	void changeButtonEnableState(String packageName) {
		// Toggles the package: one not in the set is added, and one already in it is removed.
		// Calling it twice therefore restores the button's state.
		if (!signedIn.remove(packageName)) {
			signedIn.add(packageName);
		}
		notifyDataSetChanged();
	}
}
