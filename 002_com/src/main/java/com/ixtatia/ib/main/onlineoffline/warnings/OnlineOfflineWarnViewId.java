package com.ixtatia.ib.main.onlineoffline.warnings;

/**
 * Identifies which warn view a user reaction came from.
 */
public enum OnlineOfflineWarnViewId {
	/**
	 * This Id indicates the warning, in which the user decides whether to re-document to productive VeDoc or to VeDoc-EDU.
	 */
	REDOC_VEDOC_EDU,
	/**
	 * This Id indicates the warning, which notifies the user about the re-documentation.
	 */
	REDOC,
	/**
	 * This Id indicates the warning, which notifies the user that the connections needed online are not available.
	 */
	CONNECTION_AVAILABILITY

}
