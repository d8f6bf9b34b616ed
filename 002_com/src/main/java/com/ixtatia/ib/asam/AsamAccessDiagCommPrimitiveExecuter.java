/*
 * Wraps one diagnostic communication primitive on the core's logical link and runs it
 * synchronously. The primitive is either passed in or created by name from serviceId on first use,
 * then cached in mcdDiagComPrimitiveService and shared by the parameter setters, the execute path
 * and close. Every executeSync overload builds an AsamExecuterParameterModel and ends in
 * tryExecuteSync. tryExecuteSync hands a DiagServiceCallable to AsamRetriableTaskRepeater, which
 * calls back into execute. execute turns MCD failures into AsamAccessException subtypes tagged
 * with diogenesName, and close removes the primitive from the link again.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.ixtatia.ib.asam.mcd.IMcdErrorTranslator;
import com.ixtatia.ib.asam.mcd.MCDLogger;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.mutable.MutableInt;

/**
 * One instance drives one primitive; close removes it from the link but leaves the cached field
 * set.
 */
public class AsamAccessDiagCommPrimitiveExecuter implements IAsamAccessDiagCommPrimitiveExecuter {
    private static final IBProtocol logger = IBProtocol.getLogger(AsamAccessDiagCommPrimitiveExecuter.class);
    /**
     * Simple class name, passed as the source tag to every log call in this class.
     */
    private final String title = getClass().getSimpleName();
    private final IAsamAccessCore asamAccessCore;
    /**
     * Name passed to createDiagComPrimitiveByName; null when the instance was built around an
     * existing primitive.
     */
    private final String serviceId;
    /**
     * Attached to every IbError built here; when null, tryExecuteSync leaves the ecu part out of
     * its log line.
     */
    private final String diogenesName;
    /**
     * Not final because getDiagCommPrimitive fills it lazily.
     */
    private MCDDiagComPrimitive mcdDiagComPrimitiveService;

    /**
     * Creates nothing on the link yet; the primitive is built by name on the first call that needs
     * it.
     */
    AsamAccessDiagCommPrimitiveExecuter(IAsamAccessCore asamAccessCore, String serviceId, String diogenesName) {
        this(asamAccessCore, null, serviceId, diogenesName);
    }

    /**
     * With a non-null service, getDiagCommPrimitive never creates one, and getServiceInfo shows
     * only the short name because serviceId is null.
     */
    protected AsamAccessDiagCommPrimitiveExecuter(IAsamAccessCore asamAccessCore, MCDDiagComPrimitive service) {
        this(asamAccessCore, service, null, null);
    }

    private AsamAccessDiagCommPrimitiveExecuter(IAsamAccessCore asamAccessCore, MCDDiagComPrimitive service,
            String serviceId, String diogenesName) {
        this.asamAccessCore = asamAccessCore;
        this.serviceId = serviceId;
        this.diogenesName = diogenesName;
        this.mcdDiagComPrimitiveService = service;
    }

    @Override
    public void close() throws ControlFlowException {
        try {
            removeService();
        } catch (AsamAccessException | MCDException e) {
            logger.error(title, "close failed", e);
        }
    }

    @Override
    public MCDDiagComPrimitive getDiagCommPrimitive() throws AsamAccessException, ControlFlowException {
        if (mcdDiagComPrimitiveService == null) {
            mcdDiagComPrimitiveService = createServiceByServiceId();
        }
        return mcdDiagComPrimitiveService;
    }

    @Override
    public MCDResult executeSync(MutableInt countTries) throws AsamAccessException, ControlFlowException {
        AsamExecuterParameterModel parameterModel =
                new AsamExecuterParameterModelBuilder().withCountTries(countTries).build();
        return executeSync(parameterModel);
    }

    @Override
    public MCDResult executeSync(MutableInt countTries, IMcdErrorTranslator mcdErrorTranslator)
            throws AsamAccessException, ControlFlowException {
        AsamExecuterParameterModel parameterModel = new AsamExecuterParameterModelBuilder().withCountTries(countTries)
                .withMcdErrorTranslator(mcdErrorTranslator).build();
        return executeSync(parameterModel);
    }

    @Override
    public MCDResult executeSync() throws AsamAccessException, ControlFlowException {
        AsamExecuterParameterModel parameterModel = new AsamExecuterParameterModelBuilder().build();
        return executeSync(parameterModel);
    }

    @Override
    public MCDResult executeSync(int maxTries) throws AsamAccessException, ControlFlowException {
        AsamExecuterParameterModel parameterModel =
                new AsamExecuterParameterModelBuilder().withMaxTries(maxTries).build();
        return executeSync(parameterModel);
    }

    @Override
    public MCDResult executeSync(int maxTries, int pauseBetweeenTries) throws AsamAccessException, ControlFlowException {
        AsamExecuterParameterModel parameterModel = new AsamExecuterParameterModelBuilder().withMaxTries(maxTries)
                .withPauseBetweenTries(pauseBetweeenTries).build();
        return executeSync(parameterModel);
    }

    @Override
    public MCDResult executeSync(AsamExecuterParameterModel parameterModel)
            throws AsamAccessException, ControlFlowException {
        return tryExecuteSync(parameterModel);
    }

    @Override
    public void addRequestParameter(String parameterId, String value)
            throws AsamAccessException, ControlFlowException {
        try {
            ExtendedMCDValue mcdValue = createMcdValueFor(parameterId);
            mcdValue.setValueAsString(value);
            logger.debug(title, "succeeded add parameter=" + parameterId + " paravalue=" + value);
        } catch (MCDException e) {
            logger.error(title, "failed adding service request value parameter=" + parameterId + "value=" + value
                    + " message=" + e.getMessage(), e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                    .withDiogenesName(diogenesName).build();
            throw new AsamAccessException(e.getMessage(), ibError, e);
        }
    }

    @Override
    public void addRequestParameter(String parameterId, byte[] value) throws AsamAccessException, ControlFlowException {
        try {
            ExtendedMCDValue mcdValue = createMcdValueFor(parameterId);
            mcdValue.setBytefield(value);
            logger.debug(title, "succeeded add parameter=" + parameterId + " and byte value");
        } catch (MCDException e) {
            logger.error(title, "failed addRequestParameter id=" + parameterId);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                    .withDiogenesName(diogenesName).build();
            throw new AsamAccessException(e.getMessage(), ibError, e);
        }
    }

    @Override
    public void addRequestParametersForByteArray(String parameterId, List<byte[]> values)
            throws AsamAccessException, ControlFlowException {
        // Built before the try so both log lines can use it; Guava's Joiner throws
        // NullPointerException for a null list or null element before any parameter is touched.
        String valuesToLog = Joiner.on(";").join(values);
        try {
            ExtendedMCDValueList mcdValue = createMcdValueListFor(parameterId);
            mcdValue.setValuesForByteArrayList(values);
            logger.debug(title, "succeeded add parameter=" + parameterId + " parameter values=" + valuesToLog);
        } catch (MCDException e) {
            logger.error(title, "failed adding service request values parameter=" + parameterId + "values=" + valuesToLog
                    + " message=" + e.getMessage(), e);
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR)
                    .withDiogenesName(diogenesName).build();
            throw new AsamAccessException(e.getMessage(), ibError, e);
        }
    }

    private MCDResult tryExecuteSync(AsamExecuterParameterModel parameterModel)
            throws AsamAccessException, ControlFlowException {
        // Communication is started before the primitive is resolved or created.
        asamAccessCore.startCommunication();
        MCDDiagComPrimitive diagCommPrimitive = getDiagCommPrimitive();
        // A null here surfaces as NullPointerException with this message, not as
        // AsamAccessException.
        Preconditions.checkNotNull(diagCommPrimitive, "MCDDiagComPrimitive service was null.");
        // Computed once and used both for this log line and as the repeater's label.
        String serviceInfoText = getServiceInfo(diagCommPrimitive);
        String ecuInfoText = diogenesName != null ? (" for ecu=" + diogenesName) : "";
        logger.info(title, "try execute " + serviceInfoText + ecuInfoText);
        // The translator is read from the model as an Optional and handed to every retry
        // unchanged.
        AsamRetriableTaskRepeater<MCDResult> asamRetriableTaskRepeater = new AsamRetriableTaskRepeater<>(asamAccessCore,
                new DiagServiceCallable(diagCommPrimitive, parameterModel.getMcdErrorTranslator()), serviceInfoText);
        return asamRetriableTaskRepeater.executeSync(parameterModel);
    }

    /**
     * Has three failure exits, all with ECU_NEG_RESPONSE: the bad-gateway subtype,
     * AsamAccessException carrying the result's MCDError, and AsamAccessException wrapping a
     * thrown MCDException.
     */
    private MCDResult execute(MCDDiagComPrimitive diagCommPrimitive,
            Optional<IMcdErrorTranslator> errorTranslator) throws AsamAccessException, ControlFlowException {
        try {
            MCDResult mcdResult = diagCommPrimitive.executeSync();
            MCDLogger.logMcdResult(asamAccessCore.isSofting(), mcdResult);
            if (mcdResult.hasError()) {
                MCDError mcdError = mcdResult.getError();
                MCDLogger.logMcdError(mcdError);
                logger.debug(title, "mcdDiagCommPrimitiv result error occured!");
                // The translator only selects the exception subtype; the translated exception
                // itself is never thrown.
                if (errorTranslator.isPresent()) {
                    CommunicationException translateMCDError =
                            errorTranslator.get().translate(asamAccessCore.getAsam3dLink(), mcdError);
                    // Widening to Object keeps the instanceof test legal Java whatever the subtype
                    // relation between the declared type and Asam3dODXBadGatewayException.
                    if ((Object) translateMCDError instanceof Asam3dODXBadGatewayException) {
                        IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE)
                                .withDiogenesName(diogenesName).build();
                        throw new AsamAccessBadGatewayException("mcdDiagCommPrimitiv result error occured!", ibError,
                                mcdError);
                    }
                }
                // Reached when no translator is present or the translation is not a bad-gateway
                // exception.
                IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE)
                        .withDiogenesName(diogenesName).build();
                throw new AsamAccessException("mcdDiagCommPrimitiv result error occured!", ibError, mcdError);
            }
            // A result without an error still has its responses checked for a negative response
            // before it is returned.
            MCDResponses responses = mcdResult.getResponses();
            MCDUtil.checkForNegativeResponse(responses);
            logger.debug(title, "mcdDiagCommPrimitiv service execution successful");
            return mcdResult;
        } catch (MCDException e) {
            // The MCDException becomes the cause below, so AsamAccessException extracts its
            // MCDError for getMcdError.
            logger.debug(title, "failed to execute service id=", e);
            logger.debug(title, e.getMessage());
            IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_NEG_RESPONSE)
                    .withDiogenesName(diogenesName).build();
            throw new AsamAccessException(e.getMessage(), ibError, e);
        }
    }

    /**
     * Falls back from short name to long name to long-name ID, taking the first non-empty one. If
     * getShortName throws, "" is returned; if getLongName throws after an empty short name, that
     * empty short name is returned.
     */
    private String getDiagComPrimitivShortName(MCDDiagComPrimitive diagCommPrimitive) {
        String id = "";
        try {
            id = diagCommPrimitive.getDbObject().getShortName();
            if (!isValid(id)) {
                id = diagCommPrimitive.getDbObject().getLongName();
                if (!isValid(id)) {
                    id = diagCommPrimitive.getDbObject().getLongNameID();
                }
            }
        } catch (MCDException e) {
            logger.debug(title, "shortname not available", e);
        }
        return id;
    }

    private boolean isValid(String id) {
        return Check.isNotEmpty(id);
    }

    /**
     * Logs and rethrows the MCDException; close is what finally swallows it.
     */
    private void removeService() throws MCDException, AsamAccessException, ControlFlowException {
        try {
            MCDLogicalLink locicalLink = asamAccessCore.getMCDLogicalLink();
            locicalLink.removeDiagComPrimitive(mcdDiagComPrimitiveService);
        } catch (MCDException e) {
            logger.error(title, "Remove DiagService Failed", e);
            throw e;
        }
    }

    /**
     * Runs the lookup through ThreadUtil on a worker thread while the caller blocks. A null
     * primitive and a thrown MCDException both give SERVICE_NOT_SUPPORTED, and the latter keeps
     * the MCDException as cause.
     */
    private MCDDiagComPrimitive createServiceByServiceId() throws AsamAccessException, ControlFlowException {
        return ThreadUtil.ensureOnWorkerThreadAndBlockingCurrentThread(() -> {
            MCDDiagComPrimitive primitivService;
            MCDLogicalLink logicalLink = asamAccessCore.getMCDLogicalLink();
            String serviceIdInfo = "(serviceid=" + serviceId + ")";
            String errorMessage;
            IbError ibError;
            try {
                primitivService = logicalLink.createDiagComPrimitiveByName(serviceId);
                if (primitivService == null) {
                    errorMessage = "No usable MCDDiagComPrimitive available == NULL " + serviceIdInfo;
                    logger.error(title, errorMessage);
                    ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.SERVICE_NOT_SUPPORTED)
                            .withDiogenesName(diogenesName).build();
                    throw new AsamAccessException(errorMessage, ibError);
                }
                return primitivService;
            } catch (MCDException e) {
                errorMessage = "No usable MCDDiagComPrimitive available " + serviceIdInfo;
                logger.error(title, errorMessage);
                ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.SERVICE_NOT_SUPPORTED)
                        .withDiogenesName(diogenesName).build();
                throw new AsamAccessException(errorMessage, ibError, e);
            }
        }, AsamAccessException.class);
    }

    /**
     * The new value is written to the parameter only when an ExtendedMCDValue setter succeeds.
     */
    private ExtendedMCDValue createMcdValueFor(String parameterId)
            throws AsamAccessException, MCDException, ControlFlowException {
        MCDDiagComPrimitive diagCommPrimitive = getDiagCommPrimitive();
        MCDRequestParameters mcdRequestParameters = diagCommPrimitive.getRequest().getRequestParameters();
        MCDRequestParameter mCDRequestParameter = findMCDRequestParameter(parameterId, mcdRequestParameters);
        MCDValue mcdValue = mCDRequestParameter.createValue();
        return new ExtendedMCDValue(mCDRequestParameter, mcdValue);
    }

    /**
     * No value is created here; the sub-parameters are filled later by setValuesForByteArrayList.
     */
    private ExtendedMCDValueList createMcdValueListFor(String parameterId)
            throws AsamAccessException, MCDException, ControlFlowException {
        MCDDiagComPrimitive diagCommPrimitive = getDiagCommPrimitive();
        MCDRequest request = diagCommPrimitive.getRequest();
        MCDRequestParameters mcdRequestParameters = request.getRequestParameters();
        MCDRequestParameter mCDRequestParameter = findMCDRequestParameter(parameterId, mcdRequestParameters);
        return new ExtendedMCDValueList(mCDRequestParameter);
    }

    /**
     * On failure, dumps every request parameter to the log before rethrowing, so the caller's
     * INTERNAL_ERROR can be matched to the list of valid names.
     */
    private MCDRequestParameter findMCDRequestParameter(String parameterId,
            MCDRequestParameters mcdRequestParameters) throws MCDException {
        try {
            return mcdRequestParameters.getItemByName(parameterId);
        } catch (MCDException e) {
            MCDLogger.logMcdRequestParameters(mcdRequestParameters);
            String errorMessage = "Could not find a requestparameter=" + parameterId;
            logger.error(title, errorMessage, e);
            throw e;
        }
    }

    /**
     * Positional lookup used only by ExtendedMCDValueList, with the same log-and-rethrow handling.
     */
    private MCDRequestParameter findMCDRequestParameter(int index, MCDRequestParameters mcdRequestParameters)
            throws MCDException {
        try {
            return mcdRequestParameters.getItemByIndex(index);
        } catch (MCDException e) {
            MCDLogger.logMcdRequestParameters(mcdRequestParameters);
            String errorMessage = "Could not find requestparameter for index=" + index;
            logger.error(title, errorMessage, e);
            throw e;
        }
    }

    /**
     * With serviceId "A" and short name "B" on a non-job primitive this gives "service -
     * serviceId=A shortName=B". A null serviceId, or one equal to the short name, gives "service -
     * serviceId/shortName=B", and an MCDJob starts with "job -" instead.
     */
    private String getServiceInfo(MCDDiagComPrimitive diagCommPrimitive) {
        String shortName = getDiagComPrimitivShortName(diagCommPrimitive);
        String serviceInfoText;
        if (serviceId != null && !serviceId.equals(shortName)) {
            serviceInfoText = " serviceId=" + serviceId + " shortName=" + shortName;
        } else {
            serviceInfoText = " serviceId/shortName=" + shortName;
        }
        String message;
        if (diagCommPrimitive instanceof MCDJob) {
            message = "job -";
        } else {
            message = "service -";
        }
        return message + serviceInfoText;
    }

    /**
     * Each setter fills the value first and then assigns it, so a failing conversion leaves the
     * parameter untouched. The class is static because it needs no outer state.
     */
    private static class ExtendedMCDValue {
        private final MCDValue mcdValue;
        private final MCDRequestParameter mcdRequestParameter;

        ExtendedMCDValue(MCDRequestParameter mcdRequestParameter, MCDValue mcdValue) {
            this.mcdRequestParameter = mcdRequestParameter;
            this.mcdValue = mcdValue;
        }

        void setBytefield(byte[] value) throws MCDException {
            mcdValue.setBytefield(value);
            mcdRequestParameter.setValue(mcdValue);
        }

        void setValueAsString(String value) throws MCDException {
            mcdValue.setValueAsString(value);
            mcdRequestParameter.setValue(mcdValue);
        }
    }

    /**
     * Non-static so it can use the outer findMCDRequestParameter and its logging.
     */
    private class ExtendedMCDValueList {
        private final MCDRequestParameter mcdRequestParameter;

        ExtendedMCDValueList(MCDRequestParameter mCDRequestParameter) {
            this.mcdRequestParameter = mCDRequestParameter;
        }

        /**
         * The i-th byte array goes into sub-parameter 0 of the parameter's i-th child. For values
         * [a, b], child 0's first sub-parameter gets a and child 1's gets b, and an empty list
         * sets nothing.
         */
        void setValuesForByteArrayList(List<byte[]> values) throws MCDException {
            int paraIndex = 0;
            MCDRequestParameters parameters = mcdRequestParameter.getParameters();
            for (byte[] value : values) {
                MCDRequestParameter reqParameterForIndex =
                        findMCDRequestParameter(paraIndex++, parameters);
                MCDRequestParameters parametersForIndex = reqParameterForIndex.getParameters();
                MCDRequestParameter reqParameter = findMCDRequestParameter(0, parametersForIndex);
                MCDValue mcdValue = reqParameter.createValue();
                mcdValue.setBytefield(value);
                reqParameter.setValue(mcdValue);
                MCDLogger.logMcdParameter(reqParameterForIndex, paraIndex);
                MCDLogger.logMcdParameter(reqParameter, paraIndex);
            }
        }
    }

    /**
     * Adapts execute to the repeater's task interface, binding the same primitive and translator
     * to every attempt.
     */
    private class DiagServiceCallable implements RetriableAsamTask<MCDResult> {
        private final MCDDiagComPrimitive diagCommPrimitive;
        private final Optional<IMcdErrorTranslator> errorTranslator;

        public DiagServiceCallable(MCDDiagComPrimitive diagCommPrimitive,
                Optional<IMcdErrorTranslator> errorTranslator) {
            this.diagCommPrimitive = diagCommPrimitive;
            this.errorTranslator = errorTranslator;
        }

        @Override
        public MCDResult call() throws AsamAccessException, ControlFlowException {
            // Checked again on every call because the repeater may invoke call several times.
            Preconditions.checkNotNull(diagCommPrimitive, "MCDDiagComPrimitive service was null.");
            return execute(diagCommPrimitive, errorTranslator);
        }
    }
}
