/*
 * Connection settings for a host, port and protocol, plus switches for RDS use and, per module
 * name, for choosing the Xus or Rds copy module.
 */
package com.ixtatia.ib.vp.util.mbfkca;

import com.ixtatia.ib.updatecalculation.vp.common.copymodule.HttpClientFactory;

public interface XusConfiguration {
    String getHost();

    int getPort();

    String getProtocol();

    boolean useRds();

    HttpClientFactory getHttpClientFactory();

    /**
     * @param strModuleName internal module name
     */
    boolean useXusCopymoduleInsteadOfRdsCopymodule(String strModuleName);

}
