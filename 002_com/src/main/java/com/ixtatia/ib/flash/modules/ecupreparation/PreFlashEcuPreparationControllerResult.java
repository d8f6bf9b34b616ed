package com.ixtatia.ib.flash.modules.ecupreparation;

/**
 * The result values for {@link PreFlashEcuPreparationModule}
 */
public enum PreFlashEcuPreparationControllerResult {

	/**
	 * No error
	 */
	PASSED,

	/**
	 * Error
	 */
	FAILED

}
