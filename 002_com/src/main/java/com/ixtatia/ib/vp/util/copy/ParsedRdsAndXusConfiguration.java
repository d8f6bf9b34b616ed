/*
 * Holds the RDS connection settings read from the diagnosis platform, and decides for each model
 * series whether the XUS copy module is used. The constructor reads the RDS server IP only once.
 * When that IP is blank, host stays null and port stays 0, so useRds returns false and getHost
 * throws. The XUS decision is read again from the startup properties on every call.
 */
package com.ixtatia.ib.vp.util.copy;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactoryWithDpapiProxy;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DpapiProxyFactory;

public class ParsedRdsAndXusConfiguration implements RdsAndXusConfiguration {

	private final static IBProtocol logger = IBProtocol.getLogger(ParsedRdsAndXusConfiguration.class);
	private static final int PORT_DEFAULT = 9000;
	private static final String PROTOCOL = "http";

	private String host;
	private int port;

	public ParsedRdsAndXusConfiguration() {
		final DiagnosisPlatformApi diagPlattformApi = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
		String rdsServerIp = diagPlattformApi.getRdsServerIP();
		if (!StringUtils.isNullOrWhitespace(rdsServerIp)) {
			host = rdsServerIp;
			// The port is set only together with the host. Otherwise it keeps the int default of
			// 0.
			port = PORT_DEFAULT;
		} else {
			logger.info("RDS is not configured. RDS server IP could not be read from DPAPI (null or empty).");
		}
	}

	@Override
	public String getHost() {
		if (host != null) {
			return host;
		}
		// Callers must check useRds first, because an unconfigured host makes this throw instead
		// of returning null.
		throw new IllegalStateException("You have to check the result of useRds() befor you call getHost(). If useRds() returns false, you may not call getHost().");
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public String getProtocol() {
		return PROTOCOL;
	}

	@Override
	public boolean useRds() {
		// host is only ever assigned a non-blank value, so this shows whether the constructor
		// found an IP.
		return !StringUtils.isNullOrWhitespace(host);
	}

	/*
	 * Copy module uses the DPAPI proxy config
	 */
	@Override
	public HttpClientFactory getHttpClientFactory() {
		// Each call returns a new factory.
		return new HttpClientFactoryWithDpapiProxy(new DpapiProxyFactory());
	}

	@Override
	public String toString() {
		// This reads the host field directly, so it shows null when RDS is not configured.
		// Each call also builds a new HTTP client factory.
		return "ParsedRdsConfiguration [getHost()=" + host + ", getPort()=" + getPort()
				+ ", getProtocol()=" + getProtocol() + ", useRds()=" + useRds()
				+ ", getHttpClientFactory()=" + getHttpClientFactory() + "]";
	}

	@Override
	public boolean useXusCopymoduleInsteadOfRdsCopymodule(final String modelSeries) {
		// The match trims both sides and ignores case, so a configured " X1 " matches "x1".
		// modelSeries must be non-null because it is trimmed.
		return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class)
				.getProperties().getUseXus2Series()
				.toSet()
				.stream()
				.anyMatch(configuredModelSeries -> configuredModelSeries.trim()
						.equalsIgnoreCase(modelSeries.trim()));
	}

}
