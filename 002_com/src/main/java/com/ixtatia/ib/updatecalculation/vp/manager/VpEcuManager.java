package com.ixtatia.ib.updatecalculation.vp.manager;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.EcuPresenceState;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.flash.datacontainer.flashware.EcuContextFlashwareList;
import com.ixtatia.ib.infrastructure.finlog.FinLogAccessException;
import com.ixtatia.ib.infrastructure.finlog.FinLogUtil;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.EcuDataHandlerVp;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpEcuSectionResult;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Holds per-ECU VP data and the ECU lists used for the initial VP request and the ETNE runs.
 */
public class VpEcuManager {

    private static final IBProtocol logger = IBProtocol.getLogger(VpEcuManager.class);
    /**
     * Entries are created lazily by getOrCreateEcuData, including on read access, and are never
     * removed; lookups rely on IEcuBl equality.
     */
    private final Map<IEcuBl, EcuDataHandlerVp> ecuDataMap = Maps.newHashMap();
    private final EcuManager ecuManager;
    /**
     * Cleared at the start of each ETNE run, whereas etneGlobalList and allRequiredVpEcusToRequest
     * keep growing across runs. None of the lists checks for duplicates, so an ECU added twice
     * appears twice.
     */
    private final List<IEcuBl> etneCurrentRunList = Lists.newArrayList();
    private final List<IEcuBl> etneGlobalList = Lists.newArrayList();

    private final List<IEcuBl> allRequiredVpEcusToRequest = Lists.newArrayList();
    /**
     * Null until setEcusForInitialVpRequest is called, so getEcusForInitialVpRequest returns null
     * before that.
     */
    private List<IEcuBl> allRequiredVpEcusToRequestInitial;


    public VpEcuManager(EcuManager ecuManager) {
        this.ecuManager = ecuManager;
    }

    List<IEcuBl> getCurrentEtneList() {
        return Lists.newArrayList(etneCurrentRunList);
    }

    void addEcuToEtneCurrentRunList(IEcuBl ecu) {
        // Only ECUs that pass the strict check (presence state Normal, authored relevant,
        // programming enabled) enter the three lists; rejected ones are logged as a warning.
        if (checkAndLogIsProgramable(ecu, false, true)) {
            etneCurrentRunList.add(ecu);
            allRequiredVpEcusToRequest.add(ecu);
            etneGlobalList.add(ecu);
        }
    }

    void clearEtneList() {
        etneCurrentRunList.clear();
    }

    List<IEcuBl> getEtneDependentEcus() {
        return Lists.newArrayList(etneGlobalList);
    }

    /**
     * This method gets all authored programming relevant {@link IEcuBl}
     *
     * @return a list of authored programming relevant ecus
     */
    List<IEcuBl> getAuthoredProgrammingRelevantEcus(boolean includeDisabled) {

        List<IEcuBl> programmingList = Lists.newArrayList();
        List<IEcuBl> allEcus = ecuManager.getAllUsedEcus();
        for (IEcuBl ecu : allEcus) {
            boolean include = isProgrammingRelevant(ecu, includeDisabled);
            if (include) {
                programmingList.add(ecu);
            }
        }

        return programmingList;
    }

    /**
     * This method gets all ecus for which a VP call was made i.e. which were part of
     * the initial VP -Run or one of the ETNE-VP Runs
     *
     * @return a list of ecus for which vp responses are available
     */
    List<IEcuBl> getEcusWithVpResponse(IFinLogData finLogData) {

        List<IEcuBl> retList = Lists.newArrayList();
        // Every requested ECU is returned even without a FinLog section; a missing section only
        // produces a warning.
        for (IEcuBl ecu : allRequiredVpEcusToRequest) {
            retList.add(ecu);

            if (!isInFinLogSection(finLogData, ecu)) {
                logger.warn("Ecu with diogenesName =" + ecuManager.getDiogenesName(ecu) + " was not found in VpResponse because there is no FinLogSection");
            }
        }

        return retList;
    }

    /**
     * get the programming recommended ecus
     *
     * @return list of programming recommended ecus
     */
    List<IEcuBl> getProgrammingRecommendedEcus(boolean includeDisabled) {
        List<IEcuBl> retList = Lists.newArrayList();
        // doLog is false here, so ECUs filtered out are dropped silently.
        List<IEcuBl> progRelevantList = filterAuthoredProgrammingRelevantEcus(allRequiredVpEcusToRequest, includeDisabled, false);

        for (IEcuBl ecu : progRelevantList) {
            boolean isProgrammingRecommended = isProgrammingRecommended(ecu);
            if (isProgrammingRecommended) {
                retList.add(ecu);
            }
        }

        return retList;
    }

    /**
     * get list of ecus with executed vp and vp errors or without vp result
     *
     * @return list of ecus with vp error
     */
    List<IEcuBl> getExecutedVpErrorEcus(IFinLogData finLogData) {
        List<IEcuBl> retList = Lists.newArrayList();
        // Unlike getProgrammingRecommendedEcus, this applies no programmability filter and
        // iterates the live request list.
        List<IEcuBl> progRelevantList = allRequiredVpEcusToRequest;

        for (IEcuBl ecu : progRelevantList) {
            Optional<FlashwareUpdateCalculationResult> optVpResult = getVpResultFor(ecu);

            boolean hasVpResult = optVpResult.isPresent();

            String header = "ecu [" + ecuManager.getDiogenesName(ecu);

            // An ECU counts as erroneous if its result reports an error or if it has no result at
            // all; a result without error excludes it.
            if (hasVpResult && hasVpErrorFor(ecu, finLogData)) {

                logger.info(header + " has VpError=" + optVpResult.get());
                retList.add(ecu);
            } else {
                if (!hasVpResult) {
                    String message = header + " has no Result- which is an error - vp Result must be available for authoredProgrammingRelevantEcus";
                    logger.error(message);
                    retList.add(ecu);
                }

            }

        }

        return retList;
    }

    /**
     * Only FinLogAccessException is read as "no section"; any other exception propagates.
     */
    private boolean isInFinLogSection(IFinLogData finLogData, IEcuBl ecu) {
        try {
            FinLogUtil.getEcuSectionByDiogenesName(finLogData, ecuManager.getDiogenesName(ecu));
        } catch (FinLogAccessException e) {
            return false;
        }

        return true;
    }

    /**
     * checks if an ecu is programming relevant or not
     *
     * @param ecu
     * @param includeDisabled
     * @return boolean
     */
    private boolean isProgrammingRelevant(IEcuBl ecu,
                                          boolean includeDisabled) {
        IEcuDataCommon ecuItem = ecuManager.getEcuDataHandler(ecu).getEcuDataHandlerCommon().getEcuDataCommon();
        String message = "ECU is enabled="
                + ecuItem.isPresenceStateEqual(EcuPresenceState.Normal)
                + " and programmingRelevant="
                + ecuItem.isAuthoredProgrammingRelevant()
                + " and programmingEnabled="
                + ecuItem.isProgrammingEnabled();


        logger.debug(message);


        boolean include;
        // With includeDisabled, only the authored flag decides; presence state and
        // programmingEnabled are ignored.
        if (includeDisabled) {
            include = ecuItem.isAuthoredProgrammingRelevant();
        } else {
            include = ecuItem.isPresenceStateEqual(EcuPresenceState.Normal)
                    && ecuItem.isAuthoredProgrammingRelevant()
                    && ecuItem.isProgrammingEnabled();
        }

        return include;
    }

    /**
     * checks if an ecu has a vp error or not
     *
     * @param ecu
     * @return boolean
     */
    boolean hasVpErrorFor(IEcuBl ecu, IFinLogData finLogData) {

        Optional<FlashwareUpdateCalculationResult> optVpResultForEcu = getVpResultFor(ecu);
        // True exactly when the ECU is in allRequiredVpEcusToRequest. Each call rebuilds that list
        // and repeats its missing-section warnings for every ECU.
        boolean wasVpExecutedFor = getEcusWithVpResponse(finLogData).contains(ecu);

        if (wasVpExecutedFor && optVpResultForEcu.isPresent()) {
            return optVpResultForEcu.get().isError();
        }
        return false;
    }


    /**
     * get vp update calculation result for an ecu
     *
     * @param ecu
     * @return FlashwareUpdateCalculationResult
     */
    Optional<FlashwareUpdateCalculationResult> getVpResultFor(IEcuBl ecu) {
        VpEcuSectionResult vpResultContainer = getVpEcuSectionResult(ecu);

        // The handler always exists because of getOrCreateEcuData, but its section result stays
        // null until setVpEcuSectionResultFor is called.
        if (vpResultContainer != null) {
            FlashwareUpdateCalculationResult vpResult = vpResultContainer
                    .getFlashwareUpdateCalculationResult();
            return Optional.of(vpResult);
        }
        return Optional.empty();
    }

    /**
     * get the vp ecu section result for an ecu
     *
     * @param ecu
     * @return vpResult vpResult
     */

    VpEcuSectionResult getVpEcuSectionResult(IEcuBl ecu) {
        // Creates an empty handler entry as a side effect if the ECU was never seen.
        EcuDataHandlerVp ecuDataHandlerVp = getOrCreateEcuData(ecu);
        return ecuDataHandlerVp.getVpEcuSectionResult();
    }

    /**
     * set vpResultContainer for a specific ecu
     *
     * @param ecu
     * @param vpEcuSectionResult the vp result container
     */
    void setVpEcuSectionResultFor(IEcuBl ecu, VpEcuSectionResult vpEcuSectionResult) {
        getOrCreateEcuData(ecu).setVpEcuSectionResult(vpEcuSectionResult);
    }

    boolean isEtneDependent(IEcuBl ecuBl) {
        return etneGlobalList.contains(ecuBl);
    }

    /**
     * returns the filteredFlashwareList as a stringList
     *
     * @param ecu
     * @return returns list of filtered flashwares for the ecu
     */
    List<String> getFilteredFlashwareListAsStringList(IEcuBl ecu) {
        return getOrCreateEcuData(ecu).getFilteredFlashwareListAsStringList();
    }

    /**
     * set a filteredFlashwareList for a specific ecu
     *
     * @param ecu
     * @param filteredFlashwareList
     */
    void setFilteredFlashwareList(IEcuBl ecu, EcuContextFlashwareList filteredFlashwareList) {
        getOrCreateEcuData(ecu).setFilteredFlashwareList(filteredFlashwareList);
    }

    /**
     * gets the fitting flashwares of a specific ecu
     *
     * @param ecu
     * @return a string with all fitting flashwares
     */
    String getFittingSwFrom(IEcuBl ecu) {
        // Unlike getVpResultFor this does no null check, so a section result must have been set
        // for the ECU.
        return getVpEcuSectionResult(ecu).getFlashDataContainer()
                .getFittingFlashWares().getFwSnrAsStringRun();
    }

    /**
     * returns if the reprogramming of Fitting is recommended or not for the selected Ecu
     *
     * @param ecu
     * @return boolean to indicate if reprogramming is recommended
     */
    boolean isProgrammingRecommended(IEcuBl ecu) {
        // Without a section result for the ECU, programming is not recommended.
        VpEcuSectionResult vpEcuSectionResult = getVpEcuSectionResult(ecu);
        return vpEcuSectionResult != null && vpEcuSectionResult.isProgrammingRecommended();
    }

    /**
     * filter list of ecus according to authoredProgrammingRelevant
     *
     * @param ecusToFilter
     * @param doLog
     * @return a list of filtered authoredProgrammingRelevant ecus
     */
    private List<IEcuBl> filterAuthoredProgrammingRelevantEcus(List<IEcuBl> ecusToFilter,
                                                               boolean includeDisabled,
                                                               boolean doLog) {

        List<IEcuBl> programmingList = Lists.newArrayList();
        for (IEcuBl ecu : ecusToFilter) {

            boolean include = checkAndLogIsProgramable(ecu, includeDisabled, doLog);
            if (include) {
                programmingList.add(ecu);
            }
        }

        return programmingList;
    }

    private boolean checkAndLogIsProgramable(IEcuBl ecu, boolean includeDisabled, boolean doLog) {
        boolean isProgrammingRelevant = isProgrammingRelevant(ecu, includeDisabled);
        if (!isProgrammingRelevant && doLog) {
            logger.warn("filtered out ecu=" + ecuManager.getDiogenesName(ecu) + " because it is not programmable");
        }
        return isProgrammingRelevant;
    }

    /**
     * Lazy creation guarantees a non-null handler for any ECU.
     */
    private EcuDataHandlerVp getOrCreateEcuData(IEcuBl ecu) {
        if (!ecuDataMap.containsKey(ecu)) {
            ecuDataMap.put(ecu, new EcuDataHandlerVp());
        }

        return ecuDataMap.get(ecu);
    }

    public void setEcusForInitialVpRequest(List<IEcuBl> intialVpRequestEcus) {
        // Filtered strictly and with logging. A second call replaces the initial list but appends
        // to allRequiredVpEcusToRequest again.
        this.allRequiredVpEcusToRequestInitial = filterAuthoredProgrammingRelevantEcus(intialVpRequestEcus, false, true);
        allRequiredVpEcusToRequest.addAll(allRequiredVpEcusToRequestInitial);
    }

    public List<IEcuBl> getEcusForInitialVpRequest() {
        return allRequiredVpEcusToRequestInitial;
    }
}
