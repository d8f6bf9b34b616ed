/*
 * Builds the logger used for Aqua output. It asks LoggingStrategyFactory for a strategy and, on
 * success, wraps it in an AquaLogger and first replays every cached entry into it. If the factory
 * reports insufficient data, it warns and returns a CachingAquaLogger that queues entries until a
 * later call succeeds.
 */
package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLogger;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.LoggingStrategy;

final class AquaLoggerFactory {

    private static final IBProtocol logger = IBProtocol.getLogger(AquaLoggerFactory.class);

    private AquaLoggerFactory() {
        // hide constructor
    }

    public static AquaLoggerInterface create() {
        try {
            LoggingStrategy loggingStrategy = LoggingStrategyFactory.createLoggingStrategy();

            AquaLogger aquaLogger = new AquaLogger(new AquaLoggerContext(loggingStrategy));

            // flush data cached while no valid logging strategy was available
            CachingAquaLogger.logCachedDataWith(aquaLogger);

            return aquaLogger;

        } catch (InsufficientLoggingDataException e) {

            logger.warn(e.getMessage(), e);

            // All caching loggers share one static queue, so entries from every instance are
            // replayed together.
            return new CachingAquaLogger();
        }
    }
}
