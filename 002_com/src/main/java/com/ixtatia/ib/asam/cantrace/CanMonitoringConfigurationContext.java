/*
 * Answers the CAN trace settings by asking the common service client on every call, with nothing
 * cached. The on-flash-retry switch and the list of ECUs with coding trace come from the initial
 * startup properties. File count, file size, logger name and appender pattern come from the
 * configured constants service.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.ConfiguredConstantsService;

public class CanMonitoringConfigurationContext {

	private final ICommonServiceClient commonServiceClient;

	public CanMonitoringConfigurationContext(final ICommonServiceClient commonServiceClient) {
		this.commonServiceClient = commonServiceClient;

	}

	public boolean isEnabledOnFlashRetry() {
		return this.commonServiceClient.getInitialStartupProperties().getProperties().isCanTraceOnFlashRetryActive();
	}

	/**
	 * True only when the given name is in the configured ECU list, as that collection's contains
	 * decides.
	 */
	public boolean isEnabledOnScnCoding(final String diogenesName) {
		return this.commonServiceClient.getInitialStartupProperties().getProperties().getCanTraceScnCodingActiveEcus()
		        .contains(diogenesName);
	}

	public int getMaxNumberOfFiles() {
		return this.getConstantsService().getCanTraceMaxNumberOfFiles();
	}

	/**
	 * The size comes back as text, unconverted.
	 */
	public String getMaxFileSize() {
		return this.getConstantsService().getCanTraceMaxFileSize();
	}

	public String getCanLoggerName() {
		return this.getConstantsService().getCanLoggerName();
	}

	public String getAppenderPattern() {
		return this.getConstantsService().getCanTraceAppenderPattern();
	}

	private ConfiguredConstantsService getConstantsService() {
		return this.commonServiceClient.getConfiguredConstantsService();
	}

}
