/*
 * Builds the provider context around a new performance logging client on every build call. It
 * reaches the package-private constructor because it sits in the same package.
 */
package com.ixtatia.ib.flash.util.can.context;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;

public class FlashCanDtcProviderContextBuilder implements IBuilder<FlashCanDtcProviderContext> {

    @Override
    public FlashCanDtcProviderContext build() {
        PerformanceLoggingServiceClient pLoggingServiceClient = new PerformanceLoggingServiceClient();
        return new FlashCanDtcProviderContext(pLoggingServiceClient);
    }
}
