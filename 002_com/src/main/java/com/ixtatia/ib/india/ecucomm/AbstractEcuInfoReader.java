package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.BusinessLayerService;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IndiaBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.datacontainer.IbIndiaData;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

/**
 * Abstract base for readers of ECU information
 * &lt;T&gt; - ECU information data type
 */
abstract class AbstractEcuInfoReader<T> {

    private final IBProtocol logger = IBProtocol.getLogger(AbstractEcuInfoReader.class);

    private final ISubTacticExecutor subTacticExecutor;

    private final Optional<Integer> stateId;

    private final Optional<String> processStepId;

    private final PubCommErrorCheckMode pubCommErrorCheckMode;


    /**
     * Context constructor. The callback runs only if stateId >= 0 and processStepId is non-null;
     * otherwise it behaves like the two-argument constructor.
     */
    protected AbstractEcuInfoReader(final ISubTacticExecutor subTacticExecutor,
                                    final int stateId,
                                    final String processStepId,
                                    final PubCommErrorCheckMode pubCommErrorCheckMode) {
        this.subTacticExecutor = subTacticExecutor;
        // A negative stateId means "no state". The error author callback only runs when this is
        // present and processStepId is non-null.
        this.stateId = stateId >= 0 ? Optional.of(stateId) : Optional.empty();
        // A null processStepId leaves this empty, which turns off the callback. A failed service
        // call is then rethrown and readInfo reports CVN_NOK.
        this.processStepId = Optional.ofNullable(processStepId);
        this.pubCommErrorCheckMode = pubCommErrorCheckMode;
    }


    /**
     * Constructor without context information for CB.
     *
     * @param pubCommErrorCheckMode the error checking mode for ASAM testobject calls
     */
    public AbstractEcuInfoReader(final ISubTacticExecutor subTacticExecutor,
                                 final PubCommErrorCheckMode pubCommErrorCheckMode) {
        // Neither state nor process step is known here, so a failed service call never reaches the
        // callback.
        this.subTacticExecutor = subTacticExecutor;
        this.stateId = Optional.empty();
        this.processStepId = Optional.empty();
        this.pubCommErrorCheckMode = pubCommErrorCheckMode;
    }


    /**
     * get the read-service of the concrete ECU information that should be executed before <code>readPresentationAfterServiceCall()</code> is called
     * can be <code>Optional.empty()</code> if that service is not relevant.
     *
     * @param ecu the ECU to read information from
     * @return {@link Optional} with a read service for the ECU information
     */
    protected abstract Optional<ICAsam3dDiagComPrimitive> getReadService(IEcu ecu) throws ControlFlowException;


    /**
     * retrieve the abstraction from the primitive server
     *
     * @param ecu the ECU to read information from
     * @return {@link Optional} with ECU information after read service is called
     */
    protected abstract Optional<T> readPresentationAfterServiceCall(IEcu ecu) throws ControlFlowException;


    /**
     * @param ecu the ECU to check for CVN read service
     * @return a flag indicating if we can read the CVN from this ECU
     */
    public boolean hasCvnReadService(final IEcu ecu) throws ControlFlowException {
        // This only checks whether a read service is defined. Nothing is sent to the ECU.
        return getReadService(ecu).isPresent();
    }


    /**
     * run the process to output of a cvn
     *
     * @param ecu the ECU to read information from
     * @return a {@link Tuple} of {@link Optional} with read ECU information and status of the reading of the information
     */
    public Tuple<Optional<T>, ReadCvnStatus> readInfo(IEcu ecu) throws ControlFlowException {
        // Status mapping: CVN_OK when a value is read, CVN_NOT_RELEVANT when the presentation is
        // empty, and CVN_NOK when AsamAccessException or TacticException escapes.
        // ControlFlowException is not caught and propagates to the caller.
        Optional<T> value;
        ReadCvnStatus retStatus;

        try {
            final Optional<ICAsam3dDiagComPrimitive> diagComPrimitive = getReadService(ecu);
            if (diagComPrimitive.isPresent()) {
                executeService(ecu, diagComPrimitive.get());
            } else {
                // A missing read service is not a failure. The presentation is still read
                // afterwards, so a subclass without a service can still return a value.
                handleServiceNotPresent(ecu);
            }

            // This runs after the service whenever the service succeeded or the callback returned
            // IGNORE_ERROR or a retry that later succeeded.
            value = readPresentationAfterServiceCall(ecu);

            if (!value.isPresent()) {
                retStatus = ReadCvnStatus.CVN_NOT_RELEVANT;
                handlePresentationNotPresent(ecu);
            } else {
                retStatus = ReadCvnStatus.CVN_OK;
            }
        } catch (@SuppressWarnings("squid:S1166") AsamAccessException | TacticException e) {
            /*
             * here we swallow the exceptions and signal that the status is {CVN_NOK}
             * debug messages are printed out from within the called methods
             */
            retStatus = ReadCvnStatus.CVN_NOK;
            // On failure the result is always empty, even if a presentation had been read before
            // the exception.
            value = Optional.empty();
        }

        // The result is logged for every outcome, including CVN_NOK.
        logger.info(String.format("Ecu info result for ecu '%s' is: '%s'.", ecu.getDiogenesNameForRedoc(), value));

        return new Tuple<>(value, retStatus);
    }


    /**
     * A TacticException from the call goes first to handleExecuteServiceFailed. Then either the
     * callback decides what happens, or the exception is rethrown when no state and process step
     * are set.
     */
    private void executeService(final IEcu ecu,
                                final ICAsam3dDiagComPrimitive diagComPrimitive) throws
            TacticException,
            ControlFlowException,
            AsamAccessException {

        try {
            getIndiaBlService().getPubCommErrorCheckExecutorSync(ecu)
                               .executeSyncDiagCommPrimitive(pubCommErrorCheckMode, diagComPrimitive);
        } catch (TacticException e) {
            // a problem occurred while executing the service call!
            handleExecuteServiceFailed(diagComPrimitive, ecu, e);

            // Both values must be present. With only one of them, the exception is rethrown
            // unchanged.
            if (processStepId.isPresent() && stateId.isPresent()) {
                callErrorAuthorCallback(ecu, diagComPrimitive, e, stateId.get(), processStepId.get());
            } else {
                // if no processSetpId and stateId are present, we do not perform CB call
                throw e;
            }
        }
    }


    /**
     * this methods can be overridden by concrete implementations and is called if a service call couldn't be executed properly
     */
    protected void handleExecuteServiceFailed(final ICAsam3dDiagComPrimitive diagComPrimitive,
                                              final IEcu ecu,
                                              final Throwable e) throws ControlFlowException {
        logger.warn(String.format("Error while executing service '%s' on ecu '%s'. Reason: '%s'.",
                                  diagComPrimitive.getIdentifier(), ecu.getDiogenesNameForRedoc(), e.getMessage()), e);
    }


    /**
     * this methods can be overridden by concrete implementations and is called if a descendant has no read service gettable from {@link #getReadService(IEcu)} call
     */
    protected void handleServiceNotPresent(final IEcu ecu) throws ControlFlowException {
        logger.info(String.format("Could not read ecu info for '%s' because no read service was present.",
                                  ecu.getDiogenesNameForRedoc()));
    }


    /**
     * this methods can be overridden by concrete implementations and is called if a descendant returns empty {@link Optional} on
     * {@link #readPresentationAfterServiceCall(IEcu)}
     */
    protected void handlePresentationNotPresent(final IEcu ecu) throws ControlFlowException {
        logger.info(String.format("Could not read ecu info for '%s' because no presentation was present.", ecu.getDiogenesNameForRedoc()));
    }


    /**
     * call AQS-HLAuthor callback.
     */
    private void callErrorAuthorCallback(final IEcu currentEcu,
                                         final ICAsam3dDiagComPrimitive diagComPrimitive,
                                         final Exception possiblyCommunicationException,
                                         final int stateId,
                                         final String processStepIdentification) throws ControlFlowException, AsamAccessException, TacticException {

        // The ECU is passed where an IEcuBl is expected, so every IEcu given here must be usable
        // as an IEcuBl.
        final ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = createErrorAuthorCallbackCaller(currentEcu,
                                                                                                        possiblyCommunicationException,
                                                                                                        stateId,
                                                                                                        processStepIdentification);

        // result is returned sync with runCallbackSync(...) method
        final IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();

        // handle result of CB
        handleCbErrorResult(currentEcu, diagComPrimitive, action);
    }


    /**
     * Overridable so subclasses can supply a different callback caller. The default builds it from
     * the executor given at construction.
     */
    protected ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCaller(final IEcuBl currEcuBl,
                                                                            final Exception possiblyCommunicationException,
                                                                            final int stateId,
                                                                            final String processStepIdentification) {
        final ErrorAuthorCallbackData errorAuthorCallbackData = new ErrorAuthorCallbackData(
                stateId,
                "",
                possiblyCommunicationException,
                processStepIdentification);

        return new ErrorAuthorCallbackCallerSync(subTacticExecutor, currEcuBl, errorAuthorCallbackData);
    }


    /**
     * Handle return action of CB.
     */
    private void handleCbErrorResult(final IEcu ecu,
                                     final ICAsam3dDiagComPrimitive diagComPrimitive,
                                     final IbErrorHandlingAction action) throws ControlFlowException, AsamAccessException, TacticException {
        // This line is logged for every action, including the ones handled below.
        logger.info("action will not be treated action_name=" + action.getShortname());

        switch (action) {
            case USER_ABORT:
            case CALLBACK_ABORT:
                // An abort from the callback ends the read with IbAbortException instead of a
                // retry or a status.
                throw new IbAbortException(new IbAbortCauseFromCallback("Aborted from CB - IB Error action_name=" + action.getShortname()));
            case RETRY_STEP:
            case RETRY_MODULE:
                // A retry re-enters executeService, so another failure triggers the callback
                // again. The only limit is the callback returning something other than a retry.
                executeService(ecu, diagComPrimitive);
                break;
            // IGNORE_ERROR and any unlisted action return normally. readInfo then reads the
            // presentation as if the service had succeeded, and the case is recorded as an
            // abnormality in the Aqua log.
            case IGNORE_ERROR:
            default:
                logger.info("action will not be treated");
                getAquaLogger().log(AquaDiagFunction.INIT,
                                    AquaProcessStep.ERROR_HANDLING,
                                    AquaItems.ABNORMALITIES,
                                    "UnsupportedReturnActionIn=" + AbstractEcuInfoReader.class.getName());
        }
    }

    // -------- HELPER METHODS FOR SERVICE ACCESS
    // ----------------------------------------------------------------------------------------------------------------------------

    protected IbIndiaData getIbIndiaData(final IEcuBl ecu) {
        // Helper for subclasses that need the India data for an ECU.
        return getIndiaBlService().getIbIndiaData(ecu);
    }


    private AquaLoggerInterface getAquaLogger() {
        return getGobalBlService().getAquaLoggerAccess().getAquaLogger();
    }


    /**
     * Services are looked up in the registry on every call; nothing is cached in the reader.
     */
    private static IndiaBusinessLayerService getIndiaBlService() {
        return getBlService().getIndiaBlService();
    }


    private static BusinessLayerService getBlService() {
        return ServiceRegistry.INSTANCE.getService(BusinessLayerService.class);
    }


    private static GlobalBusinessLayerService getGobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }

}
