package com.ixtatia.ib.flash.datacontainer;

import com.ixtatia.ib.common.primitives.Check;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Contains all parameters necessary for flash simulation
 *
 */
public class FlashSimulationProvider {
	private final boolean isPduSimulationMode;
	private final boolean isForAnyEcuMissoutPhysicalFlashActivated;
	private final List<String> simUnsucDiognameListViaDebugIni;
	/**
	 * Execution counters and the job id order live per instance and are never reset, so a new
	 * provider starts counting from zero.
	 */
	private final Map<String, Integer> simjobExecutionMap = Maps.newHashMap();
	private final List<String> flashJobIds = Lists.newArrayList();
	private final Map<Integer, List<Boolean>> simulateMcdErrorInFlashJobViaDebugIni;
	
	/**
	 * @param isPduSimulationMode if pdu is in simulation mode
	 * @param isForAnyEcuMissoutPhysicalFlashActivated if flash is in simulation mode
	 * @param simUnsucDiognameListViaDebugIni list of all ecus where flash should not be physical
	 * @param simulateMcdErrorInFlashJob per flash job index, the configured error results of its executions in simulation
	 */
	public FlashSimulationProvider(boolean isPduSimulationMode, boolean isForAnyEcuMissoutPhysicalFlashActivated, 
								   List<String> simUnsucDiognameListViaDebugIni, Map<Integer, List<Boolean>> simulateMcdErrorInFlashJob) {
		this.isPduSimulationMode = isPduSimulationMode;
		this.isForAnyEcuMissoutPhysicalFlashActivated = isForAnyEcuMissoutPhysicalFlashActivated;
		this.simUnsucDiognameListViaDebugIni = simUnsucDiognameListViaDebugIni;
		this.simulateMcdErrorInFlashJobViaDebugIni = simulateMcdErrorInFlashJob;
	}


	public List<String> getSimUnsucDiognameListViaDebugIni() {
		return simUnsucDiognameListViaDebugIni;
	}
	
	public boolean isPduSimulationMode() {
		return isPduSimulationMode;
	}


	public boolean isForAnyEcuMissoutPhysicalFlashActivated() {
		return isForAnyEcuMissoutPhysicalFlashActivated;
	}

	/**
	 * Returns true if either pdu simulation or missout of physical flash is activated
	 * @return true if either pdu simulation or missout of physical flash is activated
	 */
	public boolean isSimMode() {
		return (isPduSimulationMode || isForAnyEcuMissoutPhysicalFlashActivated) ? true : false;
	}

	/**
	 * @param diogenesName diogenesName of ecu to check if this ecu is in simulation list
	 * @return true if flash for ecu is to simulate unsuccessfully
	 */
	public boolean isSimUnSuc(String diogenesName) {
		// Outside simulation mode the list is never consulted.
		if (isSimMode()) {
			return simUnsucDiognameListViaDebugIni.contains(diogenesName);
		}
		return false;
	}
	
	/**
	 * Checks if given flashjob-id is prepared to simulate an error
	 * @param flashJobId flashjob-id of to check if it is to simulate mcd error
	 * @return true if an MCD-error is to simulate.
	 */
	public boolean shouldSimulateMcdErrorInFlashJob(String flashJobId) {
		if (isSimMode()) {
			// Every call consumes one execution slot for this job, even when no error is
			// configured. Call it exactly once per execution: the third call for a job reads entry
			// 2 of its list.
			int jobExecutionIndex = getAndUpdateJobExecutionIndex(flashJobId);
			// Jobs are numbered one-based in order of first sight. The first distinct id is key 1
			// and the second is key 2, so the map keys must follow that order.
			int flashJobIndex = getFlashJobIndex(flashJobId);
			List<Boolean> configuredFlashJobExecutionResults = simulateMcdErrorInFlashJobViaDebugIni.get(flashJobIndex);
			// A missing key or a list shorter than the execution count means no error is
			// simulated.
			if (configuredFlashJobExecutionResults != null && configuredFlashJobExecutionResults.size() > jobExecutionIndex) {
				return configuredFlashJobExecutionResults.get(jobExecutionIndex);
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "Flash Simulation Parameters [isSimMode="
				+ isSimMode() + ", isPduSimulationMode=" + isPduSimulationMode
				+ ", isForAnyEcuMissoutPhysicalFlashActivated="
				+ isForAnyEcuMissoutPhysicalFlashActivated
				+ ", simUnsucDiognameListViaDebugIni="
				+ getCommaSepearatedList() + "]";
	}
	
	/** 
	 * Returns the number of job-execution. Increments the internal index by one 
	 * @param flashJobId flashjob-id of to check if it is to simulate mcd error
	 * @return job-execution-index
	 */
	private int getAndUpdateJobExecutionIndex(String flashJobId) {
		Integer currentJobExecutionIndex = simjobExecutionMap.get(flashJobId);
		// The first call for a job returns 0 and stores 1.
		int curJobExecutionIndex = currentJobExecutionIndex == null ? 0 : currentJobExecutionIndex;
		simjobExecutionMap.put(flashJobId, curJobExecutionIndex + 1);
		return curJobExecutionIndex;
	}
	
	/** 
	 * Returns the one-based index of given job in simulateMcdErrorInFlashJobViaDebugIni. 
	 * @param flashJobId flashjob-id of to check if it is to simulate mcd error
	 * @return flash-job-index
	 */
	private int getFlashJobIndex(String flashJobId) {
		if (!flashJobIds.contains(flashJobId)) {
			flashJobIds.add(flashJobId);
		}
		// The id was added above if new, so indexOf never returns -1 here.
		return flashJobIds.indexOf(flashJobId)+1;
	}

	private String getCommaSepearatedList() {
		if (Check.isNotEmpty(simUnsucDiognameListViaDebugIni)) {
			return Joiner.on(",").join(simUnsucDiognameListViaDebugIni);
		}
		return "";
	}
}
