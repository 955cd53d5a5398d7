/*
 * Positive-button handler for the download dialog, which acts only when the adapter is idle. It
 * compares free space in the download directory with the app's size. If the app fits, it records
 * the app's id and starts a downloader with the app's URL; otherwise it toasts that storage is
 * full. The buttons are re-enabled either way.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;
import android.os.StatFs;
import android.widget.Toast;

import com.nd.dianjin.utility.AppDownloader;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.FileUtil;

import java.io.File;

final class AppDownloadConfirmListener implements
		DialogInterface.OnClickListener {

	private final AppInfo appInfo;
	private OfferAppAdapter adapter;

	AppDownloadConfirmListener(OfferAppAdapter adapter, AppInfo appInfo) {
		this.adapter = adapter;
		this.appInfo = appInfo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!adapter.isBusy) {
			File downloadDir = FileUtil.searchFile("/files/", adapter.context);
			StatFs statFs = new StatFs(downloadDir.getPath());
			long blocSize = statFs.getBlockSize();
			long availableBlock = statFs.getAvailableBlocks();
			// Free bytes are block size times available blocks, e.g. 4096 × 1000 gives 4,096,000
			// bytes, and the app size must be strictly smaller.
			long availableSize = blocSize * availableBlock;
			if (appInfo.getSize() < availableSize) {
				// The package receiver later compares an installed app's id against this value to
				// decide whether to send an install report.
				adapter.installed_App_Id = appInfo.getId();
				AppDownloader downloader = new AppDownloader(adapter.context,
						appInfo.getName());

				downloader.execute(appInfo.getDownloadUrl());
			} else {
				Toast.makeText(adapter.context, "存储空间容量已满",
						Toast.LENGTH_SHORT).show();
			}
			adapter.SetButtonEnable(true);

		}
	}
}
