/*
 * Compares a target hardware part number with the one read from an ECU, and appends a NOK
 * HW_PARTNUMBER entry to a list supplied by the caller. It adds an entry when the two numbers
 * differ or when either one is absent. The caller owns the list, and the boolean that comes back
 * reflects the whole list, not only this check.
 */
package com.ixtatia.ib.common.util;

import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareResult;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValue;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValueData;

import java.util.List;
import java.util.Optional;

public class HWPartnumberTargetActualChecker {

	private final Optional<String> targetHWPartnumberOpt;
	private final Optional<String> ecuHWPartnumberOpt;
	private final String diogenesName;

	public HWPartnumberTargetActualChecker(Optional<String> targetHWPartnumberOpt, Optional<String> ecuHWPartnumberOpt, String diogenesName) {
		this.targetHWPartnumberOpt = targetHWPartnumberOpt;
		this.ecuHWPartnumberOpt = ecuHWPartnumberOpt;
		this.diogenesName = diogenesName;
	}  

	/**
	 * Returns true only if the list is empty afterwards, so entries already in it make the result
	 * false even when the numbers match. For example, target "A1" and ECU "A1" with an empty list
	 * give true.
	 */
	public boolean checkOK(List<CompareValueData> resultList) {

		if (targetHWPartnumberOpt.isPresent() && ecuHWPartnumberOpt.isPresent()) {

			final String targetHWPartnumber = targetHWPartnumberOpt.get();
			final String ecuHWPartnumber = ecuHWPartnumberOpt.get();

			if (!ecuHWPartnumber.equals(targetHWPartnumber)) {

				// Target does not equal Actual
				final CompareValueData compareValueData = new CompareValueData(CompareValue.HW_PARTNUMBER, CompareResult.NOK, "TargetHWPartNumber = " + targetHWPartnumber + ", EcuHWPartNumber = " + ecuHWPartnumber);
				resultList.add(compareValueData);
			}
		} else {

			// Target and/or Actual is not available
			final CompareValueData compareValueData = new CompareValueData(CompareValue.HW_PARTNUMBER, CompareResult.NOK, "Current ecu context and/or target hardware partnumber not available for ecu = " + this.diogenesName);
			resultList.add(compareValueData);
		}

		return resultList.isEmpty();
	}

}
