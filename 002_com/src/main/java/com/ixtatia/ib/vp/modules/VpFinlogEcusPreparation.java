/*
 * Turns a list of ECUs into FINLOG entries for the VP request and writes them through the VP
 * manager's FinLog provider. ECUs not marked as authored programming relevant are skipped. For the
 * rest, the pre-flash ECU context supplies the HW number and a flashware list, which is
 * deduplicated, filtered by a pipe-separated debug list and, with fingerprint on, by key validity.
 * The filtered list is handed to the VP manager and VP start data goes to the Aqua logger before
 * each entry is built. All entries are collected first and written in one call.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.ProfiCdIni;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.IVehicleData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.InitialStartupEcuDataProperties;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.IEcuDataHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ecuDataHandler.IEcuDataHandlerFlash;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.EcuFlashProcessData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.flash.IEcuDataFlash;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.types.SoftwarePartnumber;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.flash.datacontainer.flashware.IEcuContextFlashware;
import com.ixtatia.ib.india.car.IbEcuToolIF;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.vp.manager.VpManager;
import com.ixtatia.ib.vp.types.VpRateModulesValue;
import com.ixtatia.ib.vp.util.finlog.FinLogProvider;
import com.ixtatia.ib.vp.util.finlog.FinlogEcu;
import com.ixtatia.ib.vp.util.finlog.FinlogEcuWriter;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VpFinlogEcusPreparation {

    private static final IBProtocol logger = IBProtocol.getLogger(VpFinlogEcusPreparation.class);

    /**
     * Taken from the VP manager once at construction and used only to write the finished entries.
     */
    private final FinLogProvider finlogProvider;
    /**
     * Only chooses between the FALLBACK and ONLINE contact type in the Aqua log.
     */
    private final boolean isFallback;
    private final IVehicleData vehicleData;
    /**
     * Raw debug setting holding flashware keys separated by '|'; it is parsed anew for each ECU,
     * and null or empty means nothing is removed.
     */
    private final String removeFlashKeysFromVP;
    private final DebugIni debugSettings;
    private final InitialStartupEcuDataProperties initialStartupEcuDataProperties;
    /**
     * Receives each ECU's filtered flashware list and answers isEtneDependent for each ECU.
     */
    private final VpManager vpManager;

    public VpFinlogEcusPreparation(VpManager aVpManager, DebugIni aDebugSettings,
            InitialStartupEcuDataProperties aInitialStartupEcuDataProperties, boolean aIsFallback, IVehicleData aVehicleData,
            String aRemoveFlashKeysFromVP) {
        vpManager = aVpManager;
        finlogProvider = aVpManager.getFinLogProvider();
        debugSettings = aDebugSettings;
        initialStartupEcuDataProperties = aInitialStartupEcuDataProperties;
        isFallback = aIsFallback;
        vehicleData = aVehicleData;
        removeFlashKeysFromVP = aRemoveFlashKeysFromVP;
    }

    /**
     * Nothing is written until every ECU has been converted: if any ECU lacks a pre-flash context
     * the exception leaves the writer uncalled, though filtered lists already handed to the VP
     * manager for earlier ECUs stay set.
     */
    public void processEcus(List<IEcu> aEcuList) throws EcuContextNotInitialized, ControlFlowException {

        List<FinlogEcu> finlogEcus = determineFinLogEcus(aEcuList);
        new FinlogEcuWriter(finlogProvider).writeFinlogEcus(finlogEcus);
    }

    private List<FinlogEcu> determineFinLogEcus(List<IEcu> aEcuList) throws ControlFlowException, EcuContextNotInitialized {

        List<FinlogEcu> finlogEcus = Lists.newArrayList();

        for (final IEcu ecu : aEcuList) {
            String diogenesName = ecu.getDiogenesName();
            IbEcuToolIF tool = ecu.getTool();
            // Logged before the relevance check, so skipped ECUs also appear in the log.
            logger.info(tool.getEcuNameAsString());
            boolean isAuthoredProgrammingRelevant = isAuthoredProgrammingRelevant(ecu);

            if (!isAuthoredProgrammingRelevant) {
                logger.info("Not filling " + diogenesName + " into FINLOG: Variant is not programmable.");
                continue;
            }

            // The output keeps the input order of the ECUs that pass the check.
            finlogEcus.add(convertToFinlogEcu(ecu, diogenesName));
        }
        return finlogEcus;
    }

    /**
     * Reads the flag from the ECU's common data; false means the ECU gets no FINLOG entry.
     */
    private boolean isAuthoredProgrammingRelevant(IEcu ecu) {
        IEcuDataHandlerCommon ecuDataHandlerCommon = ecu.getEcuDataHandler().getEcuDataHandlerCommon();
        boolean isAuthoredProgrammingRelevant = ecuDataHandlerCommon.getEcuDataCommon()
                .isAuthoredProgrammingRelevant();
        return isAuthoredProgrammingRelevant;
    }

    /**
     * Builds one entry from the ECU's pre-flash context, using its HW number and the software
     * partnumbers of the filtered flashware list in list order, plus flags from authoring data,
     * the use case and the VP manager.
     */
    private FinlogEcu convertToFinlogEcu(IEcu ecu, String diogenesName)
            throws EcuContextNotInitialized, ControlFlowException {

        IEcuDataHandler ecuDataHandler = ecu.getEcuDataHandler();
        EcuContext ecuContextPreFlash = getEcuContext(diogenesName, ecuDataHandler);

        EcuContextFlashwareList flashWareList = ecuContextPreFlash.getFwSnrList();

        EcuContextFlashwareList filteredFlashwareList = getFilteredFlashWareListForVpRequest(flashWareList, ecu);

        // Hands the VP manager the same filtered list whose partnumbers go into this entry.
        vpManager.setFilteredFlashwareList(ecu, filteredFlashwareList);
        List<SoftwarePartnumber> swPartnumbers = getSwPartnumbers(filteredFlashwareList);

        FinlogEcu.FinlogEcuBuilder builder = new FinlogEcu.FinlogEcuBuilder(diogenesName, ecuContextPreFlash.getMbSnr(),
                swPartnumbers);

        boolean useZgsForSearch = ecu.getEcuInterfaces().getIbIndiaData().isUseZgsForSearch();
        logger.info("Use ZGS for search (authoring parameter 'useZgs'): " + useZgsForSearch);
        // ZGS search and DG deactivation are set on the builder only when true; otherwise the
        // builder keeps its own value.
        if (useZgsForSearch) {
            builder.setUseZgsForSearch(true);
        }

        // Unlike those two flags, the exchange flag is always set, true exactly when the ECU's use
        // case is initial startup.
        builder.setSgExchange(isExchangeFlag(ecu));

        boolean dgDeactivation = ecu.getEcuInterfaces().getIbIndiaData().isDGDeactivation();
        logger.info("DGDeactivation (authoring parameter 'DG_Deactivation'): " + dgDeactivation);
        if (dgDeactivation) {
            builder.setDGDeactivation(true);
        }

        // The calculated value goes both into the ECU's flash process data and into the entry, so
        // both hold the same rate-modules value.
        VpRateModulesValue vpRateModulesMethodValue = new VpRateModulesCalculator(debugSettings, initialStartupEcuDataProperties)
                .calculate(ecu);
        IEcuDataHandlerFlash ecuDataHandlerFlash = ecuDataHandler.getEcuDataHandlerFlash();
        IEcuDataFlash ecuDataFlash = ecuDataHandlerFlash.getEcuDataFlash();
        EcuFlashProcessData ecuFlashProcessData = ecuDataFlash.getEcuFlashProcessData();
        ecuFlashProcessData.setVpRateModulesParameterValue(vpRateModulesMethodValue);
        builder.setVpRateModules(vpRateModulesMethodValue);
        logger.info("Check if ecu [diogensName=]" + diogenesName + " is Etne-Dependent ");

        // Set only when the VP manager reports the ECU as ETNE dependent.
        if (vpManager.isEtneDependent(ecu)) {
            builder.setEcuDependent(true);
        }

        // Logged with the filtered list, so the SW partnumbers in the Aqua log match those in the
        // entry.
        doAquaLoggingVpStart(diogenesName, ecuContextPreFlash, filteredFlashwareList);
        return builder.build();
    }

    /**
     * Any EcuContextException is rethrown as EcuContextNotInitialized carrying the ECU name and
     * the cause, which aborts the whole processEcus run.
     */
    private EcuContext getEcuContext(String diogenesName, IEcuDataHandler ecuDataHandler) throws EcuContextNotInitialized {
        logger.info("get PRE FLASH ECU CONTEXT");
        try {
            IEcuDataHandlerCommon ecuDataHandlerCommon = ecuDataHandler.getEcuDataHandlerCommon();
            IEcuDataCommon ecuDataCommon = ecuDataHandlerCommon.getEcuDataCommon();
            EcuContext ecuContextPreFlash = ecuDataCommon.getEcuContextPreFlashdataRequest();
            ecuContextPreFlash.log();
            return ecuContextPreFlash;
        } catch (EcuContextException e) {
            throw new EcuContextNotInitialized("ECU CONTEXT PreFlash not initialized! " + diogenesName, e);
        }
    }

    private boolean isExchangeFlag(IEcu ecu) {
        IbBusinessCase useCase = ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon().getUseCase();
        return useCase.isInitialStartup();
    }

    /**
     * Works in two passes: duplicates per flashware id and ZGS are collapsed first, then each
     * remaining key is dropped if the debug list names it or if fingerprint is on and the key is
     * not valid. Example: a debug list of 'A123' drops every key whose main part is A123, whatever
     * its ZGS.
     */
    private EcuContextFlashwareList getFilteredFlashWareListForVpRequest(EcuContextFlashwareList flashWareList, IEcu ecu)
            throws ControlFlowException {

        EcuContextFlashwareList retFilteredFlashWareList = new EcuContextFlashwareList();
        final Set<String> removeFlashKeysFromVpDebugIniList = getRemoveFlashKeysFromVpDebugIniList(removeFlashKeysFromVP);
        final EcuContextFlashwareList filteredFlashWareList = getFilteredRedundantFlashWareList(flashWareList);
        for (final IEcuContextFlashware flashwareKey : filteredFlashWareList) {

            final String flashWareId = flashwareKey.getPartnumber().getMainPart();
            final String flashWareIdAndZgs = flashwareKey.getFlashWareIdAndZgs();

            //filter flashware numbers for VP call based on debug.ini
            final boolean useFlashwareKeyForVpInput = !removeFlashKeysFromVpDebugIniList.contains(flashWareIdAndZgs)
                    && !removeFlashKeysFromVpDebugIniList.contains(flashWareId);
            final String flashwareIdLogging = flashwareKey.getFlashwareIdLogging();
            if (useFlashwareKeyForVpInput) {
                // isFingerprintActivated is asked again for each key that passes the debug filter,
                // and isValid is checked only when it returns true.
                boolean removeFlashwareKey = isFingerprintActivated(ecu) && !flashwareKey.isValid();
                if (removeFlashwareKey) {
                    logger.warn("FlashWarekey Format/Fingerprint NOK ==> DROP Flashware number " + flashwareIdLogging);
                } else {
                    retFilteredFlashWareList.add(flashwareKey);
                }

            } else {
                // Dropped keys are only logged; they never reach the VP request or the VP manager.
                logger.warn("Debug.ini filtered Flashware number ==> DROP Flashware number " + flashwareIdLogging);
            }
        } // end of for

        return retFilteredFlashWareList;
    }

    private boolean isFingerprintActivated(IEcu ecu) throws ControlFlowException {
        return ecu.isFingerprintActivated();
    }



    /**
     * Filter equal flashwares and set only that flashware with used for ECU ident flag
     *
     * @param flashWareList
     * @return filtered per flashWareIdAndZgs flashware list
     */
    private EcuContextFlashwareList getFilteredRedundantFlashWareList(EcuContextFlashwareList flashWareList) {
        // LinkedHashMap keeps the position of a key's first occurrence even when its value is
        // replaced. Example: [A(K1), B(K2), C(K1, ident view)] gives [C, B], with C taking A's
        // place.
        Map<String, IEcuContextFlashware> map = new LinkedHashMap<>();
        for (IEcuContextFlashware ecuContextFlashWare : flashWareList) {

            String key = ecuContextFlashWare.getFlashWareIdAndZgs();
            if (map.containsKey(key)) {
                // A later duplicate wins only if it is used for the ECU version ident view; among
                // several such duplicates the last one wins, and a non-ident duplicate never
                // replaces an earlier entry.
                if (ecuContextFlashWare.isUsedForEcuVersionIdentView()) {
                    // replace flashware which belong to equal key
                    map.put(key, ecuContextFlashWare);
                }
            } else {
                map.put(key, ecuContextFlashWare);
            }
        }

        EcuContextFlashwareList filteredFlashWareList = new EcuContextFlashwareList();
        filteredFlashWareList.addAll(map.values());
        return filteredFlashWareList;
    }

    private Set<String> getRemoveFlashKeysFromVpDebugIniList(String removeFlashKeysFromVPDebugIni) {
        final Set<String> removeListSet = new HashSet<>();

        String[] removeFlashKeys = null;
        // Null or empty input yields an empty set, so no flashware is removed.
        if (removeFlashKeysFromVPDebugIni != null && !removeFlashKeysFromVPDebugIni.isEmpty()) {
            // The regex escapes '|' so the split is on the literal pipe; parts are not trimmed, so
            // 'A1| B2' stores ' B2' and B2 is not matched. Example: 'A1|B2' gives {A1, B2}.
            removeFlashKeys = removeFlashKeysFromVPDebugIni.split("\\|");
            Collections.addAll(removeListSet, removeFlashKeys);
        }

        return removeListSet;
    }

    private List<SoftwarePartnumber> getSwPartnumbers(EcuContextFlashwareList filteredFlashwareList) {
        List<SoftwarePartnumber> swPartnumbers = new ArrayList<>();
        for (IEcuContextFlashware flashWare : filteredFlashwareList) {
            swPartnumbers.add(flashWare.getPartnumber());
        }
        return swPartnumbers;
    }

    /**
     * Sends six VP start records for this ECU to the Aqua logger, all under the FLASH function:
     * FIN, model range, flash data version, contact type, SW partnumber and HW partnumber.
     */
    private void doAquaLoggingVpStart(String diogenesName, EcuContext ecuContextPreFlash, EcuContextFlashwareList flashwareList) {
        String vin = vehicleData.getFinLoadedFromVehicle();
        String modelRange = vehicleData.getModelRange();
        // The defaults, '---' for SW and empty for HW, remain only if a null context or list is
        // passed; from convertToFinlogEcu both are non-null.
        String swPartnumber = "---";
        String hwPartnumber = "";
        if (ecuContextPreFlash != null) {
            hwPartnumber = ecuContextPreFlash.getMbSnr();
            if (flashwareList != null) {
                swPartnumber = flashwareList.getFwSnrAsStringRun();
            } else {
                logger.info("no SW partnumber found or SW partnumber was filtered for ecu " + diogenesName);
            }
        }
        AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.FIN, vin);
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.MODELRANGE, modelRange);
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.FLASHDATAVERSION,
                ProfiCdIni.getFlashdata());
        if (isFallback) {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.VP_CONTACT_TYPE,
                    "FALLBACK");
        } else {
            aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.VP_CONTACT_TYPE,
                    "ONLINE");
        }
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.SW_PARTNUMBER,
                swPartnumber);
        aquaLogger.log(AquaDiagFunction.FLASH, AquaProcessStep.VP_START, diogenesName, AquaItems.HW_PARTNUMBER,
                hwPartnumber);
    }

}
