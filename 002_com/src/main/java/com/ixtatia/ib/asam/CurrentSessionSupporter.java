/*
 * Reads the current diagnostic session once in start and once in end, times each read and logs
 * whether the session changed between the two for the context's caller. start must run before end,
 * because end compares against the session that start stored. Both steps do nothing when the
 * context reports that its preconditions are not met.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.GregorianCalendar;
import java.util.Optional;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class CurrentSessionSupporter {

    private static final IBProtocol logger = IBProtocol.getLogger(CurrentSessionSupporter.class);
    /**
     * Passed as the title with every log message of this class.
     */
    private final String title = getClass().getSimpleName();

    private Optional<FuSoKoComm.CURRENT_SESSION> optStartDiagnosticSession;
    private Optional<FuSoKoComm.CURRENT_SESSION> optEndDiagnosticSession;
    /**
     * Duration in milliseconds of the session read, kept as text. It stays null when a timestamp
     * could not be built, and then appears as null in the log.
     */
    private String startDiffTime;
    private String endDiffTime;

    private final CurrentSessionSupporterContext context;

    public CurrentSessionSupporter(CurrentSessionSupporterContext context) {
        this.context = context;
    }

    /**
     * Clears the start state first, so a skipped start leaves no session from an earlier run.
     * endDiffTime is cleared here too, because end never clears it.
     */
    public void start() throws ControlFlowException, AsamAccessException {
        startDiffTime = null;
        endDiffTime = null;
        optStartDiagnosticSession = Optional.empty();

        // Returning here leaves the start session empty. If end later reads a session, the
        // comparison is logged as a conflict.
        if (context.checkPreConditionsNok()) {
            return;
        }

        // The two timestamps wrap only the session read, so the difference measures how long
        // getCurrentDiagnosticSession took.
        final Optional<XMLGregorianCalendar> start = getCurrentTime();
        optStartDiagnosticSession = context.getCurrentDiagnosticSession();
        final Optional<XMLGregorianCalendar> end = getCurrentTime();

        if (start.isPresent() && end.isPresent()) {
            startDiffTime = getDiffTime(start.get(), end.get());
        }
    }

    /**
     * Builds an XML calendar from the current time. A factory configuration failure is logged and
     * yields empty, which leaves the elapsed time unset.
     */
    private Optional<XMLGregorianCalendar> getCurrentTime() {
        final GregorianCalendar currentTime = new GregorianCalendar();
        try {
            return Optional.ofNullable(DatatypeFactory.newInstance()
                    .newXMLGregorianCalendar(currentTime));
        } catch (DatatypeConfigurationException e1) {
            logger.error(e1.getMessage(), e1);
        }
        return Optional.empty();
    }

    public void end() throws ControlFlowException, AsamAccessException {
        optEndDiagnosticSession = Optional.empty();

        // When preconditions fail, end returns before logging anything, so no comparison appears.
        if (context.checkPreConditionsNok()) {
            return;
        }

        final Optional<XMLGregorianCalendar> start = getCurrentTime();
        optEndDiagnosticSession = context.getCurrentDiagnosticSession();
        final Optional<XMLGregorianCalendar> end = getCurrentTime();

        if (start.isPresent() && end.isPresent()) {
            endDiffTime = getDiffTime(start.get(), end.get());
        }

        checkLogSessionChangesIfRequired();
    }

    private void checkLogSessionChangesIfRequired() {
        final String callerIdText = " for caller=" + context.getCallerId();
        final String elapsedTime = " [elapsed time for asamAccess.getCurrentDiagnosticSession() calls start(" + startDiffTime + " ms) end("
                + endDiffTime + " ms) ]";

        // Enum constants are compared by identity, which is enough because each session value is a
        // single instance.
        if (checkBothPresent()) {
            final FuSoKoComm.CURRENT_SESSION currentStartSESSION = optStartDiagnosticSession.get();
            final FuSoKoComm.CURRENT_SESSION currentEndSESSION = optEndDiagnosticSession.get();
            if (currentStartSESSION != currentEndSESSION) {
                final String head = "Current Session changed from start=" + currentStartSESSION.name() + " to end=";
                logger.info(this.title, head + currentEndSESSION.name() + callerIdText + elapsedTime);
            } else {
            	final String head = "Current Sessions are equal from start=" + currentStartSESSION.name() + " to end=";
                logger.debug(this.title, head + currentEndSESSION.name() + callerIdText + elapsedTime);
            }

        } else {
            final String head = "Current Session conflict start=" + getTextFor(optStartDiagnosticSession) + " to end=";
            logger.warn(this.title, head + getTextFor(optEndDiagnosticSession) + callerIdText + elapsedTime);
        }
    }

    private String getTextFor(Optional<FuSoKoComm.CURRENT_SESSION> optSession) {
        if (optSession.isPresent()) {
            return optSession.get().name();
        }
        return "<ABSENT>";
    }

    private boolean checkBothPresent() {
        if (optStartDiagnosticSession.isPresent() && optEndDiagnosticSession.isPresent()) {
            return true;
        }
        return false;
    }

    private static String getDiffTime(final XMLGregorianCalendar startTime, final XMLGregorianCalendar endTime) {
        final String durationTime = Long.toString(getDiffTimeLong(startTime, endTime));
        return durationTime;
    }

    /**
     * Converts both calendars back to epoch milliseconds and subtracts them. Example: a start at
     * 1000 ms and an end at 1012 ms gives 12.
     */
    private static long getDiffTimeLong(final XMLGregorianCalendar startTime, final XMLGregorianCalendar endTime) {
        final GregorianCalendar gEndTime = endTime.toGregorianCalendar();
        final GregorianCalendar gStartTime = startTime.toGregorianCalendar();

        final long endTimeMs = gEndTime.getTimeInMillis();
        final long startTimeMs = gStartTime.getTimeInMillis();
        final long durationMillis = endTimeMs - startTimeMs;
        return durationMillis;
    }

}
