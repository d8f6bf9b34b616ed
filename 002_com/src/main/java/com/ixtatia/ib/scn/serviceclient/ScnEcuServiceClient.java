/*
 * Gives the SCN coding workflow one ECU-scoped facade over several business-layer services, so
 * callers never touch those services directly. Every method works on the ECU held by the
 * superclass and fetches BusinessLayerService from ServiceRegistry again on each call, or reaches
 * the India, ASAM, authoring and global services through it. Target SCN data and codability come
 * from the TsManager's software-update response in MBOS mode and from the coding data container or
 * the authoring service otherwise. The coding mode is derived from the Cebas manager and decides
 * both whether authored blacklist domains apply and when VCDs must be read. Factory methods
 * assemble the contexts for post-coding reading, comparison and checking.
 */
package com.ixtatia.ib.scn.serviceclient;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.mcd.IMcdJobScnSecureCodingListener;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainsModel;
import com.ixtatia.ib.asam.varcoding.CsCheckMask;
import com.ixtatia.ib.cebas.ICebas;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.results.IbResult;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.TaskResultManagingEcuServiceClient;
import com.ixtatia.ib.common.services.AsamBusinessLayerService;
import com.ixtatia.ib.common.services.AuthoringEcuDataService;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.backend.response.ISwUpdateInstructionResponse;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck.ScnCsCheckMasks;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.ManualCodingResultType;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderCaesarUtil;
import com.ixtatia.ib.india.scn.readerutil.IndiaScnCodingReaderSoftingUtil;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.ixtatia.ib.scn.datacontainer.IScnData;
import com.ixtatia.ib.scn.datacontainer.IScnNumberData;
import com.ixtatia.ib.scn.datacontainer.IsScnResultEcu;
import com.ixtatia.ib.scn.datacontainer.LoadEcuVarCodeDomainsContext;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.ixtatia.ib.scn.manager.EcuCodingDataContainer;
import com.ixtatia.ib.scn.manager.ScnManager;
import com.ixtatia.ib.scn.modules.VcdLoadUsecase;
import com.ixtatia.ib.scn.modules.checkAfterCoding.ScnCheckAfterCodingProvider;
import com.ixtatia.ib.scn.modules.checkAfterCoding.ScnReaderAndComparatorContextPostCoding;
import com.ixtatia.ib.scn.modules.checkcoding.ScnCheckDifferModuleContext;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.ixtatia.ib.scn.modules.writeCs.WriteCsCodingMode;
import com.ixtatia.ib.scn.util.IScnDifferAuthoredData;
import com.ixtatia.ib.scn.util.ScnHelper;
import com.ixtatia.ib.updatecalculation.targetstate.manager.TsManager;
import com.google.common.collect.Lists;
import com.google.common.collect.Multiset;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * Apart from the static logger, the class keeps no fields of its own; all coding state lives in
 * the ScnManager, the coding data container and the India data reached per call, so two clients
 * for the same ECU see the same data.
 */
public class ScnEcuServiceClient extends TaskResultManagingEcuServiceClient<ScnTask> implements IScnEcuServiceClient {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnEcuServiceClient.class);

    /**
     * Package-private, so only code in this package can create a client; the ECU given here is the
     * one that every delegating call below passes on.
     */
    ScnEcuServiceClient(IEcuBl ecu) {
        super(ecu);
    }

    @Override
    public void resetScnCheckErrorInstructionStatus() {
        // Passing null clears the stored error classification on this ECU's coding data container
        // rather than setting a new one.
        getScnManager().getCodingDataContainerFor(ecu).setScnCheckErrorClassification(null);
    }

    @Override
    public IsScnResultEcu getScnResultEcu() {
        return getScnManager().getScnResultEcu(ecu);
    }

    @Override
    public void setAndCheckOverwriteCurrentScnResult(ScnResultEcu resultValue) {
        getScnManager().setAndCheckOverwriteCurrentScnResult(ecu, resultValue);
    }

    @Override
    public IScnNumberData getScnNumberData() {
        return getScnManager().getScnNumberData(ecu);
    }

    @Override
    public String getCvn() {
        return getScnManager().getCodingDataContainerFor(ecu).getCvn();
    }

    @Override
    public boolean isStartScnFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException {
        // Asks the main business-layer service, while the CS-read flag below is answered by the
        // India service; both questions concern the same ECU.
        return getBlService().isStartScnFlagIgnoredForCebas(ecu);
    }

    @Override
    public boolean isCsReadFlagIgnoredForSecureCodingRelevantEcu() throws ControlFlowException {
        // Unlike the start-SCN flag above, this answer comes from the India business-layer
        // service.
        return getIndiaBlService().isCsReadFlagIgnoredForCebas(ecu);
    }

    @Override
    public boolean isPduSimulationMode() {
        return getBlService().isPduSimulationMode();
    }

    @Override
    public void setScnNumberToReadServicePresentation(String scnNumber)
            throws DataAccessException, ControlFlowException {
        getBlService().setPresScnService(ecu, scnNumber);
    }

    @Override
    public boolean isScnNumberValueTacticPresent() throws DataAccessException, ControlFlowException {
        return getBlService().isScnNumberValueTacticPresent(ecu);
    }

    @Override
    public void executeSetWriteScnNumberPresentationTactic()
            throws ControlFlowException, DataAccessException, TacticException {
        getBlService().executeSetWriteScnNumberPresentationTactic(ecu);
    }

    @Override
    public EcuCodingDataContainer getEcuCodingDataContainer() {
        return getScnManager().getCodingDataContainerFor(ecu);
    }

    @Override
    public boolean isScnNumberWriteServicePresent() throws DataAccessException, ControlFlowException {
        return getBlService().isScnNumberWriteServicePresent(ecu);
    }

    @Override
    public String getScnNumberWriteServiceId() throws ControlFlowException, DataAccessException {
        return getBlService().getScnNumberWriteServiceId(ecu);
    }

    @Override
    public boolean checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(List<String> abnormalities)
            throws ControlFlowException, DataAccessException {
        return getBlService()
                .checkScnNumberWriteServiceAndRequestParametersAndLogAbnormalities(ecu, abnormalities);
    }

    @Override
    public void executeScnNumberWriteService()
            throws ControlFlowException, EcuBlServiceException, TacticException {
        // Only DataAccessException is wrapped into EcuBlServiceException, with the cause kept;
        // TacticException and ControlFlowException propagate unchanged to the caller.
        try {
            getBlService().executeScnNumberWriteService(ecu);
        } catch (DataAccessException e) {
            throw new EcuBlServiceException("SCN number write service failed", e);
        }
    }

    @Override
    public List<String> getVcdCodingBlackListDomains() throws ControlFlowException {
        // The authored list is fetched first so it is available for the warning text when it gets
        // discarded.
        List<String> blackListDomains = getBlService().getAuthoredVcdCodingBlackListDomainsFor(ecu);
        /*
         * During SecureCoding all authored blacklist domains are ignored.
         */
        if (isSupportingSecureCoding() && !blackListDomains.isEmpty()) {
            String logTitle = "[" + getDiogenesName() + "]";
            logger.warn(logTitle, "For SecureCoding we ignore all authored blacklist domains for=" + blackListDomains);
            // A fresh mutable list is returned instead of the authored one, so callers that add to
            // it never change the authored data.
            return Lists.newArrayList();
        }
        return blackListDomains;
    }

    @Override
    public void setScnCodingResult(IbResult result) {
        // Writes the result into the ECU data obtained from the main business-layer service, not
        // into the coding data container used elsewhere here.
        getBlService().getEcuDataCommon(ecu).setScnCodingResult(result);
    }

    @Override
    public boolean isFinWriteServicePresent() throws DataAccessException, ControlFlowException {
        return getBlService().isFinWriteServicePresent(ecu);
    }

    @Override
    public void executeFinWriteService() throws EcuBlServiceException, ControlFlowException {
        // Unlike the SCN number write service, both DataAccessException and TacticException are
        // wrapped here, so callers only see EcuBlServiceException or ControlFlowException.
        try {
            getBlService().executeFinWriteService(ecu);
        } catch (DataAccessException | TacticException e) {
            throw new EcuBlServiceException("FIN write service failed", e);
        }
    }

    @Override
    public boolean isFinWritePreparationTacticPresent() throws DataAccessException, ControlFlowException {
        return getBlService().isFinWritePreparationTacticPresent(ecu);
    }

    @Override
    public void executeFinWritePreparationTactic()
            throws ControlFlowException, DataAccessException, TacticException {
        getBlService().executeFinWritePreparationTactic(ecu);
    }

    @Override
    public void storeScnDataToDataModel(IScnData scnData) {
        // Collects the name, this ECU's coding data container and the aqua logger from the global
        // service, then lets ScnHelper store the backend response into the container.
        String lastKnownDiogenesName = getDiogenesName();
        EcuCodingDataContainer ecuCodingData = getEcuCodingDataContainer();
        AquaLoggerInterface aquaLogger = getGlobalBlService().getAquaLoggerAccess().getAquaLogger();
        ScnHelper.storeBackendResponseToDataModel(lastKnownDiogenesName, ecuCodingData, scnData,
                aquaLogger);
    }

    @Override
    public void storeCvnRelavanceToDataModel(boolean isCvnRelevant) {
        EcuCodingDataContainer ecuCodingData = getEcuCodingDataContainer();
        // Only records the flag on the container; it does not touch the CVN value returned by
        // getCvn.
        ecuCodingData.setCvnRelvant(isCvnRelevant);
    }

    @Override
    public void setCodingResultToAuthoringSystem() throws DataAccessException, ControlFlowException {
        // Copies whatever SCN result the ScnManager currently holds for this ECU into the India
        // data, so it should run after the result has been set.
        getIndiaBlService().getIbIndiaData(ecu).setCodingResult(getScnResultEcu());
    }

    @Override
    public IScnDifferAuthoredData getScnDifferAuthoredDataProvider() {
        return getIndiaBlService().getScnDifferAuthoredDataProvider(ecu);
    }

    @Override
    public AsamVarcodeDomainsModel loadVarCodeDomainsFromEcu(LoadEcuVarCodeDomainsContext varCodeDomainsContext)
            throws ControlFlowException, EcuBlServiceException, AsamAccessException {
        // All three ASAM calls below pass straight through; exceptions from the ASAM layer reach
        // the caller unchanged.
        return getAsamBlService().loadVarCodeDomainsFromEcu(ecu, varCodeDomainsContext);
    }

    @Override
    public void doStandardCodingVarCodeDomain(AsamVarcodeDomainModel vcdModel)
            throws AsamAccessException, EcuBlServiceException, ControlFlowException {
        getAsamBlService().doStandardCodingVarCodeDomain(ecu, vcdModel);
    }

    @Override
    public void doSecureCoding(byte[] sgdeSpecifiedCodingData, IMcdJobScnSecureCodingListener secureCodingListener)
            throws ControlFlowException, AsamAccessException, EcuBlServiceException {
        getAsamBlService().doSecureCoding(ecu, sgdeSpecifiedCodingData, secureCodingListener);
    }

    @Override
    public Multiset<Integer> getTriedSegmentsAtReading() {
        // Returns the ScnManager's own multiset for this ECU, so counts added by the caller are
        // recorded there.
        return getScnManager().getTriedSegmentsAtReading(ecu);
    }

    @Override
    public void setSegmentNumberProcessName(String processName) throws DataAccessException, ControlFlowException {
        // The three segment-number setters below all write into the same India data object for
        // this ECU.
        getIndiaBlService().getIbIndiaData(ecu).setSegmentNumberProcessName(processName);
    }

    @Override
    public void setSegmentNumberSuccessful(boolean value) throws DataAccessException, ControlFlowException {
        getIndiaBlService().getIbIndiaData(ecu).setSegmentNumberSuccessful(value);
    }

    @Override
    public void setSegmentNumberCurrentSegmentNumber(int value) throws DataAccessException, ControlFlowException {
        getIndiaBlService().getIbIndiaData(ecu).setSegmentNumberCurrentSegmentNumber(value);
    }

    @Override
    public boolean isAnyManualCodingRequired() throws ControlFlowException {
        // Short-circuits: the plain manual-coding flag is checked first, and the MIS check, which
        // also queries the business case, runs only when that flag is false.
        if (isManualCodingRequired() || isManualCodingMISRequired()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isManualCodingRequired() throws ControlFlowException {
        return getIbIndiaData().isManualCodingAuthored();
    }

    @Override
    public boolean isManualCodingMISRequired() throws ControlFlowException {
        // Both conditions must hold: MIS manual coding must be authored and the process business
        // case must be a manual startup; authored MIS coding alone does not count.
        if (getIbIndiaData().isManualCodingMISAuthored()
                && getBlService().getProcessBusinessCase().isManualStartup()) {
            return true;
        }
        return false;
    }

    @Override
    public int getPositionScn() throws ControlFlowException {
        return getIbIndiaData().getPositionScn();
    }

    @Override
    public boolean isForceCodingAfterProgramming() throws ControlFlowException {
        return getIbIndiaData().isForceCodingAfterProgramming();
    }

    @Override
    public boolean isMergeCodingRequired() throws ControlFlowException {
        return getIbIndiaData().isMergeCodingRequired();
    }

    @Override
    public Optional<IScnData> getTargetScnDataFromBackend() {
        // Declared final and assigned once in each branch; both sources yield an Optional, which
        // is empty when the MBOS response has not been received or holds no data for this ECU.
        final Optional<IScnData> optScnData;
        if (isMbosMode()) {
            optScnData = getTargetScnDataFromMbosBackend();
        } else {
            optScnData = getEcuCodingDataContainer().getTargetScnDataFromBackend();
        }
        return optScnData;
    }

    @Override
    public boolean isEcuScnCodeable() throws ControlFlowException {
        // In MBOS mode codability must come from the TargetState response; an empty answer,
        // including the case of no response at all, is treated as an illegal state rather than as
        // not codeable.
        if (isMbosMode()) {
            Optional<Boolean> isCodeableOpt = isCodeableFromMbosBackend();
            if (isCodeableOpt.isPresent()) {
                return isCodeableOpt.get();
            } else {
                throw new IllegalStateException(
                        "Information about ecu codability must be present in TargetState response "
                                + "(in case of MB.OS). ECU: " + getDiogenesName());
            }
        } else {
            // Outside MBOS mode the authoring service decides and no exception is raised for
            // missing data.
            boolean isEcuScnCodeable = getAuthoringEcuDataService().isEcuScnCodeable(ecu);
            return isEcuScnCodeable;

        }
    }

    @Override
    public void setSCNNecessity(Necessity value) throws ControlFlowException {
        getIndiaBlService().getAuthoringAccess(ecu).setSCNNecessity(value);
    }

    @Override
    public ManualCodingResultType getManualCodingResult() {
        return getBlService().getEcuManager().getEcuDataHandler(ecu).getEcuDataHandlerManualCoding()
                .getManualCodingResult();
    }

    @Override
    public boolean isSaveCodingTried() throws ControlFlowException {
        return getIbIndiaData().isSaveCodingTried();
    }

    @Override
    public boolean hasAdditionalCodingDemandDetected() {
        return getEcuCodingDataContainer().hasAdditionalCodingDemandDetected();
    }

    @Override
    public boolean isSupportingSecureCoding() throws ControlFlowException {
        // Secure coding is supported exactly when getCodingMode reports SecureVarcoding, so any
        // change to that mode rule changes this answer and the blacklist handling.
        if (getCodingMode() == WriteCsCodingMode.SecureVarcoding) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isReadingVcdsRequired(VcdLoadUsecase vcdLoadUsecase) throws ControlFlowException {
        // With the simple secure coding check active, VCDs are read for the TS request, the
        // pre-additional-coding-demand and the post-coding use cases, and for pre coding only
        // under the condition below.
        if (isSimpleSecureCodingCheckActive()) {
            switch (vcdLoadUsecase) {
                case SCN_TS_REQUEST:
                    return true;
                case SCN_PRE_ADDITIONAL_CODING_DEMAND:
                    return true;
                case SCN_PRE_CODING:
                    // in MBOS mode the pre coding reading is skipped
                    if (!isMbosMode() && (isScnUseCase() || isSupportingSecureCoding())) {
                        return true;
                    } else {
                        return false;
                    }
                case SCN_POST_CODING:
                    return true;
                default:
                    // Any enum value not listed above fails loudly, so a new VcdLoadUsecase must
                    // be added to this switch.
                    throw new IllegalStateException("unkown vcdLoadUsecase=" + vcdLoadUsecase.getTitle());
            }

        } else {
            // without the simple secure coding check VCDs are read in all usecases
            return true;
        }
    }

    @Override
    public WriteCsCodingMode getCodingMode() throws ControlFlowException {
        // SecureVarcoding requires both a present Cebas manager and that manager rating this ECU
        // as relevant; an absent manager always gives Standard.
        Optional<ICebas> optcebasManager = getBlService().getCebasManager();
        if (optcebasManager.isPresent() && optcebasManager.get().isEcuSecureCodingRelevant(ecu)) {
            return WriteCsCodingMode.SecureVarcoding;
        }
        return WriteCsCodingMode.Standard;
    }

    @Override
    public IndiaScnCodingReaderSoftingUtil getScnCodingReaderSoftingUtil() {
        return getIndiaBlService().getScnCodingReaderSoftingUtil(ecu);
    }

    @Override
    public IndiaScnCodingReaderCaesarUtil getScnCodingReaderCaesarUtil() {
        return getIndiaBlService().getScnCodingReaderCaesarUtil(ecu);
    }

    @Override
    public ScnReaderAndComparator createScnReaderAndComparator() {
        // Each call builds a new context with a new CommonServiceClient, so returned comparators
        // share no state.
        ScnReaderAndComparatorContextPostCoding scnReaderAndComparatorContext = createScnReaderAndComparatorContextPostCoding();
        return new ScnReaderAndComparator(scnReaderAndComparatorContext);
    }

    @Override
    public ScnCheckAfterCodingProvider createScnCheckAfterCodingProvider() throws ControlFlowException {
        // Building the context reads the target SCN data, so this method has the same precondition
        // as createScnCheckDifferModuleContext.
        ScnCheckDifferModuleContext differModuleContext = createScnCheckDifferModuleContext();
        return new ScnCheckAfterCodingProvider(differModuleContext);
    }

    private Optional<Boolean> isCodeableFromMbosBackend() {
        String diogenesName = getDiogenesName();
        ISwUpdateInstructionResponse swUpdateInstructionResponse =
                getTsManager().getSwUpdateInstructionResponse();
        // A null response means the TargetState answer is not yet available; this is mapped to an
        // empty Optional, which isEcuScnCodeable then turns into an exception in MBOS mode.
        if (swUpdateInstructionResponse != null) {
            return swUpdateInstructionResponse.getCodingInstResp().isCodeable(diogenesName);
        }
        return Optional.empty();
    }

 private boolean isSimpleSecureCodingCheckActive() {
     // Delegates to the business-layer setting that switches isReadingVcdsRequired between its
     // per-use-case rules and always reading.
     return getBlService().isSimpleSecureCodingCheckActive();
 }

    private ScnReaderAndComparatorContextPostCoding createScnReaderAndComparatorContextPostCoding() {
        // The ECU and a new common service client are all the post-coding context needs.
        return new ScnReaderAndComparatorContextPostCoding(ecu, new CommonServiceClient());
    }

    private ScnCheckDifferModuleContext createScnCheckDifferModuleContext() throws ControlFlowException {
        IScnDifferAuthoredData scnDiffAuthoringDeltaProvider = getScnDifferAuthoredDataProvider();
        // Precondition: target SCN data must already be available, since the Optional is unwrapped
        // with get() and an empty one throws NoSuchElementException.
        IScnData targetScnDataFromBackend = getTargetScnDataFromBackend().get();
        boolean isSofting = getBlService().isSofting();
        // Masks are taken from the initial startup properties and narrowed to this ECU's active
        // variant.
        List<CsCheckMask> csCheckMasks = getCsCheckMasksForActiveVariant();
        return new ScnCheckDifferModuleContext(getDiogenesName(), scnDiffAuthoringDeltaProvider,
                targetScnDataFromBackend, isSofting, csCheckMasks, Title.SCN_POST_CODING.getText());
    }

    private List<CsCheckMask> getCsCheckMasksForActiveVariant() throws ControlFlowException {
        // May throw ControlFlowException while resolving the active variant for this ECU.
        return getCsCheckMasks().getCsCheckMasksForActiveVariant(ecu);
    }

    private ScnCsCheckMasks getCsCheckMasks() {
        return getBlService().getInitialStartupEcuDataProperties().getCsCheckMasks();
    }

    private Optional<IScnData> getTargetScnDataFromMbosBackend() {
        String diogenesName = getDiogenesName();
        ISwUpdateInstructionResponse swUpdateInstructionResponse =
                getTsManager().getSwUpdateInstructionResponse();
        if (swUpdateInstructionResponse != null) {
            // Looks up the SCN data by the ECU's name in the coding instruction response,
            // mirroring isCodeableFromMbosBackend.
            return swUpdateInstructionResponse.getCodingInstResp().getScnData(diogenesName);
        }
        return Optional.empty();
    }

    private String getDiogenesName() {
        // This name is the key into the MBOS coding instruction response and also appears in log
        // titles and exception messages.
        return getBlService().getDiogenesName(ecu);
    }

    private TsManager getTsManager() {
        // The TsManager is reached through the IbManager on every call, so the latest response is
        // always read.
        return getBlService().getIbManager().getTsManager();
    }

    private IbIndiaData getIbIndiaData() {
        return getIndiaBlService().getIbIndiaData(ecu);
    }

    private boolean isScnUseCase() {
        // Enum identity comparison; any business case other than SCN gives false, which matters
        // for the pre-coding VCD rule.
        if (IbBusinessCase.SCN == getBlService().getProcessBusinessCase()) {
            return true;
        }
        return false;
    }

    private ScnManager getScnManager() {
        return getBlService().getScnManager();
    }

    private boolean isMbosMode() {
        // MBOS mode is decided by whether the active IbModes support MBOS; it selects the backend
        // source in three methods above.
        return getBlService().getIbModes().supports(IbMode.MBOS);
    }

    /**
     * The static helpers below resolve services on each call, so they reflect the registry's
     * current registration.
     */
    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }

    private static AsamBusinessLayerService getAsamBlService() {
        return getBlService().getAsamBlService();
    }

    private static GlobalBusinessLayerService getGlobalBlService() {
        // The global service is looked up in the registry directly, not through the main
        // business-layer service like the others.
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

    private static AuthoringEcuDataService getAuthoringEcuDataService() {
        return getBlService().getAuthoringEcuDataService();
    }

    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }

}
