/*
 * Gathers Cebas-related queries and actions around one ICebasContext, which every method reads
 * from or delegates to; besides that context the class holds only a title for logging.
 * Vehicle-level ECU lists start from the last ping's Cebas-configured diogenes names and drop
 * those for which UrlFilterTool finds no defined URL. The remaining names are then split into ECUs
 * the EcuManager already holds and names not yet instanced, which createEcusIfNeeded can turn into
 * ECU objects. Per-ECU checks build a fresh MCD SDG resolver context and read relevance, trust
 * model or SecOC reset type from it. Several debug-ini checks combine those results with name
 * lists from the optional DebugIni. The VSM and backend id methods require Cebas mode and throw
 * IllegalStateException otherwise.
 */
package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasETMReader;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContext;
import com.ixtatia.ib.asam.cebas.CebasRelevanceChecker;
import com.ixtatia.ib.asam.cebas.CebasSecOcIsResetTypeReader;
import com.ixtatia.ib.asam.cebas.ITargetBackendIdProvider;
import com.ixtatia.ib.asam.cebas.TargetBackendIdProviderException;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;
import com.ixtatia.ib.cebas.secoc.ISecOcTeachInModule;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.common.PipeSeparatedValuesData;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.CreationPurpose;
import com.ixtatia.ib.common.manager.EcuManager;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbModes;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.FBSPersonalizationDataLoader;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.ecu.EcuUtilityException;
import com.ixtatia.ib.common.util.ecu.creator.EcuCreatorResult;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.sessioninit.util.ICebasContext;
import com.ixtatia.ib.ping.IPingManager;
import com.ixtatia.ib.ping.PingHistoryResult;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class CebasTool {

    private static final IBProtocol logger = IBProtocol
            .getLogger(CebasTool.class);

    /**
     * Simple class name, passed as the first argument of most log calls; because getClass() is
     * used, a subclass would log under its own name.
     */
    private final String title = getClass().getSimpleName();
    private final ICebasContext cebasContext;

    public CebasTool(ICebasContext cebasContext) {
        this.cebasContext = cebasContext;
    }

    /**
     * Returns the SecOC init list from the debug ini, or a new empty list when there is no debug
     * ini or it holds no such list.
     */
    public List<String> getSecOcInitEcuListViaDebugIni() {
        Optional<List<String>> optSecOcInitEcuListViaDebugIni = getOptionalSecOcInitEcuListViaDebugIni();
        if (optSecOcInitEcuListViaDebugIni.isPresent()) {
            return optSecOcInitEcuListViaDebugIni.get();
        }
        return Lists.newArrayList();
    }

    /**
     * Same fallback as the init list: a new empty list when the debug ini or its post-flash list
     * is absent.
     */
    public List<String> getSecOcPostFlashEcuListViaDebugIni() {
        Optional<List<String>> optSecOcPostFlashEcuListViaDebugIni = getOptionalSecOcPostFlashEcuListViaDebugIni();
        if (optSecOcPostFlashEcuListViaDebugIni.isPresent()) {
            return optSecOcPostFlashEcuListViaDebugIni.get();
        }
        return Lists.newArrayList();
    }

    /**
     * Not cached: the IbModes are read from the ECU utility context on each call, and every
     * Cebas-mode guard in this class goes through here.
     */
    public boolean isCebasMode() {
        IbModes ibModes = cebasContext.getEcuUtilityContext().getIbModes();
        return ibModes.supports(IbMode.Cebas);
    }

    /**
     * Throws instead of returning null, both outside Cebas mode and when the context has no VSM
     * ECU. Every method that goes through getVsmEcu inherits that precondition:
     * checkVsmIsConfiguredAsCebasEcu, ensureVsmConnection, isVsmConnected and
     * getVehicleMasterDiogenesName.
     */
    public IEcuBl getVsmEcu() {
        if (isCebasMode()) {
            IEcuBl vsmEcu = cebasContext.getVsmEcu();
            if (vsmEcu != null) {
                return vsmEcu;
            } else {
                throw new IllegalStateException(
                        "Application Error - could not get the vehicle master for Cebas Mode but its required"
                                + " diogenesName="
                                + cebasContext.getVsmDiogenesnameForCebasModel());
            }
        } else {
            throw new IllegalStateException(
                    "Application Error - Not in Cebas Mode -"
                            + " method getVsmEcu() shall only called for Cebas Mode");
        }
    }

    public boolean checkVsmIsConfiguredAsCebasEcu() throws ControlFlowException {
        return isConfiguredAsCebasEcu(getVsmEcu());
    }

    /**
     * Goes through getVsmEcu, so outside Cebas mode this throws IllegalStateException rather than
     * returning false.
     */
    public boolean ensureVsmConnection() throws ControlFlowException {
        return ensureEcuConnection(getVsmEcu());
    }

    /**
     * Starts communication only when the interface is not already connected. A failed start is
     * logged, not thrown. The result comes from a second connection check, so false means the ECU
     * is still not connected after the attempt.
     */
    public boolean ensureEcuConnection(IEcuBl targetEcu) throws ControlFlowException {
        if (!isEcuConnected(targetEcu)) {
            try {
                cebasContext.startCommunication(targetEcu);
            } catch (AsamAccessException e) {
                logger.error(e.getMessage(), e);
            }
        }
        return isEcuConnected(targetEcu);
    }

    public boolean isVsmConnected() throws ControlFlowException {
        return isEcuConnected(getVsmEcu());
    }

    boolean isEcuConnected(IEcuBl ecu) throws ControlFlowException {
        return cebasContext.isInterfaceConnected(ecu);
    }

    /**
     * The diogenes name is fetched only for the debug logs; the decision comes from a
     * CebasRelevanceChecker built on a new resolver context for this ECU.
     */
    public boolean isConfiguredAsCebasEcu(IEcuBl ecu) throws ControlFlowException {
        String diogenesName = cebasContext.getDiogenesname(ecu);
        logger.debug(title, "check isConfiguredAsCebasEcu ecu=" + diogenesName);
        CebasRelevanceChecker cebasRelevanceChecker = createCebasRelevanceChecker(ecu);
        boolean isConfiguredAsCebasEcu = cebasRelevanceChecker.isConfiguredAsCebasEcu();
        logger.debug(title, " check isConfiguredAsCebasEcu ecu=" + diogenesName + " value="
                + isConfiguredAsCebasEcu);
        return isConfiguredAsCebasEcu;
    }

    /**
     * Builds a new checker on each call as well, so nothing is cached between relevance queries.
     */
    public boolean isEcuSecureCodingRelevant(IEcuBl ecu) throws ControlFlowException {
        CebasRelevanceChecker cebasRelevanceChecker = createCebasRelevanceChecker(ecu);
        return cebasRelevanceChecker.checkSecureCodingRelevant();
    }

    /**
     * Compares by reference, not equals, and reads the VSM from the context directly. Unlike
     * getVsmEcu, this does not throw outside Cebas mode or when no VSM is set; with no VSM set, a
     * null argument gives true.
     */
    public boolean isEcuEqualToVsm(IEcuBl ecu) {
        if (cebasContext.getVsmEcu() == ecu) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only names the EcuManager already knows, in the order of the filtered ping list, and
     * looks each name up twice. Example: for filtered names [A, B] where only A has an ECU object,
     * this returns [ecu A] and getNotYetInstancedEcusForVehicle returns [B].
     */
    public List<IEcuBl> getAllCebasRelevantSgsForVehicle() throws ControlFlowException {
        EcuManager ecuManager = cebasContext.getEcuManager();

        List<String> configuredCebasVehicleEcus = getConfiguredCebasVehicleEcus();
        List<IEcuBl> collect = configuredCebasVehicleEcus.stream()
                .filter(diog -> ecuManager.getEcuByDiogName(diog).isPresent())
                .map(dio -> ecuManager.getEcuByDiogName(dio).get())
                .collect(Collectors.toList());
        return collect;
    }

    // Note: Only Cebas configured  ECUs will be returned
    List<String> getConfiguredCebasVehicleEcus() throws ControlFlowException {
        // Reading the ping list also logs it; names for which UrlFilterTool finds no defined URL
        // are then removed.
        List<String> lastPingedCebasConfiguredEcus = getLastPingedCebasConfiguredEcus();
        List<String> allCebasConfiguredVehiclePingEcus = new UrlFilterTool(cebasContext)
                .filterDiogenesNamesWithoutDefinedUrl(lastPingedCebasConfiguredEcus);
        return allCebasConfiguredVehiclePingEcus;
    }

    public IbBusinessCase getIbBusinessCase() {
        return cebasContext.getIbBusinessCase();
    }

    public IProgressAdapter createCebasProgressAdapter() {
        return cebasContext.createCebasProgressAdapter();
    }

    /**
     * Delegates to the backend id provider only in Cebas mode; otherwise it throws before the
     * provider is fetched.
     */
    public String getTargetBackendSKId() throws TargetBackendIdProviderException {
        if (isCebasMode()) {
            ITargetBackendIdProvider targetBackendIdProvider = cebasContext
                    .getTargetBackendIdProvider();
            return targetBackendIdProvider.getTargetBackendSkid();
        } else {
            throw new IllegalStateException(
                    "Application Error - Not in Cebas Mode - method getTargetBackendSKId() shall only called for Cebas Mode");

        }
    }

    /**
     * Same Cebas-mode guard as getTargetBackendSKId, but the provider returns an Optional here, so
     * an absent ETM root id is not an error.
     */
    public Optional<String> getTargetEtmRootSKId() throws TargetBackendIdProviderException {
        if (isCebasMode()) {
            ITargetBackendIdProvider targetBackendIdProvider = cebasContext
                    .getTargetBackendIdProvider();
            return targetBackendIdProvider.getTargetEtmRootSkid();
        } else {
            throw new IllegalStateException(
                    "Application Error - Not in Cebas Mode - method getTargetBackendSKId() shall only called for Cebas Mode");

        }
    }

    /**
     * True only when the ECU is Cebas-configured and its diogenes name is an exact element of the
     * debug ini's Cebas certificate replacement list. A non-Cebas ECU, a missing debug ini or a
     * missing list falls through to the debug logs and false.
     */
    public boolean isBackendCertificateReplacementConfiguredForCebasViaDebugIni(IEcuBl ecu)
            throws ControlFlowException {
        String diogenesName = cebasContext.getDiogenesname(ecu);
        if (isConfiguredAsCebasEcu(ecu)) {
            Optional<List<String>> optCertificateReplacementCebasEcus = getBackendCertificateReplacementCebasEcusViaDebugIni();
            if (optCertificateReplacementCebasEcus.isPresent()) {
                return optCertificateReplacementCebasEcus.get().contains(diogenesName);
            }
        }
        logger.debug(
                "ecu = " + diogenesName + " is not configured for Cebas and therefore not relevant");
        logger.debug("isBackendCertificateReplacementConfiguredForCebasViaDebugIni=false");
        return false;
    }

    /**
     * Empty unless both the debug ini and its Cebas certificate replacement entry are present.
     */
    public Optional<List<String>> getBackendCertificateReplacementCebasEcusViaDebugIni() {
        Optional<DebugIni> optDebugIni = getDebugIni();
        if (optDebugIni.isPresent() && optDebugIni.get().getCertificateReplacementCebasEcus()
                .isPresent()) {
            return optDebugIni.get().getCertificateReplacementCebasEcus();
        }
        return Optional.empty();
    }

    /**
     * Needs three conditions in this order: Cebas configuration, ETM configuration of this ECU,
     * and the debug ini import entry. The && chain stops at the first false, so the trust model is
     * never read for a non-Cebas ECU. The name test calls contains on the pipe-separated data
     * itself, not on the list produced by getImportMissingTrustModelCertificateEcusViaDebugIni.
     */
    public boolean isImportMissingTrustModelCertificatesViaDebugIni(IEcuBl ecu)
            throws ControlFlowException {
        String diogenesName = cebasContext.getDiogenesname(ecu);

        if (isConfiguredAsCebasEcu(ecu)
                && isEcuConfiguredForEtm(ecu)
                && getImportMissingTrustModelCertificateEcusViaDebugIniData().isPresent()) {
            return getImportMissingTrustModelCertificateEcusViaDebugIniData().get().contains(
                    diogenesName);
        }
        logger.debug("ecu = " + diogenesName
                + " is not configured for Cebas/Etm and therefore not relevant ");
        logger.debug("isImportMissingTrustModelCertificatesViaDebugIni=false");
        return false;
    }

    /**
     * Same Cebas and ETM gating as the trust-model import check, but the name is looked up in the
     * debug ini's ETM certificate replacement list.
     */
    public boolean isRootCertificateReplacementConfiguredForEtmViaDebugIni(IEcuBl ecu)
            throws ControlFlowException {
        String diogenesName = cebasContext.getDiogenesname(ecu);
        if (isConfiguredAsCebasEcu(ecu)
                && isEcuConfiguredForEtm(ecu)
                ) {
            Optional<List<String>> optCertificateReplacementEtmEcus = getRootCertificateReplacementEtmEcusViaDebugIni();
            if (optCertificateReplacementEtmEcus.isPresent()) {
                return optCertificateReplacementEtmEcus.get().contains(diogenesName);
            }
        }
        logger.debug("ecu = " + diogenesName
                + " is not configured for Cebas/Etm and therefore not relevant ");
        logger.debug("isRootCertificateReplacementConfiguredForEtmViaDebugIni=false");
        return false;
    }

    /**
     * Empty unless both the debug ini and its ETM certificate replacement entry are present.
     */
    public Optional<List<String>> getRootCertificateReplacementEtmEcusViaDebugIni() {
        Optional<DebugIni> optDebugIni = getDebugIni();
        if (optDebugIni.isPresent() && optDebugIni.get().getCertificateReplacementEtmEcus()
                .isPresent()) {
            return optDebugIni.get().getCertificateReplacementEtmEcus();
        }
        return Optional.empty();
    }

    /**
     * Converts the pipe-separated import entry to a list; ofNullable turns a null from toList into
     * an empty Optional instead of throwing.
     */
    public Optional<List<String>> getImportMissingTrustModelCertificateEcusViaDebugIni() {
        Optional<PipeSeparatedValuesData> optImportMissingTrustModelCertificatesDataViaDebugIni = getImportMissingTrustModelCertificateEcusViaDebugIniData();
        if (optImportMissingTrustModelCertificatesDataViaDebugIni.isPresent()) {
            List<String> retList = optImportMissingTrustModelCertificatesDataViaDebugIni.get()
                    .toList();
            return Optional.ofNullable(retList);
        }
        return Optional.empty();
    }

    /**
     * Stops communication for an ECU that is neither the VSM (compared by reference) nor among the
     * ECUs enabled in the IB scope. The VSM and in-scope ECUs keep their connection, and a failed
     * stop is only logged.
     */
    public void executeStopCommIfRequired(IEcuBl targetEcu) throws ControlFlowException {
        String diogenesName = cebasContext.getDiogenesname(targetEcu);
        List<IEcuBl> enabledIbScopeEcus = getEcuManager().getAllIbScopeEnabledEcus();
        boolean stopCommRequired = !isEcuEqualToVsm(targetEcu)
                && !enabledIbScopeEcus.contains(targetEcu);
        if (stopCommRequired) {
            try {
                logger.info(title,
                        "We use a stop comm for all ecus out of IbScope ecu=" + diogenesName);
                cebasContext.stopCommunication(targetEcu);
            } catch (AsamAccessException e) {
                logger.error(title, e.getMessage(), e);
            }
        }
    }

    public AquaLoggerInterface getAquaLogger() {
        return cebasContext.getAquaLogger();
    }

    public ITargetBackendIdProvider getTargetBackendIdProvider() {
        return cebasContext.getTargetBackendIdProvider();
    }

    public CebasTaskErrorManager getCebasTaskErrorManager() {
        return cebasContext.getCebasTaskErrorManager();
    }

    public WorkflowBehavior showErrorView(IbError ibError) throws ControlFlowException {
        return cebasContext.showErrorAndWait(ibError, false);
    }

    /**
     * Only the newest ping entry is examined. An empty history, or a last entry whose execution
     * purpose does not match the use case, gives an empty result even when an older entry would
     * match. Example: with history [p1, p2], only p2 is tested.
     */
    public Optional<PingHistoryResult> getPingHistoryResultFor(CebasIbUseCase useCase) {
        List<PingHistoryResult> pingHistory = getPingHistory();
        PingHistoryResult pingHistoryRes = pingHistory.isEmpty() ? null : pingHistory.get(pingHistory.size() - 1);
        if (pingHistoryRes != null) {
            if (new CebasIbUseCaseMatcherForPingExecution(useCase, pingHistoryRes.getPingExecutionPurpose()).isMatching()) {
                return Optional.of(pingHistoryRes);
            }
        }
        return Optional.empty();
    }

    /**
     * Reads the trust model through a fresh resolver context on each call; isEcuConfiguredForEtm
     * compares the result with "yes".
     */
    public String getEcuTrustModel(IEcuBl ecu) throws ControlFlowException {
        CebasMcdSDGsResolverContext context = cebasContext
                .buildCebasMcdSDGsResolverContext(ecu);
        CebasETMReader cebasETMReader = new CebasETMReader(context);
        return cebasETMReader.getEcuTrustModel();
    }

    public boolean isVehicleETM() {
        return cebasContext.isVehicleETM();
    }

    /**
     * The ECU's ETM flag is resolved first and passed as the first factory argument; the ecu
     * itself is used only for that check.
     */
    public ISecOcTeachInModule createSecOcTeachInModul(IEcuBl ecu,
            IAsamService vsmEcuServiceContext,
            EcuServiceContext teachInEcuServiceContext, IProgressAdapter progressAdapter)
            throws ControlFlowException, EcuBlServiceException {
        return SecOcTeachInModuleFactory.create(isEcuConfiguredForEtm(ecu),
                vsmEcuServiceContext,
                teachInEcuServiceContext, progressAdapter,
                cebasContext);

    }

    public boolean isEcuConfiguredForEtm(IEcuBl ecu) throws ControlFlowException {
        // The comparison ignores case, so "YES" also counts. Because && short-circuits, the trust
        // model is not read when the vehicle is not ETM.
        if (isVehicleETM() && getEcuTrustModel(ecu).equalsIgnoreCase("yes")) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Goes through getVsmEcu, so it throws under the same conditions: not in Cebas mode, or no VSM
     * set.
     */
    public String getVehicleMasterDiogenesName() {
        return cebasContext.getDiogenesname(getVsmEcu());
    }

    public Optional<String> readCebasETMEcuCertificateSubjectPublicKey(IEcuBl ecu)
            throws EcuBlServiceException, ControlFlowException {
        return cebasContext.readCebasETMEcuCertificateSubjectPublicKey(ecu);
    }

    /**
     * Creates a new loader from the central tool access on each call and returns the result of its
     * load.
     */
    public boolean isPersonalized() throws ControlFlowException {
        return new FBSPersonalizationDataLoader(cebasContext.getCentralToolAccess()).load();
    }

    /**
     * Like the trust model, the reset type is read through a new resolver context for each call.
     */
    public String getSecOcIsResetType(IEcuBl ecu) throws ControlFlowException {
        CebasMcdSDGsResolverContext mcdSDGsResolverContext = cebasContext
                .buildCebasMcdSDGsResolverContext(ecu);
        CebasSecOcIsResetTypeReader cebasSecOcIsResetTypeReader = new CebasSecOcIsResetTypeReader(
                mcdSDGsResolverContext);
        return cebasSecOcIsResetTypeReader.getSecOcIsResetType();
    }

    /**
     * Failed creations are skipped, not thrown, so the result can be shorter than the input and
     * keeps the input order of the successes. Example: for [A, B, C] where B fails, it returns
     * [ecu A, ecu C]. A duplicate name is passed to getOrCreateEcu again.
     */
    public List<IEcuBl> createEcusIfNeeded(List<String> ecusToCreate, CebasIbUseCase useCase,
            CreationPurpose purpose) throws ControlFlowException {
        List<IEcuBl> retList = Lists.newArrayList();
        for (String ecuToCreate : ecusToCreate) {
            Optional<IEcuBl> optEcu = getOrCreateEcu(ecuToCreate, useCase, purpose);
            if (optEcu.isPresent()) {
                retList.add(optEcu.get());
            }
        }
        return retList;
    }

    /**
     * Asks the context's ECU creator (obtained with false) to create by diogenes name. Success
     * needs both an OK result and a present ECU; useCase and purpose also feed the failure
     * message. A non-OK result and an EcuUtilityException both log a warning and return empty,
     * while ControlFlowException still propagates.
     */
    public Optional<IEcuBl> getOrCreateEcu(String ecuToCreate, CebasIbUseCase useCase,
            CreationPurpose purpose) throws ControlFlowException {
        String failedMessage = "Ecu creation of ecu=" + ecuToCreate + "  failed for cebas IbUseCase= "
                + useCase.name() + " purpose=" + purpose;
        try {
            EcuCreatorResult ecuCreatorResult = cebasContext.getEcuCreator(false)
                    .createEcuByDiogenesName(ecuToCreate, purpose);
            Optional<IEcuBl> optEcu = ecuCreatorResult.getEcu();
            if (ecuCreatorResult.isOK() && optEcu.isPresent()) {
                logger.debug(title, "ecu creation succeeded  - ecu=" + ecuToCreate);
                return optEcu;
            } else {
                logger.warn(title, failedMessage);
            }

        } catch (EcuUtilityException e) {
            logger.warn(title, failedMessage, e);
        }
        return Optional.empty();
    }

    /**
     * Complement of getAllCebasRelevantSgsForVehicle: it takes the same ping- and URL-filtered
     * names and keeps those the EcuManager has no ECU for.
     */
    public List<String> getNotYetInstancedEcusForVehicle() throws ControlFlowException {

        EcuManager ecuManager = cebasContext.getEcuManager();

        List<String> configuredCebasVehicleEcus = getConfiguredCebasVehicleEcus();
        return configuredCebasVehicleEcus.stream()
                .filter(diog -> !ecuManager.getEcuByDiogName(diog).isPresent())
                .collect(Collectors.toList());
    }

    /**
     * getPingHistoryResultFor uses only the last element of this list.
     */
    private List<PingHistoryResult> getPingHistory() {
       return 	cebasContext.getEcuUtilityContext().getPingManager().getPingHistory();
    }

    /**
     * Shared by the boolean import check and the list getter; empty unless both the debug ini and
     * its import entry exist.
     */
    private Optional<PipeSeparatedValuesData> getImportMissingTrustModelCertificateEcusViaDebugIniData() {
        Optional<DebugIni> optDebugIni = getDebugIni();
        if (optDebugIni.isPresent()
                && optDebugIni.get().getImportMissingTrustModelCertificates().isPresent()) {
            return optDebugIni.get().getImportMissingTrustModelCertificates();
        }
        return Optional.empty();
    }

    private EcuManager getEcuManager() {
        EcuUtilityContext ecuUtilityContext = cebasContext.getEcuUtilityContext();
        EcuManager ecuManager = ecuUtilityContext.getEcuManager();
        return ecuManager;
    }

    private CebasRelevanceChecker createCebasRelevanceChecker(IEcuBl ecu)
            throws ControlFlowException {
        CebasMcdSDGsResolverContext cebasMcdSDGsResolverContext = cebasContext
                .buildCebasMcdSDGsResolverContext(ecu);
        return new CebasRelevanceChecker(cebasMcdSDGsResolverContext);
    }

    private List<String> getLastPingedCebasConfiguredEcus() {
        IPingManager pingManager = cebasContext.getEcuUtilityContext().getPingManager();
        List<String> cebasConfiguredList = pingManager.getLastPingedCebasConfiguredEcus();
        // Logging happens on every read, including the repeated reads by the two vehicle-list
        // methods.
        logLastPingedCebasConfiguredEcus(cebasConfiguredList);
        return cebasConfiguredList;
    }

    /**
     * Info when names exist, warn when the list is empty. Example: [A, B] logs "Found cebas
     * configured ecus [List size=2] in PING result =[A,B]".
     */
    private void logLastPingedCebasConfiguredEcus(Collection<String> diogenesNames) {
        if (!diogenesNames.isEmpty()) {
            String message = "Found cebas configured ecus" + " [List size=" +
                    diogenesNames.size() + "] in PING result =[" + Joiner.on(",").join(diogenesNames) + "]";
            logger.info(title, message);
        } else {
            logger.warn(title, "found no cebas configured ecus in PING result");
        }
    }

    /**
     * Empty when there is no debug ini; otherwise the debug ini's own Optional for the list is
     * returned as is.
     */
    private Optional<List<String>> getOptionalSecOcInitEcuListViaDebugIni() {
        Optional<DebugIni> optDebugIni = getDebugIni();
        return optDebugIni.isPresent() ? optDebugIni.get().getSecOcInitEcuList() : Optional
                .empty();
    }

    private Optional<List<String>> getOptionalSecOcPostFlashEcuListViaDebugIni() {
        Optional<DebugIni> optDebugIni = getDebugIni();
        return optDebugIni.isPresent() ? optDebugIni.get().getSecOcPostFlashEcuList() : Optional
                .empty();
    }

    /**
     * Every debug-ini lookup goes through here, so the settings are fetched from the utility
     * context on each call, not held by this class.
     */
    private Optional<DebugIni> getDebugIni() {
        return cebasContext.getEcuUtilityContext().getDebugSettings();
    }

}
