/*
 * Requests SCN data online for one ECU, records checks on the request and response with the aqua
 * logger, and then builds and validates that ECU's data. getMScnData first reads the ECU's
 * diogenes name from the request and stores it in a field. The logging, building and
 * response-lookup helpers all read that field, so the field must be set before any of them run,
 * and the instance holds per-call state across calls. The steps run in order: log the request,
 * call GetMScnOnline, log invalid SCN numbers from the backend, build with MScnDataBuilderLegacy,
 * and check with MScnDataValidator.
 */
package com.ixtatia.ib.common.services.backend;

import static com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction.SCN;
import static com.ixtatia.ib.india.aqualogger.constants.AquaItems.ABNORMALITIES;
import static com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep.SCN_REQUESTDATA;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.usecases.GetMScnOnline;
import com.ixtatia.ib.common.validation.Validated;
import com.ixtatia.ib.common.validation.impl.HardwarePartnumberValidator;
import com.ixtatia.ib.common.validation.impl.ListValidator;
import com.ixtatia.ib.common.validation.impl.OptionalValidator;
import com.ixtatia.ib.common.validation.impl.ScnNumberValidator;
import com.ixtatia.ib.common.validation.impl.SoftwarePartnumberValidator;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.GetMScnRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetMScnResponse.EcuResponse;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.ScnRequestType;
import com.ixtatia.ib.scn.datacontainer.mscn.MScnDataBuilderLegacy;
import com.ixtatia.ib.scn.request.GetScnRequestWrapper;
import com.google.common.base.Joiner;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class GetMScnOnlineModule {

    private static final IBProtocol logger = IBProtocol.getLogger(GetMScnOnlineModule.class);

    private final GetMScnOnlineModuleContext context;
    /**
     * Overwritten at the start of each getMScnData call; null before the first call.
     */
    private String diogenesName;

    /**
     * Fixed to SINGLE_ECU and passed to both the builder and the validator, so both handle the
     * response under the same request type.
     */
    private final ScnRequestType scnRequestType = ScnRequestType.SINGLE_ECU;

    public GetMScnOnlineModule(GetMScnOnlineModuleContext context) {
        this.context = context;
    }

    public IScnData getMScnData(GetMScnRequestData requestData)
            throws IbBackendException, ControlFlowException {

        diogenesName = new GetScnRequestWrapper(requestData).getDiogenesName();

        logAquaRequestData(requestData);

        // The raw response is checked for invalid SCN numbers before building, so those
        // abnormalities are recorded even if building or validation throws afterwards.
        GetMScnResponse getMScnResponse = new GetMScnOnline(requestData, null).execute();

        logAquaInvalidScnNumberFromBackend(getMScnResponse);

        IScnData scnData = buildScnData(getMScnResponse);

        // A failed check throws IbBackendException, so the built data is returned only after it
        // passes.
        validateScnData(scnData);

        return scnData;
    }

    /**
     * Uses only the first ECU response whose name equals the stored diogenes name, and logs
     * nothing when none matches. Each SCN that fails ScnNumberValidator gets its own abnormality
     * entry. For example, a list with one valid and one invalid number produces one entry holding
     * the invalid value.
     */
    private void logAquaInvalidScnNumberFromBackend(GetMScnResponse asccResponse) {
        Optional<EcuResponse> optResponse
            = asccResponse.getEcuResponses().stream().filter(ecu -> ecu.getDiogenesName().equals(
                diogenesName)).findFirst();
        if (optResponse.isPresent()) {
            EcuResponse response = optResponse.get();
            List<String> scnsToWriteInEcu = response.getNewEcuScnData().getScnsToWriteInEcu();

            for (String scnNumber : scnsToWriteInEcu) {
                if (!new ScnNumberValidator().validate(scnNumber)) {
                    context.getAquaLogger().log(SCN, SCN_REQUESTDATA, diogenesName, ABNORMALITIES,
                            "InvalidScnNumberFromBackend=" + scnNumber);
                }
            }
        }
    }

    private IScnData buildScnData(GetMScnResponse getMScnResponse) throws ControlFlowException,
            IbBackendException {
        // Whether the ECU is relevant for secure coding is resolved through the context. The
        // builder uses this flag together with the response to produce the data for the stored
        // name.
        boolean isEcuSecureCodingRelevant = context.isEcuSecureCodingRelevant(diogenesName);

        MScnDataBuilderLegacy builder = new MScnDataBuilderLegacy(getMScnResponse,
                isEcuSecureCodingRelevant, scnRequestType);
        IScnData scnDataForEcu = builder.build(diogenesName);
        return scnDataForEcu;
    }

    private void validateScnData(IScnData scnData) throws IbBackendException {
        MScnDataValidator mscnResponseDataValidator = new MScnDataValidator(scnData,
                scnRequestType);
        mscnResponseDataValidator.doChecks();
    }

    /**
     * Logs nothing when the request carries no ECU request. A valid hardware part number is logged
     * as an item, and an invalid one only produces a warning.
     */
    private void logAquaRequestData(GetMScnRequestData requestData) {
        GetMScnRequestData.EcuRequestData ecuRequest = requestData.getEcuRequest();
        if (ecuRequest != null) {
            Validated<String> validatedHwPartNumber
                    = Validated.of(ecuRequest.getHwPartNumber(),
                            new HardwarePartnumberValidator());

            if (validatedHwPartNumber.isValid()) {
                context.getAquaLogger().log(SCN, SCN_REQUESTDATA, diogenesName,
                        AquaItems.GETMSCN_HWPARTNUMBER, validatedHwPartNumber.get());
            } else {
                logValidationMessage(validatedHwPartNumber.getValidationMessage());
            }

            // Optional.ofNullable lets a null list reach the validator as an empty Optional rather
            // than as null.
            Validated<Optional<List<String>>> validatedNewSwPartNumbers = Validated.of(
                    Optional.ofNullable(ecuRequest.getNewSwPartNumbers()),
                    new OptionalValidator(new ListValidator(new SoftwarePartnumberValidator())));

            if (validatedNewSwPartNumbers.isValid()) {
                Optional<List<String>> newSwPartNumbers = validatedNewSwPartNumbers.get();
                if (newSwPartNumbers.isPresent()) {
                    context.getAquaLogger().log(SCN, SCN_REQUESTDATA, diogenesName,
                            AquaItems.GETMSCN_SWPARTNUMBER, Joiner.on("|").join(newSwPartNumbers
                                    .get()));
                } else {
                    logger.warn("No SwPartnumbers available.");
                }
            } else {
                logValidationMessage(validatedNewSwPartNumbers.getValidationMessage());
            }
        }
    }

    /**
     * Appends " Reason: " and the message only when one is present. The fixed prefix text is the
     * same for both the hardware and the software part number checks.
     */
    private void logValidationMessage(Optional<String> optValidationMessage) {
        StringBuilder builder = new StringBuilder("SwPartNumbers not valid.");
        if (optValidationMessage.isPresent()) {
            String validationMessage = optValidationMessage.get();
            builder.append(" Reason: " + validationMessage);
        }
        logger.warn(builder.toString());
    }
}
