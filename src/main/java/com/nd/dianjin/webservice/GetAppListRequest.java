package com.nd.dianjin.webservice;

import android.content.Context;

import com.nd.dianjin.utility.AppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a page of offers; the first page starts the list anew. The listener gets the total.
 */
public class GetAppListRequest extends Request {

	/**
	 * Shared by the wall, banner and adapter. Only a start-0 answer clears it, and later pages
	 * append.
	 */
	public static List<AppInfo> allAppInfoList = new ArrayList<AppInfo>();
	private final int start;

	public GetAppListRequest(Context context, int start) {
		super(context, "list");
		this.start = start;
		put("start", start);
		// Pages of 10, so the second page starts at 10.
		put("count", 10);
	}

	@Override
	Object parse(JSONObject answer) throws JSONException {
		if (start == 0) {
			allAppInfoList.clear();
		}
		JSONArray apps = answer.getJSONArray("apps");
		for (int i = 0; i < apps.length(); i++) {
			allAppInfoList.add(new AppInfo(apps.getJSONObject(i), context));
		}
		// The total, boxed, becomes the listener's object.
		return answer.getInt("total");
	}
}
