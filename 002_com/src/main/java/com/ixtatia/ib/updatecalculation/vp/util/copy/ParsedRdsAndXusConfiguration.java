/*
 * Decides per model series whether the XUS copymodule is used, by matching against the startup
 * property list. Both sides are trimmed and compared ignoring case, so " c123 " matches "C123".
 */
package com.ixtatia.ib.updatecalculation.vp.util.copy;

import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;

public final class ParsedRdsAndXusConfiguration implements RdsAndXusConfiguration {

	private ParsedRdsAndXusConfiguration() {
	}

	public static ParsedRdsAndXusConfiguration create() {
		return new ParsedRdsAndXusConfiguration();
	}

	@Override
	public boolean useXusCopymoduleInsteadOfRdsCopymodule(String modelSeries) {
		return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties()
				.getUseXus2Series()
				.toSet()
				.stream()
				.anyMatch(configuredModelSeries->configuredModelSeries.trim().equalsIgnoreCase(modelSeries.trim()));
	}

}
