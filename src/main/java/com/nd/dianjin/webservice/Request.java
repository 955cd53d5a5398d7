package com.nd.dianjin.webservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.nd.dianjin.DianJinPlatform;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * A GET to the server named by the manifest's "dianjin_server" meta-data; the server answers JSON.
 */
public class Request {

	final Context context;
	private final String path;
	private String query;

	Request(Context context, String path) {
		this.context = context;
		this.path = path;
		// appId and appKey are read here, not at send time.
		query = "app=" + DianJinPlatform.appId + "&key=" + Uri.encode(DianJinPlatform.appKey);
	}

	void put(String name, Object value) {
		// Values are URL-encoded. Names are not.
		query += "&" + name + "=" + Uri.encode(String.valueOf(value));
	}

	public void setAct(short act) {
		put("act", act);
	}

	public void setEncryptionMethod(byte method) {
		put("enc", method);
	}

	JSONObject send() throws Exception {
		// The path is appended directly, so the base must end with "/".
		String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("dianjin_server");
		try (InputStream in = new URL(server + path + "?" + query).openStream()) {
			// The \A delimiter reads the whole body as one token. An empty body throws, and that
			// becomes -1.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}

	/** Takes in an accepted answer, on the main thread, for the listener. */
	Object parse(JSONObject answer) throws JSONException {
		// With no result, the listener gets null.
		return null;
	}
}
