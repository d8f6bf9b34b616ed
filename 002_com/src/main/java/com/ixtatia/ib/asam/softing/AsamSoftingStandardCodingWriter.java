/*
 * Writes variant coding to an ECU from an AsamVarcodeDomainModel, choosing one of two paths by the
 * model's ScnWriteMethod. execute checks the model and opens a sub-tactic context around the whole
 * write. It then hands off either to a hex-service writer, whose service is fetched on the ASAM
 * worker thread, or to a segment writer that uses the write-dump data primitive looked up for the
 * model's ECU variant. Every failure raised here becomes an AsamAccessException carrying a
 * WRITE_CODING_ERROR IbError tagged with the diogenesName.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.AsamScnCodingHexServiceWriter;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.scn.datacontainer.ScnWriteMethod;
import com.teradyne.ds.gradex.core.asam3d.Asam3dHexServiceService;
import com.teradyne.ds.gradex.exception.ControlFlowException;

class AsamSoftingStandardCodingWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingStandardCodingWriter.class);

    /**
     * The shared access object supplies the sub-tactic executor, the hex service, the data
     * primitive lookup and the segment writer's dependencies; this class keeps no other state.
     */
    private final AsamSoftingImpl asamSoftingAccess;

    AsamSoftingStandardCodingWriter(AsamSoftingImpl asamSoftingAccess) {
        this.asamSoftingAccess = asamSoftingAccess;
    }

    /**
     * Precondition: the model must be non-null, and so must its coding type, since a switch on a
     * null enum value throws NullPointerException before any case is chosen.
     */
    void execute(AsamVarcodeDomainModel varcodeDomainModelToWrite, String diogenesName) throws AsamAccessException,
            ControlFlowException {

        // A null model is rejected before the sub-tactic context is opened, so nothing needs
        // closing on this path.
        if (varcodeDomainModelToWrite == null) {
            logger.error(Title.SCN.getText(), "No VarcodeDomain available!");
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName).build();
            throw new AsamAccessException("No VarcodeDomain available!", ibError);
        }

        String selectedEcuVariantName = varcodeDomainModelToWrite.getEcuVariant();
        logger.info(Title.SCN.getText(), "Variante: " + selectedEcuVariantName);

        // try-with-resources closes the context after either write path, also when that path
        // throws; the segment path does not use the context but still runs inside it.
        try (ISubTacticContext subTacticContext = asamSoftingAccess.getSubTacticExecutor().openSubTacticContext()) {
            // write coding depending on the selected type
            ScnWriteMethod codingType = varcodeDomainModelToWrite.getCodingType();

            switch (codingType) {
                case SCN_WRITE_BY_SID_LID:
                    // call synchronous coding execution by hex service
                    writeByHexService(varcodeDomainModelToWrite, subTacticContext, diogenesName);
                    break;

                case SCN_WRITE_BY_SEGMENT_NUMBER:
                    // call write coding with segment number
                    writeBySegmentNumber(varcodeDomainModelToWrite, selectedEcuVariantName, diogenesName);
                    break;
                // Any other ScnWriteMethod constant ends here; the exception is thrown inside the
                // try, so the context is closed before it reaches the caller.
                default:
                    String errorMessage = "Unsupported CodingType " + codingType.name();
                    logger.error(Title.SCN.getText(), errorMessage);
                    IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                            .withDiogenesName(diogenesName).build();
                    throw new AsamAccessException(errorMessage, ibError);
            }
        }
    }

    private void writeByHexService(AsamVarcodeDomainModel varcodeDomainModelToWrite,
                                   ISubTacticContext subTacticContext,
                                   String diogenesName)
            throws AsamAccessException, ControlFlowException {

        // wait for the async call to ensure call on asam worker thread
        Asam3dHexServiceService asam3dHexService = ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(
                () -> asamSoftingAccess.getAsam3dHexServiceAsync(diogenesName),
                AsamAccessException.class);
        // A new writer is built on each call around the fetched service and receives the context
        // opened by execute.
        AsamScnCodingHexServiceWriter writer = new AsamScnCodingHexServiceWriter(asam3dHexService);
        writer.write(varcodeDomainModelToWrite, subTacticContext);
    }

    private void writeBySegmentNumber(AsamVarcodeDomainModel varcodeDomainModelToWrite,
                                      String selectedEcuVariantName,
                                      String diogenesName)
            throws AsamAccessException, ControlFlowException {

        // The bytes and segment number are read before the try so the segment number is still
        // available for the error message in the catch block.
        byte[] specifiedScnCodingData = varcodeDomainModelToWrite.getByteCodeStringWriteToEcu();
        int segmentNumber = varcodeDomainModelToWrite.getSegmentNumber();

        try {
            // get WriteDump Service
            String writeDumpServiceId = varcodeDomainModelToWrite.getWriteDumpServiceId();
            // The data primitive is resolved by the model's write-dump service id within the
            // selected ECU variant, not across all variants.
            MCDDbDataPrimitive mcdDbDataPrimitive = asamSoftingAccess.getMCDDbDataPrimitiveByIdBySelectedVariant(writeDumpServiceId, selectedEcuVariantName);
            String message = "Try to write coding string: " +
                    " Segment number: " + segmentNumber +
                    " Length: " + specifiedScnCodingData.length +
                    " using Coding Service= " + mcdDbDataPrimitive.getShortName();
            logger.info(Title.SCN.getText(), message);
            String logWriteCodeString = varcodeDomainModelToWrite.getStringCodeStringWriteToEcu();
            logger.info(Title.SCN.getText(), "coding string: " + logWriteCodeString);
            // create instance of AsamSoftingStandardSegmentCodingWriter and execute
            AsamSoftingStandardSegmentCodingWriter codingWriter =
                    new AsamSoftingStandardSegmentCodingWriter(asamSoftingAccess, mcdDbDataPrimitive,
                            specifiedScnCodingData, varcodeDomainModelToWrite);
            // The segment writer clones the byte array in its constructor, so later changes to the
            // model's array do not change what gets sent.
            codingWriter.execute();

        } catch (MCDException e) {
            String message = "Failed to write coding string! Segment number: " + segmentNumber;
            logger.error(Title.SCN.getText(), message, e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR)
                    .withDiogenesName(diogenesName)
                    .build();
            throw new AsamAccessException(message, ibError, e);
        }
    }

}
