/*
 * Runs a named java.util.Timer that calls notifyUpdateFlashJobStatus on the given listener once
 * per second, starting half a second after start. start cancels any timer it still holds before
 * creating a new one. stop cancels the timer and clears the reference. The reference is only read
 * and written through synchronized accessors.
 */
package com.ixtatia.ib.flash.util.progress;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.IProgressListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Manages and Start a Timer which calls a TimerTask every given ms.
 * The TimerTask calls the FlashProgress Listener and informs about the
 * current progress.
 *
 * Before start, created a new Timer, the method ensures that an old instance
 * of the Timer is stopped and deleted.
 *
 */
public class FlashUpdateProgressTimerTaskProvider {

    private static final IBProtocol logger = IBProtocol.getLogger(FlashUpdateProgressTimerTaskProvider.class);
    private final String title = getClass().getSimpleName();

    private static final long TIMER_DELAY = 500; // in ms
    private static final long TIMER_PERIOD = 1000; // in ms

    private Timer flashProgressUpdateTimer;

    /**
     * A cancelled Timer cannot be scheduled again, so each start stops the old timer and builds a
     * fresh one. The new timer's thread is named from the class name and the given name.
     */
    public void start(final String diogenesName, final IProgressListener progressListener) {
        Timer flashUpdateProgressTimer = getFlashUpdateProgressTimer();

        boolean isTimerNotNull = flashUpdateProgressTimer != null;
        if (isTimerNotNull) {
            logger.warn(title, "Currently a Flash-Timer is started - first Stop this timer");
            stop();
        } else {
            logger.info(title, "Currently no Flash-Timer is started - OK");
        }

        logger.info(title, "Create a new Flash-Timer");
        String timerName = ThreadUtil.createIbTimerThreadName(getClass().getSimpleName(), diogenesName);
        flashUpdateProgressTimer = new Timer(timerName);
        setTimer(flashUpdateProgressTimer);

        // Fixed-rate scheduling follows a late run caused by a slow listener with catch-up runs in
        // quick succession, keeping the 1000 ms average.
        flashUpdateProgressTimer.scheduleAtFixedRate(new FlashJobTimerTask(diogenesName, progressListener), TIMER_DELAY,
                TIMER_PERIOD);
        logger.info(title, "started a new Flash-Timer for updating the flash progress");
    }

    /**
     * With no timer held, this only logs a warning. cancel lets a run already in progress finish
     * but prevents any further runs.
     */
    public void stop() {
        Timer flashTimer = getFlashUpdateProgressTimer();

        if (flashTimer != null) {
            flashTimer.cancel();
            logger.info(title, "Stopped Flash-Timer");
            logger.info(title, "Delete Stopped Flash-Timer");
            setTimer(null);
        } else {
            logger.warn(title, "No Flash-Timer available to stop");
        }

    }

    private synchronized void setTimer(Timer timer) {
        this.flashProgressUpdateTimer = timer;
    }

    private synchronized Timer getFlashUpdateProgressTimer() {
        return flashProgressUpdateTimer;
    }

    private static class FlashJobTimerTask extends TimerTask {

        private final String diogenesName;
        private final IProgressListener progressListener;

        private String name;

        public FlashJobTimerTask(final String diogenesName, final IProgressListener progressListener) {
            this.diogenesName = diogenesName;
            this.progressListener = progressListener;
        }

        @Override
        public void run() {
            initTaskName();
            progressListener.notifyUpdateFlashJobStatus();
        }

        /**
         * Renames the timer thread on the first run only, because name stays set afterwards. Later
         * runs of this task execute on that same timer thread.
         */
        private void initTaskName() {
            if (name == null) {
                name = getClass().getSimpleName() + "_" + diogenesName;
                Thread.currentThread().setName(name);
            }
        }
    }

}
