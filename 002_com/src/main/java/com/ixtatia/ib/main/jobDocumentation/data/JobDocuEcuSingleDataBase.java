/*
 * Default implementation of the per-ECU entry contract, visible only inside this package, storing
 * names and an optional hint list.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import com.google.common.collect.Lists;

import java.util.List;

class JobDocuEcuSingleDataBase implements IJobDocuEcuSingleData {
	private String diogenesName;
	private String ecuName;
	private List<Hint> hints;

	public JobDocuEcuSingleDataBase() {
	}

	@Override
	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	@Override
	public String getEcuName() {
		return this.ecuName;
	}

	@Override
	public void setDiogenesName(String diogenesName) {
		this.diogenesName = diogenesName;
	}

	@Override
	public String getDiogenesName() {
		return this.diogenesName;
	}

	@Override
	public void setHints(List<Hint> hints) {
		this.hints = hints;
	}

	@Override
	public List<Hint> getHints() {
		// Returns a new empty list when no hints were set, so items added to that result are not
		// kept.
		return this.hints != null ? hints : Lists.newArrayList();
	}

	@Override
	public boolean hasHints() {
		// False both for an unset list and for an empty one.
		if (this.hints != null && !this.hints.isEmpty()) {
			return true;
		}
		return false;
	}
}
