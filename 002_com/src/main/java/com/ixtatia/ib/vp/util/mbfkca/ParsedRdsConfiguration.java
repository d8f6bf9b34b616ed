/*
 * Resolves the RDS server host and port once, at construction, from one of two sources chosen by a
 * flag read from the XUS config properties service. The services are fetched from ServiceRegistry,
 * so they must be registered before an instance is built. When no usable address is found the host
 * stays null, which makes useRds() false; callers must check useRds() before getHost(), which
 * throws in that case. The protocol is fixed to plain http, and each call to getHttpClientFactory
 * builds a new factory with a DPAPI proxy.
 */
package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.IInitialStartupPropertiesService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.IInitialStartupProperties;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.updatecalculation.vp.xus.service.DpapiProxyFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;
import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactoryWithDpapiProxy;
import com.ixtatia.ib.xusconfig.IXusConfigPropertiesService;

public class ParsedRdsConfiguration implements RdsConfiguration {

    private static final IBProtocol logger = IBProtocol.getLogger(ParsedRdsConfiguration.class);

    /**
     * Used only on the DPAPI path, which supplies an IP but no port.
     */
    private static final int PORT_DEFAULT = 9000;
    private static final String PROTOCOL = "http";
    private String host;
    /**
     * Stays 0 when no RDS server is configured, since neither branch assigns it then.
     */
    private int port;

    public ParsedRdsConfiguration() {
        IXusConfigPropertiesService xcp = ServiceRegistry.INSTANCE.getService(IXusConfigPropertiesService.class);
        boolean useXusManager = xcp.getProperties().useXusManager();

        // The flag 'xus.manager' in XusConfig.properties decides the source of the RDS server:
        // if true, IP and port are read from the initial startup properties;
        // otherwise the server IP is read from DPAPI and the default port is used.

        if (useXusManager) {
            logger.info("XUS Manager is used (XusConfig.properties - xus.manager=true)");
            IInitialStartupPropertiesService isps = ServiceRegistry.INSTANCE.getService(IInitialStartupPropertiesService.class);
            IInitialStartupProperties isp = isps.getProperties();
            int port = isp.getXusManagerPort();
            String ip = isp.getXusManagerIp();

            // Both values must be usable; for example, an IP that is set with a port of 0 leaves
            // both host and port unset.
            if (StringUtils.isNullOrEmpty(ip) || (port <= 0)) {
                logger.info("RDS is not configured. RDS server IP or Port could not be read from initialstartup.properties (null, empty or not set).");
            } else {
                this.host = ip;
                this.port = port;
                // Called only after host is assigned, because the getHost() call inside it would
                // otherwise throw.
                logConfiguration();
            }
        } else {
            logger.info("DPAPI is used (XusConfig.properties - xus.manager=false or not configured)");
            DiagnosisPlatformApi api = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class);
            String rdsServerIp = api.getRdsServerIP();
            if (StringUtils.isNullOrEmpty(rdsServerIp)) {
                logger.info("RDS is not configured. RDS server IP could not be read from DPAPI (null or empty).");
            } else {
                this.host = rdsServerIp;
                this.port = PORT_DEFAULT;
                logConfiguration();
            }
        }
    }

    @Override
    public String getHost() {
        // A null host means the constructor found no address; an empty host cannot occur, since
        // both branches reject empty strings.
        if (host != null) {
            return host;
        } else {
            throw new IllegalStateException("You have to check the result of useRds() befor you call getHost(). "
                    + "If useRds() returns false, you may not call getHost().");
        }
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
        // Tests the same field as getHost, so a true result here guarantees that getHost returns
        // without throwing.
        return !StringUtils.isNullOrEmpty(host);
    }


    private void logConfiguration() {
        logger.info("RdsConfiguration [host=" + getHost() + ", port=" + getPort() + ", protocol=" + getProtocol() + ", rds-api-version=" + "v3"
                + "]");
    }

    @Override
    public HttpClientFactory getHttpClientFactory() {
        // There is no caching: a fresh factory and proxy factory are created on every call.
        return new HttpClientFactoryWithDpapiProxy(new DpapiProxyFactory());
    }


    @Override
    public String toString() {
        // Reads the host field directly, so it shows null whenever useRds() is false. It
        // also creates a new HTTP client factory.
        return new StringBuilder().append("ParsedRdsConfiguration [getHost()=").append(host) //$NON-NLS-1$
                .append(", getPort()=").append(getPort()) //$NON-NLS-1$
                .append(", getProtocol()=").append(getProtocol()) //$NON-NLS-1$
                .append(", useRds()=").append(useRds()) //$NON-NLS-1$
                .append(", getHttpClientFactory()=").append(getHttpClientFactory()) //$NON-NLS-1$
                .append("]").toString(); //$NON-NLS-1$
    }

}
