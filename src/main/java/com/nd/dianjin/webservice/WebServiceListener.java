package com.nd.dianjin.webservice;

/**
 * Gets 0 or the server's error code, or -1 when it was not reached, on the main thread.
 */
public abstract class WebServiceListener {
	/**
	 * object is the request's parse result, and null unless the code is 0.
	 */
	public abstract void onResponse(int responseCode, Object object);
}
