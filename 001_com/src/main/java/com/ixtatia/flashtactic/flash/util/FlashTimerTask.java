package com.ixtatia.flashtactic.flash.util;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class manages and conducts the updation of flash progress value.
 *
 */
class FlashTimerTask extends TimerTask {

    private static final Logger logger =
            LogManager.getLogger(FlashTimerTask.class);
    /**
     * First update after 2 ms, then every 500 ms at a fixed rate.
     */
    private static final long TIMER_DELAY = 2 ;
    private static final long TIMER_PERIOD = 500;

    private final IProgressListener progressListener;
    private final FlashProgrammingCore core;
    private Timer flashProgressUpdateTimer;

    /**
     * This constructor sets the progresslistener and the main flash object.
     * @param progressListener
     * @param core
     */
    public FlashTimerTask(IProgressListener progressListener,
            FlashProgrammingCore core) {
        this.progressListener = progressListener ;
        this.core = core;
    }

    /**
     * This overridden method is triggered at regular intervals to
     * update the progress of flash.
     */
    @Override
    public void run() {
        // Runs on the Timer's own thread, concurrently with the flashing thread.
        progressListener.updateCurrentStep(core.getFlashProgress());
    }

    /**
     * This method returns the formated time.
     * @param pMillis
     * @return
     */
    public String getFormatedTime(long pMillis) {
        SimpleDateFormat sdfTime = new SimpleDateFormat();
        sdfTime.applyPattern("HH:mm:ss");
        // the value is a duration, so no time zone offset must be added
        sdfTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The millisecond count is formatted as a time of day in UTC. Example: 3,725,000 ms gives
        // "01:02:05"; durations of 24 h or more wrap around.
        return sdfTime.format(pMillis);
    }

    /**
     * The flash timer is started for initiating the timed updation of the
     * flash progress.
     */
    public void startFlashUpdateProgressTimer() {
        Timer timer = getFlashUpdateProgressTimer();

        // A TimerTask can be scheduled only once, and java.util.Timer throws IllegalStateException
        // otherwise. FlashProgrammingCore creates a fresh FlashTimerTask for every start.
        if (timer != null) {
            logger.warn("Currently a Flash-Timer is started - first Stop"
                    + " this timer");
            stopFlashUpdateProgressTimer();
        } else {
            logger.info("Currently no Flash-Timer is started - OK");
        }

        logger.info("Create a new Flash-Timer");
        timer = new Timer();
        setTimer(timer);
        timer.scheduleAtFixedRate(this, TIMER_DELAY, TIMER_PERIOD);
        logger.info("started a new Flash-Timer for updating the flash progress");
    }

    /**
     * This method is triggered for stopping the flash timer.
     */
    public void stopFlashUpdateProgressTimer() {
        Timer flashTimer = getFlashUpdateProgressTimer();
        if (flashTimer != null) {
            // Cancelling discards pending runs; a run already in progress still finishes.
            flashTimer.cancel();
            logger.info("Stopped and deleted Flash-Timer");
            setTimer(null);
        } else {
            logger.warn("No Flash-Timer available to stop");
        }
    }

    /**
     * This method sets the timer object.
     *
     * @param timer
     */
    private synchronized void setTimer(Timer timer) {
        flashProgressUpdateTimer = timer;
    }

    /**
     * This method retrieves the timer object.
     *
     */

    private synchronized Timer getFlashUpdateProgressTimer() {
        return flashProgressUpdateTimer;
    }
}
