/*
 * Builds a module context wired to three newly constructed clients: a common, a main and a
 * performance logging service client. Each build call creates its own set, so contexts share no
 * client instances.
 */
package com.ixtatia.ib.main.modules.specialEcuHandling;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.PerformanceLoggingServiceClient;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;

/**
 * The Class SpecialEcuHandlingModuleContextBuilder.
 */
public class SpecialEcuHandlingModuleContextBuilder
        implements IBuilder<SpecialEcuHandlingModuleContext> {

    @Override
    public SpecialEcuHandlingModuleContext build() {

        // Concrete clients are created here and passed on, and the context sees them only through
        // its interfaces.
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        PerformanceLoggingServiceClient performanceLoggingServiceClient =
                new PerformanceLoggingServiceClient();

        return new SpecialEcuHandlingModuleContext(commonServiceClient, mainServiceClient,
                performanceLoggingServiceClient);
    }
}
