/*
 * Holds log key patterns with numbered placeholders {0} and {1}. get() returns them unfilled, e.g.
 * "ParaFlashGroup{0}TIMELEFT", so the caller must do the substitution.
 */
package com.ixtatia.ib.india.aqualogger.constants;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;

public enum AquaItemsDynamic implements AquaItem{
	PARAFLASHGROUP_ECU_NAME("ParaFlashGroup{0}ECU{1}Name"),
	PARAFLASHGROUP_ECU_STATUS("ParaFlashGroup{0}ECU{1}Status"),
	KPI_LOGGING_PROCESS_STEPS_TIME("ProcessDuration_{0}_{1}"),
	PARAFLASHGROUP_TIMELEFT("ParaFlashGroup{0}TIMELEFT");
	
	private final String value;

	private AquaItemsDynamic(String value) {
		this.value = value;
	}

	@Override
	public String get() {
		return this.value;
	}
}
