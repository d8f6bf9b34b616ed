/*
 * Immutable snapshot of an ECU name, optional session id and time stamp, handed to the manual
 * entry view.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.google.common.base.Strings;

import java.util.Optional;

class HardwarePartnumberManualEntryViewModel
		implements
			IHardwarePartnumberManualEntryViewModel {

	private final String ecuName;
	private final Optional<String> sessionid;
	private final long timeStamp;

	HardwarePartnumberManualEntryViewModel(String ecuName, Optional<String> sessionid,
			long timeStamp) {

		this.ecuName = ecuName;
		this.sessionid = sessionid;
		this.timeStamp = timeStamp;
	}

	@Override
	public String getEcuName() {
		// A null name comes back as an empty string.
		return Strings.nullToEmpty(ecuName);
	}

	@Override
	public Optional<String> getSessionid() {
		// A null Optional from the constructor comes back as Optional.empty().
		return sessionid != null ? sessionid : Optional.<String>empty();
	}

	@Override
	public long getTimeStamp() {
		return timeStamp;
	}

}
