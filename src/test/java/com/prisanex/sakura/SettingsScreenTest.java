/*
 * Tests how a host screen uses the platform. WallpaperSettingsActivity is expected to put an
 * OfferBanner in ad_container, wire a make_money button, initialize with its key and set a
 * wall-state listener. Tearing the screen down clears that listener. The banner should use white
 * text and a blue top colour and move to the second offer within ten seconds. The wall opened from
 * the button should use sensor orientation, and the host's listener toasts when the wall opens and
 * closes.
 */
package com.prisanex.sakura;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.ServerTest;
import com.nd.dianjin.activity.OfferAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SettingsScreenTest extends ServerTest {

	private ActivityController<WallpaperSettingsActivity> screen;

	@Before
	public void openScreen() {
		screen = Robolectric.buildActivity(WallpaperSettingsActivity.class).setup();
	}

	@Test
	public void opensWithBannerAndButtonAndTearsDownThePlatform() {
		WallpaperSettingsActivity activity = screen.get();
		ViewGroup container = activity.findViewById(R.id.ad_container);
		assertTrue(container.getChildAt(0) instanceof OfferBanner);
		assertTrue(activity.findViewById(R.id.make_money).hasOnClickListeners());
		assertEquals("YOUR_APP_KEY", DianJinPlatform.appKey);
		assertTrue(DianJinPlatform.stateListener != null);
		// Tearing the screen down is expected to call destroy, which sets the listener to null.
		screen.pause().stop().destroy();
		assertNull(DianJinPlatform.stateListener);
	}

	@Test
	public void bannerShowsOffersInTheConfigColoursAndMovesOn() throws Exception {
		OfferBanner banner = (OfferBanner) ((ViewGroup) screen.get().findViewById(R.id.ad_container)).getChildAt(0);
		// The banner text is the name, a newline and the detail, then two spaces, a plus sign and
		// the reward.
		await(() -> banner.getText().toString().equals("Offer 1\nDetail 1  +1.5"));
		Spanned shown = (Spanned) banner.getText();
		ForegroundColorSpan[] colours = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
		// One span each for the name, the detail and the reward.
		assertEquals(3, colours.length);
		for (ForegroundColorSpan colour : colours) {
			assertEquals(Color.WHITE, colour.getForegroundColor());
		}
		// Colour 0 of the gradient is the config's background colour, at the top.
		assertEquals(Color.BLUE, ((GradientDrawable) banner.getBackground()).getColors()[0]);
		// Ten seconds of looper time runs the posted refresh, which moves the banner on to the
		// second offer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(banner.getText().toString().startsWith("Offer 2\nDetail 2"));
		// The push-left animation is started whenever the banner shows an offer.
		assertTrue(shadowOf(banner).getAnimations().get(0) instanceof TranslateAnimation);
	}

	@Test
	public void makeMoneyOpensTheWallAndTheScreenHearsItOpenAndClose() {
		screen.get().findViewById(R.id.make_money).performClick();
		Intent intent = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals(OfferAppActivity.class.getName(), intent.getComponent().getClassName());
		// The wall is built from the intent the button sent, so it receives the orientation extra.
		ActivityController<OfferAppActivity> wall = Robolectric.buildActivity(OfferAppActivity.class, intent).setup();
		// SENSOR is the Oriention that the host passes to showOfferWall.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, wall.get().getRequestedOrientation());
		assertEquals("推广墙开始", ShadowToast.getTextOfLatestToast());
		// Destroying the wall reports state 0, which the host turns into the closing toast.
		wall.pause().stop().destroy();
		assertEquals("推广墙结束", ShadowToast.getTextOfLatestToast());
	}
}
