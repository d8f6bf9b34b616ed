/*
 * Runs a GetMScn call for one ECU and returns its checked result. doOnlineCall builds a request
 * from three sources: vehicle data (FIN, SA code list and technical-state date), the pre-SCN ECU
 * context (hardware part number and flashware keys as software part numbers), and Vedoc SCN plants
 * kept only when ScnValidator accepts them. It then logs the request fields to the Aqua logger,
 * runs GetMScnOnline and turns the response into IScnData. Two validator checks run on that data,
 * and each failure ends in the GET_MSCN E0031 exception. All input and logging go through the
 * injected context.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.VedocEcuData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.definition.AsccInvocationType;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.request.GetMScnRequest;
import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ScnValidator;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.mscn.MScnDataBuilder;
import com.ixtatia.ib.scn.util.SoftwarePartnumberFilter;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Deprecated
class GetMScnOnlineProvider implements IScnOnlineProvider {
    private static final IBProtocol logger = IBProtocol.getLogger(GetMScnOnlineProvider.class);

    /**
     * Used both to split the vehicle's SA code string and to join software part numbers for the
     * Aqua log.
     */
    private static final String PIPE = "|";

    private final IScnOnlineProviderContext context;

    public GetMScnOnlineProvider(IScnOnlineProviderContext context) {
        this.context = context;
    }

    /**
     * When the pre-SCN context is missing, the request still goes out with a null hardware part
     * number and an empty software list. Each of these cases logs an error.
     */
    @Override
    public IScnData doOnlineCall() throws IbAsccException, ControlFlowException, EcuBlServiceException, AsamAccessException {
        EcuContext contextPre = null;
        try {
            contextPre = this.context.getEcuContextPreScn();
        } catch (EcuContextException e) {
            // contextPre stays null; the request is built without ECU context data
        }

        BackendResponseData.IGetMScnResponse asccResponse = buildAndExecute(contextPre);
        IScnData scnData = parseAsccResponse(asccResponse);

        return scnData;
    }

    /**
     * Neither failed check is reported back as data. Each one throws the same exception, so a
     * caller cannot tell them apart by error code.
     */
    private IScnData parseAsccResponse(BackendResponseData.IGetMScnResponse asccResponse) throws ControlFlowException, EcuBlServiceException, IbAsccException {
        String diogenesName = this.context.getDiogenesName();
        boolean isEcuSecureCodingRelevant = this.context.isEcuSecureCodingRelevant();
        MScnDataBuilder scnDataBuilder = new MScnDataBuilder(asccResponse, isEcuSecureCodingRelevant);
        IScnData scnData = scnDataBuilder.build(diogenesName);
        MScnResponseDataValidator mscnResponseDataValidator = new MScnResponseDataValidator();
        // Fails when checkTypeByteCompatibility returns false. The next branch fails when
        // checkForSegmentnumberWithDifferentSegmentdata returns true, so the two checks have
        // opposite polarity.
        if (!mscnResponseDataValidator.checkTypeByteCompatibility(scnData)) {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_MSCN, AsccErrorCodeDefinition.E0031).build();
        } else if (mscnResponseDataValidator.checkForSegmentnumberWithDifferentSegmentdata(scnData)) {
            throw IbAsccExceptionBuilder.byDefinition(Usecase.GET_MSCN, AsccErrorCodeDefinition.E0031).build();
        }
        return scnData;
    }

    /**
     * Builds the request, logs it to Aqua, then executes it. The response is read only after
     * execute() returns, because before that it is null.
     */
    private BackendResponseData.IGetMScnResponse buildAndExecute(EcuContext contextPre) throws IbAsccException, ControlFlowException, EcuBlServiceException, AsamAccessException {
        String ecuName = this.context.getDiogenesName();
        BackendRequestData.IGetMScnRequestData requestData = buildRequestData(ecuName, contextPre);
        logAquaRequestData(ecuName, requestData);

        GetMScnOnline getMScnOnline = new GetMScnOnline(requestData);
        getMScnOnline.execute();

        return getMScnOnline.getResponse();
    }

    BackendRequestData.IGetMScnRequestData buildRequestData(String ecuName, EcuContext contextPre)
            throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        String finOrVin = this.context.getVehicleData().getFinLoadedFromVehicle();
        // Guava's Splitter keeps empty pieces. For example, "A||B" becomes [A, "", B] and an empty
        // string becomes [""]. Without FDOK data the list is empty.
        List<String> codes = this.context.getVehicleData().getFdokData() != null
                ? Lists.newArrayList(Splitter.on(PIPE).split(this.context.getVehicleData().getFdokData().getSACodeleiste()))
                : new ArrayList<>();
        // Without FDOK data the technical-state date is sent as null.
        String dateOfTechnicalState = this.context.getVehicleData().getFdokData() != null
                ? this.context.getVehicleData().getFdokData().getTtz()
                : null;
        GetMScnRequest.EcuRequest ecuRequest = createEcuRequest(ecuName, contextPre);

        // Always uses the EXF_FILE_SUPPORT invocation type. The other arguments are fixed null or
        // false values passed by position.
        return AsccRqDataFactory.createGetMScnRequestData(finOrVin, ecuRequest, AsccInvocationType.EXF_FILE_SUPPORT, null, dateOfTechnicalState, false, false, codes, null, null, null);
    }

    private GetMScnRequest.EcuRequest createEcuRequest(String diogenesName, EcuContext contextPre)
            throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        String hwPartNumber = getHwPartNumber(contextPre);
        List<String> newSwPartNumbers = getSwPartNumbers(contextPre);
        List<String> scnPlants = getScnPlants(diogenesName);
        // Filters the software part numbers against the hardware part number. The hardware part
        // number is null when the ECU context could not be read.
        List<String> filteredSwPartnumbers = new SoftwarePartnumberFilter().filterPartnumbers(newSwPartNumbers, hwPartNumber);
        return GetMScnRequest.ecuRequestBuilder(diogenesName, hwPartNumber).withBackendKeyIdentifier(this.context.calcBackendKeyIdentifier())
                .withNewSwPartNumbers(filteredSwPartnumbers).withScnPlants(scnPlants).build();
    }

    /**
     * Returns an empty list when there is no FDOK data or the Vedoc map has no entry for this
     * name. Otherwise it returns the Vedoc plant SCNs that pass ScnValidator, in their original
     * order.
     */
    private List<String> getScnPlants(String diogenesName) {
        if (this.context.getVehicleData().getFdokData() != null) {
            Map<String, VedocEcuData> vedocMap = this.context.getVehicleData().getFdokData().getVedocEcuData();

            // Fill SCN-Plant from vedoc into getMScn request if available.
            VedocEcuData vedocEcuData = vedocMap.get(diogenesName);
            if (vedocEcuData != null) {
                logger.info("Filling 'scnPlant' from vedoc into GetScn request payload.");
                // The filter has a side effect: it writes one Aqua abnormality entry for each
                // rejected SCN.
                Stream<String> scnList = vedocEcuData.getScnPlant().stream().filter(x -> filterMscn(x, diogenesName));
                return scnList.collect(Collectors.toList());
            }
        }
        return Collections.emptyList();
    }

    /**
     * Creates a new validator for each entry. It returns the validator's verdict unchanged, after
     * logging the SCN when it is rejected.
     */
    private boolean filterMscn(String scn, String diogenesName) {
        ScnValidator scnValidator = new ScnValidator();
        boolean isValid = scnValidator.isValid(scn);
        if (!isValid) {
            logAquaInvalidMscn(scn, diogenesName);
        }
        return isValid;
    }

    private void logAquaInvalidMscn(String scn, String diogenesName) {
        this.context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_REQUESTDATA, diogenesName,
                AquaItems.ABNORMALITIES, getScnValidationMessage(scn));
    }

    /**
     * Null becomes "NULL". Values longer than 30 characters are cut to 27 characters plus "...",
     * so a 35-character SCN ends up as 30 characters and yields "PlantScnInvalid=" followed by
     * that text.
     */
    private String getScnValidationMessage(String scn) {
        String sanitizedScn = "NULL";
        if (scn != null) {
            sanitizedScn = scn;
        }
        int length = 30;
        if (sanitizedScn.length() > length) {
            int endIndex = 27;
            sanitizedScn = sanitizedScn.substring(0, endIndex) + "...";
        }
        return "PlantScnInvalid=" + sanitizedScn;
    }

    /**
     * Returns the MbSnr of the context, or null with an error log when the context is missing.
     */
    private String getHwPartNumber(EcuContext ecuContext) {
        String r = null;
        if (ecuContext != null) {
            r = ecuContext.getMbSnr();
        } else {
            String logMessage = "Failed to get EcuContextPreScn.";
            logger.error(logMessage);
        }

        return r;
    }

    private List<String> getSwPartNumbers(EcuContext ecuContext) {
        if (ecuContext != null) {
            Map<String, IEcuContextFlashware> flashWaresMap = ecuContext.getFlashWaresMap();
            // Copies the flashware map keys into a new list, so changes to the result do not touch
            // the ECU context's map.
            return new ArrayList<>(flashWaresMap.keySet());
        } else {
            String logMessage = "Failed to get EcuContextPreScn.";
            logger.error(logMessage);
        }

        return Collections.emptyList();
    }

    /**
     * Writes the hardware part number and the pipe-joined software part numbers to Aqua only when
     * they are valid. A missing request or ECU request logs nothing. An invalid value logs its
     * validation message as a warning, and a valid but empty software Optional logs a warning.
     */
    private void logAquaRequestData(String diogenesName, BackendRequestData.IGetMScnRequestData requestData) {

        if (requestData != null) {
            GetMScnRequest.EcuRequest ecuRequest = requestData.getEcuRequest();
            if (ecuRequest != null) {
                Validated<String> validatedHwPartNumber = ecuRequest.getHwPartNumber();
                if (validatedHwPartNumber.isValid()) {
                    this.context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_REQUESTDATA, diogenesName,
                            AquaItems.GETMSCN_HWPARTNUMBER, validatedHwPartNumber.get());
                } else {
                    logValidationMessage(validatedHwPartNumber.getValidationMessage());
                }

                Validated<Optional<List<String>>> validatedNewSwPartNumbers = ecuRequest.getNewSwPartNumbers();
                if (validatedNewSwPartNumbers.isValid()) {
                    Optional<List<String>> newSwPartNumbers = validatedNewSwPartNumbers.get();
                    if (newSwPartNumbers.isPresent()) {
                        // For example, part numbers [X, Y] are logged as "X|Y".
                        this.context.getAquaLogger().log(AquaDiagFunction.SCN, AquaProcessStep.SCN_REQUESTDATA, diogenesName,
                                AquaItems.GETMSCN_SWPARTNUMBER, Joiner.on(PIPE).join(newSwPartNumbers.get()));
                    } else {
                        logger.warn("No SwPartnumbers available.");
                    }
                } else {
                    logValidationMessage(validatedNewSwPartNumbers.getValidationMessage());
                }
            }
        }
    }

    /**
     * Adds " Reason: " and the message only when a validation message is present. Otherwise the
     * fixed text is logged alone.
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
