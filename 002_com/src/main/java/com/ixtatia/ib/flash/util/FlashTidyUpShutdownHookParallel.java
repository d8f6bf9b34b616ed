/*
 * Writes parallel-flash results to the Aqua log when the session shuts down, after the base hook's
 * own shutdown work has run. Each disabled ECU, and then each ECU to flash, is checked for an
 * overall flash result. For each ECU that has one, its parallel-flash group data is looked up in
 * ParaFlashAqualogDataProvider, and its name and a succeed or failed status are logged under its
 * group and ECU index. The elapsed time of that ECU's last try is then passed to the provider
 * against its group index. Last, one time-left entry is logged for each group in the provider's
 * map, formatted as mm:ss.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.flash.datacontainer.FlashResult;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemDynamic;
import com.ixtatia.ib.india.aqualogger.constants.AquaItemsDynamic;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlashTidyUpShutdownHookParallel extends FlashTidyUpShutdownHookBase {
    /**
     * Built once per hook from the context's para-flash domains; it maps ECU names to group data,
     * receives each logged ECU's time by group index, and supplies the per-group map read at the
     * end.
     */
    private final ParaFlashAqualogDataProvider paraFlashAqualogDataProvider;

    public FlashTidyUpShutdownHookParallel(FlashTidyUpShutdownHookContext context) {
        super(context);
        paraFlashAqualogDataProvider = new ParaFlashAqualogDataProvider(context.getParaFlashDomains());
    }

    @Override
    public void onShutdown() {
        super.onShutdown();
        logParaFlashDisabledEcus();
        List<IEcuBl> ecusToFlash = context.getEcusToFlash();

        for (IEcuBl ecu : ecusToFlash) {
            logParaFlashFlashedEcu(ecu);
        }
        // Runs after both loops, so every ECU's time has been passed to the provider before the
        // per-group entries are read and logged.
        logParaFlashGroupTimeleft();
    }

    private void logParaFlashFlashedEcu(IEcuBl ecu) {
        EcuFlashProcessData ecuFlashProcessData = super.getEcuFlashProcessData(ecu);
        FlashResult flashResult = ecuFlashProcessData.getOverallFlashResult();
        if (flashResult == null) {
            // no flash result available -> skip
            return;
        }
        String diogenesName = super.getDiogenesName(ecu);
        // The elapsed time of the last try is what travels on as the time value;
        // FlashTimeFormatter later treats it as milliseconds.
        long sTimeLeft = ecuFlashProcessData.getElapsedTimeOfLastTry();
        logParaFlash(diogenesName, flashResult.isFlashOk(), sTimeLeft);
    }

    private void logParaFlashDisabledEcus() {
        List<IEcuBl> disabledEcus = context.getDisabledEcus();
        for (IEcuBl ecu : disabledEcus) {
            // Disabled ECUs go through the same result check and logging as flashed ones.
            logParaFlash(ecu);
        }
    }

    private void logParaFlashGroupTimeleft() {
        // With no group times nothing is logged; otherwise one entry is written per group, in the
        // map's iteration order.
        if (!paraFlashAqualogDataProvider.getParaFlashGroupTimeleft().isEmpty()) {
            Set<Map.Entry<String, Long>> entrySet = paraFlashAqualogDataProvider.getParaFlashGroupTimeleft().entrySet();
            for (Map.Entry<String, Long> entry : entrySet) {
                logParaFlashgroupTimeleft(entry);
            }
        }
    }

    /**
     * Logs one group's time: the group index fills the item's single replace parameter and the
     * value is shown as mm:ss, so 125000 becomes 02:05.
     */
    private void logParaFlashgroupTimeleft(Map.Entry<String, Long> entry) {
        List<String> replaceParameters = Lists.newArrayList();
        String groupIndex = entry.getKey();
        Long timeLeft = entry.getValue();
        replaceParameters.add(groupIndex);
        AquaItemDynamic aquaItemTimeleft = new AquaItemDynamic(AquaItemsDynamic.PARAFLASHGROUP_TIMELEFT,
                replaceParameters);
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, aquaItemTimeleft,
                FlashTimeFormatter.format(timeLeft));
    }

    private void logParaFlash(IEcuBl ecu) {
        EcuFlashProcessData ecuFlashProcessData = super.getEcuFlashProcessData(ecu);
        FlashResult flashResult = ecuFlashProcessData.getOverallFlashResult();
        if (flashResult == null) {
            // skipped
            return;
        }

        String diogenesName = super.getDiogenesName(ecu);
        long sTimeLeft = ecuFlashProcessData.getElapsedTimeOfLastTry();
        logParaFlash(diogenesName, flashResult.isFlashOk(), sTimeLeft);
    }

    private void logParaFlash(String diogenesName, boolean isFlashOk, long sTimeLeft) {
        ParaFlashGroupAqualoggingData paraFlashGroupDataForEcu =
                paraFlashAqualogDataProvider.getParaFlashGroupDataForEcu(diogenesName);

        // ECUs without valid group data are neither logged nor passed to the provider, so they add
        // nothing to any group's time.
        if (paraFlashGroupDataForEcu.isDataValid()) {
            logParaFlashGroupEcuNameAndStatus(paraFlashGroupDataForEcu, diogenesName, isFlashOk);
            updateParaFlashGroupTimeleftFor(paraFlashGroupDataForEcu, sTimeLeft);
        }
    }

    private void logParaFlashGroupEcuNameAndStatus(ParaFlashGroupAqualoggingData paraFlashGroupDataForEcu,
            String diogenesName, boolean isFlashOk) {
        // The same two replace parameters, group index then ECU index, serve both the name and the
        // status item, so both entries carry the same indices; the ECU name is also given to each
        // log call.
        List<String> replaceParameters = Lists.newArrayList();
        replaceParameters.add(paraFlashGroupDataForEcu.getGroupIndex());
        replaceParameters.add(paraFlashGroupDataForEcu.getEcuIndex());
        AquaItemDynamic aquaItemName =
                new AquaItemDynamic(AquaItemsDynamic.PARAFLASHGROUP_ECU_NAME, replaceParameters);
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName, aquaItemName,
                diogenesName);

        AquaItemDynamic aquaItemStatus =
                new AquaItemDynamic(AquaItemsDynamic.PARAFLASHGROUP_ECU_STATUS, replaceParameters);
        // Status text is fixed: succeed for a passing flash, failed otherwise.
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.FLASH_DOWNLOAD, diogenesName, aquaItemStatus,
                isFlashOk ? "succeed" : "failed");
    }

    private void updateParaFlashGroupTimeleftFor(ParaFlashGroupAqualoggingData paraFlashGroupDataForEcu,
            long sTimeLeft) {
        String groupIndex = paraFlashGroupDataForEcu.getGroupIndex();
        paraFlashAqualogDataProvider.updateParaFlashGroupTimeleftFor(groupIndex, sTimeLeft);
    }

}
