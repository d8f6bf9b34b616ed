/*
 * Keeps the per-run context of a state-machine startup runner: its title, its runner name, the
 * IbSession id captured at construction and the StatesRegistry that createStatesRegistry builds.
 * Most methods delegate on every call to the common service client (session, log book, task result
 * provider, error presenter, ECU utility context) or to ServiceRegistry (abort and business-layer
 * services), so nothing but the registry and the ids is held here. State lookups through
 * getNextState and getRunnableState need createStatesRegistry to have run first. Results of a run
 * state are handed to a StateResultHandlerForAbstractRunner that is given this context, and
 * subclasses supply the default start and final state classes and the current IEcuBl.
 */
package com.ixtatia.ib.common.runner;

import com.ixtatia.ib.asam.CurrentSessionSupporter;
import com.ixtatia.ib.asam.CurrentSessionSupporterContext;
import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesCentral;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.StatusEnum;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.IbManager;
import com.ixtatia.ib.common.manager.task.TaskResultProvider;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.abort.IAbortService;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHookManager;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.EcuUtility;
import com.ixtatia.ib.common.util.ecu.EcuUtilityContext;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.StateStatus;
import com.ixtatia.ib.statemachine.StatesRegistry;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public abstract class AbstractStartupRunnerContext {

    /**
     * A single static logger serves every subclass, so log lines carry this class as their source
     * whatever the concrete runner is.
     */
    private static final IBProtocol logger = IBProtocol.getLogger(AbstractStartupRunnerContext.class);
    private final String title;
    private final String runnerName;
    /**
     * Set once in the constructor and never reassigned;
     * throwIllegalStateExceptionIfIbSessionIdMismatch compares it with the id the service client
     * reports at call time.
     */
    private final String initialIbSessionId;

    protected final ICommonServiceClient commonServiceClient;
    /**
     * Null until createStatesRegistry is called, and getStateByName and getRunnableState
     * dereference it directly. Each call to createStatesRegistry replaces the registry, so states
     * put into an earlier one are no longer found.
     */
    private StatesRegistry statesRegistry;

    public AbstractStartupRunnerContext(String title, String runnerName, ICommonServiceClient commonServiceClient) {
        this.title = title;
        this.runnerName = runnerName;
        this.commonServiceClient = commonServiceClient;
        // Store the initial IbSession id, so it can later be checked against the current id
        this.initialIbSessionId = commonServiceClient.getIbSessionId();
    }

    public abstract Class<? extends IState> getDefaultStartStateClass();

    public abstract Class<? extends IState> getDefaultFinalStateClass();

    public String getTitle() {
        return this.title;
    }

    public String getName() {
        return this.runnerName;
    }

    /**
     * Class.getName gives the binary name, so a nested state class yields a name with a '$' before
     * its simple name rather than a dot.
     */
    public String getDefaultStartStateName() {
        return this.getDefaultStartStateClass().getName();
    }

    public String getDefaultFinalStateName() {
        return this.getDefaultFinalStateClass().getName();
    }

    // The IbSession is not kept locally; a fresh one is always fetched from the service client
    public IbSession getIbSession() {
        return this.commonServiceClient.getIbSession();
    }

    public StatesRegistry createStatesRegistry() {
        this.statesRegistry = new StatesRegistry();
        return this.statesRegistry;
    }

    StateStatus createRunnerStatus() {
        return new StateStatus();
    }

    public EcuUtilityContext getEcuUtilityContext() {
        return this.commonServiceClient.getEcuUtilityContext();
    }
    /**
     * Reads the failure flag from the process model of the session fetched now; setIbFailed sets
     * the same flag.
     */
    boolean hasIbFailed() {
        return getIbSession().getProcessModel().hasIbFailed();
    }

    public IShutdownHookManager getShutdownHookManager() {
        return getIbManager().getShutdownHookManager();
    }

    public String getStateTitleText() {
        return Title.STATE.getText();
    }

    /**
     * An empty Optional is replaced by an UNKNOWN_ERROR error, so a presenter is always created; a
     * new presenter comes from the service client on each call.
     */
    void showErrorPresenterAndWait(Optional<IbError> optionalIbError) throws ControlFlowException {
        IbError ibErrorToShow = optionalIbError.orElseGet(() -> IbErrorBuilder
                .withDefinition(IbErrorCodesOthers.UNKNOWN_ERROR).build());
        logger.debug(getClass().getSimpleName() + " -  show error presentation...");
        this.commonServiceClient.createErrorPresenter(ibErrorToShow).showErrorAndWait(false);
    }

    IbError buildErrror(IbErrorCodesCentral code) {
        return IbErrorBuilder.withDefinition(code).build();
    }

    /**
     * The state is named by its canonical class name, which Java returns as null for anonymous or
     * local classes. The ECU and utility context are read fresh, so the supporter reflects the ECU
     * current at this moment.
     */
    CurrentSessionSupporter createCurrentSessionSupporter(IState nextStateToExecute){
        String stateName = nextStateToExecute.getClass().getCanonicalName();
        IEcuBl ecuBl = getCurrentEcuBl();
        EcuUtilityContext ecuUtilityContext = getEcuUtilityContext();

        CurrentSessionSupporterContext context = new CurrentSessionSupporterContext(this.commonServiceClient, stateName, ecuBl, new EcuUtility(ecuUtilityContext));
        return new CurrentSessionSupporter(context);
    }

    public abstract IEcuBl getCurrentEcuBl();

    /**
     * The message holds the runner name and the executed state's name; whether anything is thrown
     * is decided by the abort service, given the runner itself.
     */
    void throwAbortExceptionIfNecessary(AbstractStartupRunner abstractStartupRunner, IState stateToExecute) throws ControlFlowException {
        String abortMessage = "aborted after executed state name=" + this.getName() + " state=" + stateToExecute.getSimpleName();
        getAbortService().throwAbortExceptionIfNecessary(abstractStartupRunner, abortMessage);
    };

    /**
     * Looked up in ServiceRegistry on every call instead of being cached in a field.
     */
    private static IAbortService getAbortService() {
        return ServiceRegistry.INSTANCE.getService(IAbortService.class);
    }

    /**
     * A new handler is built for each state result and given this context, so the handler can
     * reach the context's methods.
     */
    ControllerInfo handleStateResult(IState stateToExecute, StateResult runStateResult) throws ControlFlowException {
        return new StateResultHandlerForAbstractRunner(this).handleStateResult(stateToExecute, runStateResult);
    }

    void logStateErrorMessage(String errorMessage) {
        logger.error(getTitle(), errorMessage);
        logger.logSeparationLong();
    }

    /**
     * Returns null in two cases: a null name, logged here, and a name missing from the registry,
     * logged by getStateByName. Callers must check for null before running the result.
     */
    IState getNextState(String nextStateName) {
        IState nextState;
        if (nextStateName != null) {
            nextState = getStateByName(nextStateName);
        } else {
            logger.error("next State was not correctly initialized");
            nextState = null;
        }
       return nextState;
    }

    private IState getStateByName(String name) {
        IState retState = this.statesRegistry.getState(name);
        if (retState == null) {
            logger.error(getTitle(), "State named '" + name + "' is not available");
        }

        return retState;
    }

    /**
     * Same lookup as getStateByName but logs nothing when the name is unknown, for callers that
     * handle a missing state themselves.
     */
    IState getRunnableState(String name) {
       return this.statesRegistry.getState(name);
    }

    void propagateIfControlFlowException(Exception runTimeEx) throws ControlFlowException {
        Propagater.propagateIfControlFlowException(runTimeEx);
    }

    StateResult runState(IState stateToExecute) throws ControlFlowException {
        return stateToExecute.run();
    }

    /**
     * These final methods never cache the provider: the session or log book provider is fetched
     * from the service client on each call, so entries go to whichever provider is current.
     */
    final void setIbFailed() {
        this.getIbSession().getProcessModel().setIbFailed();
    }

    final void addStateEntry2LogBook(String stateId, String stateName) {
        getLogBookProvider().addStateEntry2LogBook(stateId, stateName);
    }

    final void addStatus2RootEntry(StatusEnum status) {
        getLogBookProvider().addStatus2RootEntry(status);
    }

    final void finalizeRootEntry(ModuleResultType runnerResultType) {
        getLogBookProvider().finalizeRootEntry(runnerResultType);
    }

    final void finalizeRootEntryAbnormalException(Exception runTimeEx) {
        getLogBookProvider().finalizeRootEntryAbnormalException(runTimeEx);
    }

    final void finalizeRootEntryAborted(IIbAbortCause abortCause) {
        getLogBookProvider().finalizeRootEntryAborted(abortCause);
    }

    /**
     * Adds the runner entry with the given id and name to the LogBookProvider.
     */
    final void addRunnerEntry2LogBook(String runnerId, String runnerName) {
        getLogBookProvider().addRunnerEntry2LogBook(runnerId, runnerName);
    }


    public void addScnLogBookInfos2RootEntry(boolean isMasterEcu, String diogenesName) {
        getLogBookProvider().addScnLogBookInfos2RootEntry(isMasterEcu, diogenesName);
    }

    protected void addFlashLogBookInfos2RootEntry(boolean isMasterEcu, String diogenesName) {
        getLogBookProvider().addFlashLogBookInfos2RootEntry(isMasterEcu, diogenesName);
    }

    /**
     * Paired with removeCurrentRunnerName; both act on the task result provider fetched at call
     * time.
     */
    void setCurrentRunnerName() {
        TaskResultProvider taskResultProvider = this.commonServiceClient.getTaskResultProvider();
        taskResultProvider.setRunnerName(this.runnerName);
    }

    void removeCurrentRunnerName() {
        TaskResultProvider taskResultProvider = this.commonServiceClient.getTaskResultProvider();
        taskResultProvider.removeCurrentRunnerName();
    }

    /**
     * Availability is tested first, so with no business-layer service or no session instance the
     * method throws without comparing ids. Example: initial id "S1", current "S2" gives a mismatch
     * and an IllegalStateException; "S1" against "S1" returns normally.
     */
    void throwIllegalStateExceptionIfIbSessionIdMismatch() {
        if (isActivelIbSessionAvailable()) {
            String initialIbSessionId = getInitialIbSessionId();
            String currentIbSessionId = getCurrentIbSessionId();
            boolean isMismatch = checkMismatch(initialIbSessionId, currentIbSessionId);
            // this should normally never happen -> the current Id is unequal to the initial Id
            if (isMismatch) {
                String message = "Fatal Error - initialIbSessionId=" + initialIbSessionId + "  differs to current ibSessionId=" + currentIbSessionId;
                logger.error(message);
                throw new IllegalStateException(message);
            }
        } else {
            // this should normally never happen -> no more IbSession or IbSession.id is available
            String message = "Fatal Error - no more IbSession/Id is available";
            logger.error(message);
            throw new IllegalStateException(message);
        }
    }

    /**
     * Any null counts as a mismatch: initial null with current null returns true, so the caller
     * throws even though both ids are equal.
     */
    private boolean checkMismatch(String initialIbSessionId, String currentIbSessionId) {
        if (initialIbSessionId != null && currentIbSessionId != null && initialIbSessionId.equals(currentIbSessionId)) {
            return false;
        }
        return true;
    }

    /**
     * Both conditions are needed; because of the short-circuit, the session handler is not queried
     * when the business-layer service is missing from ServiceRegistry.
     */
    boolean isActivelIbSessionAvailable() {
        boolean isBlServicePresent = getOptionalBlService().isPresent();
        if (isBlServicePresent && isActiveIbSessionPresent()) {
            return true;
        }
        return false;
    }

    /**
     * Delegates the ib interruption handling to the service client.
     */
    boolean processIbInterruption() throws ControlFlowException {
        return this.commonServiceClient.processIbInterruption();
    }

    private String getInitialIbSessionId() {
        return this.initialIbSessionId;
    }

    private String getCurrentIbSessionId() {
        return this.commonServiceClient.getIbSessionId();
    }

    private IbManager getIbManager() {
        return getIbSession().getIbManager();
    }

    private LogBookProvider getLogBookProvider() {
        return this.commonServiceClient.getLogBookProvider();
    }

    private boolean isActiveIbSessionPresent() {
        return IbSessionHandler.getOptionalSessionInstance().isPresent();
    }

    private Optional<BusinessLayerService> getOptionalBlService() {
        return ServiceRegistry.INSTANCE.getOptionalService(BusinessLayerService.class);
    }
}
