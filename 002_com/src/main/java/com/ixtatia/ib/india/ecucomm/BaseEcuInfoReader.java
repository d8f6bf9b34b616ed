/*
 * Template for reading one piece of ECU information. readInfo records a task result, asks the
 * subclass for a diagnostic service, executes it through the context's error-check executor, then
 * asks the subclass to extract the value. A missing service or missing value leads to the
 * overridable not-present hooks and an empty result. Execution failures go to
 * handleExecuteServiceFailed. Tactic failures then either go to the error-author callback, whose
 * action may abort or retry, or are rethrown, depending on whether both a state id and a process
 * step were configured. The context field is the state subclasses share with this class.
 */
package com.ixtatia.ib.india.ecucomm;

import com.ixtatia.ib.asam.pubcommerrorcheck.PubCommErrorCheckMode;
import com.ixtatia.ib.common.abortutil.IbAbortCauseFromCallback;
import com.ixtatia.ib.common.abortutil.IbAbortException;
import com.ixtatia.ib.common.errorhandling.IbErrorHandlingAction;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.india.controltree.ErrorAuthorCallbackData;
import com.ixtatia.ib.india.controltree.sync.ErrorAuthorCallbackCallerSync;
import com.ixtatia.ib.india.tactic.TacticException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;

import java.util.Optional;

/**
 * Base class for reader for various different services.
 */
abstract class BaseEcuInfoReader<T> {
    private static final IBProtocol logger = IBProtocol.getLogger(BaseEcuInfoReader.class);

    protected final IEcuInfoReaderContext context;
    /**
     * Together with optionalProcessStepId this decides whether the error callback is used; the
     * callback needs both values.
     */
    private final Optional<Integer> optionalStateId;
    private final Optional<String> optionalProcessStepId;
    private final PubCommErrorCheckMode pubCommErrorCheckMode;

    protected BaseEcuInfoReader(IEcuInfoReaderContext context, int stateId, String processStepId,
                                PubCommErrorCheckMode pubCommErrorCheckMode) {
        this.context = context;
        // Negative ids mean no state: -1 gives empty, 0 gives Optional.of(0). A null process step
        // id likewise becomes empty.
        this.optionalStateId = (stateId >= 0) ? Optional.of(stateId) : Optional.empty();
        this.optionalProcessStepId = Optional.ofNullable(processStepId);
        this.pubCommErrorCheckMode = pubCommErrorCheckMode;
    }

    /**
     * Readers built this way never use the error callback, so every tactic failure during
     * execution is rethrown.
     */
    protected BaseEcuInfoReader(IEcuInfoReaderContext context, PubCommErrorCheckMode pubCommErrorCheckMode) {
        this.context = context;
        this.optionalStateId = Optional.empty();
        this.optionalProcessStepId = Optional.empty();
        this.pubCommErrorCheckMode = pubCommErrorCheckMode;
    }

    /**
     * template method for child class to get the service.
     * 
     * @return the service or empty optional
     * @throws ControlFlowException
     */
    protected abstract Optional<ICAsam3dDiagComPrimitive> getReadService() throws ControlFlowException;

    /**
     * template method for child class to get the presentation out of the data read.
     * 
     * @return the presentation or empty optional
     * @throws ControlFlowException
     */
    protected abstract Optional<T> readPresentationAfterServiceCall() throws ControlFlowException;

    public Optional<T> readInfo() throws ControlFlowException, TacticException {
        Optional<T> value = Optional.empty();

        // The task result is added before the service runs, so it is recorded even when reading
        // later fails or throws.
        context.setTaskResult();

        try {
            Optional<ICAsam3dDiagComPrimitive> readService = getReadService();
            if (readService.isPresent()) {
              executeReadService(readService.get());
              
              // Reached only when execution returned normally, including after a callback action
              // that did not abort.
              value = readPresentationAfterServiceCall();
              if (value.isPresent()) {
                      logger.info(String.format("Ecu info result for ecu '%s' is: '%s'.", context.getDiogenesName(), value.get()));
              } else {
                      logger.warn("Logging handlePresentationNotPresent to AQUA, because the return value of readPresentationAfterServiceCall() is not present.");
                      handlePresentationNotPresent();
              }
            } else {
              logger.warn("Logging handleServiceNotPresent to AQUA, because read service is not present.");
              // Neither hook throws in the base class, so both missing cases end with an empty
              // Optional.
              handleServiceNotPresent();
            }
            return value;

        } catch (TacticException e) {
            // Only logged and passed on unchanged; control-flow exceptions are not caught at this
            // level.
            logger.warn("Error occured within callErrorAuthorCallback", e);
            throw e;
        }
    }

    /**
     * Tactic failures go to handleExecuteServiceFailed and then, when state id and process step
     * are both known, to the error callback, whose action decides what follows; otherwise they are
     * rethrown.
     */
    private void executeReadService(ICAsam3dDiagComPrimitive readService) throws ControlFlowException, TacticException {
        try {
            executeService(readService);
        } catch (TacticException e) {
            logger.warn("Error while execute Service id=" + readService.getIdentifier(), e);
            handleExecuteServiceFailed(readService, e);
            if(optionalProcessStepId.isPresent() && optionalStateId.isPresent()) {
                callErrorAuthorCallback(readService, e, optionalStateId.get(), optionalProcessStepId.get());
            } else {
                throw e;
            }
        }  catch (ControlFlowException e) {
            // Control-flow failures still get the failure hook, so subclass logging happens, but
            // they are always rethrown and never reach the callback.
            logger.warn("Logging handleExecuteServiceFailed to AQUA, because there was an exception: " + e.getMessage(), e);
            handleExecuteServiceFailed(readService, e);
            throw e;
        }
    }

    private void executeService(ICAsam3dDiagComPrimitive diagComPrimitive) throws TacticException, ControlFlowException {
        // Uses the error-check mode fixed at construction. The retry path calls this directly, so
        // a retried attempt bypasses the failure handling in executeReadService.
        context.getPubCommErrorCheckExecutorSync().executeSyncDiagCommPrimitive(
                                                                                pubCommErrorCheckMode,
                                                                                diagComPrimitive);
    }

    /**
     * The subclasses shown call this first; the base version only logs and never throws.
     */
    protected void handleExecuteServiceFailed(ICAsam3dDiagComPrimitive diagComPrimitive, Throwable e) throws ControlFlowException {
        logger.warn(
                    String.format("Error while executing service '%s' on ecu '%s'. Reason: '%s'.",
                                  diagComPrimitive.getIdentifier(), context.getDiogenesName(), e.getMessage()), e);
    }

    /**
     * handle the not present service during readService.
     * 
     * @throws ControlFlowException
     *             if this execution should be abort.
     */
    protected void handleServiceNotPresent() throws ControlFlowException {
        logger.info(String.format("Could not read ecu info for '%s' because no read service was present.",
                                  context.getDiogenesName()));
    }

    /**
     * handle the not present presentation during readPresentation.
     * 
     * @throws ControlFlowException
     *             if this execution should be abort.
     */
    protected void handlePresentationNotPresent() throws ControlFlowException {
        logger.info(String.format("Could not read ecu info for '%s' because no presentation was present.",
                                  context.getDiogenesName()));
    }

    private void callErrorAuthorCallback(ICAsam3dDiagComPrimitive diagComPrimitive,
                                         Exception possiblyCommunicationException, int stateId, String processStepIdentification)
            throws ControlFlowException, TacticException {
        ErrorAuthorCallbackCallerSync errorAuthorCallbackCaller = createErrorAuthorCallbackCaller(possiblyCommunicationException, stateId,
                                                                                                  processStepIdentification);

        // The returned action is handled at once: handleCbErrorResult may throw, retry or only
        // log.
        IbErrorHandlingAction action = errorAuthorCallbackCaller.runCallbackSync();

        handleCbErrorResult(diagComPrimitive, action);
    }

    protected ErrorAuthorCallbackCallerSync createErrorAuthorCallbackCaller(Exception possiblyCommunicationException, int stateId, String processStepIdentification) {
        ErrorAuthorCallbackData errorAuthorCallbackData = new ErrorAuthorCallbackData(stateId, "", possiblyCommunicationException, processStepIdentification);

        return context.createErrorAuthorCallbackCallerSync(errorAuthorCallbackData);
    }

    private void handleCbErrorResult(ICAsam3dDiagComPrimitive diagComPrimitive,
                                     final IbErrorHandlingAction action) throws ControlFlowException, TacticException {
        logger.info("action will not be treated action_name=" + action.getShortname());

        switch (action) {
            // Both abort actions end the read by throwing IbAbortException, which carries the
            // action's short name.
            case USER_ABORT:
            case CALLBACK_ABORT:
                throw new IbAbortException(new IbAbortCauseFromCallback("Aborted from CB - IB Error action_name="
                    + action.getShortname()));

            case RETRY_MODULE:
            case RETRY_STEP:
                // A single retry. Any failure from it propagates directly, without the hook or
                // another callback.
                executeService(diagComPrimitive);
                break;

            // Any other action is only logged and reported to the aqua logger; reading then
            // continues with the presentation step.
            default:
                logger.info("action will not be treated");
                context.getAquaLogger().log(AquaDiagFunction.INIT,
                                            AquaProcessStep.ERROR_HANDLING, AquaItems.ABNORMALITIES,
                                            "UnsupportedReturnActionIn=" + BaseEcuInfoReader.class.getName());
                break;

            // Accepted apart from a debug line, and reading continues as after a successful
            // execution.
            case DEFAULT:
                logger.debug("No handling for default action. Possibly, the action stems from the initial startup template and was not specified further by the component owner.");
                break;
        }
    }
}
