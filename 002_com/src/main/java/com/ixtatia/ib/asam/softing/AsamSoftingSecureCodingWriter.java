/*
 * Runs the secure variant coding job on the ECU's logical link and reports any failure as an
 * AsamAccessException carrying WRITE_CODING_ERROR. execute creates the job by name, writes the
 * coding bytes into the "CodingDataFile" request parameter, and runs the job asynchronously with
 * an event handler tied to the listener. It then blocks on the listener for the task results. The
 * secureCodingJob field is set by execute and used by the cancel, release and remove helpers, so
 * those depend on execute having created the job first.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.scn.datacontainer.cebas.ScnSecureCodingJobTaskResults;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class AsamSoftingSecureCodingWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingSecureCodingWriter.class);

    /**
     * The diagnostic service name is the id of the secure variant coding task key.
     */
    private static final String SECURE_VARIANT_CODING = CebasTaskKey.SECUREVARCODING.getId();

    private static final String REQUEST_PAR_CODING_DATA_FILE = "CodingDataFile";

    private final IAsamAccess asamSoftingAccess;

    private final byte[] specifiedScnCodingData;

    private final IMcdJobScnSecureCodingListener secureCodingListener;

    private final String diogenesName;

    private MCDJob secureCodingJob;

    AsamSoftingSecureCodingWriter(IAsamAccess asamSoftingAccess, byte[] sgdeSpecifiedCodingData,
            IMcdJobScnSecureCodingListener secureCodingListener, String diogenesName) {
        this.asamSoftingAccess = asamSoftingAccess;
        // The array is cloned, so later changes to the caller's array do not alter the data
        // written to the ECU.
        this.specifiedScnCodingData = sgdeSpecifiedCodingData.clone();
        this.secureCodingListener = secureCodingListener;
        this.diogenesName = diogenesName;
    }

    void execute() throws AsamAccessException, ControlFlowException {
        try {
            secureCodingJob = createMcdDiagComPrimitiv();
            MCDRequest mcdRequest = secureCodingJob.getRequest();
            MCDRequestParameters mcdRequestParameters = mcdRequest.getRequestParameters();
            addScnCodingDataToRequest(mcdRequestParameters);
            executeSecureCodingJobAsync();
            logger.info(Title.SCN_CEBAS.getText(), "finished Secure Coding");
        } catch (MCDException e) {
            logger.error(Title.SCN_CEBAS.getText(), "service execution failed", e);
            // MCDExceptions from creating the job, reading its request or setting the parameter
            // are wrapped with the cause attached.
            throw buildAsamAccessException(e);
        } finally {
            // Removal runs on every exit path. If it throws, its AsamAccessException replaces any
            // exception already propagating.
            removeJob(secureCodingJob);
        }
    }

    /**
     * Has four outcomes. A clean result returns. An error result with MCDErrors throws the first
     * error. An error result without MCDErrors ends in the final throw with no cause. An
     * MCDException or a ControlFlowException cancels the job: the first is wrapped and the second
     * is rethrown unchanged.
     */
    private void executeSecureCodingJobAsync() throws AsamAccessException, ControlFlowException {
        MCDEventHandler codingEventHandler = new SecureCodingMcdHandler(secureCodingJob, secureCodingListener);

        Exception cacheEx = null;
        // The value -1 means no handler was registered, which tells releaseEventHandler to skip
        // the release.
        long idMcdEventHandler = -1;
        try {
            idMcdEventHandler = secureCodingJob.setEventHandler(codingEventHandler);
            secureCodingJob.executeAsync();
            // The caller's thread waits here until the listener supplies the task results.
            ScnSecureCodingJobTaskResults jobTaskResults = secureCodingListener.waitForResult();
            jobTaskResults.logResults();
            boolean jobSucceeded = !jobTaskResults.hasErrors();
            if (jobSucceeded) {
                logger.info(Title.SCN_CEBAS.getText(), "wait for Secure Coding Job finished successful");
                return;
            } else {
                MCDErrors errors = secureCodingJob.getErrors();
                logger.error(Title.SCN_CEBAS.getText(), "Secure Coding Job  execution failed - wait for secure coding Job result failed");
                // Only the first MCDError is turned into the thrown exception; any further ones
                // are not reported.
                if (errors != null && errors.getCount() > 0) {
                    MCDError mcdError = errors.getItemByIndex(0);
                    throw buildAsamAccessMcdError(mcdError);
                } else {
                    // This path leaves the try block with cacheEx still null, so the throw after
                    // finally builds an exception without a cause.
                    logger.error(Title.SCN_CEBAS.getText(), "Secure Coding Job  execution failed - but no MCDErrors were found?");
                }
            }

        } catch (MCDException e) {
            logger.error(Title.SCN_CEBAS.getText(), "Secure Coding Job  execution failed", e);
            cancelSecureCodingJob();
            cacheEx = e;
        } catch (ControlFlowException e) {
            logger.error(Title.SCN_CEBAS.getText(), "Secure Coding Job  execution aborted via Tab Change", e);
            cancelSecureCodingJob();
            throw e;
        } finally {
            // The handler is released on every path, including the early return on success.
            releaseEventHandler(idMcdEventHandler);
        }
        // Reached only after an MCDException, or after an error result that had no MCDErrors.
        throw buildAsamAccessException(cacheEx);
    }

    private AsamAccessException buildAsamAccessException(Exception e) {
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR).withDiogenesName(diogenesName).build();
        // A null cause yields the two-argument constructor, so a missing cause is never passed on.
        if (e != null) {
            return new AsamAccessException("Secure Coding Job failed", ibError, e);
        } else {
            return new AsamAccessException("Secure Coding Job failed", ibError);
        }
    }

    private AsamAccessException buildAsamAccessMcdError(MCDError mcdError) {
        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR).withDiogenesName(diogenesName).build();
        return new AsamAccessException("Secure Coding Job failed", ibError, mcdError);
    }

    /**
     * RuntimeException is caught as well as MCDException, so every removal failure from the link
     * surfaces as an AsamAccessException.
     */
    private void removeJob(MCDDiagComPrimitive mcdDiagComPrimitiv) throws AsamAccessException, ControlFlowException {
        try {
            MCDLogicalLink locicalLink = asamSoftingAccess.getMCDLogicalLink();
            locicalLink.removeDiagComPrimitive(mcdDiagComPrimitiv);
        } catch (RuntimeException | MCDException e) {
            logger.error("Remove Secure Coding Job DiagService Failed", e);
            throw buildAsamAccessException(e);
        }
    }

    private void addScnCodingDataToRequest(MCDRequestParameters mcdRequestParameters) throws MCDException, AsamAccessException {
        try {
            MCDRequestParameter mcdRequestParameter = findScnCodingDataRequestParameter(mcdRequestParameters);
            MCDValue mcdValue = mcdRequestParameter.createValue();
            // Puts the cloned coding bytes into a fresh value and then assigns that value to the
            // parameter.
            mcdValue.setBytefield(specifiedScnCodingData);
            mcdRequestParameter.setValue(mcdValue);
        } catch (MCDException | AsamAccessException e) {
            logger.error(Title.SCN_CEBAS.getText(), "No CodingDataFile RequestParameter found to write Coding String", e);
            throw e;
        }
    }

    private MCDJob createMcdDiagComPrimitiv() throws MCDException, AsamAccessException, ControlFlowException {
        MCDLogicalLink logicalLink = asamSoftingAccess.getMCDLogicalLink();
        MCDDiagComPrimitive mcdDiagCommPrimitiv = logicalLink.createDiagComPrimitiveByName(SECURE_VARIANT_CODING);
        // The primitive is expected to be an MCDJob; otherwise the cast throws ClassCastException.
        return (MCDJob) mcdDiagCommPrimitiv;
    }

    private MCDRequestParameter findScnCodingDataRequestParameter(MCDRequestParameters mcdRequestParameters) throws AsamAccessException {
        try {
            return mcdRequestParameters.getItemByName(REQUEST_PAR_CODING_DATA_FILE);
        } catch (MCDException e) {
            // Lists the available request parameters in the log before throwing, so the missing
            // name can be compared against them.
            MCDLogger.logMcdRequestParameters(mcdRequestParameters);
            String errorMessage = "Could not find a requestparameter=" + REQUEST_PAR_CODING_DATA_FILE;
            logger.error(errorMessage);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR).withDiogenesName(diogenesName).build();
            throw new AsamAccessException(errorMessage, ibError, e);
        }
    }

    private void releaseEventHandler(long idMcdEventHandler) {
        try {
            if (idMcdEventHandler != -1) {
                secureCodingJob.releaseEventHandler(idMcdEventHandler);
            }
        } catch (MCDException e) {
            logger.error(Title.SCN_CEBAS.getText(), "Secure Coding Job  releaseEventHandler failed", e);
        }
    }

    /**
     * A cancel failure is only logged, so the exception that triggered the cancel still
     * propagates.
     */
    private void cancelSecureCodingJob() {
        try {
            secureCodingJob.cancel();
            logger.info(Title.SCN_CEBAS.getText(), "Secure Coding Job  canceled");
        } catch (MCDException e) {
            logger.error(Title.SCN_CEBAS.getText(), "Secure Coding Job  cancel failed", e);
        }
    }

}
