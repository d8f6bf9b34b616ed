/*
 * Read-only data shown by the manual part number entry view.
 */
package com.ixtatia.ib.common.gui.views;

import java.util.Optional;

public interface IHardwarePartnumberManualEntryViewModel {

	String getEcuName();

	Optional<String> getSessionid();

	long getTimeStamp();
	
}
