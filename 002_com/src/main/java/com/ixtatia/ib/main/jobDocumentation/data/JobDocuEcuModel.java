/*
 * Per-ECU view model that pairs the data of a removed ECU with the data of the ECU now in use,
 * alongside two lists of presenter panels. The diogenesName passed to the constructor is fixed;
 * everything else is set afterwards and stays null or false until then.
 */
package com.ixtatia.ib.main.jobDocumentation.data;

import com.ixtatia.ib.ui.views.jobdocumentation.JobDocuComponent;

import java.util.List;

public class JobDocuEcuModel {
	private JobDocuEcuSingleData removed;
	private JobDocuEcuSingleData current;
	private boolean disableShowIndiaAdditionalPresenter;
	private final String diogenesName;
	private List<JobDocuComponent> firstPresenterPanels;
	private List<JobDocuComponent> secondPresenterPanels;

	public JobDocuEcuModel(final String diogenesName) {
		this.diogenesName = diogenesName;
	}

	public void setRemovedEcuData(final JobDocuEcuSingleData val) {
		removed = val;
	}

	public JobDocuEcuSingleData getRemovedEcuData() {
		return removed;
	}

	public void setCurrentUsedEcuData(final JobDocuEcuSingleData val) {
		current = val;
	}

	public JobDocuEcuSingleData getCurrentEcuData() {
		return current;
	}

	/**
	 * True only when removed data was set to a non-null value; hasCurrentEcuData below applies the
	 * same rule to the current data.
	 */
	public boolean hasRemovedEcuData() {
		if (removed != null) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasCurrentEcuData() {
		if (current != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inverts the disable flag, which defaults to false, so this returns true unless the flag is
	 * explicitly set.
	 */
	public boolean isShowIndiaAdditionalEcuPresenter() {
		return !disableShowIndiaAdditionalPresenter;
	}

	public void setDisableShowIndiaAdditionalPresenter(final boolean val) {
		this.disableShowIndiaAdditionalPresenter = val;
	}

	public String getDiogenesName() {
		return diogenesName;
	}

	public List<JobDocuComponent> getFirstPresenterPanels() {
		return firstPresenterPanels;
	}

	public void setFirstPresenterPanels(final List<JobDocuComponent> vals) {
		firstPresenterPanels = vals;
	}

	public List<JobDocuComponent> getSecondPresenterPanels() {
		return secondPresenterPanels;
	}

	public void setSecondPresenterPanels(final List<JobDocuComponent> vals) {
		secondPresenterPanels = vals;
	}
}
