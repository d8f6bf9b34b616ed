package com.ixtatia.ib.vp.util.copy;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;

public interface RdsAndXusConfiguration {
	/**
	 * Call getHost() only after useRds() has returned true.
	 */
	String getHost();

	int getPort();

	String getProtocol();

	boolean useRds();

	HttpClientFactory getHttpClientFactory();

	/** Returns true if XUS copymodule should be used, false for RDS copymodule. */
	boolean useXusCopymoduleInsteadOfRdsCopymodule(String modelSeries);
}
