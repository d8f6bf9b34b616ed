package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.asam.pubcommerrorcheck.sync.IPubCommErrorCheckExecutorSync;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.model.Tuple;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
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
 * {@code <T>} - ECU information data type
 */
abstract class AbstractEcuInfoReaderWithContext<T> {

    private final IBProtocol logger = IBProtocol.getLogger(AbstractEcuInfoReaderWithContext.class);

    /**
     * All ECU access goes through this context: executor, names, logging and callback creation.
     * Subclasses use it for their read service and presentation.
     */
    protected final IEcuInfoReaderContext context;

    private final Optional<Integer> optionalStateId;

    private final Optional<String> optionalProcessStepId;

    private final PubCommErrorCheckMode pubCommErrorCheckMode;


    /**
     * Context constructor. The callback runs whenever processStepId is non-null, whatever the
     * value of stateId.
     */
    protected AbstractEcuInfoReaderWithContext(final IEcuInfoReaderContext context,
                                               final int stateId,
                                               final String processStepId,
                                               final PubCommErrorCheckMode pubCommErrorCheckMode) {
        this.context = context;
        // Unlike AbstractEcuInfoReader, the state id is always present, even when negative. Here
        // only a null processStepId turns off the callback.
        this.optionalStateId = Optional.of(stateId);
        this.optionalProcessStepId = Optional.ofNullable(processStepId);
        this.pubCommErrorCheckMode = pubCommErrorCheckMode;
    }


    /**
     * Constructor without context information for CB.
     *
     * @param pubCommErrorCheckMode the error checking mode for ASAM testobject calls
     */
    protected AbstractEcuInfoReaderWithContext(final IEcuInfoReaderContext context,
                                               final PubCommErrorCheckMode pubCommErrorCheckMode) {
        // Without state or process step, a failed service call never reaches the callback and is
        // rethrown.
        this.context = context;
        this.optionalStateId = Optional.empty();
        this.optionalProcessStepId = Optional.empty();
        this.pubCommErrorCheckMode = pubCommErrorCheckMode;
    }


    /**
     * get the read-service of the concrete ECU information that should be executed before {@code readPresentationAfterServiceCall()} is called
     * can be {@code Optional.empty()} if that service is not relevant.
     *
     * @return {@link Optional} with a read service for the ECU information
     */
    protected abstract Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException, EcuBlServiceException;


    /**
     * retrieve the abstraction from the primitive server
     *
     * @return {@link Optional} with ECU information after read service is called
     */
    protected abstract Optional<T> readPresentationAfterServiceCall() throws ControlFlowException, EcuBlServiceException;


    /**
     * @return a flag indicating if we can read the CVN from this ECU
     */
    public boolean hasCvnReadService() throws ControlFlowException, EcuBlServiceException {
        // This only checks whether a read service is defined. Nothing is sent to the ECU.
        return getReadService().isPresent();
    }


    /**
     * run the process to output of a Cvn
     *
     * @return a {@link Tuple} of {@link Optional} with read ECU information and status of the reading of the information
     */
    public Tuple<Optional<T>, ReadCvnStatus> readInfo() throws ControlFlowException, EcuBlServiceException {
        // Same status mapping as AbstractEcuInfoReader: CVN_OK, CVN_NOT_RELEVANT when empty,
        // CVN_NOK on AsamAccessException or TacticException. ControlFlowException and
        // EcuBlServiceException propagate.
        Optional<T> value;
        ReadCvnStatus retStatus;

        try {
            final Optional<ICAsam3dDiagComPrimitive> diagComPrimitive = getReadService();
            if (diagComPrimitive.isPresent()) {
                executeService(diagComPrimitive.get());
            } else {
                // A missing read service is not a failure. The presentation is still read.
                handleServiceNotPresent();
            }

            value = readPresentationAfterServiceCall();

            if (!value.isPresent()) {
                retStatus = ReadCvnStatus.CVN_NOT_RELEVANT;
                handlePresentationNotPresent();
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

        logger.info(String.format("Ecu info result for ecu '%s' is: '%s'.",
                                  context.getDiogenesNameForRedoc(),
                                  value));

        return new Tuple<>(value, retStatus);
    }


    /**
     * A TacticException goes to handleExecuteServiceFailed first. Then either the callback decides
     * what happens, or the exception is rethrown when no process step is set.
     */
    private void executeService(final ICAsam3dDiagComPrimitive diagComPrimitive) throws TacticException,
            ControlFlowException,
            AsamAccessException,
            EcuBlServiceException {

        try {
            context.getPubCommErrorCheckExecutorSync()
                   .executeSyncDiagCommPrimitive(pubCommErrorCheckMode, diagComPrimitive);
        } catch (TacticException e) {
            // a problem occurred while executing the service call!
            handleExecuteServiceFailed(diagComPrimitive, e);

            // Both values must be present. Since optionalStateId is set by the context
            // constructor, the process step decides.
            if (optionalProcessStepId.isPresent() && optionalStateId.isPresent()) {
                callErrorAuthorCallback(diagComPrimitive, e, optionalStateId.get(), optionalProcessStepId.get());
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
                                              final Throwable e) throws ControlFlowException, EcuBlServiceException {
        logger.warn(String.format("Error while executing service '%s' on ecu '%s'. Reason: '%s'.",
                                  diagComPrimitive.getIdentifier(),
                                  context.getDiogenesNameForRedoc(),
                                  e.getMessage()), e);
    }


    /**
     * this methods can be overridden by concrete implementations and is called if a descendant has no read service gettable from {@link #getReadService()} call
     */
    protected void handleServiceNotPresent() throws ControlFlowException, EcuBlServiceException {
        logger.info(String.format("Could not read ecu info for '%s' because no read service was present.", context.getDiogenesNameForRedoc()));
    }


    /**
     * this methods can be overridden by concrete implementations and is called if a descendant returns empty {@link Optional} on
     * {@link #readPresentationAfterServiceCall()}
     */
    protected void handlePresentationNotPresent() throws ControlFlowException, EcuBlServiceException {
        logger.info(String.format("Could not read ecu info for '%s' because no presentation was present.", context.getDiogenesNameForRedoc()));
    }


    /**
     * call AQS-HLAuthor callback.
     */
    private void callErrorAuthorCallback(final ICAsam3dDiagComPrimitive diagComPrimitive,
                                         final Exception possiblyCommunicationException,
                                         final int stateId,
                                         final String processStepIdentification) throws ControlFlowException,
            AsamAccessException,
            TacticException, EcuBlServiceException {

        final ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = createErrorAuthorCallbackCaller(possiblyCommunicationException,
                                                                                                        stateId,
                                                                                                        processStepIdentification);

        // result is returned sync with runCallbackSync(...) method
        final IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();

        // handle result of CB
        handleCbErrorResult(diagComPrimitive, action);
    }


    /**
     * Overridable. The default delegates creation of the callback caller to the context.
     */
    protected ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCaller(final Exception possiblyCommunicationException,
                                                                            final int stateId,
                                                                            final String processStepIdentification) {
        final ErrorAuthorCallbackData errorAuthorCallbackData = new ErrorAuthorCallbackData(
                stateId,
                "",
                possiblyCommunicationException,
                processStepIdentification);

        return context.createErrorAuthorCallbackCallerSync(errorAuthorCallbackData);
    }


    /**
     * Handle return action of CB.
     */
    private void handleCbErrorResult(final ICAsam3dDiagComPrimitive diagComPrimitive,
                                     final IbErrorHandlingAction action) throws ControlFlowException, AsamAccessException, TacticException, EcuBlServiceException {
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
                executeService(diagComPrimitive);
                break;
            // IGNORE_ERROR and any unlisted action return normally, and readInfo goes on to read
            // the presentation. The case is recorded in the Aqua log through the context.
            case IGNORE_ERROR:
            default:
                logger.info("action will not be treated");
                context.getAquaLogger().log(AquaDiagFunction.INIT,
                                            AquaProcessStep.ERROR_HANDLING,
                                            AquaItems.ABNORMALITIES,
                                            "UnsupportedReturnActionIn=" + AbstractEcuInfoReaderWithContext.class.getName());
        }
    }

    /**
     * Provides the per-ECU services the reader needs, so the reader does not look up the service
     * registry itself.
     */
    public interface IEcuInfoReaderContext {

        AquaLoggerInterface getAquaLogger();


        /**
         * Called again on each retry. A failure to provide the executor surfaces as
         * EcuBlServiceException, which readInfo does not catch.
         */
        IPubCommErrorCheckExecutorSync getPubCommErrorCheckExecutorSync() throws ControlFlowException, EcuBlServiceException;


        String getDiogenesName() throws ControlFlowException, EcuBlServiceException;


        String getDiogenesNameForRedoc() throws ControlFlowException, EcuBlServiceException;


        IbIndiaData getIbIndiaData() throws EcuBlServiceException;


        ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCallerSync(ErrorAuthorCallbackData errorAuthorCallbackData);

    }

}
