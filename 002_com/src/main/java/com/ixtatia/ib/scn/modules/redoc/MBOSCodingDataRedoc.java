/*
 * Adds an ECU's MBOS coding data to a redocumentation request, but only when the ECU's SCN result
 * is SUCCESS. The data is the coding bundle id and coding string hash from the backend's coding
 * instruction redoc response. process checks shouldRedoc; validateAndAddToRedoc then builds the
 * data and validates it through the shared MBOSEcuRedocContext. It then either handles the invalid
 * data or adds the data to the request builder and marks the use case succeeded. A per-ECU,
 * per-use-case invalid-data flag in the IEcuRedocContext suppresses repeated Aqua abnormality
 * logging.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.redoc.IEcuRedocContext;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.results.IbResultType;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponseRedocData;
import com.ixtatia.ib.common.services.backend.response.IEcuInstructionResponseRedocData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.models.MBOSEcuCodingRedocData;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationRequestKey;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocBase;
import com.ixtatia.ib.main.modules.redoc.MBOSEcuRedocContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

class MBOSCodingDataRedoc extends MBOSEcuRedocBase {

    private final static IBProtocol logger = IBProtocol.getLogger(MBOSCodingDataRedoc.class);
    /**
     * Every redoc-state query and update in this class is keyed by this use case.
     */
    private final static RedocUseCase REDOC_USECASE = RedocUseCase.MBOS_CODING;

    MBOSCodingDataRedoc(MBOSEcuRedocContext mbosRedocContext) {
        super(mbosRedocContext, REDOC_USECASE);
    }

    @Override
    public void process(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {
        // Used only in the skip log message below.
        String useDiogenesNameForRedoc = mbosEcuRedocContext.getDiogenesNameForRedoc(ecu);
        if (shouldRedoc(ecu)) {
            validateAndAddToRedoc(ecu, redocEcuRequestBuilder);
        } else {
            logger.info(String.format("skipped MBOSCodingData redocumentation for Ecu %s - %s  shouldRedoc=false ",useDiogenesNameForRedoc, REDOC_USECASE.name() ));
        }
    }

    /**
     * True only for a present SCN result of type SUCCESS; an absent result or any other type gives
     * false.
     */
    private boolean shouldRedoc(IEcuBl ecu) throws ControlFlowException {
        Optional<IbResult> scnResult = mbosEcuRedocContext.getScnResult(ecu);
        if(scnResult.isPresent()) {
            if(scnResult.get().getType() == IbResultType.SUCCESS){
                return true;
            }
        } else {
            return false;
        }
        return false;
    }
    
    private void validateAndAddToRedoc(IEcuBl ecu, RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException {
        Optional<MBOSEcuCodingRedocData> mbosEcuCodingRedocDataOpt = buildMBOSEcuCodingRedocData(ecu);
        // Missing coding data (no SCN success, no instruction response or no coding redoc data)
        // ends the step with an info log; nothing is added or flagged.
        if (mbosEcuCodingRedocDataOpt.isEmpty()) {
            IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();
            String diogenesName = ecuRedocContext.getDiogenesName(ecu);
            logger.info("Ecu = " + diogenesName +" has no mbos coding data for redocumentation");
            return;
        }

        MBOSEcuCodingRedocData mbosEcuCodingRedocData = mbosEcuCodingRedocDataOpt.get();
        RedocumentationValidationDataContainer validatedMBOSEcuRedocData = mbosEcuRedocContext.validate(mbosEcuCodingRedocData);
        IEcuRedocContext ecuRedocContext = mbosEcuRedocContext.getRedocUtil();
        // checkValidationData is called here with false and again below with true; the two checks
        // drive separate branches and both can pass for the same data.
        if (validatedMBOSEcuRedocData.checkValidationData(false)) {
            validatedMBOSEcuRedocData.logStatus();

            // When invalid data was already flagged for this ECU and use case, only a skip message
            // is logged and the Aqua invalid-data log is not repeated.
            if (ecuRedocContext.hasInvalidRedocDataFor(ecu, REDOC_USECASE)) {
                ecuRedocContext.logSkipAbnormalityLoggingInvalidRedocData(ecuRedocContext.getDiogenesNameForRedoc(ecu), REDOC_USECASE);
            } else {
                validatedMBOSEcuRedocData.doAqualogInvalidData(AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, mbosEcuCodingRedocData.getDiogenesName());

                // An invalid DIOGENESNAME key is the only case that flags the ECU and returns
                // early, so such data never reaches the request builder.
                if (validatedMBOSEcuRedocData.containsInvalidRedocDefinedRequestKey(RedocumentationRequestKey.DIOGENESNAME)) {
                    String diogenesName = mbosEcuCodingRedocData.getDiogenesName();
                    validatedMBOSEcuRedocData.doAqualogAbnormality4RequestKey(RedocumentationRequestKey.DIOGENESNAME, 
                    		AquaDiagFunction.ASC, AquaProcessStep.DOCUMENT_VEHICLEDATA, "", "DiogenesName=" + diogenesName);
                    logger.error("Skipping redocumentation because of an invalid diogenesname: " + diogenesName);
                    ecuRedocContext.setIdenfifiedInvalidRedocDataFor(ecu, REDOC_USECASE);
                    return;
                }
            }
        }
        
        // Only data passing this check is added, after which the use case is marked succeeded for
        // the ECU.
        if (validatedMBOSEcuRedocData.checkValidationData(true)) {
            logger.debug("MBOSCodingDataRedoc has valid data which are now added to redocumentation data.");
            redocEcuRequestBuilder.mbosEcuCodingRedocData(mbosEcuCodingRedocData);
            ecuRedocContext.setRedocumentationSucceededFor(ecu, REDOC_USECASE);
            logger.info(String.format("Valid MBOSCodingDataRedoc was added to redocumentation data. for Ecu %s - %s", mbosEcuCodingRedocData.getDiogenesName(), REDOC_USECASE.name() ));
        }
    }

    /**
     * Repeats the SCN SUCCESS check. Each missing level of the response chain leads to an empty
     * result, with an error log for a missing instruction response or missing coding data.
     */
    private Optional<MBOSEcuCodingRedocData> buildMBOSEcuCodingRedocData(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
        Optional<IbResult> scnResultOpt = mbosEcuRedocContext.getScnResult(ecu);
        if (scnResultOpt.isPresent()) {
            IbResult scnResult = scnResultOpt.get();
            String diogenesNameForRedoc = mbosEcuRedocContext.getDiogenesNameForRedoc(ecu);
            
            if (scnResult.getType() == IbResultType.SUCCESS) {
                Optional<IEcuInstructionResponseRedocData> ecuRedocDataOpt = mbosEcuRedocContext.getEcuInstructionResponseRedocData(ecu);
                if (ecuRedocDataOpt.isPresent()) {
                    IEcuInstructionResponseRedocData ecuInstructionResponseRedocData = ecuRedocDataOpt.get();
                    Optional<ICodingInstructionResponseRedocData> codingRedocDataOpt = ecuInstructionResponseRedocData.getCodingRedocData();
                    if (codingRedocDataOpt.isPresent()) {
                        ICodingInstructionResponseRedocData codingInstructionResponseRedocData = codingRedocDataOpt.get();

                        MBOSEcuCodingRedocData mbosEcuCodingRedocData = createAndFillMBOSEcuCodingRedocData(diogenesNameForRedoc, codingInstructionResponseRedocData);
                        return Optional.of(mbosEcuCodingRedocData);
                    }
                    logger.error("Redoc coding data for ecu = " + diogenesNameForRedoc + " not present");

                } else {
                    logger.error("Instruction response redoc data for ecu = " + diogenesNameForRedoc + " not present");
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Copies only the bundle id and coding string hash into a new container; checkAndSetActionCode
     * from the base class is applied to the result before it is returned.
     */
    private MBOSEcuCodingRedocData createAndFillMBOSEcuCodingRedocData(String diogenesNameForRedoc, ICodingInstructionResponseRedocData codingInstructionResponseRedocData) {
        MBOSEcuCodingData mbosEcuCodingData = new MBOSEcuCodingData();
        mbosEcuCodingData.setCodingBundleId(codingInstructionResponseRedocData.getCodingBundleID());
        mbosEcuCodingData.setCodingStringHash(codingInstructionResponseRedocData.getCodingstringHash());

        MBOSEcuCodingRedocData mbosEcuCodingRedocData = new MBOSEcuCodingRedocData(diogenesNameForRedoc, mbosEcuCodingData);
        checkAndSetActionCode(mbosEcuCodingRedocData);
        return mbosEcuCodingRedocData;
    }

}
