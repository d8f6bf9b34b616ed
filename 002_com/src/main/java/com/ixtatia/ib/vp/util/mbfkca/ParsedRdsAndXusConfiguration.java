/*
 * Reads the RDS server address once from the DiagnosisPlatformApi at construction and decides per
 * model series whether the XUS copy path applies. When the API yields a null or blank IP, host
 * stays null and useRds() reports false, so getHost() may only be called after useRds() returned
 * true. When RDS is configured, the port is 9000 and the protocol is always http.
 */
package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DpapiProxyFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactoryWithDpapiProxy;

public class ParsedRdsAndXusConfiguration implements RdsAndXusConfiguration {

    private static final IBProtocol logger = IBProtocol.getLogger(ParsedRdsAndXusConfiguration.class);

    private static final int PORT_DEFAULT = 9000;
    private static final String PROTOCOL = "http";

    private String host;
    private int port;

    public ParsedRdsAndXusConfiguration() {
        DiagnosisPlatformApi api = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
        String rdsServerIp = api.getRdsServerIP();
        if (!StringUtils.isNullOrWhitespace(rdsServerIp)) {
            this.host = rdsServerIp;
            // The port is set only together with the host; without an RDS IP it keeps the int
            // default of 0.
            this.port = PORT_DEFAULT;
            logConfiguration();
        } else {
            logger.info("RDS is not configured. RDS server IP could not be read from DPAPI (null or empty).");
        }
    }

    @Override
    public String getHost() {
        if (host != null) {
            return host;
        }
        throw new IllegalStateException(
            "You have to check the result of useRds() befor you call getHost(). If useRds() returns false, you may not call getHost().");
    }

    @Override
    public int getPort() {
        return this.port;
    }

    @Override
    public String getProtocol() {
        return PROTOCOL;
    }

    @Override
    public boolean useRds() {
        return !StringUtils.isNullOrWhitespace(this.host);
    }

    private void logConfiguration() {
        // Runs only from the branch that set host, so getHost() does not throw here.
        logger.info("RdsConfiguration [host=" + getHost() + ", port=" + getPort() + ", protocol=" + getProtocol()
            + ", rds-api-version=" + "v3" + "]");
    }

    @Override
    public HttpClientFactory getHttpClientFactory() {
        // Builds a new factory around a new DPAPI proxy factory on every call; toString also
        // triggers this.
        return new HttpClientFactoryWithDpapiProxy(new DpapiProxyFactory());
    }

    @Override
    public String toString() {
        // Reads the host field directly instead of calling getHost(), so printing an unconfigured
        // instance does not throw.
        return "ParsedRdsConfiguration [getHost()=" + host + ", getPort()=" + getPort() + ", getProtocol()="
            + getProtocol() + ", useRds()=" + useRds() + ", getHttpClientFactory()=" + getHttpClientFactory() + "]";
    }

    @Override
    public boolean useXusCopymoduleInsteadOfRdsCopymodule(String modelSeries) {
        // Re-reads the startup properties on each call and matches ignoring case and surrounding
        // whitespace, e.g. a configured " ab " matches "AB".
        return ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class).getProperties()
            .getUseXus2Series().toSet().stream()
            .anyMatch(configuredModelSeries -> configuredModelSeries.trim().equalsIgnoreCase(modelSeries.trim()));
    }
}
