/*
 * Adds an ECU's MBOS flash software data to a redocumentation request when the ECU is present in
 * its normal state and programming was processed for it. process checks those two conditions and
 * otherwise only logs why nothing was added. validateAndAddToRedoc builds the data from the
 * flashing comparison, runs it through the context's validation, and logs and records invalid
 * data. It adds the data and marks success only when the final validation check passes. Success
 * and invalid markers are written into the ECU redoc context shared with the other redoc
 * processors.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareMbos;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocBase;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * MBOS Redocumentation Flash Data processing.
 *
 */
public class MBOSFlashDataRedoc extends MBOSEcuRedocBase {

    private static final IBProtocol logger = IBProtocol.getLogger(MBOSFlashDataRedoc.class);

    /**
     * The status lookups and markers in validateAndAddToRedoc always use this constant, including
     * when an instance is built through the two-argument constructor.
     */
    private static final RedocUseCase REDOC_USECASE = RedocUseCase.MBOS_FLASH;

    public MBOSFlashDataRedoc(MBOSEcuRedocContext mbosRedocContext) {
        super(mbosRedocContext, REDOC_USECASE);
    }

    public MBOSFlashDataRedoc(MBOSEcuRedocContext mbosRedocContext,
            RedocUseCase redocUseCase) {
        super(mbosRedocContext, redocUseCase);
    }

    @Override
    public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
            throws ControlFlowException, EcuBlServiceException {
        // The redoc name is used here only in log messages.
        String useDiogenesNameForRedoc = mbosEcuRedocContext.getDiogenesNameForRedoc(ecu);
        boolean isPresenceStateNormal = mbosEcuRedocContext.isPresenceStateNormal(ecu);
        boolean wasProgrammingProcessed = mbosEcuRedocContext.wasProgrammingProcessedFor(ecu);

        if (isPresenceStateNormal && wasProgrammingProcessed) {
            validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
        } else {
            // Both checks are independent, so an ECU that is not normal and also not programmed
            // produces both a warning and an info message.
            if (!isPresenceStateNormal) {
                logger.warn(String.format("Ecu %s is disabled. No FlashData will be redocumented.",
                        useDiogenesNameForRedoc));
            }

            if (!wasProgrammingProcessed) {
                logger.info(String
                        .format("Programming was not processed for Ecu %s. No FlashData will be redocumented.",
                                useDiogenesNameForRedoc));
            }
        }
    }

    /**
     * Both checks are made on the same validation result: checkValidationData(false) governs
     * logging and the DIOGENESNAME abort, and checkValidationData(true) decides whether the data
     * is added. Adding happens only through that final check.
     */
    protected void validateAndAddToRedoc(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
            throws ControlFlowException, EcuBlServiceException {
        Optional<MBOSEcuSoftwareRedocData> mbosEcuSoftwareRedocDataOpt = buildMBOSEcuSoftwareRedocData(ecu);

        // Empty when the flashing comparison gave no entries; the request builder and success
        // markers are left untouched in that case.
        if (mbosEcuSoftwareRedocDataOpt.isEmpty()) {
            IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();
            String diogenesName = ecuRedocContext.getDiogenesName(ecu);
            logger.info("Ecu = " + diogenesName + " has no mbos flash data for redocumentation");
            return;
        }

        MBOSEcuSoftwareRedocData mbosEcuSoftwareRedocData = mbosEcuSoftwareRedocDataOpt.get();
        RedocumentationValidationDataContainer validatedMBOSEcuSoftwareData =
                mbosEcuRedocContext.validate(mbosEcuSoftwareRedocData);
        IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();

        // When this check passes, the validation status is logged and the invalid data is reported
        // or skipped, but the code then still falls through to the true check below unless the
        // DIOGENESNAME branch returns.
        if (validatedMBOSEcuSoftwareData.checkValidationData(false)) {

            validatedMBOSEcuSoftwareData.logStatus();

            // If the context already holds an invalid-data marker for this ECU and use case, only
            // the skip message is logged and no Aqualog entries are written again.
            if (ecuRedocContext.hasInvalidRedocDataFor(ecu, REDOC_USECASE)) {
                ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(
                        ecuRedocContext.getDiogenesNameForRedoc(ecu), REDOC_USECASE);
            } else {
                validatedMBOSEcuSoftwareData.doAqualogInvalidData(AquaDiagFunction.ASC,
                        AquaProcessStep.DOCUMENT_VEHICLEDATA, mbosEcuSoftwareRedocData.getDiogenesName());

                // An invalid DIOGENESNAME is the only condition here that aborts. It writes an
                // abnormality, marks the ECU invalid for the use case, and returns before the data
                // could be added.
                if (validatedMBOSEcuSoftwareData
                        .containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {

                    // now log the Aqualog abnormality
                    String diogenesName = mbosEcuSoftwareRedocData.getDiogenesName();
                    validatedMBOSEcuSoftwareData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
                            AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
                            "DiogenesName=" + diogenesName);

                    logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
                    // Recording the marker makes the check at 233 take the skip branch for this
                    // ECU and use case on a later run that has the same context.
                    ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, REDOC_USECASE);
                    return;
                }
            }
        }

        // Reached after the false check either passed without aborting or failed; only this check
        // controls whether the data enters the request.
        if (validatedMBOSEcuSoftwareData.checkValidationData(true)) {
            logger.debug("MBOSFlashDataRedoc has valid data which are now added to redocumentation data.");
            // The data built in this call is attached to the shared request builder, and then the
            // ECU is marked as succeeded for the use case.
            redocEcuRequestBuilder.mbosEcuSoftwareRedocData(mbosEcuSoftwareRedocData);

            ecuRedocContext.setRedocumentationSucceededFor(ecu, REDOC_USECASE);

            logger.info(String.format("Valid MBOSFlashDataRedoc was added to redocumentation data. for Ecu %s - %s",
                    mbosEcuSoftwareRedocData.getDiogenesName(), REDOC_USECASE.name()));
        }
    }

    /**
     * Wraps the comparison result in MBOS software data keyed by the ECU's redoc name; the result
     * is empty only when the comparison list is empty.
     */
    private Optional<MBOSEcuSoftwareRedocData> buildMBOSEcuSoftwareRedocData(IEcuBl ecu)
            throws ControlFlowException, EcuBlServiceException {
        String diogenesNameForRedoc = this.mbosEcuRedocContext.getDiogenesNameForRedoc(ecu);
        MBOSEcuSoftwareRedocData resultRedocData = null;

        List<RedocEcuSoftwareMbos> ecuFlashData = processFlashingComparison(ecu, diogenesNameForRedoc);

        if (!ecuFlashData.isEmpty()) {

            MBOSEcuSoftwareData ecuSoftwareData = new MBOSEcuSoftwareData(ecuFlashData);

            MBOSEcuSoftwareRedocData mbosEcuSoftwareRedocData =
                    new MBOSEcuSoftwareRedocData(diogenesNameForRedoc, ecuSoftwareData);
            // Runs on the new data object before it leaves this method, ahead of the validation in
            // validateAndAddToRedoc.
            checkAndSetActionCode(mbosEcuSoftwareRedocData);

            resultRedocData = mbosEcuSoftwareRedocData;
        }

        // resultRedocData is still null when the comparison list was empty, which yields an empty
        // Optional.
        return Optional.ofNullable(resultRedocData);
    }
}
