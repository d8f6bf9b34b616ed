/*
 * Receives MCD events for one running secure coding job and relays them to a listener. Job info
 * and progress are logged and forwarded at once. Intermediate results feed a collector that fills
 * a ScnSecureCodingJobTaskResults until it reports completion. Termination or the last event
 * triggers the finished notification, at most once. That notification first reads the job's error
 * list to set the MCD check result on the collected results, then hands the same results object to
 * the listener.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDErrors;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDResultState;

import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.McdEventHandlerBase;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.scn.datacontainer.cebas.ScnSecureCodingJobTaskResults;
import com.ixtatia.ib.scn.datacontainer.cebas.ScnSecureCodingResultCollector;

class SecureCodingMcdHandler extends McdEventHandlerBase {
    private static final IBProtocol logger = IBProtocol.getLogger(SecureCodingMcdHandler.class);

    private final MCDJob secureCodingJob;
    private final IMcdJobScnSecureCodingListener secureCodingListener;
    private final ScnSecureCodingResultCollector scnSecureCodingResultCollector;
    /**
     * Guards notifyJobFinished so the listener is told only once when both onPrimitiveTerminated
     * and onLastEvent arrive.
     */
    private boolean jobFinished;
    private final ScnSecureCodingJobTaskResults scnSecureCodingJobResults;

    public SecureCodingMcdHandler(final MCDJob secureCodingJob,
            final IMcdJobScnSecureCodingListener secureCodingListener) {
        this.secureCodingJob = secureCodingJob;
        this.secureCodingListener = secureCodingListener;
        this.scnSecureCodingJobResults = new ScnSecureCodingJobTaskResults();
        // The collector writes into the same results object that notifyJobFinished later passes to
        // the listener, so both must share this instance.
        this.scnSecureCodingResultCollector = new ScnSecureCodingResultCollector(this.scnSecureCodingJobResults);
    }

    @Override
    public void onPrimitiveJobInfo(final MCDDiagComPrimitive primitive, final MCDLogicalLink link, final String jobInfo) {
        logInfoData(jobInfo);
        this.secureCodingListener.notifyJobInfo(jobInfo);
    }

    private void logInfoData(final String jobInfo) {
        final String message = "onPrimitiveJobInfo = " + jobInfo;
        // Job info that mentions CodingDataFile is logged at debug level instead of info.
        if (jobInfo.contains("CodingDataFile")) {
            logger.debug(message);
        } else {
            logger.info(message);
        }
    }

    @Override
    public void onPrimitiveProgressInfo(final MCDDiagComPrimitive primitive, final MCDLogicalLink link,
            final short progress) {
        logger.info("onPrimitiveProgressInfo =" + progress);
        this.secureCodingListener.notifiyProgress(progress);
    }

    @Override
    public void onPrimitiveTerminated(final MCDDiagComPrimitive primitive, final MCDLogicalLink link,
            final MCDResultState resultstate) {
        logger.info("onPrimitiveTerminated");
        notifyJobFinished();
    }

    @Override
    public void onPrimitiveHasIntermediateResult(final MCDDiagComPrimitive primitive, final MCDLogicalLink link,
            final MCDResultState resultstate) {
        logger.debug("received onPrimitiveHasIntermediateResult");
        // After the collector reports completion, further intermediate results are skipped instead
        // of collected again.
        if (!this.scnSecureCodingResultCollector.isResultComplete()) {
            this.scnSecureCodingResultCollector.collect(primitive);
        } else {
            logger.debug("Still collected all necessary Data");
        }
    }

    @Override
    public void onLastEvent() {
        logger.info("onLastEvent");
        notifyJobFinished();
    }

    private void notifyJobFinished() {
        if (!this.jobFinished) {
            // The check result is stored before the listener call, so the listener sees it on the
            // results object it receives.
            final boolean result = checkJobSucceededAndLog();
            this.scnSecureCodingJobResults.setMcdCheckResult(result);
            this.secureCodingListener.notifyJobFinished(this.scnSecureCodingJobResults);
            // Set only after the listener has been notified; a later call from the other
            // termination event then does nothing.
            this.jobFinished = true;
        }
    }

    /**
     * Returns false when the job reports at least one error, and each of those errors is logged, or
     * when an MCDException occurs while reading the errors. A null error list or a count of zero
     * count as success.
     */
    private boolean checkJobSucceededAndLog() {
        try {
            final MCDErrors errors = this.secureCodingJob.getErrors();
            if (errors != null) {
                final long count = errors.getCount();
                if (count > 0) {
                    logger.error("SecureCodingJob Error occured");
                    // Errors are read by long index from 0 to count-1. For example, a count of 2
                    // logs items 0 and 1, and the method then returns false.
                    for (long e = 0; e < count; e++) {
                        MCDError mcdError = errors.getItemByIndex(e);
                        MCDLogger.logMcdError(mcdError);
                    }
                    return false;
                }
            }
            return true;
        } catch (final MCDException e) {
            // After logging, control falls through to the final return, so a failure to read the
            // errors counts as a failed job.
            logger.error(e.getMessage(), e);
        }
        return false;
    }

}
