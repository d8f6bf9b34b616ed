package com.ixtatia.ib.vp.common.copymodule;

/**
 * Sleeps a tenth of the estimated time, in whole seconds. If the tenth is 5.0-5.9 sec than we wait 5 seconds, if it
 * is 6.0-6.9 sec than 6 seconds... If it is 30 sec or more than we wait the maximum time which is 30 seconds.
 * Estimates of Long.MAX_VALUE or Integer.MAX_VALUE give 5 seconds.
 *
 * The smallest it will be is 5 seconds, the biggest 30 seconds.
 */
public class SleepBetweenRequestsCalculatorFrom30To5Seconds implements SleepBetweenRequestsCalculator {

    private static final int FIVE = 5;
    private static final int FIVE_THOUSAND = 5000;
    private static final int THIRTY = 30;
    private static final int THIRTY_THOUSAND = 30000;

    @Override
    public long calculateMillisToSleep(long estimatedTimeInSeconds) {
        // Integer division truncates: an estimate of 59 s gives 5 s and 65 s gives 6 s.
        final long sleepTimeInSeconds = estimatedTimeInSeconds / 10;

        // Estimates under 50 s, and exactly Long.MAX_VALUE or Integer.MAX_VALUE, fall to the 5000
        // ms minimum.
        if (sleepTimeInSeconds >= FIVE
            && estimatedTimeInSeconds != Long.MAX_VALUE
            && estimatedTimeInSeconds != Integer.MAX_VALUE) {
            // Estimates of 310 s or more are capped at 30000 ms. An estimate of 309 s still gives
            // exactly 30 s.
            if (sleepTimeInSeconds > THIRTY) {
                return THIRTY_THOUSAND;
            } else {
                return sleepTimeInSeconds * 1000;
            }
        } else {
            return FIVE_THOUSAND;
        }

    }

}
