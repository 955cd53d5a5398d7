/*
 * The wall activity puts a PullListView over an OfferAppAdapter and fills it page by page through
 * GetAppListRequest. currentItemCount is the start offset of the next page. The loading flag makes
 * every load call a no-op until onLoad clears it. The platform's state listener hears 1 on create
 * and 0 on destroy, and each resume rechecks the offers' install states.
 */
package com.nd.dianjin.activity;

import android.app.Activity;
import android.os.Bundle;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.RequestHelper;

/**
 * The offer wall: the server's offers, a page at a time.
 */
public class OfferAppActivity extends Activity {

	PullListView appListView;
	OfferAppAdapter mListAppAdapter;
	int currentItemCount;
	private boolean loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 is SCREEN_ORIENTATION_UNSPECIFIED, used when the activity is started without the
		// extra.
		setRequestedOrientation(getIntent().getIntExtra("orientation", -1));
		mListAppAdapter = new OfferAppAdapter(this);
		appListView = new PullListView(this);
		appListView.setAdapter(mListAppAdapter);
		setContentView(appListView);
		onOfferWallState(1);
		load(false);
	}

	/** Loads the first page anew, or the next page. */
	void load(boolean more) {
		if (!loading) {
			loading = true;
			if (more) {
				// The footer goes inactive while the next page is in flight.
				appListView.setPullLoadEnable(false);
			} else {
				// A refresh asks for start 0, which makes the request clear the shared list before
				// refilling it.
				currentItemCount = 0;
			}
			new RequestHelper().conditionalMonitor(this, new GetAppListRequest(this, currentItemCount),
					more ? new AppListLoadMoreListener(this) : new OfferAppListListener(this));
		}
	}

	void onLoad() {
		loading = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		appListView.post(new OfferAppActivityUpdater(this));
	}

	/** Apps may have been installed or removed while the wall was away. */
	void updateIsCurrentRunningActivity() {
		for (AppInfo appInfo : GetAppListRequest.allAppInfoList) {
			appInfo.checkInstallState(this);
		}
		mListAppAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		onOfferWallState(0);
		super.onDestroy();
	}

	private static void onOfferWallState(int state) {
		if (DianJinPlatform.stateListener != null) {
			DianJinPlatform.stateListener.onOfferWallState(state);
		}
	}
}
