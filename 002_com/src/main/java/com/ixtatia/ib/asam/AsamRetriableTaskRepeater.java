/*
 * Runs a RetriableAsamTask again and again until it succeeds or the allowed attempts are used up,
 * pausing after failures. The public executeSync overloads build a parameter model from either a
 * caller's counter or a maximum, and the package-private overload holds the loop. That loop starts
 * communication on the IAsamAccessCore once, counts each attempt in the model's counter and
 * returns the first result. A bad gateway error, or a negative response whose code is in the
 * model's list, leaves the loop at once. Other ASAM errors are kept, and the last one is thrown
 * after the final attempt.
 */
package com.ixtatia.ib.asam;

import com.ixtatia.ib.asam.mcd.NegativeResponseCode;
import com.ixtatia.ib.asam.mcd.NegativeResponseInfo;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.mutable.MutableInt;

public class AsamRetriableTaskRepeater<V> {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamRetriableTaskRepeater.class);

    private final RetriableAsamTask<V> retriableTask;
    private final IAsamAccessCore asamAccessCore;
    private final String functionInfoText;

    public AsamRetriableTaskRepeater(IAsamAccessCore asamAccessCore, RetriableAsamTask<V> retriableTask, String functionInfoText) {
        this.asamAccessCore = asamAccessCore;
        this.retriableTask = retriableTask;
        this.functionInfoText = functionInfoText;
    }

    /**
     * Uses the default maximum and pause. The given counter is incremented in place, so the caller
     * can read afterwards how many attempts ran.
     */
    public V executeSync(final MutableInt countTries) throws AsamAccessException, ControlFlowException {
        final AsamExecuterParameterModel parameterModel = new AsamExecuterParameterModelBuilder().withCountTries(countTries)
                .build();

        return executeSync(parameterModel);
    }

    public V executeSync(int maxTries) throws AsamAccessException, ControlFlowException {
        final AsamExecuterParameterModel parameterModel = new AsamExecuterParameterModelBuilder().withMaxTries(maxTries)
                .build();

        return executeSync(parameterModel);
    }

    /**
     * The counter is not reset here, so the loop body always runs at least once, even with a
     * counter already at or above maxTries. Example: with maxTries 3 and a counter at 3, the first
     * try makes it 4, and a failure then ends the loop because 4 < 3 is false.
     */
    V executeSync(final AsamExecuterParameterModel parameterModel) throws AsamAccessException, ControlFlowException {
        AsamAccessException throwException = null;
        final MutableInt countTries = parameterModel.getCountTries();
        final int maxTries = parameterModel.getMaxTries();
        final int pauseBetweenTries = parameterModel.getPauseBetweenTries();

        asamAccessCore.startCommunication();
        boolean continueLoop = true;

        while (continueLoop) {
            countTries.increment();
            int tries = countTries.intValue();

            try {
                final V call = retriableTask.call();
                // A count above one means an earlier attempt failed, so a success after failures
                // is still logged as a warning.
                if (tries > 1) {
                    logger.warn("There were failed attempts, but finally it worked" + getTriesInfo(tries, maxTries));
                }

                return call;
            } catch (AsamAccessBadGatewayException e) {
                throw e;
            } catch (AsamAccessNegativeResponseException e) {
                // Throws here, skipping the pause, when the response code is listed. Otherwise it
                // falls through to the normal retry path below.
                checkNegativeResponseCodesAndThrowException(parameterModel.getNegativeResponseCodes(), e);

                ThreadUtil.doDelay(pauseBetweenTries);
                throwException = e;
            } catch (AsamAccessException e) {
                ThreadUtil.doDelay(pauseBetweenTries);
                throwException = e;
            }

            // Example with maxTries 3: the loop continues after failed tries 1 and 2 and stops
            // after try 3. The last failure is logged at error level instead of debug.
            continueLoop = tries < maxTries;
            logErrorMessage(tries, maxTries, pauseBetweenTries, !continueLoop);
        }

        // Holds the error from the last failed attempt. The loop only ends without returning after
        // a caught failure has set this.
        throw throwException;
    }

    /**
     * Does nothing when the list is null or empty or when the response carries no code. It
     * rethrows only when the code is in the list.
     */
    private void checkNegativeResponseCodesAndThrowException(final List<NegativeResponseCode> negativeResponseCodes,
            AsamAccessNegativeResponseException e) throws AsamAccessNegativeResponseException {
        if (negativeResponseCodes != null && !negativeResponseCodes.isEmpty()) {
            final NegativeResponseInfo negativeResponseInfo = e.getNegativeResponseInfo();
            final Optional<NegativeResponseCode> code = negativeResponseInfo.getCode();
            if (code.isPresent()) {
                final NegativeResponseCode negativeResponseCode = code.get();
                if (negativeResponseCodes.contains(negativeResponseCode)) {
                    throw e;
                }
            }
        }
    }

    /**
     * logError is true only after the last attempt, so earlier failures stay at debug level.
     */
    private void logErrorMessage(final int tries, final int maxTries, final int pauseBetweenTries, final boolean logError) {
        final String errorMessage = "failed execution " + functionInfoText + getTriesInfo(tries, maxTries) + " pause=" + pauseBetweenTries;
        if (logError) {
            logger.error(errorMessage);
        } else {
            logger.debug(errorMessage);
        }
    }

    private String getTriesInfo(final int tries, final int maxTries) {
        final String errorMessage = " tries=" + tries + " [maxTries=" + maxTries + "]";
        return errorMessage;
    }
}
