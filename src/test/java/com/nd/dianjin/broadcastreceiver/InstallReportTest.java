/*
 * Tests the install report. With the wall's first page loaded, installed_App_Id set to offer 2 and
 * its package file in the download folder, a package-added broadcast for com.offer.app2 is
 * expected to be reported. The listener records how many calls it gets and the code and reward of
 * the last one. com.offer.app3 is also installed, to check that an added package other than the
 * downloaded one goes unreported.
 */
package com.nd.dianjin.broadcastreceiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.nd.dianjin.ServerTest;
import com.nd.dianjin.activity.OfferAppActivity;
import com.nd.dianjin.activity.OfferAppAdapter;
import com.nd.dianjin.utility.FileUtil;
import com.nd.dianjin.webservice.GetAppListRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.file.Files;

public class InstallReportTest extends ServerTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private int calls, code;
	private float money;

	@Before
	public void downloadOffer2() throws Exception {
		Robolectric.setupActivity(OfferAppActivity.class);
		await(() -> GetAppListRequest.allAppInfoList.size() == 10);
		// Counting calls lets a second, unwanted report be caught.
		PackageChangedBroadcastReceiver.setListener((c, m) -> { calls++; code = c; money = m; });
		OfferAppAdapter.installed_App_Id = 2;
		// Named as AppDownloader would name a download called Offer 2.
		Files.writeString(new File(FileUtil.searchFile("/files/", app), "Offer 2.apk").toPath(), "package bytes");
		install("com.offer.app2");
		install("com.offer.app3");
	}

	/** Robolectric registers the manifest's receiver for its action but not its data scheme: deliver to it. */
	private void added(String packageName) {
		for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
			if (registered.getIntentFilter().hasAction(Intent.ACTION_PACKAGE_ADDED)) {
				// Calls each receiver whose filter has the action directly, with a package: URI as
				// the data.
				registered.getBroadcastReceiver().onReceive(app,
						new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
			}
		}
	}

	@Test
	public void reportedInstallStartsTheAppAndPays() throws Exception {
		added("com.offer.app2");
		await(() -> code == 7);
		// Offer 2's reward is 2.5, from its line in the server data.
		assertEquals(2.5f, money, 0);
		assertEquals("com.offer.app2.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// After the report, the downloaded package file is expected to be gone from the folder.
		assertEquals(0, FileUtil.searchFile("/files/", app).list().length);
	}

	@Test
	public void refusedReportGives8AndOtherPackagesAreNotReported() throws Exception {
		// Emptying the offer data is expected to make the server refuse the report, which the
		// listener sees as 8 with a reward of 0.
		Files.writeString(data.toPath(), "");
		added("com.offer.app3");
		added("com.offer.app2");
		await(() -> code == 8);
		assertEquals(0, money, 0);
		// A single call shows that the com.offer.app3 broadcast produced no report.
		assertEquals(1, calls);
	}
}
