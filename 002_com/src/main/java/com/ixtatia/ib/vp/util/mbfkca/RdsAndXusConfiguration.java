package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;

public interface RdsAndXusConfiguration {

    /**
     * Call only when useRds() returns true; implementations may throw otherwise.
     */
    String getHost();

    int getPort();

    String getProtocol();

    boolean useRds();

    HttpClientFactory getHttpClientFactory();

    /** Returns if the XUSCopyModule should be used instead of the RDS-Copymodule.
     * 
     * @param modelSeries
     *            the model series string
     * @return <code>true</code>, if the XUSCopyModule should be used.
     */
    boolean useXusCopymoduleInsteadOfRdsCopymodule(String modelSeries);

}
