/*
 * Accepts every existing, not yet seen file with a required extension, because its handleFileName
 * skips the name-pattern checks; its delta mode therefore stays false.
 */
package com.ixtatia.ib.flash.util.linker;

import java.util.List;

class FlashFileNameFilterAndFbvValidatorMbos extends AbstractFlashFileNameFilterAndFbvValidator {

	FlashFileNameFilterAndFbvValidatorMbos(List<String> currentEcuFlashWares, String flashWareIdAndZgsToFlash,
			boolean useDeltaFlashingMode, FlashDataType requiredFlashDataType) {
		super(currentEcuFlashWares, flashWareIdAndZgsToFlash, requiredFlashDataType, useDeltaFlashingMode);
	}

	@Override
	protected boolean handleFileName(String filename) {
		return true;
	}

}
