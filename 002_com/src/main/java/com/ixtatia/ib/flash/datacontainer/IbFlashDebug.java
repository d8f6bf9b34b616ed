/*
 * Holds flash-job debug and simulation settings and answers questions about them for each ECU name
 * and each flash block. isSimMode gates both the unsuccessful-simulation check and the MCD error
 * simulation. The missed-comparison check and the log level apply whatever the simulation mode.
 * The only mutable state is repetitionIdMap, which shouldSimulateMcdErrorInFlashJob advances on
 * each call, so the answer for a block depends on how often it was asked before on this instance.
 */
package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.primitives.Check;
import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class IbFlashDebug {
	private final boolean isForAnyEcuMissoutPhysicalFlashActivated;
	private final boolean isPduSimulationMode;
	private final List<String> simUnsucDiognameList;
	private final List<String> missOutComparisionDiognameList;
	private final Map<Integer, List<Boolean>> simulateMcdErrorInFlashJob;
	/**
	 * Counts, for each flash block id, how many times shouldSimulateMcdErrorInFlashJob has been
	 * asked in simulation mode; each instance starts with an empty map.
	 */
	private final Map<Integer, Integer> repetitionIdMap;
	private final String flashJobDebugParameter;
	private final String flashJobLogLevel;

	public IbFlashDebug(boolean isMissoutPhysicalProgActivated, boolean isPduSimulationMode,
			List<String> simUnsucDiognameList, List<String> missOutComparisionDiognameList,
			Map<Integer, List<Boolean>> simulateMcdErrorInFlashJob, String flashJobDebugParamter,
			String flashJobLogLevel) {
		isForAnyEcuMissoutPhysicalFlashActivated = isMissoutPhysicalProgActivated;
		this.isPduSimulationMode = isPduSimulationMode;
		this.simUnsucDiognameList = simUnsucDiognameList;
		this.missOutComparisionDiognameList = missOutComparisionDiognameList;
		this.simulateMcdErrorInFlashJob = simulateMcdErrorInFlashJob;
		repetitionIdMap = new HashMap<>();
		this.flashJobDebugParameter = flashJobDebugParamter;
		this.flashJobLogLevel = flashJobLogLevel;

	}
	public boolean isSimMode() {
		if (isForAnyEcuMissoutPhysicalFlashActivated || isPduSimulationMode) {
			return true;
		} else {
			return false;
		}
		
	}

	/**
	 * Outside simulation mode a listed name still yields false.
	 */
	public boolean isSimUnSuc(String diogensName) {
		if (isSimMode()) {
			if (simUnsucDiognameList.contains(diogensName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike isSimUnSuc, this does not depend on simulation mode.
	 */
	public boolean isMissOutComparisonAfterFlash(String diogensName) {
		return missOutComparisionDiognameList.contains(diogensName);
	}

	public boolean shouldSimulateMcdErrorInFlashJob(int flashBlockId) {
		if (isSimMode() && (flashBlockId >= 0)) {
			// The counter advances even when no sequence exists for the block, so each call uses
			// up one repetition. Example: with the sequence [false, true] for block 3, successive
			// calls return false, then true, then false, because index 2 is no longer below the
			// list size of 2. Negative ids are never counted.
			int repetitionId = getAndUpdateRepetitionId(flashBlockId);
			// false by default if no entry exists for this repetition
			List<Boolean> sequence = simulateMcdErrorInFlashJob.get(flashBlockId);
			if ((sequence != null) && (sequence.size() > repetitionId)) {
				return sequence.get(repetitionId);
			}
		}
		return false;
	}

	private int getAndUpdateRepetitionId(int flashBlockId) {
		Integer curRepetitionIdObject = repetitionIdMap.get(flashBlockId);
		int curRepetionId = curRepetitionIdObject == null ? 0 : curRepetitionIdObject;
		repetitionIdMap.put(flashBlockId, curRepetionId + 1);
		return curRepetionId;
	}
	public String getFlashJobDebugParameter() {
		return flashJobDebugParameter;
	}
	public Level getFlashJobLogLevel() {
		//Set INFO as Default!
		Level r = Level.INFO;
		if (!Strings.isNullOrEmpty(this.flashJobLogLevel)) {
			// Level.parse accepts a level name or number; upper-casing lets a value such as info
			// match, and an unrecognised value makes it throw IllegalArgumentException.
			r = Level.parse(this.flashJobLogLevel.toUpperCase());
		}
		return r;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("Flash Simulation Parameters [isSimMode=").append(isSimMode())
				.append(", isPduSimulationMode=").append(isPduSimulationMode)
				.append(", isForAnyEcuMissoutPhysicalFlashActivated=").append(isForAnyEcuMissoutPhysicalFlashActivated)
				.append(", simUnsucDiognameListViaDebugIni=").append(getCommaSepearatedList())
				.append(", flashJobDebugParameter=").append(flashJobDebugParameter)
				.append(", flashJobLogLevel=").append(getFlashJobLogLevel())
				.append("]").toString();
	}

	private String getCommaSepearatedList() {
		if (Check.isNotEmpty(simUnsucDiognameList)) {
			return Joiner.on(",").join(simUnsucDiognameList);
		}
		return "";
	}

}
