/*
 * Documents ECU data for a vehicle. process reads the send strategy, VIN, Diogenes name and two
 * string maps from the request folder, and checks that at least one map has entries. It then
 * validates the three inputs and sends a RedocEcuRequest through an asynchronous provider built
 * for the chosen VIN. Only an invalid name flagged against its own request key stops the send.
 * That case ends quietly after an abnormality record instead of throwing; other validation
 * failures are just logged.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderAsync;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.domain.backend.redocumentation.ServiceJobTaskStep;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequest;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationDataValidator;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

import java.util.Map;

/**
 * <p>
 * This class processes ASC Redocumentations regarding Domain "General" and Service "DOCUMENT_VEHICLEDATA".
 * </p>
 *
 */
class RedocEcuInformation extends RedocBase {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocEcuInformation.class);
    /**
     * FIN read from the vehicle, fixed per instance and combined with each request's VIN in
     * process.
     */
    private final String finFromVehicle;

    public RedocEcuInformation(String finFromVehicle) {
        this.finFromVehicle = finFromVehicle;
    }

    public void process(IbAsccRequestFolder requestFolder)
        throws IbBackendException {

        // Mandatory read: an unreadable enumeration throws, while no selection falls back to
        // STOREINCACHE.
        Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaSendStrategyEnumerationValue(
            requestFolder, "Send strategy", Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);

        String vinFromRequest;
        // Uses the lower-case "vin" identifier, while the battery module path reads "VIN".
        vinFromRequest = getIndiaStringValue(requestFolder, "vin");

        String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);

        String diogenesName = getIndiaStringValue(requestFolder, "Diogenes Name");
        // Both maps come from the lenient reader, so an unreadable subfolder just yields an empty
        // map and a warning.
        Map<String, String> ecuParameter = getIndiaStringValues(requestFolder, "ECU Parameter");
        Map<String, String> additionalComponents = getIndiaStringValues(requestFolder, "Additional Components");

        // Throws only when both maps are empty. For example, zero ECU Parameter entries with two
        // Additional Components entries still proceeds.
        if (ecuParameter.isEmpty() && additionalComponents.isEmpty()) {
            String additionalInfo = "ECU Parameter, Additional Components";
            throw IbBackendExceptionBuilder.byDefinition(Usecase.DO_REDOC_VEHICLE_EXTENDED_INFO, BackendErrorCodeDefinition.E0023)
                                           .withAdditionalInfo(additionalInfo)
                                           .build();
        }

        logger.debug("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName);
        // The provider is created before validation and is simply left unused if the name check
        // below returns early.
        RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();

        RedocumentationDataValidator dataValidator = super.getDataValidator();
        RedocumentationValidationDataContainer validatedDiogenesName = dataValidator.validate(diogenesName);
        RedocumentationValidationDataContainer validatedEcuParameter = dataValidator.validate(ecuParameter);
        RedocumentationValidationDataContainer validatedAdditionalComponents = dataValidator.validate(additionalComponents);

        // An invalid name by itself does not stop the send; the early return happens only when the
        // invalidity is reported against the DIOGENESNAME request key.
        if (!validatedDiogenesName.isValid()) {
            validatedDiogenesName.logStatus();
            if (validatedDiogenesName.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
                String prefixDiogenesName = "DiogenesName=";
                // Records the abnormality for the ASC diagnostic function and the
                // DOCUMENT_VEHICLEDATA step, with the raw name prefixed by "DiogenesName=" as
                // detail.
                validatedDiogenesName.doAqualogAbnormality4RequestKey(
                        RedocumentationRequestKey.DIOGENESNAME, AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
                        prefixDiogenesName + diogenesName);
                logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
                // Returns normally, so the caller sees no exception and nothing is sent.
                return;
            }
        }
        // Invalid ECU or component values are logged but still sent unchanged.
        if (!validatedEcuParameter.isValid()) {
            validatedEcuParameter.logStatus();
        }
        if (!validatedAdditionalComponents.isValid()) {
            validatedAdditionalComponents.logStatus();
        }

        RedocEcuRequest redocEcuRequest = createRedocEcuRequest(diogenesName, ecuParameter, additionalComponents);
        redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
    }

    /**
     * Puts the inputs, unmodified by validation, into a request and tags it with the
     * author-routine task step, as the battery module path does.
     */
    private static RedocEcuRequest createRedocEcuRequest(String diogenesName,
            Map<String, String> ecuParameter,
            Map<String, String> additionalComponents) {
        // create requestData
        RedocEcuRequest redocEcuRequest = RedocEcuRequestBuilder.create(diogenesName)
                                                                .ecuParameters(ecuParameter)
                                                                .additionalComponents(additionalComponents)
                                                                .taskStep(ServiceJobTaskStep.AuthorRoutine)
                                                                .build();
        return redocEcuRequest;
    }
}
