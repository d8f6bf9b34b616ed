/*
 * Builds a CanLog4jInitializerContext from the CAN monitoring configuration and the log file held
 * by a CanMonitoringInitializerContext. The logger name is required. An absent name is reported as
 * a BuilderException, and so is an EcuBlServiceException raised while reading the configuration.
 */
package com.ixtatia.ib.asam.cantrace;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;

import java.io.File;
import java.util.Optional;

class CanLog4jInitializerContextBuilder implements IBuilder<CanLog4jInitializerContext> {
    private static final IBProtocol logger = IBProtocol.getLogger(CanLog4jInitializerContextBuilder.class);
    private final CanMonitoringInitializerContext context;

    public CanLog4jInitializerContextBuilder(CanMonitoringInitializerContext context) {
        this.context = context;
    }

    /**
     * Reads the configuration once, then copies its pattern, file size and file count into the new
     * context after constructing it with the name and the file.
     */
    @Override
    public CanLog4jInitializerContext build() throws BuilderException {
        try {
            final CanMonitoringConfiguration canMonitoringConfiguration = this.context.getCanMonitoringConfiguration();
            final Optional<String> canLoggerName = canMonitoringConfiguration.getCanLoggerName();

            // Checked before the log file is fetched, so a missing name fails without any file
            // lookup.
            if (canLoggerName.isEmpty()) {
                throw new BuilderException("Can Loggername is not available- no canLogging possible");
            }

            final File canMonitoringLogfile = this.context.getCanMonitoringLogfile();
            final String canloggerName = canLoggerName.get();
            logger.info("used canLoggerName=" + canloggerName);
            final CanLog4jInitializerContext canLog4jInitializerContext =
                    new CanLog4jInitializerContext(canloggerName, canMonitoringLogfile);
            canLog4jInitializerContext.setAppenderPattern(canMonitoringConfiguration.getAppenderPattern());
            canLog4jInitializerContext.setMaxFileSize(canMonitoringConfiguration.getMaxFileSize());
            canLog4jInitializerContext.setMaxNumberOfFiles(canMonitoringConfiguration.getMaxNumberOfFiles());

            return canLog4jInitializerContext;

        } catch (EcuBlServiceException e) {
            // Any EcuBlServiceException from the try block is wrapped with this message and kept
            // as the cause.
            throw new BuilderException("Can Loggername is not available", e);
        }
    }

}
