/*
 * setInstalledAppId adds the offer id. parse is not overridden, so the listener's object is null.
 */
package com.nd.dianjin.webservice;

import android.content.Context;

public class ReportInstallCompleteRequest extends Request {

	public ReportInstallCompleteRequest(Context context) {
		super(context, "report");
	}

	public void setInstalledAppId(int id) {
		put("id", id);
	}
}
