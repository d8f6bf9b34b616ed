/*
 * Mutable holder for the local machine's system description, filled field by field by
 * SystemDataHelper.loadSystemData; each field stays null until its setter runs.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData;

import java.util.List;

public class SystemData {

	/**
	 * Already formatted text, not a Date, in the pattern yyyy-MM-dd HH:mm:ss '(' z ')'.
	 */
	private String date;
	private String systemVersion;
	private List<String> systemAddons;
	/**
	 * Either the platform's system ID or the native host name, as SystemDataHelper chooses.
	 */
	private String hostName;

	
	//-------------------------------------------------------------
	
	public String getDate() {
		return date;
	}

	public void setDate(String val) {
		date = val;
	}

	public String getSystemVersion() {
		return systemVersion;
	}
	
	public void setSystemVersion(String val) {
		systemVersion = val;
	}

	public List<String> getSystemAddons() {
		return systemAddons;
	}
	
	public void setSystemAddons(List<String> val) {
		systemAddons = val;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String val) {
		hostName = val;
	}
}
