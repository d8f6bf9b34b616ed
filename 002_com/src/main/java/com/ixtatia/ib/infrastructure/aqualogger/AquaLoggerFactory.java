package com.ixtatia.ib.infrastructure.aqualogger;

import com.ixtatia.ib.common.logger.IBProtocol;

/**
 * Factory that creates the {@link AquaLogger} with the logging strategy supplied by the
 * {@link LoggingStrategyFactory}. Any entries cached so far are logged with the new
 * AquaLogger.<br/>
 * If not enough logging data is available yet, a {@link CachingAquaLogger} is returned
 * as fallback which caches the entries.
 */
final class AquaLoggerFactory {

	private static final IBProtocol logger = IBProtocol.getLogger(AquaLoggerFactory.class);

	private AquaLoggerFactory() {
	}

	public static AquaLoggerInterface create() {
		try {
			LoggingStrategy loggingStrategy = LoggingStrategyFactory.createLoggingStrategy();
			AquaLogger aquaLogger = new AquaLogger(loggingStrategy);
			// Cached entries are flushed before returning, so they reach the new logger ahead of
			// anything the caller logs next.
			CachingAquaLogger.logCachedDataWith(aquaLogger);
			return aquaLogger;
		} catch (InsufficientLoggingDataException e) {
			// Too little data yet: cache entries until a later create() succeeds.
			logger.warn(e.getMessage(), e);
			return new CachingAquaLogger();
		}
	}
}
