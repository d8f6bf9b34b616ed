package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;

public interface RdsConfiguration {

    /**
     * Call useRds() first. ParsedRdsConfiguration throws here when no host is set.
     */
    String getHost();

    int getPort();

    String getProtocol();

    /**
     * @return true if an RDS host is configured
     */
    boolean useRds();
    
    HttpClientFactory getHttpClientFactory();

}
