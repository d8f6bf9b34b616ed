/*
 * Logs the fields of an MCDResult at debug level: object type, request end time, service short
 * name and result type. The responses follow when requested, and the result state comes last. Each
 * field has its own helper and catch, so a failing getter logs its exception at debug and the
 * later fields are still logged. The softing flag decides whether the request end time is queried
 * at all.
 */
package com.ixtatia.flashtactic.asam.mcd;

import asam.d.MCDException;
import asam.d.MCDResult;
import asam.d.MCDResultState;

import java.math.BigInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

final class MCDResultLogger {

    private final static Logger logger = LogManager.getLogger(MCDResultLogger.class);

    private MCDResultLogger() {
    }

    /**
     * Method to log the <code>MCDResult</code> incl. <code>MCDResultState
     * </code>.
     * 
     * @param isSofting
     *            <code>true</code> if "softing flag" is set,
     *            <code>false</code> otherwise.
     * @param mcdResult
     *            <code>MCDResult</code>-object received from MCD device.
     * @param logResponses
     *            <code>true</code> if Response information
     *            should be logged.
     */
    public static void logMcdResult(final boolean isSofting,
            final MCDResult mcdResult, boolean logResponses) {
        // A null result logs one debug line and nothing else.
        if (mcdResult != null) {
            logger.debug("MCDResult is not null.");
            // These calls fix the order of the log lines, with the responses placed before the
            // result state.
            logObjectType(mcdResult);
            logRequestTime(isSofting, mcdResult);
            logShortName(mcdResult);
            logResultType(mcdResult);
            // optionally there will be responses
            if (logResponses) {
                MCDResponsesLogger.logMCDResponseInfo(mcdResult);
            }
            MCDResultState resultState;
            // An MCDException from getResultState, or from any state getter, ends the state block
            // at that point; the lines already logged remain.
            try {
                resultState = mcdResult.getResultState();
                logMcdResultState(resultState);
            } catch (MCDException e) {
                logger.debug("Exception while getting 'MCDResultState'", e);
            }
        } else {
            logger.debug("MCDResult is null.");
        }
    }

    /**
     * The six state fields are read and logged one after another with no catch here, so the first
     * failing getter skips the rest.
     */
    private static void logMcdResultState(final MCDResultState resultState)
            throws MCDException {
        if (resultState != null) {
            logger.debug("MCDResultState() is not null.");
            logger.debug("ExecutionState: " + resultState.getExecutionState());
            logger.debug("LogicalLinkLockState: "
                    + resultState.getLogicalLinkLockState());
            logger.debug("LogicalLinkState: "
                    + resultState.getLogicalLinkState());
            logger.debug("NoOfResults: " + resultState.getNoOfResults());
            logger.debug("ObjectType: " + resultState.getObjectType());
            logger.debug("RepetitionState: "
                    + resultState.getRepetitionState());

        } else {
            logger.debug("MCDResultState() is null.");
        }
    }

    private static void logObjectType(MCDResult mcdResult) {
        try {
            int objectType = mcdResult.getObjectType();
            logger.debug("ObjectType: " + objectType);
        } catch (MCDException e) {
            logger.debug("Exception while getting 'ObjectType'", e);
        }
    }

    private static void logRequestTime(final boolean isSofting,
            MCDResult mcdResult) {
        BigInteger requestEndTime;
        try {
            // When the flag is false, getRequestEndTime is never called, so this branch cannot
            // raise an exception and logs only a fixed message.
            if (!isSofting) {
                // MCDResult getRequestEndTime NOT supported by caesarserver
                logger.debug("Method [RequestEndTime] is not supported by caesar server");
            } else {
                requestEndTime = mcdResult.getRequestEndTime();
                logger.debug("RequestEndTime: " + requestEndTime);
            }
        } catch (MCDException e) {
            logger.debug("Exception while getting 'RequestEndTime'", e);
        }
    }

    private static void logShortName(MCDResult mcdResult) {
        String serviceShortName;
        try {
            serviceShortName = mcdResult.getServiceShortName();
            logger.debug("ServiceShortName: " + serviceShortName);
        } catch (MCDException e) {
            logger.debug("Exception while getting 'ServiceShortName'", e);
        }
    }

    private static void logResultType(MCDResult mcdResult) {
        int type;
        try {
            type = mcdResult.getType();
            logger.debug("Type: " + type);
        } catch (MCDException e) {
            logger.debug("Exception while getting 'Type'", e);
        }
    }
}
