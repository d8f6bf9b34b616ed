/*
 * Immutable model handed to the manual entry view's update method. The getters never return null:
 * a null ECU name comes back as an empty string and a null session id as Optional.empty(), while
 * the timestamp is returned as given.
 */
package com.ixtatia.ib.common.gui.views;

import com.google.common.base.Strings;

import java.util.Optional;

public class HardwarePartnumberManualEntryViewModel implements IHardwarePartnumberManualEntryViewModel {

	private final String ecuName;

	private final Optional<String> sessionid;

	private final long timeStamp;

	public HardwarePartnumberManualEntryViewModel(String ecuName, Optional<String> sessionid, long timeStamp) {
		super();
		this.ecuName = ecuName;
		this.sessionid = sessionid;
		this.timeStamp = timeStamp;
	}

	@Override
	public String getEcuName() {
		return Strings.nullToEmpty(this.ecuName);
	}

	@Override
	public Optional<String> getSessionid() {
		return this.sessionid != null ? this.sessionid : Optional.empty();
	}

	@Override
	public long getTimeStamp() {
		return timeStamp;
	}

}
