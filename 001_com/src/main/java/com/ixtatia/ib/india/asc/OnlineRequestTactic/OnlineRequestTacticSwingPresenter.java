/*
 * Runs the online request use case chosen on an OnlineRequestTactic on a worker thread and turns
 * its outcome into an OK or NOK tactic result for the presenter framework. present binds the model
 * and a view manager, then starts a UsecaseProcessor. The processor clears the tactic's error
 * message variables, runs the use case against the request and response folders, and reports PASS
 * or FAIL. A failure either maps straight to an internal error or, when the tactic enables the
 * error message mapper, opens an error view whose user choice comes back as a WorkflowBehavior.
 * handleResult turns each behavior into a notified OK or NOK, except RETRY, which starts a fresh
 * processor.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.flashtactic.common.util.thread.ThreadUtil;
import com.ixtatia.flashtactic.india.exception.IndiaException;
import com.ixtatia.flashtactic.india.flash.util.IndiaHelperAsync;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.backend.onlineRequestUsecase.OnlineRequestTacticErrorCodes;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorCodeDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendErrorDefinition;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.BackendPreconditionException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.ExpertTacticError;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.ExpertTacticErrorBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.OnlineRequestAccessException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.Error.WorkflowBehavior;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IUserActionOnErrorListener;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendException;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestErrorFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.folders.OnlineRequestResponseFolder;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.usecases.ascc.OnlineRequestTacticUseCases;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Optional;

import javax.naming.ServiceUnavailableException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The model field and notifyResult come from PresenterSupportViewManager; this class casts model
 * to the tactic and feeds results back through notifyResult.
 */
public class OnlineRequestTacticSwingPresenter extends PresenterSupportViewManager {

    private static final Logger logger = LogManager.getLogger(OnlineRequestTacticSwingPresenter.class);
    /**
     * Set from the model in present; it must be set before executeTask, because the processor
     * constructor calls getErrorFolder on it and catches only IndiaException.
     */
    private OnlineRequestTactic onlineRequestTactic;
    /**
     * Created once in present and handed to every processor, where it becomes the parent of the
     * error view's UI context.
     */
    private IViewManager viewManager;

    /**
     * The order matters: the tactic and the view manager must be assigned before executeTask,
     * since the processor copies both at construction.
     */
    protected void present() {
        onlineRequestTactic = (OnlineRequestTactic) model;
        logger.debug("Ib session available. OnlineOffline-View was called from Initial startup.");
        this.viewManager = new IndiaViewManager(this);
        executeTask();
       
    }

    /**
     * Each call builds a new UsecaseProcessor, so the error folder atoms are looked up again on
     * every run, including runs started by RETRY.
     */
    public void executeTask() {
        ThreadUtil.ensureOnWorkerThread(new UsecaseProcessor(onlineRequestTactic, viewManager));
    }

    /**
     * errorContent is null on the PASS path, and then no detail text is built; the behavior alone
     * decides what is notified.
     */
    private void handleResult(ExpertTacticError errorContent, WorkflowBehavior behavior) {

        String logMessage = null;
        // The HTML table is built only when business case, error code and source are all non-null;
        // otherwise logMessage stays null and the detail logging in the cases below is skipped.
        if (errorContent != null) {
            if ((errorContent.getBusinessCase() != null) && (errorContent.getErrorCode() != null) && (errorContent.getErrorSource() != null)) {
                logMessage = new StringBuilder()
                        .append("<table border=0 cellpadding=0>")
                        .append("<tr><td>businessCase: </td><td>").append(errorContent.getBusinessCase())
                        .append("</td></tr><tr><td>").append("errorCode: ")
                        .append("</td><td>").append(errorContent.getErrorCode())
                        .append("</td></tr><tr><td>")
                        .append("messageSource:  ")
                        .append("</td><td>").append(errorContent.getErrorSource())
                        .append("</table>")
                        .toString();
            }
        }

        // behavior must not be null, since a switch on a null enum throws NullPointerException;
        // the callers shown pass constants or values from WorkflowBehavior.valueOf.
        switch (behavior) {
            case CHECK_INPUT:
                logger.warn("Repeat input");
                notifyResultWithLogging(OnlineRequestTactic.NOK);
                break;
            // Although an error occurred, this choice lets the tactic pass, so it notifies OK.
            case CONTINUE_DESPITE_ERROR:
                logger.warn("Light error, continuation possible");
                notifyResultWithLogging(OnlineRequestTactic.OK);
                break;
            case INTERNAL_ERROR:
                logger.error("Internal error in ErrorMessageMapper");
                if (logMessage != null) {
                    logger.error("Error (Internal error)", logMessage);
                }
                notifyResultWithLogging(OnlineRequestTactic.NOK);
                break;
            case OK:
                logger.info("No error");
                notifyResultWithLogging(OnlineRequestTactic.OK);
                break;
            // No result is notified here; the use case runs again, and the next run's outcome is
            // what gets notified.
            case RETRY:
                logger.warn("Repeat try");
                processRetry();
                break;
            case STOP_PROCESS:
                logger.error("Process should be stopped");
                if (logMessage != null) {
                    logger.error("Error (Stop process)", logMessage);
                }
                notifyResultWithLogging(OnlineRequestTactic.NOK);
                break;
            case USER_ABORT:
                logger.error("User aborted the process");
                    if (logMessage != null) {
                        logger.error("Error (User abort)", logMessage);
                    }
                notifyResultWithLogging(OnlineRequestTactic.NOK);
                break;
            case UNKNOWN_ERROR:
                logger.warn("Unknown Error");
                if (logMessage != null) {
                    logger.error("Error (Unknown error)", logMessage);
                }
               notifyResultWithLogging(OnlineRequestTactic.NOK);
                break;
            // Any behavior not listed above ends as NOK.
            default:
                notifyResultWithLogging(OnlineRequestTactic.NOK);
                break;
        }
    }

    /**
     * The use case is read from the tactic again at notify time rather than reused from the run
     * that produced the result.
     */
    private void notifyResultWithLogging(TacticResult result) {
        OnlineRequestTacticUseCases asccusecase = onlineRequestTactic.getOnlineRequestUseCaseAsEnum();
        TacticResult notifyResult = calcNotifyResult(result, asccusecase);
        super.notifyResult(notifyResult);
    }

    /**
     * Returns tRes unchanged after logging, unless no use case is selected: then
     * getUseCaseCategory throws and the result is forced to NOK. For example, OK with
     * NO_USECASE_SELECTED is notified as NOK.
     */
    private TacticResult calcNotifyResult(TacticResult tRes, OnlineRequestTacticUseCases ucAscc) {
        try {
            UseCaseCategory usecaseCategory = getUseCaseCategory(ucAscc);

            String resString = tRes.getTacticResultType().getName().toString();

            logTacticResult(tRes, ucAscc, usecaseCategory, resString);

            return tRes;
        } catch (IbBackendException e) {
            logger.error(e.getMessage(), e);
            return OnlineRequestTactic.NOK;
        }

    }

    /**
     * Always writes the message at debug level, then again at info level for a result equal to OK
     * and at error level for anything else.
     */
    private void logTacticResult(TacticResult result, OnlineRequestTacticUseCases ucAscc,
            UseCaseCategory ucCategory, String resString) {

        // calc log message
        String result_log_message = calcResultLogMesssage(resString, ucAscc, ucCategory);

        logger.debug(result_log_message);

        String useCaseTitle = ucCategory.toString();

        if (result.equals(OnlineRequestTactic.OK)) {
            logger.info(useCaseTitle, result_log_message);
        } else {
            logger.error(useCaseTitle, result_log_message);
        }
    }

    /* --------------------------------------------------------------------------------------------------------------------
     * internals - helper
     * -------------------------------------------------------------------------------------------------------------------- */
    private String calcResultLogMesssage(String resString, OnlineRequestTacticUseCases ucAscc, UseCaseCategory ucCategory) {
        // For a use case whose toString is A and a result name B, ONLINE_REQUEST yields
        // "GET_AGGREGATE_INFO UseCase: A, result: B".
        String result_log_message;
        switch (ucCategory) {
            case ONLINE_REQUEST:
                result_log_message = new StringBuilder()
                        .append("GET_AGGREGATE_INFO UseCase: ")
                        .append(ucAscc.toString())
                        .append(", result: ")
                        .append(resString)
                        .toString();
                break;
            // Only UNDEFINED reaches this branch, and getUseCaseCategory throws for it before
            // calcNotifyResult gets here.
            default:
                result_log_message = new StringBuilder().append("Internal error: Unknown usecase result: ").append(resString).toString();
                break;
        }

        return result_log_message;
    }

    /**
     * Re-runs the whole use case through executeTask, with a new processor and freshly cleared
     * message variables.
     */
    private void processRetry() {
        executeTask();
    }

    /* --------------------------------------------------------------------------------------------------------------------
     * internals - building result
     * -------------------------------------------------------------------------------------------------------------------- */
    private UseCaseCategory getUseCaseCategory(OnlineRequestTacticUseCases asccusecase) throws IbBackendException {
        // Turns UNDEFINED into an IbBackendException with code E0005, so callers handle a missing
        // use case on their exception path: run reports it through asccResultError, and
        // calcNotifyResult forces NOK.
        UseCaseCategory useCase = calculateUseCaseCategory(asccusecase);

        if (UseCaseCategory.UNDEFINED == useCase) {
            throwUseCaseUndefinedExeption();
        }

        return useCase;
    }

    /**
     * Any use case other than NO_USECASE_SELECTED counts as ONLINE_REQUEST; a null argument would
     * throw NullPointerException from equals.
     */
    private UseCaseCategory calculateUseCaseCategory(OnlineRequestTacticUseCases asccusecase) {
        // select use case
        UseCaseCategory useCase = UseCaseCategory.UNDEFINED;
        logger.info("checking use case category");
        if (!(asccusecase.equals(OnlineRequestTacticUseCases.NO_USECASE_SELECTED))) {
            useCase = UseCaseCategory.ONLINE_REQUEST;
        }

        logger.info(new StringBuilder().append("checking use case category").append(useCase).toString());

        return useCase;
    }

    /**
     * Converts an IndiaException from the tactic into an IbBackendException with code E0003,
     * tagged with the caller's use case and "communicationMode" and keeping the cause.
     */
    public OnlineRequestTacticCommunicationMode getCommuniationModeWrapped(Usecase useCase) throws IbBackendException {
        try {
            return this.onlineRequestTactic.getCommunicationMode();
        } catch (IndiaException e) {
            throw IbBackendExceptionBuilder
                    .byDefinition(useCase, BackendErrorCodeDefinition.E0003)
                    .withAdditionalInfo("communicationMode")
                    .withThrowable(e)
                    .build();
        }
    }

    /**
     * Always throws, so code placed after a call to it does not run.
     */
    private void throwUseCaseUndefinedExeption() throws IbBackendException {
        throw IbBackendExceptionBuilder
                .byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0005)
                .build();
    }
    /* --------------------------------------------------------------------------------------------------------------------
     * internal worker
     * -------------------------------------------------------------------------------------------------------------------- */
    private final class UsecaseProcessor implements Runnable, OnlineRequestFallbackResultListener {

        private OnlineRequestTactic onlineRequestTactic;
        private IViewManager viewManager;
        /**
         * Stays null if the constructor's lookup failed; both fillErrorVariablesInIndia overloads
         * skip every write in that case.
         */
        private OnlineRequestErrorFolder errorFolder;
        /**
         * Each of the three atoms stays null if its own lookup failed, and every write to them is
         * guarded by a null check.
         */
        private GrAtom messageCodeChild;
        private GrAtom messageChild;
        private GrAtom messageSourceChild;

        /**
         * The lookups run in sequence, so an IndiaException at any step leaves that field and all
         * later ones null; the processor is still created and runs without writing those
         * variables.
         */
        public UsecaseProcessor(OnlineRequestTactic onlineRequestTactic, IViewManager viewManager) {
            try {
                this.onlineRequestTactic = onlineRequestTactic;
                this.viewManager = viewManager;
                this.errorFolder = this.onlineRequestTactic.getErrorFolder();
                messageCodeChild = IndiaHelperAsync.getStringVariableAtom(errorFolder, "messageCode");
                messageChild = IndiaHelperAsync.getStringVariableAtom(errorFolder, "message");
                messageSourceChild = IndiaHelperAsync.getStringVariableAtom(errorFolder, "messageSource");
            } catch (IndiaException e) {
                logger.error(e.getMessage(), e);
                logger.error("No Error Folder found! The error folder is created automatically on creation of the tactic, "
                        + "so it seems to have been deleted afterwards. Correct function of tactic not guaranteed."
                );
            }
        }

        @Override
        public void run() {
            logger.debug("inside swing presenter run method, checking the use case");
            // The message variables are cleared before processing, so text left by an earlier run,
            // such as the one before a RETRY, is not kept.
            OnlineRequestTacticUseCases asccusecase = onlineRequestTactic.getOnlineRequestUseCaseAsEnum();
            clearVariables();

            // The exceptions are routed separately: an undefined use case arrives as
            // IbBackendException and becomes a FAIL through asccResultError, whose code, message
            // and source fill the error variables.
            try {
                // check use case
                UseCaseCategory useCaseCategory = OnlineRequestTacticSwingPresenter.this.getUseCaseCategory(asccusecase);

                processUseCase(asccusecase, useCaseCategory);

            } catch (IbBackendException e) {
                asccResultError(new BackendErrorDefinition(e));
            } catch (ServiceUnavailableException e) {
                presenterException(e);
            } catch (OnlineRequestAccessException e) {
                e.printStackTrace();
            }
        }

        private void processUseCase(OnlineRequestTacticUseCases asccusecase, UseCaseCategory useCaseCategory) throws IbBackendException, ServiceUnavailableException, OnlineRequestAccessException {
            logger.debug("processUse case method called");
            // Either folder may be null if the tactic could not supply it; it is passed on to
            // process as it is.
            OnlineRequestFolder requestFolder = getRequestFolder();
            OnlineRequestResponseFolder responseFolder = getResponseFolder();
            // A fresh default context is built for every run.
            OnlineRequestTacticContext OnlineRequestTacticContext = new OnlineRequestTacticContextBuilder().build();
            
            switch (useCaseCategory) {
                case ONLINE_REQUEST:
                    logger.info(new StringBuilder().append("current UseCase (").append(asccusecase.toString()).append(")").toString());
                    
                    try {
                        // Failures inside process are caught here and become FAIL results; the
                        // return keeps asccResultOk from also running.
                        asccusecase.process(requestFolder, responseFolder, "",OnlineRequestTacticContext);                        
                    } catch (OnlineRequestAccessException e) {
                        asccProcessingError(e);
                        return;
                    } catch (AsccException e) {
                        asccProcessingError(e);
                        return;
                    }
                    
                    // PASS is reported only when process returned without throwing.
                    asccResultOk();
                    break;
                default:
                    // Not reached through run, because getUseCaseCategory already rejects
                    // UNDEFINED; here it throws E0005.
                    throwUseCaseUndefinedExeption();
                    break;
            }
        }

        /**
         * String.valueOf writes "null" when the exception has no message. Code and source keep the
         * empty text set by clearVariables, the error is always UNKNOWN_ERROR, and no error data
         * is passed on.
         */
        private void asccProcessingError(Exception e) {
            logger.error(e.getMessage(), e);
            if (errorFolder != null && messageChild != null) {
                ((StringVariableAtom) messageChild).setStringValue(String.valueOf(e.getMessage()));
            }
            handleTacticResult(OnlineRequestTactic.OnlineRequestResult.FAIL,
                    ExpertTacticErrorBuilder.withDefinition(OnlineRequestTacticErrorCodes.UNKNOWN_ERROR).build(), Optional.empty());
        }

        /**
         * Only atoms that were found are reset to empty strings.
         */
        private void clearVariables() {
            logger.info("clearVariables if already values are present in response folder");
            if (messageCodeChild != null) {
                ((StringVariableAtom) messageCodeChild).setStringValue("");
            }
            if (messageChild != null) {
                ((StringVariableAtom) messageChild).setStringValue("");
            }
            if (messageSourceChild != null) {
                ((StringVariableAtom) messageSourceChild).setStringValue("");
            }
        }

        /**
         * Returns null after logging when the tactic throws IndiaException, so processing still
         * goes on.
         */
        private OnlineRequestResponseFolder getResponseFolder() {
            OnlineRequestResponseFolder responseFolder = null;
            try {
                logger.info("creating response folder");
                responseFolder = onlineRequestTactic.getResponseFolder();
            } catch (IndiaException e) {
                logger.error("No Response Folder found! The Response folder is created automatically on selection of the usecase of the tactic, "
                        + "so it seems to have been deleted afterwards or no usecase was selected. Correct function of tactic not guaranteed.", e);
            }
            return responseFolder;
        }

        /**
         * Like getResponseFolder, this yields null after logging an IndiaException instead of
         * stopping the run.
         */
        private OnlineRequestFolder getRequestFolder() {
            OnlineRequestFolder requestFolder = null;
            try {
                requestFolder = onlineRequestTactic.getRequestFolder();
            } catch (IndiaException e) {
                logger.error("No Request Folder found! The Request folder is created automatically on selection of the usecase of the tactic, "
                        + "so it seems to have been deleted afterwards or no usecase was selected. Correct function of tactic not guaranteed.", e);
            }
            return requestFolder;
        }

        /**
         * The null error means handleResult builds no detail text and notifies OK.
         */
        @Override
        public void asccResultOk() {
            handleTacticResult(OnlineRequestTactic.OnlineRequestResult.PASS, null, Optional.empty());
        }

        /**
         * Code and source come from the exception's optional error, or "undefined" when it is
         * absent; the error handed on falls back to UNKNOWN_ERROR, and no error data is passed.
         */
        @Override
        public void asccPreconditionError(BackendPreconditionException e) {
            logger.error(e.getMessage());
            fillErrorVariablesInIndia(errorFolder, messageCodeChild, messageChild, messageSourceChild, e);

            ExpertTacticError ExpertTacticError = e.getError().orElse(ExpertTacticErrorBuilder.withDefinition(OnlineRequestTacticErrorCodes.UNKNOWN_ERROR).build());

            handleTacticResult(OnlineRequestTactic.OnlineRequestResult.FAIL, ExpertTacticError, Optional.empty());
        }

        /**
         * The error variables take the definition's code, message and source, but the error handed
         * on is always UNKNOWN_ERROR; the definition's error data goes along for the error view.
         */
        @Override
        public void asccResultError(BackendErrorDefinition error) {
            logger.error(error.toString());
            fillErrorVariablesInIndia(errorFolder, messageCodeChild, messageChild, messageSourceChild, error);

            ExpertTacticError ExpertTacticError = ExpertTacticErrorBuilder
                    .withDefinition(OnlineRequestTacticErrorCodes.UNKNOWN_ERROR)
                    .build();

            handleTacticResult(OnlineRequestTactic.OnlineRequestResult.FAIL, ExpertTacticError, error.getErrorData());
        }

        /**
         * Used for precondition failures; when the optional error is absent, both code and source
         * become "undefined".
         */
        private void fillErrorVariablesInIndia(OnlineRequestErrorFolder errorFolder, GrAtom messageCodeChild, GrAtom messageChild, GrAtom messageSourceChild,
                BackendPreconditionException e) {
            if (errorFolder != null) {
                if (messageCodeChild != null) {
                    e.getError().ifPresentOrElse(
                            error -> {
                                ((StringVariableAtom) messageCodeChild).setStringValue(error.getErrorCode());
                            },
                            () -> {
                                ((StringVariableAtom) messageCodeChild).setStringValue("undefined");
                            }
                    );
                }
                if (messageChild != null) {
                    ((StringVariableAtom) messageChild).setStringValue(e.getMessage());
                }
                if (messageSourceChild != null) {
                    e.getError().ifPresentOrElse(
                            error -> {
                                ((StringVariableAtom) messageSourceChild).setStringValue(error.getErrorSource());
                            },
                            () -> {
                                ((StringVariableAtom) messageSourceChild).setStringValue("undefined");
                            }
                    );
                }
            }
        }

        /**
         * Used for backend errors; all three values are copied directly from the definition.
         */
        private void fillErrorVariablesInIndia(OnlineRequestErrorFolder errorFolder, GrAtom messageCodeChild, GrAtom messageChild, GrAtom messageSourceChild,
                BackendErrorDefinition error) {
            logger.debug("inside fillErrorVariablesInIndia");
            if (errorFolder != null) {
                if (messageCodeChild != null) {
                    ((StringVariableAtom) messageCodeChild).setStringValue(error.getCode());
                }
                if (messageChild != null) {
                    ((StringVariableAtom) messageChild).setStringValue(error.getMessage());
                }
                if (messageSourceChild != null) {
                    ((StringVariableAtom) messageSourceChild).setStringValue(error.getSource());
                }
            }
        }

        /**
         * Steps the presentation back and notifies no tactic result on this path.
         */
        @Override
        public void cancel() {
            getPresentation().stepback();
        }

        /**
         * PASS maps to OK. FAIL maps to INTERNAL_ERROR, which ends as NOK, unless the tactic
         * enables the error message mapper; then the result waits for the user's choice in the
         * error view.
         */
        private void handleTacticResult(OnlineRequestTactic.OnlineRequestResult result, ExpertTacticError ExpertTacticError, Optional<String> errorData) {
            switch (result) {
                case PASS:
                    handleResult(ExpertTacticError, WorkflowBehavior.OK);
                    break;
                case FAIL:
                    if (onlineRequestTactic.getUseErrorMessageMapper()) {
                        logger.debug("UseErrorMessageMapper: true");
                        showErrorView(ExpertTacticError, errorData);
                    } else {
                        logger.debug("UseErrorMessageMapper: false");
                        handleResult(ExpertTacticError, WorkflowBehavior.INTERNAL_ERROR);
                        break;
                    }
                    break;
                default:
                    logger.error("Result from tactic was not set / is not evaluable.");
                    handleResult(ExpertTacticError, WorkflowBehavior.INTERNAL_ERROR);
                    break;
            }
        }

        private void showErrorView(ExpertTacticError ExpertTacticError, Optional<String> errorData) {
            // The program's error view, through the view manager of this presenter; the choice there goes to
            // ErrorViewListenerOnEdt as the WorkflowBehavior of the same name.
            ErrorViewListenerOnEdt listener = new ErrorViewListenerOnEdt(ExpertTacticError);
            // An absent errorData goes to the UI context as null. WorkflowBehavior.valueOf throws
            // IllegalArgumentException if the chosen action's name matches no WorkflowBehavior
            // constant.
            ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService()
                    .createErrorPresenter(ErrorViewUiContextBuilder.create(viewManager,
                            IbErrorBuilder.withDefinition(ExpertTacticError.getErrorDefinition()).build(), errorData.orElse(null)).build())
                    .showError(selected -> listener.selectedAction(WorkflowBehavior.valueOf(selected.name())), true, true);
        }
    }

    /**
     * Keeps the error that opened the view, so the user's choice is handled with the same error
     * detail.
     */
    private final class ErrorViewListenerOnEdt implements IUserActionOnErrorListener {

        private final ExpertTacticError ExpertTacticError;

        ErrorViewListenerOnEdt(ExpertTacticError ExpertTacticError) {
            this.ExpertTacticError = ExpertTacticError;
        }

        @Override
        public void selectedAction(WorkflowBehavior selected) {
            // Handling moves to a worker thread before handleResult, so the notify or a retry does
            // not run on the thread that delivered the user's choice.
            ThreadUtil.ensureOnWorkerThread(() -> {
                OnlineRequestTacticSwingPresenter.logger.info(new StringBuilder().append("User selected ").append(selected.name()).append(" as action on error.").toString());
                handleResult(ExpertTacticError, selected);
            });
        }
    }

    /**
     * Only two categories exist; UNDEFINED is never returned by getUseCaseCategory, which throws
     * instead.
     */
    private enum UseCaseCategory {
        ONLINE_REQUEST, UNDEFINED
    }
}
