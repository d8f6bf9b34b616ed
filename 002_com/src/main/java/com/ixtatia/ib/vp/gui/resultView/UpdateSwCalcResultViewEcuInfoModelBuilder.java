/*
 * Builds the model behind the GUI table of update-calculation results, with one
 * VpResultViewEcuData row for each relevant ECU. The context supplies the ECU list and every
 * per-ECU value, and the builder keeps no other state. ECUs whose tool and programming are
 * disabled are skipped. Each remaining row gets the name, the current FW and HW numbers and the
 * calculation result. PROG_RECOMMENDED rows also get the new FW number, download time, symptom
 * texts and function texts, NO_NEW_FW rows get the unfinished-state flag, and in the MBOS case any
 * row may get the coding-only flag.
 */
package com.ixtatia.ib.vp.gui.resultView;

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
    /**
     * Every value the builder reads comes through this context, so the same build can run against
     * different service clients.
     */
    private final UpdateSwCalcResultViewEcuInfoModelBuilderContext context;


    /**
     * @param context
     * the context
     */
    public UpdateSwCalcResultViewEcuInfoModelBuilder(final UpdateSwCalcResultViewEcuInfoModelBuilderContext context) {
        this.context = context;
    }

    @Override
    public UpdateSwCalcResultViewEcuInfoModel build() throws ControlFlowException {
        // The model is created up front, so a null or empty ECU list still yields a model, just
        // with an empty row list.
        final UpdateSwCalcResultViewEcuInfoModel ecuInfoModel = new UpdateSwCalcResultViewEcuInfoModel();

        final List<IEcuBl> relevantEcus = context.getRelevantEcus();
        if (null == relevantEcus) {
            return ecuInfoModel;
        }
        for (final IEcuBl ecu : relevantEcus) {
            // Disabled ECUs are only logged and never reach the row list, so they never appear in
            // the table.
            if (context.isToolAndProgrammingForToolDisabled(ecu)) {
                logger.warn("drop disabled ECU" + context.getEcuNameAsString(ecu));
                continue;
            }

            final VpResultViewEcuData vpResultViewEcuData = new VpResultViewEcuData();
            final FlashwareUpdateCalculationResult flashwareUpdateCalcResult;
            flashwareUpdateCalcResult = context.getFlashwareUpdateCalcResult(ecu);
            vpResultViewEcuData.setFlashwareUpdateCalcResult(flashwareUpdateCalcResult);

            final String ecuNameLong;
            ecuNameLong = context.getEcuNameAsString(ecu);
            vpResultViewEcuData.setEcuName(ecuNameLong);

            final String fwSnrAsStringGui;
            fwSnrAsStringGui = context.getFwSnrAsStringGui(ecu);
            vpResultViewEcuData.setCurrentFwSnr(fwSnrAsStringGui);

            final String mbSnr;
            mbSnr = context.getMbSnr(ecu);
            vpResultViewEcuData.setCurrentHwSnr(mbSnr);

            // The result is read from the context before the switch, and a null result would make
            // this enum switch throw NullPointerException.
            switch (flashwareUpdateCalcResult) {
                case PROG_RECOMMENDED:
                    setProgRecValues(ecu, vpResultViewEcuData);
                    break;
                case NO_NEW_FW:
                    setInUnfinishedState(ecu, vpResultViewEcuData);
                    break;
                // Any other result keeps only the basic fields set above.
                default:
                    break;
            }

            // Always set codingInstructionInfo if Mbos
            setCodingInfo(ecu, vpResultViewEcuData);
            // The row is added only after all of its values are filled, in the same order as the
            // relevant ECU list.
            ecuInfoModel.getEcuDataList().add(vpResultViewEcuData);
        }
        return ecuInfoModel;
    }

    /**
     * Set Coding Information flag (only for Mbos) if flag was set to true.
     * This will avoid all visibility logic in the templates.
     *
     * @param ecu
     * the ecu
     * @param vpResultViewEcuData
     * the data
     */
    private void setCodingInfo(final IEcuBl ecu, final VpResultViewEcuData vpResultViewEcuData) {
        // businesscase mbos
        if (context.isMbos()) {
            // The diogenes name is the key for both the flash-demand and coding-demand lookups,
            // and an empty Optional from either lookup counts as no demand.
            final String diogenesName = context.getDiogenesName(ecu);
            // models
            final ISwUpdateInstructionResponse swUpdateInstructionResponse = context.getSwUpdateInstructionResponse();
            final IFlashInstructionResponse flashInstResp = swUpdateInstructionResponse.getFlashInstResp();
            final boolean isEcuToFlash = flashInstResp.hasFlashDemand(diogenesName)
                .orElse(false);
            final ICodingInstructionResponse codingInstResp = swUpdateInstructionResponse.getCodingInstResp();
            final boolean isEcuToCode = codingInstResp.hasCodingDemand(diogenesName)
                .orElse(false);
            // set flag only for coding
            if (!isEcuToFlash && isEcuToCode) {
                // The flag is set only for a coding demand without a flash demand: flash false
                // with coding true sets it, while both true leaves it unset.
                vpResultViewEcuData.setIsOnlyCodingDemand();
            }
        }
    }

    private void setInUnfinishedState(final IEcuBl ecu, final VpResultViewEcuData vpResultViewEcuData)
            throws ControlFlowException {
        try {
            // An EcuContextException is logged and swallowed, so the row keeps its default flag
            // and the build goes on, while a ControlFlowException still propagates to the caller.
            final boolean inUnfinishedState = context.isInUnfinishedState(ecu);
            vpResultViewEcuData.setInUnfinishedState(inUnfinishedState);
        } catch (final EcuContextException e) {
            logger.warn(
                "We can not determine the state of the ECU. Therefore no Aqua logging of fingerprint mismatch or bootmode.",
                e);
        }
    }

    private void setProgRecValues(final IEcuBl ecu, final VpResultViewEcuData vpResultViewEcuData)
            throws ControlFlowException {
        // This runs only for PROG_RECOMMENDED, where the context unwraps the container with
        // Optional.get().
        final EcuFlashDataContainer flashDataContainer = context.getFlashDataContainer(ecu);
        final FlashWareList flashWareForDownload;
        flashWareForDownload = flashDataContainer.getFlashWaresForDownload();
        final String strFwSnrNew;
        strFwSnrNew = flashWareForDownload.getFwSnrAsStringGui();
        vpResultViewEcuData.setNewFwSnr(strFwSnrNew);

        final String formattedTotalTimeForDownload;
        formattedTotalTimeForDownload = flashDataContainer.getFormattedTotalTimeForDownload();
        vpResultViewEcuData.setTotalTimeForDownload(formattedTotalTimeForDownload);

        final List<String> symptomList;
        // The same symptom list is split in two, with non-Function entries going here and Function
        // entries going to the function list below. For example, [S1, F1, S2] gives symptoms [S1,
        // S2] and functions [F1], each keeping its original order.
        symptomList = extractTipsSymptomAndSymptomText(context.getSymptoms(ecu));

        vpResultViewEcuData.getSymptomList().addAll(symptomList);

        final List<String> functionList;
        functionList = extractFunctionText(context.getSymptoms(ecu));

        vpResultViewEcuData.getFunctionList().addAll(functionList);
    }

    /**
     * Collects the display texts of non-Function symptoms, each passed through replaceClosingTag.
     */
    private static List<String> extractTipsSymptomAndSymptomText(final List<MappedCommonSymptom> symptoms) {
        final List<String> resultList;
        resultList = new ArrayList<>();

        for (final MappedCommonSymptom symptom : symptoms) {
            if (symptom instanceof Function) {
                // all functions will go to the function list in the gui
                continue;
            }
            String strText;
            strText = symptom.getDisplayText();
            strText = replaceClosingTag(strText);
            resultList.add(strText);
        }

        return resultList;
    }

    /**
     * Mirror of the symptom extraction: the empty if branch keeps Function entries, and the else
     * branch skips everything else.
     */
    private static List<String> extractFunctionText(final List<MappedCommonSymptom> symptoms) {
        final List<String> resultList;
        resultList = new ArrayList<>();

        for (final MappedCommonSymptom symptom : symptoms) {
            if (symptom instanceof Function) {
                // all functions will go to the function list in the gui
            } else {
                continue;
            }
            String strText;
            strText = symptom.getDisplayText();
            strText = replaceClosingTag(strText);
            resultList.add(strText);
        }

        return resultList;
    }

    /**
     * "&gt;" holds no regex metacharacters, so this acts as a literal replace. For example,
     * "A&gt;B" becomes "A > B". A null display text throws here.
     */
    private static String replaceClosingTag(final String text) {
        final String modifiedText;
        modifiedText = text.replaceAll("&gt;", " > ");
        return modifiedText;
    }
}
