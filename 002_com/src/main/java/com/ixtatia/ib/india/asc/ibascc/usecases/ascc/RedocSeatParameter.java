/*
 * Sends the seat parameters of one ECU as a redocumentation request. process reads the fin, the
 * diogenes name, the "seat" key/value map and an optional send strategy (default STOREINCACHE)
 * from the folder, and logs them. It then validates the diogenes name and the parameter map
 * separately. An invalid diogenes name aborts with an Aqua abnormality entry; invalid parameters
 * are only logged and the whole map is still sent. The request carries the AuthorRoutine task step
 * and goes to an async provider built for the chosen vehicle number.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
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
import com.google.common.base.Joiner;

import java.util.Map;

class RedocSeatParameter extends RedocBase {

    private static final IBProtocol logger = IBProtocol.getLogger(RedocSeatParameter.class);

    /**
     * Vehicle identifier from the vehicle; determineFinToUse weighs it against the "fin" value of
     * the request.
     */
    private final String finFromVehicle;

    public RedocSeatParameter(final String finFromVehicle) {
        this.finFromVehicle = finFromVehicle;
    }

    public void process(final IbAsccRequestFolder requestFolder) throws IbBackendException {

        final String finFromRequest = getIndiaStringValue(requestFolder, "fin");
        final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, finFromRequest);
        final String diogenesName = getIndiaStringValue(requestFolder, "diogenesName");
        final Map<String, String> ecuParameters = getIndiaStringValues(requestFolder, "seat");
        // Uses the optional variant of the send-strategy lookup, with STOREINCACHE as its default.
        final Constants.Ascc.General.Request.SendStrategy sendStrategy = getIndiaOptionalSendStrategyEnumerationValue(
                requestFolder, "Send strategy", Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);

        // Logging comes before validation, so requests that are skipped later still appear in the
        // log with their values.
        logThisRedoc(vin, diogenesName, ecuParameters);

        final RedocumentationProviderAsync redocProvider = new RedocumentationProviderFactory(vin).buildAsync();
        final RedocumentationDataValidator dataValidator = super.getDataValidator();

        // The diogenes name is validated on its own; this is the only check that can stop the
        // request.
        final RedocumentationValidationDataContainer validatedDiogenesName = dataValidator.validate(diogenesName);

        if (!validatedDiogenesName.isValid()) {
            validatedDiogenesName.logStatus();
            if (validatedDiogenesName.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
                final String prefixDiogenesName = "DiogenesName=";
                // Do Abnormality log for diogenesName:
                validatedDiogenesName.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
                        AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
                        prefixDiogenesName + diogenesName);
                logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
                return;
            }
        }

        // Parameter validation only reports: the map is passed to the request exactly as read,
        // whatever the result.
        final RedocumentationValidationDataContainer validatedEcuParameters = dataValidator.validate(ecuParameters);

        if (!validatedEcuParameters.isValid()) {
            validatedEcuParameters.logStatus();
        }

        final RedocEcuRequest redocEcuRequest = createRedocEcuRequest(diogenesName, ecuParameters);

        redocProvider.sendRequestData(sendStrategy, redocEcuRequest);
    }

    private static RedocEcuRequest createRedocEcuRequest(final String diogenesName,
            final Map<String, String> ecuParameters) {
        final RedocEcuRequest redocEcuRequest = RedocEcuRequestBuilder.create(diogenesName) //
                .ecuParameters(ecuParameters) //
                .taskStep(ServiceJobTaskStep.AuthorRoutine) //
                .build();
        return redocEcuRequest;
    }

    /**
     * Joiner renders the map as key=value pairs separated by ", ", printing null keys or values as
     * (null); a map with a→1 and b→null logs entries like a=1, b=(null), in the map's iteration
     * order.
     */
    private void logThisRedoc(final String vin, final String diogenesName, final Map<String, String> ecuParameters) {
        logger.info("Preparing redocumentation for VIN: " + vin + " and DiogenesName: " + diogenesName
                + " and ecuParameters ["
                + Joiner.on(", ").useForNull("(null)").withKeyValueSeparator("=").join(ecuParameters) + "]");
    }
}
