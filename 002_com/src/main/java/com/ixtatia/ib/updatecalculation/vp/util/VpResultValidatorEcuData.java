/*
 * Immutable per-ECU input for VpResultValidator: ECU name, fitting flashware, calculation result,
 * unfinished-state flag and current flashware set.
 */
package com.ixtatia.ib.updatecalculation.vp.util;

import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import java.util.Set;

public class VpResultValidatorEcuData
{
	private final String diogenesName;
	private final String fittingFlashWare;
	private final boolean ecuIsInUnfinishedState;
	private final FlashwareUpdateCalculationResult vpResult;
	/**
	 * May be null; the reference is stored without copying, so later changes by the caller show
	 * through.
	 */
	private final Set<String> nullableCurrentEcuFlashware;

	public VpResultValidatorEcuData(String diogenesName, String fittingFlashWare,
			FlashwareUpdateCalculationResult vpResult,
			boolean ecuIsInUnfinishedState, Set<String> currentEcuFlashware)
	{
		this.diogenesName = diogenesName;
		this.fittingFlashWare = fittingFlashWare;
		this.vpResult = vpResult;
		this.ecuIsInUnfinishedState = ecuIsInUnfinishedState;
		this.nullableCurrentEcuFlashware = currentEcuFlashware;
	}

	public String getDiogenesName()
	{
		return diogenesName;
	}

	public String getFittingFlashWare()
	{
		return fittingFlashWare;
	}

	public boolean isEcuIsInUnfinishedState()
	{
		return ecuIsInUnfinishedState;
	}

	public FlashwareUpdateCalculationResult getVpResult()
	{
		return vpResult;
	}

	/**
	 * Returns the stored set, which may be null; VpResultValidator passes it directly to
	 * SwBlackListUtil.findMatches.
	 */
	public Set<String> getCurrentFlashwareWithZgs()
	{
		return this.nullableCurrentEcuFlashware;
	}
}
