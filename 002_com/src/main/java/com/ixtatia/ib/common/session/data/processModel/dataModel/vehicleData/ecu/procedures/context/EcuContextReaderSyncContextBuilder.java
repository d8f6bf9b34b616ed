/*
 * Builds an EcuContextReaderSyncContext wired to the shared logbook provider and a new performance
 * logging client, which keeps callers away from its package-private constructor.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.procedures.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.serviceclient.IPerformanceLoggingServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;

public class EcuContextReaderSyncContextBuilder implements IBuilder<EcuContextReaderSyncContext> {

    @Override
    public EcuContextReaderSyncContext build() {
        final LogBookProvider logBookProvider = LogBookProvider.getLogBookProvider();
        // A new client is created on every build, while the logbook provider comes from the static
        // getter.
        final IPerformanceLoggingServiceClient pLoggingServiceClient = new PerformanceLoggingServiceClient();
        return new EcuContextReaderSyncContext(pLoggingServiceClient, logBookProvider);
    }

}
