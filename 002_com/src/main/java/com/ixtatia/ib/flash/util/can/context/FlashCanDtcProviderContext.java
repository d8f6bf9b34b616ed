/*
 * Passes a logbook entry and a function id to a performance logging client through one method. The
 * constructor is package-private, so instances come from the builder in this package.
 */
package com.ixtatia.ib.flash.util.can.context;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;

public class FlashCanDtcProviderContext {

    FlashCanDtcProviderContext(IPerformanceLoggingServiceClient pLoggingServiceClient) {
        this.pLoggingServiceClient = pLoggingServiceClient;
    }

    private final IPerformanceLoggingServiceClient pLoggingServiceClient;


    public void addPerformanceFunctionInfosAndAddToMap(final Entry logBookEntry, final String functionId) {
        pLoggingServiceClient.addPerformanceFunctionInfosAndAddToMap(logBookEntry, functionId);
    }
}
