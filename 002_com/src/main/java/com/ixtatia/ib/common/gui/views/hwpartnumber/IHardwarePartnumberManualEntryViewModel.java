/*
 * Read-only ECU name, session id and time stamp passed to the view's update.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import java.util.Optional;

interface IHardwarePartnumberManualEntryViewModel {

	String getEcuName();

	Optional<String> getSessionid();

	long getTimeStamp();

}
