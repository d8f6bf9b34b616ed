/*
 * Reads a coding string from an ECU by running a read-dump diagnostic service and taking the byte
 * field of its "DataRecord" response parameter. readScnCodingStringFromEcu builds the primitive
 * from the support object and opens an executer for it. It then starts communication on the shared
 * AsamSoftingImpl, runs the service synchronously and hands the result to getScnReadDumpResult.
 * That method picks one response and delegates the byte extraction to
 * getReadDumpResultByMcdResponse. Absent objects on this path become AsamAccessException with
 * READ_CODING_ERROR or ECU_NO_RESPONSE, while MCDException is rewrapped at the top as
 * INTERNAL_ERROR.
 */
package com.ixtatia.ib.india.scn.softing;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.softing.AsamSoftingImpl;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.teradyne.ds.gradex.core.asam3d.Asam3dDiagComPrimitiveSupport;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import org.apache.commons.lang.mutable.MutableInt;

class AsamSoftingScnCodingStringReader {

    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingScnCodingStringReader.class);

    /**
     * Set once by the constructor and used for three things: creating the executer, starting
     * communication and looking up a response by service identifier when several come back.
     */
    private final AsamSoftingImpl asamSoftingScnAccess;

    AsamSoftingImpl getAsamSoftingScnAccess() {
        return this.asamSoftingScnAccess;
    }

    AsamSoftingScnCodingStringReader(final AsamSoftingImpl asamSoftingAccess) {
        this.asamSoftingScnAccess = asamSoftingAccess;
    }

    /**
     * Never returns null on normal completion, because every branch below either yields a non-null
     * byte array or throws. countTries is handed straight to executeSync and is not read or
     * changed here.
     */
    byte[] readScnCodingStringFromEcu(final Asam3dDiagComPrimitiveSupport readDumpServiceByDomain,
        final MutableInt countTries) throws AsamAccessException, ControlFlowException {
        byte[] readCodingString = null;
        try {
            final MCDDiagComPrimitive mcdReadDumpService = this.createService(readDumpServiceByDomain);
            // The executer is closed by try-with-resources only after the result has been parsed,
            // so parsing runs while the executer is still open. It is closed even when parsing
            // throws.
            try (AsamAccessDiagCommPrimitiveExecuter serviceExecuter =
                this.asamSoftingScnAccess.createDiagCommPrimitiveExecuterByService(mcdReadDumpService);) {

                // Communication is started after the executer exists and before executeSync, so
                // the service is only sent on an active connection.
                this.asamSoftingScnAccess.startCommunication();

                final MCDResult mcdResult = serviceExecuter.executeSync(countTries);
                final String readDumpServiceIdentifier = readDumpServiceByDomain.getIdentifier();
                readCodingString = this.getScnReadDumpResult(mcdResult, readDumpServiceIdentifier);
            }
        } catch (final MCDException e) {
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
            throw new AsamAccessException("Could not read Coding String ", ibError, e);
        }
        return readCodingString;
    }

    /**
     * Turns a failure to build the primitive from its database description into an
     * AsamAccessException with READ_CODING_ERROR, keeping the cause.
     */
    private MCDDiagComPrimitive createService(final Asam3dDiagComPrimitiveSupport readDumpServiceByDomain)
        throws AsamAccessException {
        try {
            return readDumpServiceByDomain.createMCDDiagComPrimitive();
        } catch (final Asam3dApplicationException e) {
            logger.error("failed to read Coding String - could not create mcdReadDumpService");
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
            throw new AsamAccessException("failed to read Coding String - could not create mcdReadDumpService", ibError,
                e);
        }
    }

    /**
     * Selects the response by count. With 0 it throws READ_CODING_ERROR, and with 1 it uses the
     * first response. With 3, for example, it looks the response up by the service identifier and
     * falls back to index 0 if that throws AsamAccessException.
     */
    private byte[] getScnReadDumpResult(final MCDResult mcdResult, final String readDumpServiceIdentifier)
        throws MCDException, AsamAccessException {
        byte[] result = null;
        try {
            if (mcdResult == null) {
                logger.error("MCDEesult is not available/NULL");
                final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
                throw new AsamAccessException("MCDEesult is not available/NULL", ibError);
            }
            final MCDResponses responses = mcdResult.getResponses();
            if (responses == null) {
                logger.error("MCDResponses is not available/NULL");
                final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
                throw new AsamAccessException("MCDResponses is not available/NULL", ibError);
            }
            final long count = responses.getCount();

            if (count < 1) {
                logger.error("NO MCDResponse available count <1");
                final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
                throw new AsamAccessException("NO MCDResponse available count <1", ibError);
            }

            // Fetched before branching so the same object serves both the single-response case and
            // the fallback below.
            final MCDResponse firstResponse = responses.getItemByIndex(0);

            if (count == 1) {
                result = this.getReadDumpResultByMcdResponse(firstResponse);
            } else {
                logger.info("More than one Responses");
                logger.info("Try get mcdResponse by readDumpServiceIdentifier = " + readDumpServiceIdentifier);
                // This catch also covers an AsamAccessException from extracting the matched
                // response, such as a missing DataRecord. In that case the first response is tried
                // too, not just when the lookup fails.
                try {
                    final MCDResponse mcdResponse =
                        this.asamSoftingScnAccess.getMCDResponseParameterByServiceId(responses, readDumpServiceIdentifier);
                    result = this.getReadDumpResultByMcdResponse(mcdResponse);
                } catch (final AsamAccessException e) {
                    logger.warn("Failed get mcdResponse by readDumpServiceIdentifier = " + readDumpServiceIdentifier);
                    logger.warn("Try get mcdResponse by first index (0)");
                    // A null first response here is reported as READ_CODING_ERROR. In the
                    // single-response branch the same null reaches getReadDumpResultByMcdResponse
                    // and is reported as ECU_NO_RESPONSE instead.
                    if (firstResponse == null) {
                        logger.error("MCDResponse is not available/NULL");
                        final IbError ibError =
                            IbErrorBuilder.withDefinition(IbErrorCodesAsam.READ_CODING_ERROR).build();
                        throw new AsamAccessException("MCDResponse is not available/NULL", ibError, e);
                    }
                    result = this.getReadDumpResultByMcdResponse(firstResponse);
                }
            }
        } catch (final MCDException e) {
            logger.error(e.getMessage());
            throw e;
        }
        return result;
    }

    /**
     * Walks response, then parameters, then the parameter named "DataRecord", then its value, a
     * type check and finally the byte field. Each null or wrong-typed step throws ECU_NO_RESPONSE,
     * so the only normal exit is a non-null array.
     */
    private byte[] getReadDumpResultByMcdResponse(final MCDResponse mcdResponse) throws MCDException,
        AsamAccessException {

        if (mcdResponse == null) {
            logger.error("MCDResponse is NULL");
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE).build();
            throw new AsamAccessException("MCDResponse is NULL", ibError);
        }

        byte[] readDumpData = null;
        logger.debug("OK mcdResponse available");
        final MCDResponseParameters mcdResponseParameters = mcdResponse.getResponseParameters();

        logger.debug("Try get mcdResponseParamter by itemName 'DataRecord'");
        final MCDResponseParameter mcdResponseParameter = mcdResponseParameters.getItemByName("DataRecord");

        if (mcdResponseParameter != null) {

            logger.debug("OK DataRecord available");

            logger.debug("Try get mcdValue");
            final MCDValue mcdValue = mcdResponseParameter.getValue();

            if (mcdValue != null) {
                logger.debug("OK mcdValue available");
                final int type = mcdValue.getDataType();
                logger.debug("Try get eA_BYTEFIELD");
                // data type 3 is the byte field
                if (type == 3) {

                    logger.debug("Try eA_BYTEFIELD OK");
                    logger.debug("Try get eA_BYTEFIELD");
                    readDumpData = mcdValue.getBytefield();

                    logger.debug("Try get readDumpData");
                    if (readDumpData != null) {
                        logger.info("OK readDumpData");
                        return readDumpData;
                    } else {
                        logger.error("ReadDumpData is NULL");
                        final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE).build();
                        throw new AsamAccessException("ReadDumpData is NULL", ibError);
                    }

                } else {
                    logger.error("ResponseValue is not of DataType ByteField");
                    final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE).build();
                    throw new AsamAccessException("ResponseValue is not of DataType ByteField", ibError);
                }
            } else {
                logger.error("ResponseValue is not available/NULL");
                final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE).build();
                throw new AsamAccessException("ResponseValue is not available/NULL", ibError);
            }

        } else {
            logger.error("MCDResponseParameter by DataRecord is not available/NULL");
            final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NO_RESPONSE).build();
            throw new AsamAccessException("MCDResponseParameter by DataRecord is not available/NULL", ibError);
        }
    }
}
