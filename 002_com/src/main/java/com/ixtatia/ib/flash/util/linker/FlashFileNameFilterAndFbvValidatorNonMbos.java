/*
 * Adds nothing to the base class, so the name-pattern rules of its handleFileName decide which
 * files with a required extension are accepted.
 */
package com.ixtatia.ib.flash.util.linker;

import java.util.List;

class FlashFileNameFilterAndFbvValidatorNonMbos extends AbstractFlashFileNameFilterAndFbvValidator {

	public FlashFileNameFilterAndFbvValidatorNonMbos(List<String> currentEcuFlashWares, String flashWareIdAndZgsToFlash,
			boolean useDeltaFlashingMode, FlashDataType requiredFlashDataType) {
		super(currentEcuFlashWares, flashWareIdAndZgsToFlash, requiredFlashDataType, useDeltaFlashingMode);
	}

}
