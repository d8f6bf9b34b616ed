package com.ixtatia.ib.infrastructure.aqualogger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This {@link AquaLoggerInterface} is a delegate. It is used on the
 * beginning until a real strategy based on the {@link LoggingStrategy} is available.
 * In this case the {@link LoggingData} entries are cached.
 * <p>
 * When the {@link AquaLoggerFactory} creates a real AquaLogger, the cached
 * entries are logged with it.
 */
public class CachingAquaLogger implements AquaLoggerInterface {

	/**
	 * Static, so all caching instances share one queue and entries wait until the next flush. The
	 * concurrent queue allows adds from several threads.
	 */
	protected static final Queue<LoggingData> fifoQueue = new ConcurrentLinkedQueue<>();

	public void clearQueue() {
		fifoQueue.clear();
	}

	@Override
	public void log(IAquaDiagFunction diagFunction, 
	        IAquaProcessStep processStep, String diogenesName, AquaItem item,
			String value) {
	    LoggingData loggingData = new LoggingData(diagFunction, processStep,
                diogenesName, item, value);
		fifoQueue.add(loggingData);
	}

	@Override
	public void log(IAquaDiagFunction diagFunction, 
	        IAquaProcessStep processStep, AquaItem item, String value) {
		// The short form is cached with a null diogenes name.
		this.log(diagFunction, processStep, null, item, value);
	}

	public static boolean hasCachedData() {
		return !fifoQueue.isEmpty();
	}
	
	public static void logCachedDataWith(AquaLoggerInterface aquaLogger) {
		// Entries are replayed in insertion order and removed as they go. Entries added during the
		// loop are drained too.
		while(!fifoQueue.isEmpty()) {
			LoggingData loggingData = fifoQueue.poll();
			aquaLogger.log(loggingData.getDiagFunction(), loggingData.getProcessStep(), loggingData.getDiogenesName(), 
				loggingData.getItem(), loggingData.getValue());
		}
	}

}
