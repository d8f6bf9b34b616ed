/*
 * Base for exit modules that can push entries still held by CachingAquaLogger to a real logger. It
 * gets a logger through the AquaLoggerAccess service and replays the queue only when that logger
 * is not another caching one.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;

import java.util.Optional;

public class BaseIbExitModule {

    private static final IBProtocol logger = IBProtocol.getLogger(BaseIbExitModule.class);

    private final String logTitle;

    public BaseIbExitModule(String logTitle) {
        this.logTitle = logTitle;
    }

    protected final void clearAquaLoggingCache() {

        logger.debug(logTitle, "Clear aqua log cache");

        if (CachingAquaLogger.hasCachedData()) {

            // There is cached data waiting for a logger with a valid strategy.

            Optional<AquaLoggerAccess> optionalService = ServiceRegistry.INSTANCE.getOptionalService(AquaLoggerAccess.class);

            if (optionalService.isEmpty()) {
                logger.warn(logTitle, "Clear aqua log cache failed - AquaLoggerAccess no longer available.");
                return;
            }

            AquaLoggerInterface aquaLogger = optionalService.get().getAquaLogger();

            // A caching logger here means the strategy factory still lacks data. Replaying into it
            // would put each polled entry back into the same static queue, so the loop would never
            // end.
            if (aquaLogger instanceof CachingAquaLogger) {

                logger.warn(logTitle, "Clear aqua log cache failed - Not enough metadata available.");

            } else {

                CachingAquaLogger.logCachedDataWith(aquaLogger);
            }
        }
    }
}
