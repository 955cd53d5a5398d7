/*
 * Runs a Request off the main thread and hands the outcome to a WebServiceListener on the main
 * thread.
 */
package com.nd.dianjin.webservice;

import android.content.Context;
import android.os.AsyncTask;

import com.nd.dianjin.utility.LogUtil;

import org.json.JSONObject;

public class RequestHelper {

	/** Sends the request when the network is up; the listener gets -1 when it is not. */
	public void conditionalMonitor(Context context, final Request request, final WebServiceListener listener) {
		if (!NetwrokAssistant.isNetworkAvailable(context)) {
			// Called at once on the caller's thread, before this method returns.
			listener.onResponse(-1, null);
			return;
		}
		new AsyncTask<Void, Void, JSONObject>() {
			@Override
			protected JSONObject doInBackground(Void... none) {
				try {
					return request.send();
				} catch (Exception e) {
					LogUtil.e("RequestHelper", e.toString());
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject answer) {
				// A missing or non-integer code counts as -1, just like no answer at all. Only
				// code 0 is parsed, and a parse failure also becomes -1.
				int code = answer == null ? -1 : answer.optInt("code", -1);
				Object object = null;
				try {
					object = code == 0 ? request.parse(answer) : null;
				} catch (Exception e) {
					code = -1;
				}
				listener.onResponse(code, object);
			}
		}.execute();
	}
}
