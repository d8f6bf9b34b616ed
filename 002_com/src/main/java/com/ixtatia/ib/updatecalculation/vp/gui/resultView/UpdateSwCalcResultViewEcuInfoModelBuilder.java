/*
 * Turns the relevant ECUs from the context into result-view rows. For each enabled ECU it copies
 * the calculation result, long name and both part numbers. It then adds download details for a
 * PROG_RECOMMENDED result and the unfinished-state flag for NO_NEW_FW, and finally, when the
 * context is MBOS, adds coding flags. The download time set here drives sorting in the ECU model:
 * recommended ECUs get their flash time, plus one minute when coding is also demanded, and
 * coding-only ECUs get 1.0. A null ECU list yields an empty model.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.response.ICodingInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.IFlashInstructionResponse;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.flash.datacontainer.EcuFlashDataContainer;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareList;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Function;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.MappedCommonSymptom;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

public class UpdateSwCalcResultViewEcuInfoModelBuilder implements IBuilder<UpdateSwCalcResultViewEcuInfoModel> {

    private static final IBProtocol logger = IBProtocol.getLogger(UpdateSwCalcResultViewEcuInfoModelBuilder.class);
    private final UpdateSwCalcResultViewEcuInfoModelBuilderContext context;

    public UpdateSwCalcResultViewEcuInfoModelBuilder(UpdateSwCalcResultViewEcuInfoModelBuilderContext context){
        this.context = context;
    }

    @Override
    public UpdateSwCalcResultViewEcuInfoModel build() throws ControlFlowException {

        UpdateSwCalcResultViewEcuInfoModel ecuInfoModel = new UpdateSwCalcResultViewEcuInfoModel();

        List<IEcuBl> relevantEcus = this.context.getRelevantEcus();
        // With no ECU list the empty model is returned, and later views see isEmpty() as true.
        if(relevantEcus!=null) {
            for (IEcuBl ecu: relevantEcus) {
                // Disabled ECUs are logged and skipped, so they appear in none of the model's
                // lists.
                if(this.context.isToolAndProgrammingForToolDisabled(ecu)){
                    logger.warn("Drop disabled ECU: " + this.context.getDiogenesName(ecu));
                    continue;
                }
                VpResultViewEcuData vpResultViewEcuData = new VpResultViewEcuData();
                FlashwareUpdateCalculationResult flashwareUpdateCalcResult = this.context.getFlashwareUpdateCalcResult(ecu);
                vpResultViewEcuData.setFlashwareUpdateCalcResult(flashwareUpdateCalcResult);
                String ecuNameLong = this.context.getEcuNameLong(ecu);
                vpResultViewEcuData.setEcuName(ecuNameLong);
                String fwSnrAsStringGui = this.context.getFwSnrAsStringGui(ecu);
                vpResultViewEcuData.setCurrentFwSnr(fwSnrAsStringGui);
                String mbSnr = this.context.getMbSnr(ecu);
                vpResultViewEcuData.setCurrentHwSnr(mbSnr);

                // Results other than the two handled here only get the base fields and coding
                // info.
                switch (flashwareUpdateCalcResult) {
                case PROG_RECOMMENDED:
                    setProgRecValues(ecu, vpResultViewEcuData);
                    break;
                case NO_NEW_FW:
                    setInUnfinishedState(ecu, vpResultViewEcuData);
                    break;
                default:
                    // nop
                    break;
                }

                // Runs after the switch, so a coding-only ECU's time of 1.0 replaces any flash
                // time set by setProgRecValues.
                setCodingInfo(ecu,vpResultViewEcuData);
                ecuInfoModel.getEcuDataList().add(vpResultViewEcuData);
            }

            return ecuInfoModel;
        }

        return ecuInfoModel;
    }

    private void setCodingInfo(IEcuBl ecu, VpResultViewEcuData vpResultViewEcuData) {
        // Outside MBOS the coding flags are left untouched.
        if(this.context.isMbos()){
            String diogenesName = this.context.getDiogenesName(ecu);

            ISwUpdateInstructionResponse swUpdateInstructionResponse = this.context.getSwUpdateInstructionResponse();
            IFlashInstructionResponse flashInstResp = swUpdateInstructionResponse.getFlashInstResp();
            // An empty answer counts as no flash demand; the same holds for coding demand below.
            boolean hasFlashDemand = flashInstResp.hasFlashDemand(diogenesName).orElse(false);

            ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse.getCodingInstResp();
            boolean hasCodingDemand = codingInstResp.hasCodingDemand(diogenesName).orElse(false);

            // Coding demand without flash demand marks the ECU coding-only with a fixed time of
            // 1.0 minute for sorting.
            if (!hasFlashDemand && hasCodingDemand) {
                vpResultViewEcuData.setIsOnlyCodingDemand(true);
                vpResultViewEcuData.setTimeForDownload(1.0);
            }

            // When codeability is unknown the ECU counts as not codeable, which can move it into
            // the flashed-only list.
            boolean isCodeable = codingInstResp.isCodeable(diogenesName).orElse(false);
            vpResultViewEcuData.setIsNotCodeable(!isCodeable);
        }
    }

    private void setInUnfinishedState(IEcuBl ecu, VpResultViewEcuData vpResultViewEcuData) throws ControlFlowException {
        // check if ECU is in state 'Unfinished'
        try {
            // If the state cannot be read, the EcuContextException is only logged and the flag
            // stays unset, while a ControlFlowException still propagates to build().
            boolean inUnfinishedState = this.context.isInUnfinishedState(ecu);
            vpResultViewEcuData.setInUnfinishedState(inUnfinishedState);
        } catch (EcuContextException e) {
            logger.warn("We can not determine the state of the ECU. Therefore no Aqua logging of fingerprint mismatch or bootmode.", e);
        }
    }

    private void setProgRecValues(IEcuBl ecu, VpResultViewEcuData vpResultViewEcuData) throws ControlFlowException {
        EcuFlashDataContainer ecuFlashDataContainer = this.context.getFlashDataContainer(ecu);
        FlashWareList flashWareForDownload = ecuFlashDataContainer.getFlashWaresForDownload();

        String strFwSnrNew = flashWareForDownload.getFwSnrAsStringGui();
        vpResultViewEcuData.setNewFwSnr(strFwSnrNew);

        String formattedTotalTimeForDownload = ecuFlashDataContainer.getFormattedTotalTimeForDownload();
        vpResultViewEcuData.setFormattedTimeForDownload(formattedTotalTimeForDownload);

        // For example, a flash time of 4.5 minutes with coding demand under MBOS becomes 5.5, so
        // coded ECUs sort above flash-only ones with equal flash time.
        double totalTimeForDownloadInMinutes = ecuFlashDataContainer.getTotalTimeForDownloadInMinutes();

        if(this.context.isMbos()){
            String diogenesName = this.context.getDiogenesName(ecu);
            ISwUpdateInstructionResponse swUpdateInstructionResponse = this.context.getSwUpdateInstructionResponse();
            ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse.getCodingInstResp();
            boolean hasCodingDemand = codingInstResp.hasCodingDemand(diogenesName).orElse(false);
            if(hasCodingDemand) {
                totalTimeForDownloadInMinutes += 1.0;
            }
        }

        // time used for comparison
        vpResultViewEcuData.setTimeForDownload(totalTimeForDownloadInMinutes);

        // The same symptom list is split in two: entries that are not Function objects go to the
        // symptom list, and Function entries go to the function list.
        List<String> symptomList = extractTipsSymptomAndSymptomText(this.context.getSymptoms(ecu));
        vpResultViewEcuData.getSymptomList().addAll(symptomList);

        List<String> functionList = extractFunctionText(this.context.getSymptoms(ecu));
        vpResultViewEcuData.getFunctionList().addAll(functionList);
    }

    /**
     * Keeps the input order and turns each "&gt;" into an arrow before the text is collected.
     */
    private static List<String> extractTipsSymptomAndSymptomText(List<MappedCommonSymptom> symptoms) {
        List<String> resultList = new ArrayList<>();
        for (MappedCommonSymptom symptom : symptoms) {
            if (!(symptom instanceof Function)) {
                String strText = symptom.getDisplayText();
                strText = replaceClosingTag(strText);
                resultList.add(strText);
            }
        }
        return resultList;
    }

    private static List<String> extractFunctionText(List<MappedCommonSymptom> symptoms) {
        List<String> resultList = new ArrayList<>();
        for (MappedCommonSymptom symptom : symptoms) {
            if (symptom instanceof Function) {
                String strText = symptom.getDisplayText();
                strText = replaceClosingTag(strText);
                resultList.add(strText);
            }
        }
        return resultList;
    }

    /**
     * Turns each escaped "&gt;" back into a spaced arrow, for example "A&gt;B" becomes "A > B".
     */
    private static String replaceClosingTag(String text) {
        return text.replaceAll("&gt;", " > ");
    }

}
