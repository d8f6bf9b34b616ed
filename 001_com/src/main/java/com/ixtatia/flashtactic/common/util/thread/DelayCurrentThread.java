package com.ixtatia.flashtactic.common.util.thread;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DelayCurrentThread
{

    private static final Logger logger = LogManager.getLogger(DelayCurrentThread.class);

    private DelayCurrentThread()
    {
        // not to use
    }

    /**
     * this method makes a delay for milliSeconds on the current thread
     * @param milliSeconds delay in milliseconds; values below 1 cause no delay
     * @throws InterruptedException
     */
    public static void doDelay(long milliSeconds) throws InterruptedException
    {
        // Zero and negative values skip the sleep and only log.
        if (milliSeconds > 0)
        {
            // If interrupted, the InterruptedException escapes and the debug line is not written.
            Thread.sleep(milliSeconds);
            logger.debug("Delay of " + milliSeconds + " [m]s was introduced.");
        }
        else
        {
            logger.debug("Time Delay should not be NEGATIVE " + milliSeconds);
        }
    }
}
