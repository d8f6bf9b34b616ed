/*
 * Turns battery status notifications into presenter calls. The view switches to the voltage
 * warning view only when the status goes from OK-like to not OK, and back to the default view on
 * the reverse change, while the warning text is refreshed on every call. While the warning view is
 * shown, a timer task given the presenter runs every second. The last status is kept between
 * calls, and a null status counts as OK, so a first NO_VOLTAGE or TOO_LOW call shows the warning.
 * setBatteryStatusPresenter must be called before any notification.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.common.util.BatteryVoltageChecker.BatteryStatus;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.flash.util.battery.IBatteryStatusListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BatteryStatusPresentationUpdater implements IBatteryStatusListener {

    private static final DecimalFormat DECIMAL_FORMAT_BATTERY_VOLTAGE = new DecimalFormat( "0.0" );

    private static final long TIMER_DELAY = 0L;
    private static final long TIMER_PERIOD = 1000L;

    private final static IBProtocol logger = IBProtocol.getLogger( BatteryStatusPresentationUpdater.class );
    /**
     * Non-null only while the warning timer runs; it is set to null on stop, so a second stop only
     * logs.
     */
    private Timer warningBatteryToLowTimer;

    private BatteryStatus lastBatteryStatus;
    private IBatteryStatusPresenter batteryStatusPresenter;

    private final ITextBlockMapper textBlockMapper;

    public BatteryStatusPresentationUpdater( ITextBlockMapper textBlockMapper ) {
        this.textBlockMapper = textBlockMapper;
    }

    @Override
    public void notifyBatteryStatus( BatteryStatus currentBatteryStatus, float currentBatteryVoltageValue ) {

        if ( switchToBatteryWarningView( currentBatteryStatus ) ) {
            // Cancelling first keeps only one timer thread per updater if a warning switch happens
            // while a timer still runs.
            stopsWarningBatteryToLowTimer();

            batteryStatusPresenter.showBatteryStatus();

            startWarningBatteryToLowTimer();
        }
        else if ( switchToDefaultView( currentBatteryStatus ) ) {

            stopsWarningBatteryToLowTimer();

            batteryStatusPresenter.hideBatteryStatus();
        }

        setLastBatteryStatus( currentBatteryStatus );
        // Set on every notification, even without a view switch, so the shown voltage follows the
        // latest value.
        batteryStatusPresenter.setBatteryWarningText( createText( currentBatteryVoltageValue ) );
    }

    private String createText( float currentBatteryVoltageValue ) {

        StringBuilder text = new StringBuilder();
        text.append( textBlockMapper.getText( TBIDs.ONBOARD_POWER_SUPPLY_VOLTAGE_LOW ) );

        // A negative voltage leaves out the value part; for example, 11.96 becomes "12.0 V" after
        // the low-voltage text, while -1 gives only that text.
        if ( currentBatteryVoltageValue >= 0 ) {
            text.append( " " ).append(
                    textBlockMapper.getText(
                            TBIDs.VOLTAGE,
                            new String[] { DECIMAL_FORMAT_BATTERY_VOLTAGE.format( currentBatteryVoltageValue ) + " V" } ) );
        }

        return text.toString();
    }

    private void startWarningBatteryToLowTimer() {

        logger.debug( "Call stack for the 'beep()': " + getStackTraceAsString() );

        logger.debug( "Starting BatteryTooLowTimer" );
        // Each start creates a new Timer with its own named thread, which cancel in the stop
        // method ends.
        warningBatteryToLowTimer = new Timer( ThreadUtil.createIbTimerThreadName( getClass().getSimpleName() ) );
        TimerTask toggleTimerTask = new WarningBatteryToLowTimer( batteryStatusPresenter );
        // A delay of 0 and a period of 1000 ms run the task at once and then once per second at a
        // fixed rate.
        warningBatteryToLowTimer.scheduleAtFixedRate( toggleTimerTask, TIMER_DELAY, TIMER_PERIOD );
    }

    private String getStackTraceAsString() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter( sw );
        for ( StackTraceElement element : stackTrace ) {
            pw.print( element.getClassName() + "." + element.getMethodName() + "(); " );
        }
        pw.close();

        return sw.toString();
    }

    private void stopsWarningBatteryToLowTimer() {
        boolean isTimerNotNull = warningBatteryToLowTimer != null;
        if ( isTimerNotNull ) {
            logger.debug( "Stopping BatteryTooLowTimer" );
            warningBatteryToLowTimer.cancel();
            warningBatteryToLowTimer = null;
        }
        else {
            logger.debug( "BatteryTooLowTimer did not need to be stopped ( was null ) " );
        }
    }

    private boolean switchToDefaultView( BatteryStatus currentBatteryStatus ) {

        // Acts only on an edge: the current status is OK-like and the previous one was not, so
        // repeated OK calls do nothing.
        if ( checkBatteryStatusOk( currentBatteryStatus ) && !checkBatteryStatusOk( getLastBatteryStatus() ) ) {

            return true;
        }

        return false;
    }

    private boolean switchToBatteryWarningView( BatteryStatus currentBatteryStatus ) {

        if ( !checkBatteryStatusOk( currentBatteryStatus ) && checkBatteryStatusOk( getLastBatteryStatus() ) ) {
            return true;
        }

        return false;
    }

    private boolean checkBatteryStatusOk( BatteryStatus currentBatteryStatus ) {

        // Null is treated as OK, which also makes the initial null last status count as OK.
        if ( currentBatteryStatus == null ) {
            return true;
        }

        boolean retVal;
        // TOO_HIGH and any other value count as OK here; only NO_VOLTAGE and TOO_LOW trigger the
        // warning.
        switch ( currentBatteryStatus ) {
            case OK:
                retVal = true;
                break;

            case NO_VOLTAGE:
                retVal = false;
                break;

            case TOO_LOW:
                retVal = false;
                break;

            case TOO_HIGH:
                retVal = true;
                break;

            default:
                retVal = true;
                break;
        }

        return retVal;
    }

    private BatteryStatus getLastBatteryStatus() {
        return lastBatteryStatus;
    }

    private void setLastBatteryStatus( BatteryStatus lastBatteryStatus ) {
        this.lastBatteryStatus = lastBatteryStatus;
    }

    public void setBatteryStatusPresenter( IBatteryStatusPresenter batteryStatusPresenter ) {
        this.batteryStatusPresenter = batteryStatusPresenter;
    }

    /**
     * Only stops the timer; the remembered status stays, so a non-OK notification right after a
     * non-OK status does not restart it.
     */
    public void reset() {
        stopsWarningBatteryToLowTimer();
    }

}
