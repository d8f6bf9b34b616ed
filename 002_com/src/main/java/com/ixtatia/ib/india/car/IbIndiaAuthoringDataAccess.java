/*
 * Gives typed read and write access to authoring values stored as nodes in a data tree, scoped to
 * the one IndiaFilepathProvider passed to the constructor, which is the only state the class
 * holds. Each public method picks a node constant (IndiaBoolean, IndiaInteger, IndiaString,
 * IndiaNode, IndiaFolder and so on) and hands it to a small set of private helpers or to
 * IndiaAccessToWorkerThreadDelegate, IndiaAccessDirect, IndiaUtilSync or IndiaEdgeCasesSync.
 * AccessOptions built per call decide whether a node must be enabled, may hold a null atom, or may
 * still carry a placeholder, and Optional-returning methods wrap a null result as empty.
 * Service-tactic lookups return the tactic or its diagnostic service, and the CVN read and the
 * general write lookups throw IndiaException when a tactic has no service. Some methods swallow
 * DataAccessException into a logged default, and others wrap it in IllegalStateException.
 */
package com.ixtatia.ib.india.car;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.FlashSwUpdateRateModules;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.MergeCodingPreExchange;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.MergeCodingPreProgramming;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.Necessity;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ProcessStepForCBContext;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.india.access.AccessOptions;
import com.ixtatia.ib.india.access.AccessOptionsBuilder;
import com.ixtatia.ib.india.access.IndiaAccessDirect;
import com.ixtatia.ib.india.access.IndiaAccessToWorkerThreadDelegate;
import com.ixtatia.ib.india.access.IndiaEdgeCasesSync;
import com.ixtatia.ib.india.access.IndiaFilepathProvider;
import com.ixtatia.ib.india.access.IndiaUtilSync;
import com.ixtatia.ib.india.access.node.IndiaBoolean;
import com.ixtatia.ib.india.access.node.IndiaFolder;
import com.ixtatia.ib.india.access.node.IndiaInteger;
import com.ixtatia.ib.india.access.node.IndiaLong;
import com.ixtatia.ib.india.access.node.IndiaNode;
import com.ixtatia.ib.india.access.node.IndiaShort;
import com.ixtatia.ib.india.access.node.IndiaString;
import com.ixtatia.ib.india.access.wrapper.TacticAdapter;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.main.types.IbActionType;
import com.teradyne.ds.gradex.asam3d.Asam3dCallGeneralServiceTactic;
import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.authoring.PresenterTactic;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.value.string.SetStringTactic;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Nothing is cached between calls, so every getter reads the data tree again and every setter
 * writes through at once.
 */
public class IbIndiaAuthoringDataAccess implements IIbIndiaAuthoringDataAccess {

    /**
     * checkService fills in the node path with String.replace on the literal "{0}", not with
     * MessageFormat, so only that exact token is substituted.
     */
    private static final String TACTIC_NO_SERVICE = "Tactic {0} has no valid service.";
    private static final IBProtocol logger = IBProtocol.getLogger(IbIndiaAuthoringDataAccess.class);

    /**
     * Passed unchanged as the first argument of every access call, and also printed by toString
     * and by the log line in setProcessInterrupted.
     */
    private final IndiaFilepathProvider ecuFilepathProvider;

    /**
     * The provider is stored without a null check, so a null reaches the access calls unchanged.
     */
    public IbIndiaAuthoringDataAccess(IndiaFilepathProvider ecuFilepathProvider) {
        this.ecuFilepathProvider = ecuFilepathProvider;
    }

    @Override
    public void resetAsamDiogenesName() throws ControlFlowException {
        try {
            // Writes the literal marker "NOT_SET" rather than clearing the atom, so a later read
            // of this node returns that text and not null.
            IndiaAccessToWorkerThreadDelegate.writeString(ecuFilepathProvider, IndiaString.AS_INFO_ASAM_DIOGENESNAME,
                    "NOT_SET");
        } catch (DataAccessException e) {
            // A failed write is only logged, so the caller cannot tell whether the reset happened.
            // A ControlFlowException still propagates because only DataAccessException is caught.
            logger.warn("Failed to clear AsamDiogenesName value.", e);
        }
    }

    /**
     * Like the other plain boolean getters, this passes a single IndiaBoolean constant to
     * readBoolean, which supplies no AccessOptions, unlike the integer and optional string reads.
     */
    @Override
    public boolean isUseModularIS() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.USE_MODULAR_IS);
    }

    @Override
    public boolean isDisableIgnitionCheck() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DISABLE_IGNITION_CHECK);
    }

    @Override
    public boolean isForceCodingAfterProgramming() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FORCE_CODING_AFTER_PROGRAMMING);
    }

    @Override
    public boolean isDoCallbackRelearning() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DO_CB_RELEARNING);
    }

    @Override
    public boolean isVumSupportDeactivated() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DEACTIVATE_VUM_SUPPORT);
    }

    @Override
    public Optional<Integer> getTimeForProgramming() throws ControlFlowException, DataAccessException {
        // The time comes back empty when the atom is null, because readOptionalPlaceholderInteger
        // allows a null atom and wraps the result in Optional.
        return readOptionalPlaceholderInteger(IndiaInteger.TIME_FOR_PROGRAMMING);
    }

    @Override
    public Optional<Integer> getPositionScn() throws ControlFlowException, DataAccessException {
        return readOptionalPlaceholderInteger(IndiaInteger.SCN_FLAG_POS_SCN);
    }

    /**
     * Shared by getTimeForProgramming and getPositionScn. The options require an enabled node,
     * accept a null atom and expect a placeholder, so an unset value becomes Optional.empty()
     * instead of an error.
     */
    private Optional<Integer> readOptionalPlaceholderInteger(IndiaInteger node)
            throws ControlFlowException, DataAccessException {
        AccessOptions ao = new AccessOptionsBuilder()
        .requireEnabled()
        .allowNullAtom()
        .expectPlaceholder();
        // The result is kept as Integer and not unboxed, so a null from an allowed null atom
        // reaches Optional.ofNullable rather than causing a NullPointerException.
        Integer positionScn = readInteger(node, ao);
        return Optional.ofNullable(positionScn);
    }

    @Override
    public boolean isDoRedocSymptoms() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DO_REDOC_SYMPTOMS);
    }

    @Override
    public boolean isFlashAllModules() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FLASH_ALL_MODULES);
    }

    @Override
    public int getNumberOfModules() throws ControlFlowException, DataAccessException {
        // readIntegerFromEnabledAtom returns Integer, which is unboxed to int here. Its options do
        // not include allowNullAtom, unlike readOptionalPlaceholderInteger.
        return readIntegerFromEnabledAtom(IndiaInteger.NUMBER_OF_MODULES);
    }

    @Override
    public boolean isVariantProgrammable() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.VARIANT_PROGRAMMABLE);
    }

    @Override
    public boolean isShowMotorHint() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.MOTOR_HINT);
    }

    @Override
    public boolean isUseZgs() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.VP_USE_ZGS);
    }

    @Override
    public boolean isDisableFingerprintEvaluation() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.DISABLE_FP_EVAL);
    }

    @Override
    public boolean isFlashIndependentModules()
            throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FLASH_INDEPENDENT_MODULES);
    }

    @Override
    public boolean isFlashJobStateSuppressed()
            throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SUPPRESS_FLASHJOBSTATE_SETTING);
    }

    @Override
    public boolean isFlashJobHardResetSuppressed()
            throws ControlFlowException, DataAccessException {
        // The value is read into a local before logging, so the debug line tagged
        // HARD_RESET_SUPPRESSION shows exactly the value that is returned.
        boolean suppressHardReset = readBoolean(IndiaBoolean.SUPPRESS_FLASHJOB_HARDRESET);
        logger.debug("[HARD_RESET_SUPPRESSION] read config value 'suppressFlashJobHardReset': "
                + suppressHardReset);
        return suppressHardReset;
    }

    @Override
    public boolean isFilterLateboundFiles()
            throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FILTER_LATEBOUND_FILES);
    }

    @Override
    public boolean isDGDeactivation() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.VP_DG_DEACTIVATION);
    }

    @Override
    public String getProgrammingAccessType() throws ControlFlowException, DataAccessException {
        // Requires an enabled node and returns the stored string as-is. Only the Optional string
        // getters turn a null atom into an empty result.
        return readStringEnabled(IndiaString.PROGRAMMING_ACCESS_TYPE);
    }

    @Override
    public int getNumberOfTriesInProgrammingLoop() throws ControlFlowException, DataAccessException {
        // Read through the same enabled-only integer path as getNumberOfModules, so the unboxing
        // and option rules there apply here as well.
        return readIntegerFromEnabledAtom(IndiaInteger.FLASH_NUMBER_OF_RETRIES);
    }

    @Override
    public boolean isSetMissOutComparisonAfterFlash() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FLASH_MISS_OUT_SETACTCOMP);
    }

    @Override
    public boolean isDisableNmt() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FLASH_DISABLE_NMT);
    }

    @Override
    public boolean isDisableDtc() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FLASH_DISABLE_DTC);
    }

    @Override
    public boolean isAlternativeMuteHandling() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FLASH_ALTERNATIVE_MUTE_HANDLING);
    }

    @Override
    public String getFlashkeysForDownload() throws ControlFlowException, DataAccessException {
        // The flashkey lookup is delegated entirely to IndiaEdgeCasesSync and does not go through
        // the private read helpers or AccessOptions.
        return IndiaEdgeCasesSync.getFlashkeysForDownload(ecuFilepathProvider);
    }

    @Override
    public boolean isAlwaysScn() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.ALWAYS_SCN);
    }

    @Override
    public boolean isVariantUsesSCN() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.VARIANT_USES_SCN);
    }

    @Override
    public boolean isManualCodingRequired() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.MANUAL_CODING_REQUIRED);
    }

    @Override
    public boolean isManualCodingRequiredMIS() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.MANUAL_CODING_REQUIRED_MIS);
    }

    @Override
    public boolean isForceCodingDependentEcu() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FORCE_CODING_FOR_DEPENDENT_ECU);
    }

    @Override
    public boolean isMergeCodingRequired() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.MERGE_CODING_REQUIRED);
    }

    @Override
    public boolean isClearDtcsScn() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.CLEAR_DTC_SCN);
    }

    @Override
    public boolean isCsReadFlag() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SCN_FLAG_CS_READ);
    }

    @Override
    public boolean isStartScnFlag() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SCN_FLAG_START_SCN);
    }

    @Override
    public boolean isGroupScnFlag() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SCN_FLAG_GROUP_SCN);
    }

    @Override
    public Optional<byte[]> getCvnOptional() throws ControlFlowException, DataAccessException {
        // Unlike most reads here, these options omit requireEnabled and only allow a null atom,
        // which then becomes Optional.empty().
        AccessOptions accessOptions = new AccessOptionsBuilder().allowNullAtom();
        byte[] byteArrayValue = IndiaAccessToWorkerThreadDelegate.readByteArrayValue(ecuFilepathProvider,
                IndiaNode.SCN_CVN, accessOptions);
        return Optional.ofNullable(byteArrayValue);
    }

    @Override
    public void clearCvnPresValue() throws ControlFlowException, DataAccessException {
        // Clears the same SCN_CVN node that getCvnOptional reads, using the shared
        // ENABLED_REQUIRED options.
        IndiaAccessToWorkerThreadDelegate.clearAtomValue(ecuFilepathProvider,
                IndiaNode.SCN_CVN, AccessOptions.ENABLED_REQUIRED);
    }

    @Override
    public boolean isRequiresSpecialCs() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SCN_FLAG_REQ_SPEC_CS);
    }

    @Override
    public boolean isTesterIdRequired() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SCN_FLAG_REQ_TESTER_ID);
    }

    @Override
    public String getTesterIdAuthoring() throws ControlFlowException, DataAccessException {
        return readStringEnabled(IndiaString.SCN_FLAG_TESTER_ID);
    }

    @Override
    public boolean isIgnorePrz2Check() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.SCN_FLAG_PRZ2DEBUG);
    }

    @Override
    public Optional<String> getPresCsServiceOptional() throws ControlFlowException, DataAccessException {
        // The CS, MBS and VIN presentation getters all use readStringEnabledOptional: a null atom
        // gives empty, and access errors are logged and rethrown.
        return readStringEnabledOptional(IndiaString.SCN_PRES_CS);
    }

    @Override
    public Optional<String> getPresMbSnrServiceOptional() throws ControlFlowException, DataAccessException {
        return readStringEnabledOptional(IndiaString.SCN_PRES_MBS);
    }

    @Override
    public void setPresScnService(String value) throws ControlFlowException, DataAccessException {
        // Writes SCN_PRES_SCN. This class offers no matching getter for that node.
        writeString(IndiaString.SCN_PRES_SCN, value);
    }

    @Override
    public Optional<String> getPresVinServiceOptional() throws ControlFlowException, DataAccessException {
        return readStringEnabledOptional(IndiaString.SCN_PRES_VIN_READ);
    }

    @Override
    public void setPresVinService(String value) throws ControlFlowException, DataAccessException {
        // Writes the same SCN_PRES_VIN_READ node that getPresVinServiceOptional reads.
        writeString(IndiaString.SCN_PRES_VIN_READ, value);
    }

    @Override
    public boolean isFbs4Relevant() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.FBS4_RELEVANT);
    }

    @Override
    public void setFbs4Offline(boolean isOffline) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.FBS4_OFFLINE, isOffline);
    }

    @Override
    public void setFbs4HasLoginBeenExecuted(boolean hasLoginBeenExecuted)
    throws DataAccessException {
        // Goes through IndiaAccessDirect, so this method declares only DataAccessException, unlike
        // setFbs4Offline, which uses writeBoolean through the worker-thread delegate.
        IndiaAccessDirect
        .writeBoolean(ecuFilepathProvider, IndiaBoolean.FBS4_HASLOGINBEENEXECUTED, hasLoginBeenExecuted);
    }

    @Override
    public void setImmobilizerOffline(boolean isOffline) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.IMMOBILIZER_OFFLINE, isOffline);
    }

    @Override
    public int getDelayBetweenFlashModules() throws ControlFlowException, DataAccessException {
        // Read as an enabled integer. The node constant names milliseconds as the unit.
        return readIntegerFromEnabledAtom(IndiaInteger.DELAY_BETWEEN_FLASH_MODULES_IN_MS);
    }

    @Override
    public Optional<TacticAdapter> getCsReadServiceOptional() throws ControlFlowException, DataAccessException {
        // Fetched with getTactic as a TacticAdapter rather than as a typed atom, and its service
        // is not checked, unlike the CVN read service.
        AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
        TacticAdapter simpleObserverTactic =
                IndiaAccessToWorkerThreadDelegate.getTactic(ecuFilepathProvider, IndiaNode.SCN_OBSERVE_CS, accessOptions);
        return Optional.ofNullable(simpleObserverTactic);
    }

    @Override
    public Optional<Asam3dCallServiceTactic> getMbsReadServiceOptional() throws ControlFlowException,
    DataAccessException {
        // No service check is made here, so a tactic whose service is null is still returned as
        // present. Compare getCvnReadServiceOptional.
        Asam3dCallServiceTactic tactic = getAsam3dCallServiceTactic(IndiaNode.SCN_SERVICE_READ_MBS);
        return Optional.ofNullable(tactic);
    }

    @Override
    public Optional<Asam3dCallServiceTactic> getVinReadServiceOptional() throws ControlFlowException,
    DataAccessException {
        // Same lookup as the MBS read service, with no check of the tactic's service.
        Asam3dCallServiceTactic tactic = getAsam3dCallServiceTactic(IndiaNode.SCN_SERVICE_READ_VIN);
        return Optional.ofNullable(tactic);
    }

    @Override
    public Optional<Asam3dCallServiceTactic> getScnReadServiceOptional() throws ControlFlowException,
    DataAccessException {
        Asam3dCallServiceTactic tactic = getAsam3dCallServiceTactic(IndiaNode.SCN_SERVICE_READ_SCN);
        return Optional.ofNullable(tactic);
    }

    @Override
    public Optional<Asam3dCallServiceTactic> getCvnReadServiceOptional() throws ControlFlowException,
    DataAccessException {
        IndiaNode node = IndiaNode.SCN_SERVICE_READ_CVN;
        Asam3dCallServiceTactic tactic = getAsam3dCallServiceTactic(node);
        // The check runs only when a tactic exists. No tactic gives empty, and a tactic without a
        // service throws IndiaException naming the node path.
        if (tactic != null) {
            ICAsam3dDiagComPrimitive cvnReadService = tactic.getService();
            checkService(cvnReadService, node);
        }
        return Optional.ofNullable(tactic);
    }

    private Asam3dCallServiceTactic getAsam3dCallServiceTactic(IndiaNode node) throws ControlFlowException,
    DataAccessException {
        AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
        // The cast is not checked against the atom's real type, so a node holding another tactic
        // type raises ClassCastException here, while a null atom passes through as null.
        Asam3dCallServiceTactic atom = (Asam3dCallServiceTactic) IndiaAccessToWorkerThreadDelegate.getAtom(
                ecuFilepathProvider, node, accessOptions);
        return atom;
    }

    @Override
    public Optional<Asam3dCallGeneralServiceTactic> getScnWriteServiceOptional() throws ControlFlowException,
    DataAccessException {
        // The SCN and VIN write lookups share the helper below, which throws when the tactic is
        // present but has no service.
        return getAsam3dCallGeneralServiceTacticOptional(IndiaNode.SCN_SERVICE_WRITE_SCN);
    }

    @Override
    public Optional<Asam3dCallGeneralServiceTactic> getVinWriteServiceOptional() throws ControlFlowException,
    DataAccessException {
        return getAsam3dCallGeneralServiceTacticOptional(IndiaNode.SCN_SERVICE_WRITE_VIN);
    }

    private Optional<Asam3dCallGeneralServiceTactic> getAsam3dCallGeneralServiceTacticOptional(IndiaNode node)
            throws ControlFlowException, DataAccessException {
        AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
        // Uses the getAtom overload that takes a class token, so no explicit cast is needed here,
        // unlike getAsam3dCallServiceTactic.
        Asam3dCallGeneralServiceTactic acgst =
                IndiaAccessToWorkerThreadDelegate.<Asam3dCallGeneralServiceTactic>getAtom(
                        ecuFilepathProvider, node, Asam3dCallGeneralServiceTactic.class, accessOptions);
        Optional<Asam3dCallGeneralServiceTactic> serviceTactic = Optional.ofNullable(acgst);
        // Only a present tactic is checked. An absent one is returned as empty and never raises
        // the missing-service error.
        if (serviceTactic.isPresent()) {
            ICAsam3dDiagComPrimitive vinWriteService = serviceTactic.get().getService();
            checkService(vinWriteService, node);
        }
        return serviceTactic;
    }

    private void checkService(ICAsam3dDiagComPrimitive service, IndiaNode node) throws IndiaException {
        // Only a null service is rejected. With a node path of A/B, the message would read "Tactic
        // A/B has no valid service."
        if (service == null) {
            String text = TACTIC_NO_SERVICE;
            throw new IndiaException(text.replace("{0}", node.getPath()));
        }
    }

    @Override
    public Optional<SetStringTactic> getSetValueTacticScnOptional() throws ControlFlowException,
    DataAccessException {
        // The SCN and FIN set-value tactics differ only in the node passed to getSetStringTactic.
        Optional<SetStringTactic> setStringTactic = getSetStringTactic(IndiaNode.SCN_SET_PRES_SCN);
        return setStringTactic;
    }

    @Override
    public Optional<SetStringTactic> getSetValueTacticFinOptional() throws ControlFlowException,
    DataAccessException {
        Optional<SetStringTactic> setStringTactic = getSetStringTactic(IndiaNode.SCN_SET_PRES_FIN_WRITE);
        return setStringTactic;
    }

    private Optional<SetStringTactic> getSetStringTactic(IndiaNode node) throws ControlFlowException,
    DataAccessException {
        // Only allowNullAtom is set, so unlike the service-tactic lookups this one does not
        // require an enabled node.
        AccessOptions accessOptions = new AccessOptionsBuilder().allowNullAtom();
        // The cast is not checked, so an atom of another type fails here with ClassCastException,
        // while null becomes Optional.empty().
        SetStringTactic setStringTactic = (SetStringTactic) IndiaAccessToWorkerThreadDelegate.getAtom(ecuFilepathProvider, node,
                accessOptions);
        return Optional.ofNullable(setStringTactic);
    }

    @Override
    public Collection<URL> getProgGeneralDependencyFolderComponentUrls() throws ControlFlowException,
    DataAccessException {
        // The five dependency-URL getters differ only in the IndiaFolder passed to
        // getComponentUrls.
        return getComponentUrls(IndiaFolder.PROG_DEPENDENCIES_GENERAL);
    }

    @Override
    public Collection<URL> getCodingGeneralDependencyFolderComponentUrls() throws ControlFlowException,
    DataAccessException {
        return getComponentUrls(IndiaFolder.CODING_DEPENDENCIES_GENERAL);
    }

    @Override
    public Collection<URL> getProgPreDependencyFolderComponentUrls() throws ControlFlowException, DataAccessException {
        return getComponentUrls(IndiaFolder.PROG_DEPENDENCIES_PREDECESSORS);
    }

    @Override
    public Collection<URL> getCodingPreDependencyFolderComponentUrls() throws ControlFlowException,
    DataAccessException {
        return getComponentUrls(IndiaFolder.CODING_DEPENDENCIES_PREDECESSORS);
    }

    @Override
    public Collection<URL> getNonStaticProgPreDependencyFolderComponentUrls()
            throws ControlFlowException, DataAccessException {
        return getComponentUrls(IndiaFolder.PROG_DEPENDENCIES_PREDECESSORS_NONSTATIC);
    }

    private Collection<URL> getComponentUrls(IndiaFolder node) throws ControlFlowException, DataAccessException {
        // The List from IndiaUtilSync is returned as-is through a Collection type, with no copy or
        // filtering.
        List<URL> componentUrls = IndiaUtilSync.getComponentUrls(ecuFilepathProvider, node);
        return componentUrls;
    }

    @Override
    public PresenterTactic getJobDocuPresenter() throws ControlFlowException, DataAccessException {
        // Returned directly and not wrapped in Optional. The enabled-atom lookup is done by
        // getPresenterTactic.
        return getPresenterTactic(IndiaNode.PRESENTER_ID_JOB_DOCU);
    }

    @Override
    public PresenterTactic getJobDocuPresenterPart1() throws ControlFlowException, DataAccessException {
        return getPresenterTactic(IndiaNode.PRESENTER_ID_JOB_DOCU_PART1);
    }

    @Override
    public short getLastCallbackResult() throws ControlFlowException, DataAccessException {
        // Read without AccessOptions through the worker-thread delegate, while
        // setLastCallbackResult writes the same node through IndiaAccessDirect.
        return readShort(IndiaShort.AS_CALLBACK_RESULT_VARIABLE);
    }

    /**
     * Lets callers without the ControlFlowException signature read the callback result, because
     * the method declares only DataAccessException.
     */
    @Override
    public short getLastCallbackResultAsync() throws DataAccessException {
        try {
            return getLastCallbackResult();
        } catch (ControlFlowException e) {
            logger.error(e.getMessage(), e);
            // The ControlFlowException is logged at error level and then turned by Propagater into
            // the unchecked exception thrown here. Throwing the returned value tells the compiler
            // this branch never falls through.
            throw Propagater.propagateIfControlFlowExceptionAsRuntime(e);
        }
    }

    @Override
    public void setLastCallbackResult(short valueToWrite) throws DataAccessException {
        // writeShort uses IndiaAccessDirect, so this setter declares no ControlFlowException even
        // though the getter does.
        writeShort(IndiaShort.AS_CALLBACK_RESULT_VARIABLE, valueToWrite);
    }

    @Override
    public int getIbStepPriority(IbActionType actionType) throws ControlFlowException, DataAccessException {
        // Each IbActionType supplies its own IndiaInteger node, so the priority read follows the
        // enabled-integer rules of readIntegerFromEnabledAtom.
        IndiaInteger node = actionType.getIndiaNode();
        return readIntegerFromEnabledAtom(node);
    }

    @Override
    public boolean isAnyIbStepPriorityOverridden() throws ControlFlowException {
        try {
            // Checks the whole IB-steps parameter folder at once rather than reading any single
            // priority node.
            return IndiaUtilSync.isAtomOverriddenNotIncludingTemplates(
                    ecuFilepathProvider,
                    IndiaFolder.PROXY_SG_AS_PARAM_IBSTEPS);
        } catch (DataAccessException e) {
            // A DataAccessException is logged only at debug level and the method returns false, so
            // a failed check looks the same to the caller as no override.
            logger.debug(e.getMessage(), e);
        }
        return false;
    }

    @Override
    public Optional<ICAsam3dDiagComPrimitive> getSerialNumberReadServiceRedoc() throws ControlFlowException {
        // The redoc read services use getServiceFromAsam3dCallServiceTactic, which returns empty
        // both for a missing tactic and for a tactic without a service.
        return getServiceFromAsam3dCallServiceTactic(IndiaNode.REDOCUMENTATION_SERVICE_SERIENNUMMER);
    }

    @Override
    public Optional<String> getSerialNumberPresentationValueRedoc() throws ControlFlowException {
        IndiaNode node = IndiaNode.REDOCUMENTATION_PRES_SERIENNUMMER;
        try {
            // Read through IndiaEdgeCasesSync.readBytesOrString instead of the
            // placeholder-expecting string path used for the other redoc presentation values.
            String serialNumberPresValue = IndiaEdgeCasesSync.readBytesOrString(ecuFilepathProvider, node);
            return Optional.ofNullable(serialNumberPresValue);
        } catch (DataAccessException e) {
            // Every DataAccessException is logged as an unreplaced placeholder and turned into
            // Optional.empty(), whatever its actual cause.
            logger.warn("Found unreplaced placeholder: " + node, e);
        }
        return Optional.empty();
    }

    @Override
    public Optional<ICAsam3dDiagComPrimitive> getSerialNumberReadServiceForCentralProcess()
            throws ControlFlowException {
        return getServiceFromAsam3dCallServiceTactic(IndiaNode.ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READSERVICE);
    }

    @Override
    public Optional<String> getSerialNumberPresentationValueForCentralProcess() throws ControlFlowException {
        // Shares getValuePlaceholderCheck with the redoc manufacturer, production-date and REFC
        // presentation values.
        return getValuePlaceholderCheck(IndiaString.ECUDATAFORCENTRALPROCESS_SERIALNUMBER_READVALUE);
    }

    /**
     * The options accept a null atom and expect a placeholder but do not require an enabled node.
     * A null atom and a failed read both end in Optional.empty(), so callers cannot tell them
     * apart.
     */
    private Optional<String> getValuePlaceholderCheck(IndiaString node) throws ControlFlowException {
        try {
            AccessOptions accessOptions = new AccessOptionsBuilder()
            .allowNullAtom()
            .expectPlaceholder();
            String value = IndiaAccessToWorkerThreadDelegate.readString(ecuFilepathProvider, node, accessOptions);
            return Optional.ofNullable(value);
        } catch (DataAccessException e) {
            // Only DataAccessException is absorbed. A ControlFlowException still propagates to the
            // caller.
            logger.warn("Found unreplaced placeholder: " + node, e);
        }
        return Optional.empty();
    }

    @Override
    public Optional<String> getHerstellerNummerPresentationValueRedoc() throws ControlFlowException {
        return getValuePlaceholderCheck(IndiaString.REDOCUMENTATION_PRES_HERSTELLERNUMMER);
    }

    @Override
    public Optional<String> getHerstellDatumPresentationValueRedoc() throws ControlFlowException {
        return getValuePlaceholderCheck(IndiaString.REDOCUMENTATION_PRES_HERSTELLDATUM);
    }

    @Override
    public Optional<ICAsam3dDiagComPrimitive> getRefcReadServiceRedoc() throws ControlFlowException {
        return getServiceFromAsam3dCallServiceTactic(IndiaNode.REDOCUMENTATION_SERVICE_REFC);
    }

    @Override
    public Optional<String> getRefcPresentationValueRedoc() throws ControlFlowException {
        return getValuePlaceholderCheck(IndiaString.REDOCUMENTATION_PRES_REFC);
    }

    @Override
    public void setUseCaseAutomaticInitialStartup(boolean value) throws ControlFlowException, DataAccessException {
        // AIS and MIS each have a setter and a getter on the same INFORMATION node. The
        // programming and SCN use-case flags can only be written here.
        writeBoolean(IndiaBoolean.INFORMATION_UC_AIS, value);
    }

    @Override
    public boolean isUseCaseAutomaticInitialStartup() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.INFORMATION_UC_AIS);
    }

    @Override
    public void setUseCaseManualInitialStartup(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_UC_MIS, value);
    }

    @Override
    public boolean isUseCaseManualInitialStartup() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.INFORMATION_UC_MIS);
    }

    @Override
    public void setUseCaseProgramming(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_UC_PROG, value);
    }

    @Override
    public void setUseCaseScn(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_UC_SCN, value);
    }

    @Override
    public void setVpProgrammingRecommended(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_PROGREC, value);
    }

    @Override
    public void setVpHwNotDocumented(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_HWNOTDOC, value);
    }

    @Override
    public void setVpProgrammingProcessSuccessful(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_PROGPROCSUCCESS, value);
    }

    @Override
    public void setVpDowngradeDetected(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_DOWNGRADE, value);
    }

    @Override
    public void setVpSuccessful(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_SUCCESSFUL, value);
    }

    @Override
    public void setVpHardwareNumberNotFoundInEtsAndEtn(boolean value) throws ControlFlowException,
    DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_HWINETX, value);
    }

    @Override
    public void setVpTelematikCdsNeeded(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_TCDS, value);
    }

    @Override
    public void setVpFittingFlashware(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.INFORMATION_VP_FITTING, value);
    }

    @Override
    public void setVpNewFlashware(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.INFORMATION_VP_NEW_FLASHWARE, value);
    }

    @Override
    public void setVpTelematikCds(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.INFORMATION_VP_TCDS_STR, value);
    }

    @Override
    public void setVpDirectlyUpdatable(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.INFORMATION_VP_SW_DIRECTLY_UPDATABLE, value);
    }

    @Override
    public void flagExfFilesAsUsedForVpFallback() throws ControlFlowException, DataAccessException {
        // Always writes true. This class has no method that resets the flag.
        writeBoolean(IndiaBoolean.USED_EXF_FALLBACK_FILE, true);
    }

    @Override
    public void setProgrammmingResult(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.PROG_SUCCESSFUL, value);
    }

    @Override
    public void setProgrammmingFlashLoopModeActive(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.PROG_FLASH_LOOP_MODE_ACTIVE, value);
    }

    @Override
    public void setCodingResult(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.SCN_INFO_SUC, value);
    }

    @Override
    public void setSegmentNumberProcessName(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.SCN_INFO_SEGMENTNUMBER_PROCESSNAME, value);
    }

    @Override
    public void setSegmentNumberCurrentSegmentNumber(int value) throws ControlFlowException, DataAccessException {
        // The only integer write in the class. It goes through writeInteger without AccessOptions.
        writeInteger(IndiaInteger.SCN_INFO_SEGMENTNUMBER_CURRENTSEGMENTNUMBER, value);
    }

    @Override
    public void setSegmentNumberSuccessful(boolean value) throws ControlFlowException, DataAccessException {
        writeBoolean(IndiaBoolean.SCN_INFO_SEGMENTNUMBER_SUCCESSFUL, value);
    }

    @Override
    public boolean isImmobilizerRelevant() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.IMMOBILIZER_RELEVANT);
    }

    @Override
    public boolean isImmobilizerSuccessful() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.IMMOBILIZER_SUCCESSFUL);
    }

    @Override
    public long getDelay() throws ControlFlowException, DataAccessException {
        // Read through readLong with no AccessOptions, as is the CVN trigger delay below.
        return readLong(IndiaLong.DELAY);
    }

    @Override
    public boolean shouldCopyFlashwareToUsb() throws ControlFlowException, DataAccessException {
        return readBoolean(IndiaBoolean.COPY_FLASHWARE_TO_USB);
    }

    @Override
    public boolean shouldCopyFlashwareToUsbAsync() throws DataAccessException {
        // Reads the same COPY_FLASHWARE_TO_USB node as shouldCopyFlashwareToUsb, but through
        // IndiaAccessDirect, so only DataAccessException is declared.
        return readBooleanDirect(IndiaBoolean.COPY_FLASHWARE_TO_USB);
    }

    private boolean readBooleanDirect(IndiaBoolean node) throws DataAccessException {
        return IndiaAccessDirect.readBoolean(ecuFilepathProvider, node);
    }

    @Override
    public void setCBContextProcessStep(ProcessStepForCBContext value) throws ControlFlowException, DataAccessException {
        // Stores the string from value.getValue() as the enumeration identifier. A null argument
        // fails with NullPointerException before any write.
        setValueToEnumeration(IndiaNode.PROCESS_STEP, value.getValue());
    }

    @Override
    public void setMergeCodingPreExchange(MergeCodingPreExchange value) throws ControlFlowException {
        try {
            // Unlike setCBContextProcessStep, a DataAccessException is wrapped in the unchecked
            // IllegalStateException, so the method declares only ControlFlowException.
            setValueToEnumeration(IndiaNode.CODING_PRE_EXCHANGE, value.getValue());
        } catch (DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setMergeCodingPreProgramming(MergeCodingPreProgramming value) throws ControlFlowException {
        try {
            // Same wrapping as setMergeCodingPreExchange, for the pre-programming enumeration
            // node.
            setValueToEnumeration(IndiaNode.CODING_PRE_PROGRAMMING, value.getValue());
        } catch (DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public long getDelayBetweenCvnTriggerAndCvnRead() throws ControlFlowException, DataAccessException {
        return readLong(IndiaLong.SCN_FLAG_DELAY_BETWEEN_CVN_TRIGGER_AND_CVN_READ);
    }

    @Override
    public void setUserDecidedNotToFlash(boolean wantsToFlash) throws ControlFlowException, DataAccessException {
        // The argument is written to INFORMATION_VP_USERDECIDEDNOTTOFLASH unchanged, with no
        // inversion.
        writeBoolean(IndiaBoolean.INFORMATION_VP_USERDECIDEDNOTTOFLASH, wantsToFlash);
    }

    @Override
    public FlashSwUpdateRateModules getVpoRateModules() throws ControlFlowException {
        // Starts at "n/a", so a failed read still hands byIdentifier a defined identifier instead
        // of null.
        String identifier = "n/a";
        try {
            identifier = IndiaAccessToWorkerThreadDelegate.readEnumVariableIdentifier(ecuFilepathProvider,
                    IndiaNode.VPO_RATE_MODULES, AccessOptions.ENABLED_REQUIRED);
        } catch (DataAccessException e) {
            // The read failure is logged and not rethrown. The result then depends only on how
            // byIdentifier treats the "n/a" identifier.
            logger.warn("Failed to read enum variable at: " + IndiaNode.VPO_RATE_MODULES, e);
        }
        return FlashSwUpdateRateModules.byIdentifier(identifier);
    }

    private Optional<ICAsam3dDiagComPrimitive> getServiceFromAsam3dCallServiceTactic(IndiaNode node)
            throws ControlFlowException {
        try {
            AccessOptions accessOptions = new AccessOptionsBuilder()
            .allowNullAtom()
            .expectPlaceholder();
            // Uses the typed getAtom overload with a class token, the same pattern as
            // getAsam3dCallGeneralServiceTacticOptional.
            Asam3dCallServiceTactic tactic = IndiaAccessToWorkerThreadDelegate.getAtom(
                    ecuFilepathProvider, node, Asam3dCallServiceTactic.class, accessOptions);
            // A present tactic with a null service gives empty through ofNullable rather than
            // IndiaException, unlike the checkService path. A null tactic falls through to the
            // empty result below.
            if (tactic != null) {
                return Optional.ofNullable(tactic.getService());
            }
        } catch (DataAccessException e) {
            // As in getValuePlaceholderCheck, every DataAccessException is logged as an unreplaced
            // placeholder and ends in Optional.empty().
            logger.warn("Found unreplaced placeholder: " + node, e);
        }
        return Optional.empty();
    }

    @Override
    public String getVpFittingFlashwareSizes() throws ControlFlowException, DataAccessException {
        // The getter requires an enabled node, while the matching setter below writes the same
        // node without AccessOptions.
        return readStringEnabled(IndiaString.VP_FITTING_FLASHWARE_SIZES);
    }

    @Override
    public void setVpFittingFlashwareSizes(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.VP_FITTING_FLASHWARE_SIZES, value);
    }

    @Override
    public Optional<String> getEcuSerialNumber() throws ControlFlowException, DataAccessException {
        // A null atom gives empty, but access errors propagate after being logged at debug level.
        return readStringEnabledOptional(IndiaString.SERIALNUMBER);
    }

    @Override
    public void setProgrammingNecessity(Necessity value) throws ControlFlowException {
        try {
            // Wraps DataAccessException in IllegalStateException, as the merge-coding setters do.
            // setSCNNecessity below follows the same pattern for its node.
            setValueToEnumeration(IndiaNode.INFORMATION_PROGRAMMING_NECESSITY, value.getValue());
        } catch (DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setSCNNecessity(Necessity value) throws ControlFlowException {
        try {
            setValueToEnumeration(IndiaNode.SCN_INFO_SCN_NECESSITY, value.getValue());
        } catch (DataAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setCopyInformation(String copyInformationAsJson) throws ControlFlowException, DataAccessException {
        // The JSON text is stored as a plain string. Nothing here parses or validates it.
        writeString(IndiaString.AS_INFO_PROGRAMMING_COPYINFORMATION, copyInformationAsJson);
    }

    @Override
    public void setMbosTargetSoftware(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.INFO_MBOS_TARGET_SOFTWARE, value);
    }

    @Override
    public void setMbosTargetSoftwareSizes(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.INFO_MBOS_TARGET_SW_SIZES, value);
    }

    @Override
    public void setMbosSoftwareToUpdate(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.INFO_MBOS_SW_TO_UPDATE, value);
    }

    @Override
    public void setCodingReferenceId(String value) throws ControlFlowException, DataAccessException {
        writeString(IndiaString.CODING_REFERENCE_ID, value);
    }

    @Override
    public void setProcessInterrupted(boolean valueToWrite) throws ControlFlowException, DataAccessException {
        // The log line comes before the write, so it appears even when the write then fails. It
        // includes the provider's toString output.
        logger.info("Set process interrupted to '" + valueToWrite + "' for ecu " + ecuFilepathProvider);
        writeBoolean(IndiaBoolean.PROCESS_INTERRUPTED, valueToWrite);
    }

/*
 * ---- private methods
 * --------------------------------------------------------------------
 */

    /**
     * Reads a Boolean Atom or an enum.
     * @param node the node of Atom or enum.
     * @return the Boolean value.
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access an Atom or enum.
     */
    private boolean readBoolean(IndiaBoolean node) throws ControlFlowException, DataAccessException {
        // Passes no AccessOptions, so the enabled and null rules come from the delegate's defaults
        // rather than from options built here.
        return IndiaAccessToWorkerThreadDelegate.readBoolean(ecuFilepathProvider, node);
    }

    /**
     * Write a value to a Boolean Atom or an enum.
     * @param boolNode the IndiaNode of Atom or enum.
     * @param valueToWrite the value to be written to the Atom or enum.
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access an Atom or enum.
     */
    private void writeBoolean(IndiaBoolean boolNode, boolean valueToWrite)
            throws ControlFlowException, DataAccessException {
        // Every boolean setter in the class funnels through here. setFbs4HasLoginBeenExecuted is
        // the exception, writing through IndiaAccessDirect.
        IndiaAccessToWorkerThreadDelegate.writeBoolean(ecuFilepathProvider, boolNode, valueToWrite);
    }

    /**
     * Write a value to an Integer Atom.
     * @param node the IndiaNode of the Atom.
     * @param value
     *            the value to be written to the Atom.
     * @throws ControlFlowException
     *             if the current thread is interrupted
     * @throws DataAccessException
     *             if this Facade cannot access an Atom.
     */
    private void writeInteger(IndiaInteger node, int value)
            throws ControlFlowException, DataAccessException {
        IndiaAccessToWorkerThreadDelegate.writeInteger(ecuFilepathProvider, node, value);
    }

    /**
     * Reads an optional Atom, and returns the atom's String value, if it exists
     * (it must be enabled).
     * @param node the Atom node
     * @return the String value or {@link Optional#empty()} if the Atom does not exist.
     * @throws ControlFlowException
     *             if the current thread is interrupted
     * @throws DataAccessException
     *             if this Facade cannot access an enabled Atom.
     */
    private Optional<String> readStringEnabledOptional(IndiaString node) throws ControlFlowException,
    DataAccessException {
        try {
            // A null atom becomes Optional.empty(), but the enabled requirement still applies.
            AccessOptions accessOptions = new AccessOptionsBuilder().requireEnabled().allowNullAtom();
            String value = IndiaAccessToWorkerThreadDelegate.readString(ecuFilepathProvider,
                    node, accessOptions);
            return Optional.ofNullable(value);
        } catch (DataAccessException e) {
            // The exception is logged at debug level and rethrown unchanged, so only a null atom
            // yields empty, never an access failure.
            logger.debug(e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Reads an enabled Integer Atom.
     * @param node the node of an Integer Atom.
     * @return the Integer value
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access an enabled Atom.
     */
    private Integer readIntegerFromEnabledAtom(IndiaInteger node) throws ControlFlowException, DataAccessException {
        // Uses the shared ENABLED_REQUIRED constant rather than a builder, so null atoms are not
        // among the allowed options here.
        return readInteger(node, AccessOptions.ENABLED_REQUIRED);
    }

    /**
     * Reads an Integer Atom.
     * @param node the node of an Integer Atom.
     * @param accessOptions the options to use when Atom is accessed.
     * @return the Integer value
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access the Atom.
     */
    private Integer readInteger(IndiaInteger node, AccessOptions accessOptions)
            throws ControlFlowException, DataAccessException {
        // Both integer read paths end here and differ only in the AccessOptions passed in.
        return IndiaAccessToWorkerThreadDelegate.readInteger(ecuFilepathProvider, node, accessOptions);
    }

    /**
     * Reads a Short Atom.
     * @param node the node of a Short Atom.
     * @return the short value.
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access the Atom.
     */
    private short readShort(IndiaShort node) throws ControlFlowException, DataAccessException {
        return IndiaAccessToWorkerThreadDelegate.readShort(ecuFilepathProvider, node);
    }

    /**
     * Writes to a Short Atom.
     * @param node the node of a Short Atom.
     * @param valueToWrite value to be written to the Atom.
     * @throws DataAccessException if this Facade cannot access the Atom.
     */
    private void writeShort(IndiaShort node, short valueToWrite)
            throws DataAccessException {
        // Goes through IndiaAccessDirect, which is why this helper and setLastCallbackResult
        // declare no ControlFlowException.
        IndiaAccessDirect.writeShort(ecuFilepathProvider, node, valueToWrite);
    }

    /**
     * Reads an enabled String Atom.
     * @param node the node of a String Atom.
     * @return the String value.
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access an enabled Atom.
     */
    private String readStringEnabled(IndiaString node) throws ControlFlowException, DataAccessException {
        // Used by the plain string getters, which return the stored value directly, with no
        // Optional wrapping.
        return IndiaAccessToWorkerThreadDelegate.readString(ecuFilepathProvider, node,
                AccessOptions.ENABLED_REQUIRED);
    }

    /**
     * Write a value to a String Atom.
     * @param node the IndiaNode of the Atom.
     * @param value
     *            the value to be written to the Atom.
     * @throws ControlFlowException
     *             if the current thread is interrupted
     * @throws DataAccessException
     *             if this Facade cannot access an Atom.
     */
    private void writeString(IndiaString node, String value)
            throws ControlFlowException, DataAccessException {
        // All string setters pass their argument through without a null check or any
        // transformation.
        IndiaAccessToWorkerThreadDelegate.writeString(ecuFilepathProvider, node, value);
    }

    /**
     * Reads a Long Atom.
     * @param node the node of a Long Atom.
     * @return the value of the Long atom
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access the Atom.
     */
    private long readLong(IndiaLong node) throws ControlFlowException, DataAccessException {
        // No AccessOptions are passed, matching readShort and readBoolean.
        return IndiaAccessToWorkerThreadDelegate.readLong(ecuFilepathProvider, node);
    }

    /**
     * Sets a value of an enum.
     * @param node the node of an enum.
     * @param valueToWrite the identifier of the desired enum value.
     * @throws ControlFlowException if the current thread is interrupted
     * @throws DataAccessException if this Facade cannot access the enum.
     */
    private void setValueToEnumeration(IndiaNode node, String valueToWrite)
            throws ControlFlowException, DataAccessException {
        // Takes a generic IndiaNode and writes the identifier string through writeAtomValue,
        // rather than using a typed node constant as the other setters do.
        IndiaAccessToWorkerThreadDelegate.writeAtomValue(ecuFilepathProvider, node, valueToWrite);
    }

    /**
     * Reads an enabled Atom as a {@link PresenterTactic}.
     * @param node the node of a PresenterTactic
     * @return the PresenterTactic.
     * @throws ControlFlowException
     *             if the current thread is interrupted
     * @throws DataAccessException
     *             if this Facade cannot access an enabled Atom.
     */
    private PresenterTactic getPresenterTactic(IndiaNode node) throws ControlFlowException, DataAccessException {
        // Requires an enabled node and uses a class token, so the atom is returned as a
        // PresenterTactic without a cast here.
        return IndiaAccessToWorkerThreadDelegate.getEnabledAtom(ecuFilepathProvider, node,
                PresenterTactic.class);
    }

    @Override
    public String toString() {
        // Shows only the provider, because it is the sole field. The setProcessInterrupted log
        // line embeds the provider's own toString.
        return "IbIndiaAuthoringDataAccess " + "[ecuFilepathProvider=" + ecuFilepathProvider + "]";
    }

}
