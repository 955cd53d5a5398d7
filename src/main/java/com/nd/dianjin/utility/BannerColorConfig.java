/*
 * Holds the banner's colours. Colours left unset stay 0, which is fully transparent in ARGB, and
 * the style defaults to BLUE. OfferBanner reads the background once, in its constructor, but reads
 * the text colours on every run, so a text colour change shows on the next offer.
 */
package com.nd.dianjin.utility;

import com.nd.dianjin.OfferBanner;

public class BannerColorConfig {

	private int backgroundColor, detailColor, nameColor, rewardColor;
	private OfferBanner.BackgroundStyle backgroundStyle = OfferBanner.BackgroundStyle.BLUE;

	public void setBackgroundColor(int color) { backgroundColor = color; }
	public void setDetailColor(int color) { detailColor = color; }
	public void setNameColor(int color) { nameColor = color; }
	public void setRewardColor(int color) { rewardColor = color; }
	public void setBackgroundStyle(OfferBanner.BackgroundStyle style) { backgroundStyle = style; }

	public int getBackgroundColor() { return backgroundColor; }
	public int getDetailColor() { return detailColor; }
	public int getNameColor() { return nameColor; }
	public int getRewardColor() { return rewardColor; }
	public OfferBanner.BackgroundStyle getBackgroundStyle() { return backgroundStyle; }
}
