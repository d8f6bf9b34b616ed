/*
 * Reads a coding dump from the ECU by running the read-dump diag com primitive for a domain and
 * taking the byte field out of its result. readScnCodingStringFromEcu creates the primitive
 * through the shared context, opens an executer for it, starts communication and executes
 * synchronously. The helper methods then go from result to responses, pick one response, and read
 * its DataRecord parameter and that parameter's value. At the first missing piece they throw
 * AsamAccessException. Every error built here carries the context's diogenes name when one is set.
 */
package com.ixtatia.ib.asam.softing;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccessDiagCommPrimitiveExecuter;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import lombok.SneakyThrows;

import org.apache.commons.lang.mutable.MutableInt;

class AsamSoftingScnCodingStringReader {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamSoftingScnCodingStringReader.class);

    private final SoftingScnCodingReaderContext context;

    AsamSoftingScnCodingStringReader(SoftingScnCodingReaderContext context) {
        this.context = context;
    }

    @SneakyThrows
    byte[] readScnCodingStringFromEcu(AsamVarcodeDomainModel modelDomain,
                                      MutableInt countTries,
                                      IMcdErrorTranslator mcdErrorTranslator) throws AsamAccessException,
                                                                                     ControlFlowException {
        String domainId = modelDomain.getDomainId();

        // The primitive is created outside the try block, so its failures reach the caller as the
        // context threw them, not wrapped as INTERNAL_ERROR.
        MCDDiagComPrimitive mcdReadDumpService = createMCDDiagComPrimitive(domainId);

        // Try-with-resources closes the executer after a successful read and after a failure.
        try (IAsamAccessDiagCommPrimitiveExecuter serviceExecuter = context.createDiagCommPrimitiveExecuterByService(mcdReadDumpService)) {
            // Communication is started before execution, inside the try block, so its failures
            // also get wrapped below.
            context.startCommunication();

            MCDResult mcdResult = serviceExecuter.executeSync(countTries, mcdErrorTranslator);

            // With several responses, the model's read-dump service id decides which one supplies
            // the data.
            String readDumpServiceIdentifier = modelDomain.getReadDumpServiceId();
            return getScnReadDumpResult(mcdResult, readDumpServiceIdentifier);
        } catch (MCDException | EcuBlServiceException e) {
            String errorMessage = "Could not read Coding String ";
            IbError ibError = buildIbError(IbErrorCodesAsam.INTERNAL_ERROR);
            throw new AsamAccessException(errorMessage, ibError, e);
        }
    }


    private MCDDiagComPrimitive createMCDDiagComPrimitive(String domainId) throws AsamAccessException, ControlFlowException {
        MCDDiagComPrimitive mcdReadDumpService = context.createMCDDiagComPrimitive(domainId);
        return mcdReadDumpService;
    }

    private byte[] getScnReadDumpResult(MCDResult mcdResult, String readDumpServiceIdentifier) throws MCDException,
                                                                                                      AsamAccessException {
        try {
            // A missing result or missing responses give READ_CODING_ERROR, not ECU_NO_RESPONSE.
            if (null == mcdResult) {
                throw buildReadCodingErrorException("MCDResult is not available/NULL", null);
            }
            MCDResponses responses = mcdResult.getResponses();
            if (null == responses) {
                throw buildReadCodingErrorException("MCDResponses is not available/NULL", null);
            }
            byte[] readDumpData = buildReadDumpResultFor(readDumpServiceIdentifier, responses);
            return readDumpData;

        } catch (MCDException e) {
            // The MCDException is only logged here and rethrown unchanged; the caller turns it
            // into INTERNAL_ERROR.
            logger.error(e.getMessage());
            throw e;
        }
    }

    private byte[] buildReadDumpResultFor(String readDumpServiceIdentifier,
                                          MCDResponses responses) throws MCDException, AsamAccessException {
        long count = responses.getCount();
        // Zero responses fail with READ_CODING_ERROR before any item is fetched.
        if (count < 1L) {
            String errorMessage = "NO MCDResponse available count <1";
            throw buildReadCodingErrorException(errorMessage, null);
        }

        // The first response is fetched before branching so the fallback path below can reuse it.
        MCDResponse firstResponse = responses.getItemByIndex(0L);
        byte[] readDumpData = null;
        if (count == 1L) {
            // A single response is used directly, whatever service it belongs to.
            readDumpData = getReadDumpResultByMcdResponse(firstResponse);
        } else {
            //more than one response
            logger.info("More than one Responses");
            logger.info("Try get mcdResponse by readDumpServiceIdentifier = " + readDumpServiceIdentifier);
            try {
                AsamSoftingImpl asamSoftingImpl = context.getAsamSoftingImpl();
                // Only AsamAccessException leads to the index-0 fallback; an MCDException here
                // propagates. Extraction from the matched response sits inside the same try block.
                // So if there are two responses and the matched one has no DataRecord, the error
                // is caught and the first response is used instead.
                MCDResponse mcdResponse = asamSoftingImpl.getMCDResponseParameterByServiceId(responses,
                                                                                             readDumpServiceIdentifier);
                readDumpData = getReadDumpResultByMcdResponse(mcdResponse);

            } catch (AsamAccessException e1) {
                logger.warn("Failed get mcdResponse by readDumpServiceIdentifier = " + readDumpServiceIdentifier, e1);
                //2.Access by index 0 only if getMCDResponseParameterByServiceId throws exception
                logger.warn("Try get mcdResponse by first index (0)");
                // A null first response here gives READ_CODING_ERROR. Passing null to
                // getReadDumpResultByMcdResponse would give ECU_NO_RESPONSE instead.
                if (null == firstResponse) {
                    String errorMessage = "MCDResponse is not available/NULL";
                    throw buildReadCodingErrorException(errorMessage, null);

                } else {
                    readDumpData = getReadDumpResultByMcdResponse(firstResponse);
                }
            }
        }
        return readDumpData;
    }

    /**
     * Each missing step (response, DataRecord parameter, value, wrong type, null byte field) fails
     * with ECU_NO_RESPONSE and no cause attached.
     */
    private byte[] getReadDumpResultByMcdResponse(MCDResponse mcdResponse) throws MCDException, AsamAccessException {

        if (null == mcdResponse) {
            String errorMessage = "MCDResponse is NULL";
            logger.error(errorMessage);
            IbError ibError = buildIbError(IbErrorCodesAsam.ECU_NO_RESPONSE);
            throw new AsamAccessException(errorMessage, ibError);
        }
        byte[] readDumpData = null;

        logger.debug("OK mcdResponse available");
        MCDResponseParameters mcdResponseParameters = mcdResponse.getResponseParameters();

        logger.debug("Try get mcdResponseParamter by itemName 'DataRecord'");
        // The dump bytes are expected only in the parameter named exactly "DataRecord".
        MCDResponseParameter mcdResponseParameter = mcdResponseParameters.getItemByName("DataRecord");
        if (null == mcdResponseParameter) {
            String errorMessage = "MCDResponseParameter by DataRecord is not available/NULL";
            logger.error(errorMessage);
            IbError ibError = buildIbError(IbErrorCodesAsam.ECU_NO_RESPONSE);
            throw new AsamAccessException(errorMessage, ibError);
        }
        logger.debug("OK DataRecord available");

        logger.debug("Try get mcdValue");
        MCDValue mcdValue = mcdResponseParameter.getValue();
        if (null == mcdValue) {
            String errorMessage = "ResponseValue is not available/NULL";
            logger.error(errorMessage);
            IbError ibError = buildIbError(IbErrorCodesAsam.ECU_NO_RESPONSE);
            throw new AsamAccessException(errorMessage, ibError);
        }
        logger.debug("OK mcdValue available");

        //check if valueDataType is of type Bytefield (data type code 3)
        int type = mcdValue.getDataType();
        logger.debug("Try get eA_BYTEFIELD");
        // Any other data type code is rejected before getBytefield is called.
        if (type != 3) {
            String errorMessage = "ResponseValue is not of DataType ByteField";
            logger.error(errorMessage);
            IbError ibError = buildIbError(IbErrorCodesAsam.ECU_NO_RESPONSE);

            throw new AsamAccessException(errorMessage, ibError);
        }

        logger.debug("Try eA_BYTEFIELD OK");
        logger.debug("Try get eA_BYTEFIELD");
        readDumpData = mcdValue.getBytefield();

        logger.debug("Try get readDumpData");
        if (null == readDumpData) {
            String errorMessage = "ReadDumpData is NULL";
            logger.error(errorMessage);
            IbError ibError = buildIbError(IbErrorCodesAsam.ECU_NO_RESPONSE);
            throw new AsamAccessException(errorMessage, ibError);
        }
        logger.debug("OK readDumpData");

        return readDumpData;
    }


    /**
     * The exception is returned for the caller to throw. Every call in this class passes null, so
     * no cause is attached.
     */
    private AsamAccessException buildReadCodingErrorException(String errorMessage, Exception e) {
        logger.error(errorMessage);
        IbError ibError = buildIbError(IbErrorCodesAsam.READ_CODING_ERROR);

        AsamAccessException aae;
        if (null != e) {
            aae = new AsamAccessException(errorMessage, ibError, e);
        } else {
            aae = new AsamAccessException(errorMessage, ibError);
        }
        return aae;
    }

    private IbError buildIbError(IIbErrorDefinition definition) {
        IbErrorBuilder builder = IbErrorBuilder.withDefinition(definition);

        String diogenesName = context.getDiogenesName();
        // The diogenes name is added to the error only when the context has one; otherwise the
        // error is built without it.
        if (diogenesName != null) {
            builder = builder.withDiogenesName(diogenesName);
        }

        return builder.build();
    }
}
