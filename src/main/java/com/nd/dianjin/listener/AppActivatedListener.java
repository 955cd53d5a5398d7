package com.nd.dianjin.listener;

/**
 * Told the result of an install report: 7 and the offer's reward, or 8 and nothing.
 */
public interface AppActivatedListener {
	/**
	 * money is 0 with code 8.
	 */
	void onAppActivatedResponse(int responseCode, float money);
}
