/*
 * Holds, in final fields, the per-ECU input for VpResultValidator: ECU name, fitting flashware, VP
 * result, unfinished-state flag and current flashware set.
 */
package com.ixtatia.ib.vp.util;

import com.ixtatia.ib.vp.datacontainer.FlashwareUpdateCalculationResult;

import java.util.Set;

/**
 * Is only a kind of data holder for a specific vpResultValidation data
 */
public class VpResultValidatorEcuData {

	private final String diogenesName;
	private final String fittingFlashWare;
	private final boolean ecuIsInUnfinishedState;
	private final FlashwareUpdateCalculationResult vpResult;
	/**
	 * May be null: the builder passes null when reading the ECU context fails.
	 */
	private final Set<String> nullableCurrentEcuFlashware;

	/**
	 * The VP result comes before the unfinished-state flag here, which is not the field order.
	 */
	public VpResultValidatorEcuData(String diogenesName, String fittingFlashWare,
			FlashwareUpdateCalculationResult vpResult, boolean ecuIsInUnfinishedState,
			Set<String> currentEcuFlashware) {
		this.diogenesName = diogenesName;
		this.fittingFlashWare = fittingFlashWare;
		this.vpResult = vpResult;
		this.ecuIsInUnfinishedState = ecuIsInUnfinishedState;
		this.nullableCurrentEcuFlashware = currentEcuFlashware;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public String getFittingFlashWare() {
		return fittingFlashWare;
	}

	public boolean isEcuIsInUnfinishedState() {
		return ecuIsInUnfinishedState;
	}

	public FlashwareUpdateCalculationResult getVpResult() {
		return vpResult;
	}

	public Set<String> getCurrentFlashwareWithZgs() {
		return nullableCurrentEcuFlashware;
	}

}
