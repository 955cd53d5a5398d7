/*
 * Keeps the app id, key and wall-state listener in static fields, and opens the offer wall as a
 * new activity. initialize must run before any request is built, because Request copies appId and
 * appKey into its query when it is constructed.
 */
package com.nd.dianjin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.nd.dianjin.activity.OfferAppActivity;
import com.nd.dianjin.listener.OfferWallStateListener;

public class DianJinPlatform {

	/**
	 * Each constant carries the ActivityInfo value that OfferAppActivity passes to
	 * setRequestedOrientation.
	 */
	public enum Oriention {
		SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		final int value;

		Oriention(int value) {
			this.value = value;
		}
	}

	/** Sent with every request. */
	public static int appId;
	public static String appKey;
	public static OfferWallStateListener stateListener;

	public static void initialize(Context context, int id, String key) {
		appId = id;
		appKey = key;
	}

	public static void showOfferWall(Context context, Oriention oriention) {
		context.startActivity(new Intent(context, OfferAppActivity.class)
				.putExtra("orientation", oriention.value));
	}

	public static void setOfferWallStateListener(OfferWallStateListener listener) {
		stateListener = listener;
	}

	/**
	 * Once stateListener is null, later wall opens and closes are reported to no one until a new
	 * listener is set.
	 */
	public static void destroy() {
		stateListener = null;
		appKey = null;
	}
}
