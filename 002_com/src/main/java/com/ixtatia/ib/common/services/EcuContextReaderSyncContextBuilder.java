/*
 * Assembles an EcuContextReaderSyncContext from a new CommonServiceClient, a new
 * PerformanceLoggingServiceClient and the LogBookProvider returned by getLogBookProvider().
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;

class EcuContextReaderSyncContextBuilder implements IBuilder<EcuContextReaderSyncContext> {

    @Override
    public EcuContextReaderSyncContext build() {
        // Every build() call makes its own client objects, so contexts do not share these clients
        // with each other.
        final CommonServiceClient commonServiceClient = new CommonServiceClient();
        final LogBookProvider logBookProvider = LogBookProvider.getLogBookProvider();
        final IPerformanceLoggingServiceClient pLoggingServiceClient = new PerformanceLoggingServiceClient();
        return new EcuContextReaderSyncContext(commonServiceClient, pLoggingServiceClient, logBookProvider);
    }

}
