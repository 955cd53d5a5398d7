package com.nd.dianjin.r;

public class DianjinConst {

	/** The number of offers the server has, as its last answer gave it. */
	public static int TOTAL_APP_NUM;

	/**
	 * FROM_DIANJIN needs the package's flag in the "dianjin" preferences. See AppInfo.
	 */
	public enum App_Install_State {
		APP_NOT_INSTALLED, APP_INSTALLED_FROM_DIANJIN, APP_INSTALLED_NOT_FROM_DIANJIN
	}
}
