/* Replacement for the maker's diagnosis common library (served by no registry): the frame's CAN trace service, which logs the bus traffic of an MCD system. */
package com.ixtatia.fusoko.common.can;

import asam.d.MCDSystem;

import java.io.File;
import java.util.Optional;

public interface CANMonitoringService {

	void initialize(MCDSystem mcdSystem);

	void deinitialize(MCDSystem mcdSystem);

	boolean isInitialized();

	void startMonitoring();

	void stopMonitoring();

	boolean isMonitoring();

	boolean addAdditionalLogger(File directory, String loggerName);

	boolean removeAdditionalLogger(String loggerName);

	Optional<String> getCurrentLoggerName();
}
