/*
 * Base for the Robolectric tests. Before each test it writes twelve offers to a temporary file and
 * starts OfferWallServer on a free port. It then stores that address in the app's dianjin_server
 * meta-data, so Request sends there. It also clears the static offer list and installed_App_Id so
 * that no test sees another's state, and it stops the server afterwards. Subclasses use install to
 * add packages and await to pump background work and the main looper.
 */
package com.nd.dianjin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.nd.dianjin.activity.OfferAppAdapter;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.OfferWallServer;

/** Runs the stand-in server from stubs/ on a free port with 12 offers, and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected File data;
	protected HttpServer server;
	protected final ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());

	@Before
	public void startServer() throws Exception {
		String offers = "";
		for (int i = 1; i <= 12; i++) {
			// Line i describes offer i. For example, i=2 gives 2|com.offer.app2|Offer 2|Detail
			// 2|2.5|app.apk, with reward 2.5 and package file app.apk.
			offers += i + "|com.offer.app" + i + "|Offer " + i + "|Detail " + i + "|" + i + ".5|app.apk\n";
		}
		data = folder.newFile("offers.txt");
		Files.writeString(data.toPath(), offers);
		Files.writeString(folder.newFile("app.apk").toPath(), "package bytes");
		// Port 0 lets the system choose a free port, which is read back from the server's address.
		server = OfferWallServer.start(0, data);
		packages.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString("dianjin_server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// Static fields outlive a single test, so they are reset here.
		GetAppListRequest.allAppInfoList.clear();
		OfferAppAdapter.installed_App_Id = 0;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Installs an app with a launcher activity. */
	protected void install(String packageName) {
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		// Adding the activity makes getPackageInfo find the package. The install report test
		// expects this Main activity, with its launcher filter, to be started.
		packages.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(main, filter);
	}

	/** Lets the background work and the main thread run until the condition holds. */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		// Runs up to 500 rounds of 10 ms, about five seconds. Each sleep lets background tasks
		// progress, and each idle runs their main-thread callbacks. The final assert fails the
		// test if the condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
