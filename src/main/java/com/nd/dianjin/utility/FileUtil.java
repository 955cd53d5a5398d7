package com.nd.dianjin.utility;

import android.content.Context;

import java.io.File;

public class FileUtil {

	/** A folder of the app's data directory; downloads go to "/files/". */
	public static File searchFile(String name, Context context) {
		// Even with its leading slash, the name resolves under the parent directory.
		return new File(context.getFilesDir().getParentFile(), name);
	}
}
