/*
 * Holds the values shown for one ECU in the result view and is filled field by field through its
 * setters. String getters use Guava's Strings.nullToEmpty, so an unset name, serial number or
 * download time reads as "" rather than null. The result starts as UNDEFINED, and the two lists
 * are created once and handed out live, so callers fill them through the getters.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Data Object representing the presented information to the user in vpResultView in the form of	StringLists
 *
 */
class VpResultViewEcuData {

	private String ecuName;
	/**
	 * Defaults to UNDEFINED, so getVpResult returns a non-null value unless a caller passes null
	 * to setFlashwareUpdateCalcResult.
	 */
	private FlashwareUpdateCalculationResult vpResult = FlashwareUpdateCalculationResult.UNDEFINED;
	private boolean inUnfinishedState;
	private String currentFwSnr;
	private String newFwSnr;
	private String currentHwSnr;
	private String totalTimeForDownload;
	/**
	 * Final and returned as the same instance by getSymptomList, so adding to the returned list
	 * changes this object directly.
	 */
	private final List<String> symptomList = Lists.newArrayList();
	private final List<String> functionList = Lists.newArrayList();
	private boolean isOnlyCodingDemand;

	/**
	 * Default constructor
	 */
	public VpResultViewEcuData() {
		super();
	}

	public String getEcuName() {
		return Strings.nullToEmpty(this.ecuName);
	}

	public void setEcuName(final String ecuName) {
		this.ecuName = ecuName;
	}

	public FlashwareUpdateCalculationResult getVpResult() {
		return this.vpResult;
	}

	public void setFlashwareUpdateCalcResult(final FlashwareUpdateCalculationResult vpResult) {
		this.vpResult = vpResult;
	}

	public boolean isInUnfinishedState() {
		return this.inUnfinishedState;
	}

	public void setInUnfinishedState(final boolean inUnfinishedState) {
		this.inUnfinishedState = inUnfinishedState;
	}

	public String getCurrentFwSnr() {
		return Strings.nullToEmpty(this.currentFwSnr);
	}

	public void setCurrentFwSnr(final String currentFwSnr) {
		this.currentFwSnr = currentFwSnr;
	}

	public String getNewFwSnr() {
		return Strings.nullToEmpty(this.newFwSnr);
	}

	public void setNewFwSnr(final String newFwSnr) {
		this.newFwSnr = newFwSnr;
	}

	public String getCurrentHwSnr() {
		return Strings.nullToEmpty(this.currentHwSnr);
	}

	public void setCurrentHwSnr(final String currentHwSnr) {
		this.currentHwSnr = currentHwSnr;
	}

	public String getTotalTimeForDownload() {
		return Strings.nullToEmpty(this.totalTimeForDownload);
	}

	public void setTotalTimeForDownload(final String totalTimeForDownload) {
		this.totalTimeForDownload = totalTimeForDownload;
	}

	public List<String> getSymptomList() {
		return this.symptomList;
	}

	public List<String> getFunctionList() {
		return this.functionList;
	}

	public boolean isOnlyCodingDemand() {
		return this.isOnlyCodingDemand;
	}
	
	/**
	 * There is no way to clear this flag; once set, it stays true for the life of this object.
	 */
	public void setIsOnlyCodingDemand() {
		this.isOnlyCodingDemand = true;
	}
}
