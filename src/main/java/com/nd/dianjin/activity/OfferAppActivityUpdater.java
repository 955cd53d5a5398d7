/*
 * Runnable that asks the activity to refresh whether it is the currently running activity.
 */
package com.nd.dianjin.activity;

final class OfferAppActivityUpdater implements Runnable {

	private OfferAppActivity activity;

	OfferAppActivityUpdater(OfferAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateIsCurrentRunningActivity();
	}
}
