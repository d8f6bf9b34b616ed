package com.ixtatia.ib.india.aqualogger;

import com.ixtatia.ib.infrastructure.aqualogger.AquaItem;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.IAquaProcessStep;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Used while no valid strategy exists. It never writes; it only queues entries for a later flush.
 */
public class CachingAquaLogger implements AquaLoggerInterface {

    /**
     * Static, so all instances and the static flush share one queue. ConcurrentLinkedQueue allows
     * logging and draining from different threads.
     */
    protected final static Queue<LoggingData> fifoQueue = new ConcurrentLinkedQueue<>();

    /**
     * Although this is an instance method, it clears the queue shared by all instances.
     */
    public final void clearQueue() {
        fifoQueue.clear();
    }

    /**
     * We cache all the data we could not write with this incomplete Logging
     * Strategy for later logging using a LoggingStrategy that is valid.
     *
     * @param diagFunction {@link IAquaDiagFunction}
     * @param processStep {@link IAquaProcessStep}
     * @param diogenesName will be used to determine the pivot key as well as the
     * entry within each header line.
     */
    @Override
    public void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, String diogenesName, AquaItem item, String value) {

        LoggingData loggingData = new LoggingData(diagFunction, processStep, diogenesName, item, value);

        fifoQueue.add(loggingData);
    }

    @Override
    public void log(IAquaDiagFunction diagFunction, IAquaProcessStep processStep, AquaItem item, String value) {

        // The variant without a name stores null for diogenesName.
        log(diagFunction, processStep, null, item, value);
    }

    public static boolean hasCachedData() {
        return !fifoQueue.isEmpty();
    }

    /**
     * Drains in insertion order, including entries added during the drain. If the target logger
     * throws, the remaining entries stay queued.
     */
    public static void logCachedDataWith(AquaLoggerInterface aquaLogger) {

        while (!fifoQueue.isEmpty()) {
            LoggingData loggingData = fifoQueue.poll();

            aquaLogger.log(
                loggingData.getDiagFunction(),
                loggingData.getProcessStep(),
                loggingData.getDiogenesName(),
                loggingData.getItem(),
                loggingData.getValue());
        }
    }
}
