/*
 * Decides whether an ECU's MBOS target-state redocumentation data is built, validated and handed
 * to a request builder. process checks the ECU's presence state. validateAndAddToRedoc then builds
 * the data through buildMBOSEcuRedocData and validates it through the context. Invalid data is
 * logged and may flag the ECU; otherwise the data is added to the builder and success is recorded.
 * The inherited mbosEcuRedocContext supplies the redoc utility, comparison results and validation.
 * It also holds per-ECU flags for the use case, so an ECU already flagged invalid is not logged as
 * an abnormality again.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuSoftwareData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.RedocEcuSoftwareMbos;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareType;
import com.ixtatia.ib.main.modules.comparetargetstatewithcurrentstate.CompareValueData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;
import java.util.Optional;

class MBOSEcuRedoc extends MBOSEcuRedocBase {

    private static final IBProtocol logger = IBProtocol.getLogger(MBOSEcuRedoc.class);
    /**
     * This single use case is passed to the base constructor and keys every success and
     * invalid-data flag this class reads or sets on the redoc utility.
     */
    private static final RedocUseCase mbosRedocUseCase = RedocUseCase.MBOS_TARGETSTATE;

    MBOSEcuRedoc(MBOSEcuRedocContext mbosRedocContext) {
        super(mbosRedocContext, mbosRedocUseCase);
    }


    @Override
    public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder)
        throws ControlFlowException, EcuBlServiceException {
        IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();
        // ECUs whose presence state is not normal are skipped entirely: nothing is built,
        // validated or flagged for them.
        if (ecuRedocContext.isPresenceStateNormal(ecu)) {
            validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
        } else {
            logger.info("Ecu is not enabled. Nothing to redoc.");
        }
    }

    /**
     * This method validates the redoc data.
     * If all mandatory data is present, the redoc data is added to the redocumentation data.
     * Invalid data is logged as an abnormality unless invalid redoc data was already identified for the ecu.
     */
    private void validateAndAddToRedoc(IEcuBl ecu,
        RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {

        // An empty result means the instruction response redoc data is missing or neither flashing
        // nor coding produced anything; in that case nothing is validated or flagged.
        Optional<MBOSEcuRedocData> mbosEcuRedocDataOpt = buildMBOSEcuRedocData(ecu);

        if (mbosEcuRedocDataOpt.isEmpty()) {
            IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();
            String diogenesName = ecuRedocContext.getDiogenesName(ecu);
            logger.info("Ecu = " + diogenesName + " has no data for redocumentation");
            return;
        }

        MBOSEcuRedocData mbosEcuRedocData = mbosEcuRedocDataOpt.get();

        RedocumentationValidationDataContainer validatedMBOSEcuRedocData = mbosEcuRedocContext
            .validate(mbosEcuRedocData);

        IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();

        // When this check with false returns true, the data is handled as invalid: its status is
        // logged and, unless the ECU is already flagged, the invalid entries are written to the
        // aqua log.
        if (validatedMBOSEcuRedocData.checkValidationData(false)) {
            validatedMBOSEcuRedocData.logStatus();

            // The invalid-data flag stops the same abnormality from being logged again for this
            // ECU and use case. When it is set, the diogenes name check below is also skipped and
            // the method still reaches the final validity check.
            if (ecuRedocContext.hasInvalidRedocDataFor(ecu, mbosRedocUseCase)) {
                ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(
                        ecuRedocContext.getDiogenesNameForRedoc(ecu), mbosRedocUseCase);
            } else {
                validatedMBOSEcuRedocData.doAqualogInvalidData(AquaDiagFunction.ASC,
                    AquaProcessStep.DOCUMENT_VEHICLEDATA, mbosEcuRedocData.getDiogenesName());

                // An invalid diogenes name stops redocumentation: the abnormality is logged, the
                // ECU is flagged and the method returns before the builder is touched. Other
                // invalid keys fall through to the check below.
                if (validatedMBOSEcuRedocData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
                    String diogenesName = mbosEcuRedocData.getDiogenesName();
                    validatedMBOSEcuRedocData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME,
                        AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "",
                        "DiogenesName="+diogenesName);

                    logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
                    // Later calls for the same ECU and use case then take the skip-logging branch
                    // instead of logging the abnormality again.
                    ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, mbosRedocUseCase);
                    return;
                }
            }
        }

        // Data is added and success recorded only when this check returns true; otherwise the
        // method ends without touching the builder or setting any flag.
        if (validatedMBOSEcuRedocData.checkValidationData(true)) {
            logger.debug("MBOSEcuRedoc has valid data which are now added to redocumentation data.");
            redocEcuRequestBuilder.mbosEcuRedocData(mbosEcuRedocData);
            ecuRedocContext.setRedocumentationSucceededFor(ecu, mbosRedocUseCase);
            logger.info(String.format(
                    "MBOSEcuRedoc has valid data which was added to redocumentation data. for Ecu %s - %s",
                    mbosEcuRedocData.getDiogenesName(), mbosRedocUseCase.name()));
        }
    }

    /**
     * Returns empty when the instruction response redoc data is absent, or when no flash entries
     * exist and coding reports nothing processed.
     */
    private Optional<MBOSEcuRedocData> buildMBOSEcuRedocData(IEcuBl ecu)
        throws ControlFlowException, EcuBlServiceException {
        IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();
        String diogenesName = ecuRedocContext.getDiogenesName(ecu);
        Optional<IEcuInstructionResponseRedocData> ecuRedocDataOpt = mbosEcuRedocContext.getEcuInstructionResponseRedocData(ecu);
        // The plain diogenes name keys the OK/NOK comparison lookups, while this redoc variant
        // names the data object and is passed to the flashing and coding steps.
        String diogenesNameForRedoc = mbosEcuRedocContext.getDiogenesNameForRedoc(ecu);

        if (ecuRedocDataOpt.isPresent()) {
            IEcuInstructionResponseRedocData ecuInstructionResponseRedocData = ecuRedocDataOpt.get();

            Optional<Map<CompareType, List<CompareValueData>>> comparisonResultNOKForEcuOpt = mbosEcuRedocContext.getComparisonResultNOKFor(diogenesName);
            Optional<Map<CompareType, List<CompareValueData>>> comparisonResultOKForEcuOpt = mbosEcuRedocContext.getComparisonResultOKFor(diogenesName);

            MBOSEcuRedocData mbosEcuRedocData = new MBOSEcuRedocData(diogenesNameForRedoc);

            boolean processedFlashing = false;
            List<RedocEcuSoftwareMbos> ecuFlashData = processFlashingComparison(ecu, diogenesNameForRedoc);
            if (!ecuFlashData.isEmpty()) {
                processedFlashing = true;
                MBOSEcuSoftwareData mbosEcuSoftwareData = new MBOSEcuSoftwareData(ecuFlashData);
                mbosEcuRedocData.setMbosEcuSoftwareData(mbosEcuSoftwareData);
            }

            MBOSEcuCodingData mbosEcuCodingData = new MBOSEcuCodingData();
            // The new, empty coding data object is passed in with both comparison result maps. The
            // returned boolean decides whether coding counts as processed, and the object is
            // attached either way.
            boolean processedCoding = processCodingComparison(diogenesNameForRedoc, ecuInstructionResponseRedocData,
                mbosEcuCodingData, comparisonResultNOKForEcuOpt, comparisonResultOKForEcuOpt);
            mbosEcuRedocData.setMbosEcuCodingData(mbosEcuCodingData);

            // Example: an empty flash list and processedCoding false give an empty result, so
            // validateAndAddToRedoc logs that the ECU has no data and returns.
            if (!processedFlashing && !processedCoding) {
                return Optional.empty();
            }

            // The action code is set only on data that will be returned, after the software and
            // coding parts are attached.
            checkAndSetActionCode(mbosEcuRedocData);

            return Optional.of(mbosEcuRedocData);
        } else {
            logger.info("Instruction response redoc data for ecu = " + diogenesNameForRedoc + " not present");
            return Optional.empty();
        }
    }

}
