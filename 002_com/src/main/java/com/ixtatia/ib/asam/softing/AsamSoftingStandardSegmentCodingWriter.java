/*
 * Builds and sends one segment-coding request for a given data primitive. execute creates a diag
 * com primitive on the logical link and fills its request parameters: the coding bytes go into the
 * data record parameter, and the SCN number is added when the model has one. The service is then
 * run synchronously. The parameters must be set before execution, since the executer is created
 * from the already filled primitive. A missing data record parameter aborts the write, while any
 * problem with the SCN number is only logged and coding goes on without it.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class AsamSoftingStandardSegmentCodingWriter {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingStandardSegmentCodingWriter.class);

    private final AsamSoftingImpl asamSoftingAccess;
    private final MCDDbDataPrimitive mcdDbDataPrimitive;
    private final byte[] specifiedScnCodingData;
    private final AsamVarcodeDomainModel varcodeDomainModel;

    AsamSoftingStandardSegmentCodingWriter(AsamSoftingImpl asamSoftingAccess, MCDDbDataPrimitive mcdDbDataPrimitive, byte[] specifiedScnCodingData, AsamVarcodeDomainModel varcodeDomainModelToWrite) {
        this.asamSoftingAccess = asamSoftingAccess;
        this.mcdDbDataPrimitive = mcdDbDataPrimitive;
        // The clone keeps the bytes sent independent of the caller's array; a null array throws
        // NullPointerException here, before any MCD object is created.
        this.specifiedScnCodingData = specifiedScnCodingData.clone();
        this.varcodeDomainModel = varcodeDomainModelToWrite;
    }

    /**
     * Steps run in a fixed order: create primitive, fill DataRecord, optionally fill SCNNumber,
     * execute. A failure in the first two stops the write before anything is sent.
     */
    void execute() throws MCDException, AsamAccessException, ControlFlowException {
        MCDDiagComPrimitive mcdDiagComPrimitiv = createMcdDiagComPrimitiv();
        MCDRequest mcdRequest = mcdDiagComPrimitiv.getRequest();
        MCDRequestParameters mcdRequestParameters = mcdRequest.getRequestParameters();

        addScnCodingDataToRequest(mcdRequestParameters);

        addScnNumberToRequestIfPossible(mcdRequestParameters);

        executeCodingService(mcdDiagComPrimitiv);
    }

    private void executeCodingService(MCDDiagComPrimitive mcdDiagComPrimitiv) throws AsamAccessException,
            ControlFlowException {
        // The executer is closed by try-with-resources whether or not the execution succeeds.
        try (AsamAccessDiagCommPrimitiveExecuter serviceExecuter = asamSoftingAccess.createDiagCommPrimitiveExecuterByService(mcdDiagComPrimitiv);
        ) {
            // The retry count passed to executeSync comes from getMaxScnCodingTries on the shared
            // access object.
            serviceExecuter.executeSync(asamSoftingAccess.getMaxScnCodingTries());
        } catch (AsamAccessException e) {
            logger.warn(Title.SCN.getText(), "service execution failed", e);
            // The exception is rethrown unchanged after the warning, so the caller still sees the
            // original error.
            throw e;
        }
    }

    private void addScnCodingDataToRequest(MCDRequestParameters mcdRequestParameters) throws MCDException,
            AsamAccessException {
        try {
            MCDRequestParameter mcdRequestParameter = findDataRecordRequestParameter(mcdRequestParameters);

            // The value is created from the found parameter itself and then assigned back to it,
            // replacing its previous value.
            MCDValue mcdValue = mcdRequestParameter.createValue();
            mcdValue.setBytefield(this.specifiedScnCodingData);

            mcdRequestParameter.setValue(mcdValue);
        } catch (MCDException | AsamAccessException e) {
            // Both a lookup failure and a failure while setting the value are logged under this
            // message and rethrown unchanged.
            logger.error(Title.SCN.getText(), "No DataRecord RequestParameter found to write Coding String", e);
            throw e;
        }
    }

    /**
     * Cases: SCN string absent, nothing happens and nothing is logged; string present but bytes
     * absent, an info line is logged; both present, the parameter is looked up and filled. No
     * exception leaves this method.
     */
    private void addScnNumberToRequestIfPossible(MCDRequestParameters mcdRequestParameters) {
        Optional<byte[]> scnNumberAsByteArray = varcodeDomainModel.getScnNumberAsByteArray();

        Optional<String> scnNumberOpt = varcodeDomainModel.getScnNumber();
        if( scnNumberOpt.isPresent() ) {
            String scnNumber = scnNumberOpt.get();

            if (scnNumberAsByteArray.isPresent()) {
                try {
                    MCDRequestParameter mcdRequestParameter = findScnNumberRequestParameter(mcdRequestParameters);
                    addScnNumberToRequest(mcdRequestParameter, scnNumberAsByteArray.get(), scnNumber);
                } catch (MCDException e) {
                    // a missing SCNNumber parameter is tolerated; it is only logged
                    // when the SCN differs from the default 0000000000000000
                    boolean scnNumberIsStillDefault = "0000000000000000".equals(scnNumber);
                    if (!scnNumberIsStillDefault) {
                        String message = "No SCNNumber RequestParameter found -- not filling SCN Number."
                                + " Given SCN: " + scnNumber;
                        // Only the info log is skipped for the default SCN; in both cases the
                        // request is sent without the SCN number.
                        logger.info(Title.SCN.getText(), message, e);
                    }

                }
            } else {
                logger.info(Title.SCN.getText(), " (not trying to fill SCNNumber -- null passed)");
            }

        }
    }

    /**
     * Any MCDException while creating or setting the value is logged as a warning and swallowed,
     * so execute still runs the service.
     */
    private void addScnNumberToRequest(MCDRequestParameter mcdRequestParameter, byte[] scnNumberAsByteArray,
                                       String scnNumber) {
        try {
            MCDValue mcdValue = mcdRequestParameter.createValue();
            mcdValue.setBytefield(scnNumberAsByteArray);

            mcdRequestParameter.setValue(mcdValue);
            logger.info(Title.SCN.getText(), "Filled SCNNumber RequestParameter to " + scnNumber);

        } catch (MCDException e) {
            // only logged; coding continues without the SCN number
            logger.warn(Title.SCN.getText(), "Failed to add SCNNumber to Request / write Coding String!", e);
        }
    }

    /**
     * On a miss, all request parameters are dumped to the log before the original exception is
     * rethrown to the caller's catch.
     */
    private MCDRequestParameter findScnNumberRequestParameter(MCDRequestParameters mcdRequestParameters) throws
            MCDException {
        try {
            return mcdRequestParameters.getItemByName("SCNNumber");
        } catch (MCDException e) {
            logger.warn("SCNNumber request parameter not found -- logging all request parameters", e);
            MCDLogger.logMcdRequestParameters(mcdRequestParameters);
            throw e;
        }
    }

    private MCDDiagComPrimitive createMcdDiagComPrimitiv() throws AsamAccessException, MCDException,
            ControlFlowException {
        MCDLogicalLink logicalLink = asamSoftingAccess.getMCDLogicalLink();
        // A new primitive is created from the stored data primitive on every execute call; none is
        // cached.
        MCDDiagComPrimitive mcdDiagCommPrimitiv = logicalLink.createDiagComPrimitiveByDbObject(this.mcdDbDataPrimitive);
        return mcdDiagCommPrimitiv;
    }

    /**
     * Lookup is by short name "DataRecord" first. If that throws, the parameters are scanned by
     * index and the first one with data type 3 is returned, with each one's names and type logged
     * on the way. Example: count 3 with types 1, 3, 3 returns index 1. If none matches, an
     * AsamAccessException with WRITE_CODING_ERROR and no diogenesName is thrown, wrapping the
     * original MCDException. An MCDException from getCount or getItemByIndex during the scan
     * propagates as is.
     */
    private MCDRequestParameter findDataRecordRequestParameter(
            MCDRequestParameters mcdRequestParameters) throws AsamAccessException, MCDException {
        MCDRequestParameter mcdRequestParameter;
        try {
            mcdRequestParameter = mcdRequestParameters.getItemByName("DataRecord");
        } catch (MCDException e) {
            // if getting request parameter by short name fails, try finding by type instead of short name.
            logger.warn("Trying to find request parameter by type: eA_BYTEFIELD...");
            mcdRequestParameter = null;

            long count = mcdRequestParameters.getCount();
            for (long i = 0; i < count; i++) {
                mcdRequestParameter = mcdRequestParameters.getItemByIndex(i);
                String name = mcdRequestParameter.getLongName();
                String shortName = mcdRequestParameter.getShortName();
                int type = mcdRequestParameter.getDataType();
                logger.info("LN= " + name + " SN= " + shortName + "Data type= " + type);
                // 3 = eA_BYTEFIELD
                if (type == 3) {
                    return mcdRequestParameters.getItemByIndex(i);
                }
            }
            MCDLogger.logMcdRequestParameters(mcdRequestParameters);
            logger.error("Could not find a requestparameter by SN=DataRecord or by looking for type eA_BYTEFIELD");
            {
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.WRITE_CODING_ERROR).build();
                throw new AsamAccessException(
                        "Could not find a requestparameter by SN=DataRecord or by looking for type eA_BYTEFIELD",
                        ibError, e);
            }

        }
        // Reached only when the lookup by name succeeded.
        return mcdRequestParameter;
    }

}
