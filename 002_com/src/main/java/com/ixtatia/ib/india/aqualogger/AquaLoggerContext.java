/*
 * Connects a logger to its output. It carries the logging strategy chosen at creation and forwards
 * each header, item and value triple to the global India access layer. A second entry point writes
 * the same triple to the local protocol log instead, for use while Aqua logging is disabled, so
 * the entry still shows up there.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.IndiaAccessGlobal;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaLoggerContext;
import com.ixtatia.ib.infrastructure.aqualogger.LoggingStrategy;

class AquaLoggerContext implements IAquaLoggerContext {

    private static final IBProtocol logger = IBProtocol.getLogger(AquaLoggerContext.class);

    private static final String SEPARATOR = " - ";
    private final LoggingStrategy loggingStrategy;

    AquaLoggerContext(LoggingStrategy loggingStrategy) {
        this.loggingStrategy = loggingStrategy;
    }

    @Override
    public LoggingStrategy getLoggingStrategy() {
        return loggingStrategy;
    }

    @Override
    public void log(String header, String item, String value) {
        getIndiaAccessGlobal().logToAqua(header, item, value);
    }

    @Override
    public void logAquaLoggingIsDisabled(String header, String item, String value) {
        logger.info("AquaLogging is currently disabled but should have logged:");
        // Joins the three parts with " - ", so header "H", item "I" and value "V" become "H - I -
        // V".
        String aquaMessage = header + SEPARATOR + item + SEPARATOR + value;
        logger.info("AQUA ITEM", aquaMessage);
    }

    /**
     * The service is looked up in the registry on every log call rather than kept in a field, so
     * it is resolved at the time of logging.
     */
    private static IndiaAccessGlobal getIndiaAccessGlobal() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .getIndiaAccessGlobal();
    }
}
