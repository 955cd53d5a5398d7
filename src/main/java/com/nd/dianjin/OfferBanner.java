/*
 * A text view that cycles through the offers in the shared GetAppListRequest list, one every
 * refreshInterval milliseconds, with name, detail and reward in the configured colours. The
 * constructor asks the server for the first page. Only a code-0 answer starts the run loop, so
 * after a failed first request the banner stays hidden. Once started, run reposts itself through
 * the view's handler until the view leaves the window.
 */
package com.nd.dianjin;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.BannerColorConfig;
import com.nd.dianjin.webservice.GetAppListRequest;
import com.nd.dianjin.webservice.RequestHelper;
import com.nd.dianjin.webservice.WebServiceListener;

import java.util.List;

/**
 * Shows the server's offers one at a time, moving on to the next every refresh interval.
 */
public class OfferBanner extends TextView implements Runnable {

	public enum BackgroundStyle {
		BLUE(0xFF1E3C8C);

		final int color;

		BackgroundStyle(int color) {
			this.color = color;
		}
	}

	public enum AnimationType {
		ANIMATION_PUSHLEFT
	}

	private final int refreshInterval;
	private final BannerColorConfig colorConfig;
	private Animation animation;
	/**
	 * Starts at -1 so that the first run shows index 0. With 10 offers, the indices go 0 to 9 and
	 * then wrap back to 0.
	 */
	private int index = -1;

	public OfferBanner(Context context, int refreshInterval, AnimationType animationType, BannerColorConfig colorConfig) {
		super(context);
		this.refreshInterval = refreshInterval;
		this.colorConfig = colorConfig;
		setPadding(16, 8, 16, 8);
		setVisibility(GONE);
		// The gradient runs from the config's background colour at the top to the style's colour
		// at the bottom.
		setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { colorConfig.getBackgroundColor(), colorConfig.getBackgroundStyle().color }));
		if (animationType == AnimationType.ANIMATION_PUSHLEFT) {
			// Slides in from one full width to the right over 500 ms. Any other type leaves
			// animation null, and the text just changes.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			animation.setDuration(500);
		}
		// A start of 0 makes the request clear and refill the shared list, so this replaces any
		// offers the wall had loaded.
		new RequestHelper().conditionalMonitor(context, new GetAppListRequest(context, 0), new WebServiceListener() {
			@Override
			public void onResponse(int responseCode, Object object) {
				if (responseCode == 0) {
					run();
				}
			}
		});
	}

	@Override
	public void run() {
		List<AppInfo> offers = GetAppListRequest.allAppInfoList;
		if (!offers.isEmpty()) {
			// Advances before reading and wraps on the list's current size, so a list that grew or
			// shrank between runs still gives a valid index.
			index = (index + 1) % offers.size();
			AppInfo offer = offers.get(index);
			SpannableStringBuilder text = new SpannableStringBuilder();
			text.append(offer.getName(), new ForegroundColorSpan(colorConfig.getNameColor()), 0);
			text.append("\n" + offer.getDetail(), new ForegroundColorSpan(colorConfig.getDetailColor()), 0);
			text.append("  +" + offer.getMoney(), new ForegroundColorSpan(colorConfig.getRewardColor()), 0);
			setText(text);
			setVisibility(VISIBLE);
			if (animation != null) {
				startAnimation(animation);
			}
		}
		// Removing first leaves only one pending run, even when run is called again by another
		// response.
		removeCallbacks(this);
		postDelayed(this, refreshInterval);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the refresh loop once the view is off the window.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
