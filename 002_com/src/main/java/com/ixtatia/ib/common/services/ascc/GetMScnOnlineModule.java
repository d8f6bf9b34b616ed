/*
 * Turns an ECU's MScn request into validated SCN data. getMScnData first stores the ECU's Diogenes
 * name in a field and logs the request part numbers to the Aqua logger. It then runs GetMScnOnline
 * to get the ASCC response and logs any SCN numbers from the backend that fail validation. Next it
 * builds the SCN data for that ECU using the secure-coding flag from the context, and checks the
 * result with MScnDataValidator. Every helper after the first step reads the stored name, so it
 * must be set before anything else.
 */
package com.ixtatia.ib.common.services.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.validators.ScnNumberValidator;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest.EcuRequest;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.IGetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.IGetMScnResponse.IEcuResponse;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.MScnDataBuilder;
import com.ixtatia.ib.scn.request.GetScnRequestWrapper;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Requests MScn data for an ECU via the ASCC web service, logs request and response details to the Aqua logger,
 * builds the SCN data for the ECU and validates it.
 */
class GetMScnOnlineModule {

    private final static IBProtocol logger = IBProtocol.getLogger(GetMScnOnlineModule.class);

    private final GetMScnOnlineModuleContext context;

    /**
     * Overwritten at the start of each getMScnData call and read by the logging and building
     * helpers, so calls on one instance must not overlap.
     */
    private String diogenesName;

    private static final String PIPE = "|";

    GetMScnOnlineModule(final GetMScnOnlineModuleContext context) {
        this.context = context;
    }

    /**
     * Nothing is caught here; any IbAsccException or ControlFlowException from the steps below
     * passes straight to the caller.
     */
    IScnData getMScnData(final IGetMScnRequestData requestScnData) throws IbAsccException, ControlFlowException {
        diogenesName = new GetScnRequestWrapper(requestScnData).getDiogenesName();

        logAquaRequestData(requestScnData);

        final IGetMScnResponse asccResponse = executeGetScnData(requestScnData);

        logAquaInvalidScnNumberFromBackend(asccResponse);

        final IScnData scnData = buildScnData(asccResponse);

        validateScnData(scnData);

        return scnData;
    }

    /**
     * Only the first ECU response whose name matches is checked, and no match means nothing is
     * logged. Invalid SCN numbers are logged as abnormalities but kept. For example, with
     * ["A","B"] where only B fails ScnNumberValidator, one entry "InvalidScnNumberFromBackend=B"
     * is logged and the method returns normally.
     */
    private void logAquaInvalidScnNumberFromBackend(final IGetMScnResponse asccResponse) {
        final Optional<IEcuResponse> optResponse = asccResponse.getEcuResponses().stream()
                .filter(v -> v.getDiogenesName().equals(diogenesName)).findFirst();
        if (optResponse.isPresent()) {
            final IEcuResponse response = optResponse.get();
            final List<String> scnsToWriteInEcu = response.getNewEcuScnData().getScnsToWriteInEcu();
            for (final String scnNumber : scnsToWriteInEcu) {
                if (!new ScnNumberValidator().validate(scnNumber)) {
                    context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_REQUESTDATA, diogenesName,
                            AquaItems.ABNORMALITIES, "InvalidScnNumberFromBackend=" + scnNumber);
                }
            }
        }
    }

    /**
     * execute fills the response; reading it before execute has returned would give null.
     */
    private IGetMScnResponse executeGetScnData(final IGetMScnRequestData requestData) throws IbAsccException {
        final GetMScnOnline getMScnOnline = new GetMScnOnline(context, requestData);

        getMScnOnline.execute();
        return getMScnOnline.getResponse();

    }

    private IScnData buildScnData(final IGetMScnResponse asccResponse) throws ControlFlowException, IbAsccException {
        // The flag comes from the shared context and is false when the Cebas manager or the ECU
        // cannot be found.
        final boolean isEcuSecureCodingRelevant = context.isEcuSecureCodingRelevant(diogenesName);
        final MScnDataBuilder builder = new MScnDataBuilder(asccResponse, isEcuSecureCodingRelevant);
        final IScnData scnDataForEcu = builder.build(diogenesName);
        return scnDataForEcu;
    }

    /**
     * Both checks end in the same E0031 error, so a SID/DID problem and a repeated segment number
     * look alike to the caller; the exact cause appears only in the validator's log.
     */
    private void validateScnData(IScnData scnData) throws IbAsccException {
        final MScnDataValidator mscnResponseDataValidator = new MScnDataValidator();
        if (!mscnResponseDataValidator.checkTypeByteCompatibility(scnData)) {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_MSCN, AsccErrorCodeDefinition.E0031).build();
        }
        if (mscnResponseDataValidator.checkForSegmentnumberWithDifferentSegmentdata(scnData)) {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_MSCN, AsccErrorCodeDefinition.E0031).build();
        }
    }

    private void logAquaRequestData(final IGetMScnRequestData requestData) {
        final EcuRequest ecuRequest = requestData.getEcuRequest();
        // Without an ECU request nothing is logged, not even a warning.
        if (ecuRequest != null) {
            final Validated<String> validatedHwPartNumber = ecuRequest.getHwPartNumber();
            if (validatedHwPartNumber.isValid()) {
                context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_REQUESTDATA, diogenesName,
                        AquaItems.GETMSCN_HWPARTNUMBER,
                        validatedHwPartNumber.get());
            } else {
                logValidationMessage(validatedHwPartNumber.getValidationMessage());
            }

            // Three cases are handled. A valid, present list is logged joined by a pipe, so
            // ["1","2"] becomes "1|2". A valid but empty Optional only warns. An invalid value
            // logs its validation message.
            final Validated<Optional<List<String>>> validatedNewSwPartNumbers = ecuRequest.getNewSwPartNumbers();
            if (validatedNewSwPartNumbers.isValid()) {
                final Optional<List<String>> newSwPartNumbers = validatedNewSwPartNumbers.get();
                if (newSwPartNumbers.isPresent()) {
                    context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_REQUESTDATA, diogenesName,
                            AquaItems.GETMSCN_SWPARTNUMBER, Joiner.on(PIPE).join(newSwPartNumbers.get()));
                } else {
                    logger.warn("No SwPartnumbers available.");
                }
            } else {
                logValidationMessage(validatedNewSwPartNumbers.getValidationMessage());
            }
        }
    }

    /**
     * The reason is appended only when a validation message is present; otherwise the fixed text
     * alone is logged.
     */
    private void logValidationMessage(final Optional<String> optValidationMessage) {
        final StringBuilder builder = new StringBuilder("SwPartNumbers not valid.");
        if (optValidationMessage.isPresent()) {
            final String validationMessage = optValidationMessage.get();
            builder.append(" Reason: " + validationMessage);
        }
        logger.warn(builder.toString());
    }
}
