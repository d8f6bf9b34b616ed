package com.ixtatia.ib.flash.modules.download.preflash;

/**
 * The result values for {@link PreFlashDownloadSingleEcuAuthorCallbackModule}
 */
public enum PreFlashDownloadSingleEcuAuthorCallbackControllerResult {

	/**
	 * No error
	 */
	PASSED,

	/**
	 * Error
	 */
	FAILED

}
