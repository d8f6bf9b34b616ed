/*
 * Chooses the filter variant from the Mbos flag. The ECU flashware list is copied into a new
 * ArrayList, so later changes to the caller's list do not reach the filter. The Mbos variant
 * always gets false for delta flashing.
 */
package com.ixtatia.ib.flash.util.linker;

import java.util.ArrayList;
import java.util.List;

final class FlashFileNameFilterAndFbvValidatorFactory {

	private FlashFileNameFilterAndFbvValidatorFactory() {

	}

	static FlashFileNameFilterAndFbvValidator create(boolean isMbos, List<String> currentEcuFlashWares, String mainPartAndZgs,
			boolean useDeltaFlashingMode, FlashDataType requiredFlashDataType) {
		if (isMbos) {
			return new FlashFileNameFilterAndFbvValidatorMbos(new ArrayList<>(currentEcuFlashWares), mainPartAndZgs, false,
					requiredFlashDataType);
		} else {
			return new FlashFileNameFilterAndFbvValidatorNonMbos(new ArrayList<>(currentEcuFlashWares), mainPartAndZgs,
					useDeltaFlashingMode, requiredFlashDataType);
		}
	}

}
