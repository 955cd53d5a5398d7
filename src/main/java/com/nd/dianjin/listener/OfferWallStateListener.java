package com.nd.dianjin.listener;

/**
 * Told when the offer wall opens (1) and closes (0).
 */
public interface OfferWallStateListener {
	/**
	 * Called on the main thread from the wall's onCreate and onDestroy.
	 */
	void onOfferWallState(int state);
}
