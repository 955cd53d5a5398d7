/*
 * Downloads an offer's package on a background thread from the URL given to execute. The file goes
 * into the files folder under the app's data directory and is named after the offer, with .apk
 * added. On success the main thread starts an ACTION_VIEW intent for the file with the
 * package-archive type. On an I/O failure it only logs.
 */
package com.nd.dianjin.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Fetches an offer's package into the download directory and hands it to the package installer.
 */
public class AppDownloader extends AsyncTask<String, Void, File> {

	private Context context;
	private String name;

	public AppDownloader(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	@Override
	protected File doInBackground(String... url) {
		File file = new File(FileUtil.searchFile("/files/", context), name + ".apk");
		try (InputStream in = new URL(url[0]).openStream()) {
			// REPLACE_EXISTING lets a later download with the same name overwrite the earlier file
			// instead of failing.
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return file;
		} catch (IOException e) {
			LogUtil.e("AppDownloader", "下载失败 " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			context.startActivity(new Intent(Intent.ACTION_VIEW)
					.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
