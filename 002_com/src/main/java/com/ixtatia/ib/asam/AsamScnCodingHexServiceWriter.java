/*
 * Writes variant coding bytes to an ECU through an ASAM hex service. write takes the byte form of
 * the coding from the domain model and checks that both the service and the bytes are present. It
 * then puts the bytes into observer attributes from the sub tactic context, runs the service
 * synchronously and checks the result for errors and negative responses. Every failure on the way
 * is logged and turned into an AsamAccessException with the internal error code. The work runs
 * inside a lambda handed to ThreadUtil with AsamAccessException.class.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dHexServiceService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;

public class AsamScnCodingHexServiceWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamScnCodingHexServiceWriter.class);

    /**
     * May be null. write checks it only inside the lambda and then fails with an
     * AsamAccessException instead of a null dereference.
     */
    private final ICAsam3dHexServiceService hexService;

    public AsamScnCodingHexServiceWriter(ICAsam3dHexServiceService hexService) {
        this.hexService = hexService;
    }

    public void write(final AsamVarcodeDomainModel varcodeDomainToWrite, ISubTacticContext subTacticContext)
            throws AsamAccessException, ControlFlowException {

        // The lambda returns null because the write has no result. AsamAccessException.class is
        // the checked exception type the lambda throws.
        ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            final byte[] aCsToWrite = varcodeDomainToWrite.getByteCodeStringWriteToEcu();

            // Logs the string form of the coding before any check, so even a failing attempt shows
            // what was meant to be written.
            logger.info("Type is HEX_SERVICE. Try to write: " + varcodeDomainToWrite.getStringCodeStringWriteToEcu());
            if (this.hexService == null) {
                logger.error("Type is HEX_SERVICE. But Asam3dHexService is null!");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .build();
                throw new AsamAccessException("Type is HEX_SERVICE. But Asam3dHexService is null!", ibError);
            }

            if (aCsToWrite == null) {
                logger.error("Type is HEX_SERVICE. But aCsToWrite is null!");
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .build();
                throw new AsamAccessException("Type is HEX_SERVICE. But aCsToWrite is null!", ibError);
            }

            // The attributes come from the sub tactic context, and only their request parameters
            // are set here, to the coding bytes.
            ObserverAttributes attributes = subTacticContext.createObserverAttributes();
            attributes.setRequestParameters(aCsToWrite);

            try {
                MCDResult mcdResult = hexService.executeSync(attributes);

                // An error on the result is checked before the responses are read, and the MCD
                // error is kept as the cause of the thrown exception.
                if (mcdResult.hasError()) {
                    MCDError mcdError = mcdResult.getError();
                    MCDLogger.logMcdError(mcdError);

                    logger.error("mcdDiagCommPrimitiv result error occured!");
                    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                            .build();
                    throw new AsamAccessException("mcdDiagCommPrimitiv result error occured!", ibError, mcdError);
                }

                MCDResponses responses = mcdResult.getResponses();
                // The responses are passed to MCDUtil.checkForNegativeResponse only after the
                // result error check, so a result error is reported first.
                MCDUtil.checkForNegativeResponse(responses);

                logger.info("HEX_SERVICE service execution successful");
            } catch (MCDException e) {
                logger.error("Evaluation of MCDResult failed", e);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .build();
                throw new AsamAccessException("Evaluation of MCDResult failed", ibError, e);
            } catch (DisabledTargetException e) {
                logger.error("Execution of HEX_SERVICE failed because of a DisabledTargetException", e);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .build();
                throw new AsamAccessException("Execution of HEX_SERVICE failed because of a DisabledTargetException", ibError, e);
            } catch (CommunicationException e) {
                logger.error("Execution of HEX_SERVICE failed", e);
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                        .build();
                throw new AsamAccessException("Execution of HEX_SERVICE failed", ibError, e);
            }
            return null;
        } , AsamAccessException.class);
    }

}
