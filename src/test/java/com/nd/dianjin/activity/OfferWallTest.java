/*
 * Drives the offer wall against the test server. Setup opens the wall, waits until the adapter
 * holds the first page of ten offers, and registers the download folder as having free space. The
 * tests cover paging and refresh, a stopped server and a lost network, confirming and cancelling
 * the download dialog, a full disk, and sign-in for apps installed through the wall or elsewhere.
 */
package com.nd.dianjin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nd.dianjin.ServerTest;
import com.nd.dianjin.utility.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class OfferWallTest extends ServerTest {

	private ActivityController<OfferAppActivity> controller;
	private OfferAppActivity wall;

	@Before
	public void openWall() throws Exception {
		controller = Robolectric.buildActivity(OfferAppActivity.class).setup();
		wall = controller.get();
		await(() -> wall.mListAppAdapter.getCount() == 10);
		// Registers 100 blocks, all of them free. cancelOrNoRoomDownloadsNothing later registers
		// zero free blocks for the same folder.
		ShadowStatFs.registerStats(FileUtil.searchFile("/files/", wall), 100, 100, 100);
	}

	private ViewGroup row(int position) {
		// getView builds a new row on every call, so this reflects the adapter's current flags and
		// set.
		return (ViewGroup) wall.mListAppAdapter.getView(position, null, wall.appListView);
	}

	private Button button(int position) {
		// Child 1 is the button, and child 0 is the offer text.
		return (Button) row(position).getChildAt(1);
	}

	private void dialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pullDown() {
		wall.appListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The release is 300 pixels below the press, past the 100-pixel threshold, with the list
		// at its top.
		wall.appListView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
	}

	@Test
	public void listLoadsPageByPageUntilTheTotalAndRefreshes() throws Exception {
		assertEquals("Offer 1\nDetail 1\n+1.5", ((TextView) row(0).getChildAt(0)).getText().toString());
		assertEquals("下载", button(0).getText());
		// Loads offers 11 and 12. After that the footer is expected to go blank, since all 12 are
		// shown.
		wall.appListView.footer.performClick();
		await(() -> wall.mListAppAdapter.getCount() == 12);
		assertEquals("", wall.appListView.footer.getText().toString());
		// Cleared so that the wait below passes only once the refresh has written a new time.
		wall.appListView.header.setText("");
		pullDown();
		await(() -> wall.appListView.header.getText().toString().startsWith("上次刷新："));
		// A refresh starts over at the first page, so the count drops from 12 back to 10.
		assertEquals(10, wall.mListAppAdapter.getCount());
	}

	@Test
	public void noServerOrNoNetworkToastsAndOpensNoDialog() throws Exception {
		// With the server gone the request fails, and the wall is expected to show the network
		// toast.
		server.stop(0);
		pullDown();
		await(() -> "网络可能有问题,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// With no active network, the click is expected to toast immediately, without a request or
		// a dialog.
		shadowOf(wall.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		button(0).performClick();
		assertEquals("网络可能有问题,请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void confirmedDownloadFetchesTheFileAndOpensTheInstaller() throws Exception {
		button(0).performClick();
		// Every button goes off while the dialog is up.
		assertFalse(button(0).isEnabled());
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		// Confirming records the first offer's id, 1, and turns the buttons back on before the
		// download finishes.
		assertEquals(1, OfferAppAdapter.installed_App_Id);
		assertTrue(button(0).isEnabled());
		await(() -> shadowOf(wall).peekNextStartedActivity() != null);
		Intent installer = shadowOf(wall).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer receives the file copied from the server's app.apk.
		assertEquals("package bytes", Files.readString(new File(installer.getData().getPath()).toPath()));
	}

	@Test
	public void cancelOrNoRoomDownloadsNothing() {
		button(0).performClick();
		dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(button(0).isEnabled());
		// With zero free blocks, confirming only shows the storage-full toast and leaves
		// installed_App_Id at 0.
		ShadowStatFs.registerStats(FileUtil.searchFile("/files/", wall), 100, 0, 0);
		button(1).performClick();
		dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("存储空间容量已满", ShadowToast.getTextOfLatestToast());
		assertEquals(0, OfferAppAdapter.installed_App_Id);
	}

	@Test
	public void signInToAnAppInstalledThroughTheWall() throws Exception {
		install("com.offer.app1");
		// This entry marks the package as installed through the wall, so its state becomes
		// APP_INSTALLED_FROM_DIANJIN on resume.
		wall.getSharedPreferences("dianjin", 0).edit().putBoolean("com.offer.app1", true).commit();
		// Resuming posts OfferAppActivityUpdater, which reruns every offer's install check.
		controller.pause().resume();
		await(() -> button(0).getText().equals("签到"));
		button(0).performClick();
		// The button goes off as soon as it is clicked, before the answer arrives.
		assertFalse(button(0).isEnabled());
		await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signInToAnAppInstalledElsewhereOnlyToasts() throws Exception {
		install("com.offer.app2");
		controller.pause().resume();
		await(() -> button(1).getText().equals("签到"));
		button(1).performClick();
		// Without the preference entry, the package counts as installed elsewhere. The click only
		// toasts, and the button stays on.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的应用不是从点金推广墙上下载"));
		assertTrue(button(1).isEnabled());
	}
}
