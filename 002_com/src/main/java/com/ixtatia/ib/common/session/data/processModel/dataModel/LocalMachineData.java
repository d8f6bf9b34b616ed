/*
 * Holds machine-wide settings: a path that LocalMachineDataHelper fills in during startup, and the
 * blacklist properties. The redocumentation flag is not stored here; it is read live from
 * GlobalSystemSettings.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel;

import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.swBlackCombinationList.SwCombinationBlacklistProperties;

public class LocalMachineData {
	/**
	 * Null until LocalMachineDataHelper stores a value. It also stays null when reading the path
	 * or validating the directory failed.
	 */
	private String ibFbvPath;
	
	private SwCombinationBlacklistProperties swCombinationBlacklistProperties;
	
	
	public LocalMachineData() {
	}

	/**
	 * Not cached: each call queries GlobalSystemSettings.INSTANCE.
	 */
	public boolean isRedocumentationDisabledViaGSS() {
		return GlobalSystemSettings.INSTANCE.isIndiaInitialStartupAutomaticreplyDisabled();

	}

	public String getIbFbvPath() {
		return ibFbvPath;
	}

	public void setIbFbvPath(String ibFbvPath) {
		this.ibFbvPath = ibFbvPath;
	}

	public SwCombinationBlacklistProperties getSwCombinationBlacklistProperties() {
		return swCombinationBlacklistProperties;
	}

	public void setSwCombinationBlacklistProperties(
			SwCombinationBlacklistProperties swCombinationBlacklistProperties) {
		this.swCombinationBlacklistProperties = swCombinationBlacklistProperties;
	}

}
