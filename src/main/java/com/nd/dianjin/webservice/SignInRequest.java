/*
 * setUniquePackage names the installed package that the sign-in is for.
 */
package com.nd.dianjin.webservice;

import android.content.Context;

public class SignInRequest extends Request {

	public SignInRequest(Context context) {
		super(context, "signin");
	}

	public void setUniquePackage(String packageName) {
		put("package", packageName);
	}
}
