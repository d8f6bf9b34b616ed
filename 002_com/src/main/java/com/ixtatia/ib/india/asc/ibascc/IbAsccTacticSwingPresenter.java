/*
 * Runs one use case of an IbAsccTactic model away from the calling thread and turns its outcome
 * into the tactic's OK or NOK result. present stores the model and a fresh view manager, then
 * executeTask hands a new UsecaseProcessor to the worker thread. The processor clears the error
 * atoms, dispatches on the use case category and reports through handleResult, either directly or
 * through the listener calls the FBS4 executor makes. A failure fills the code, source and message
 * atoms of the error folder. When the tactic enables the error message mapper, the failure also
 * opens an error view, and the user's choice comes back through ErrorViewListener into
 * handleResult, where RETRY starts the whole cycle again.
 */
package com.ixtatia.ib.india.asc.ibascc;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionException;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.BackendPreconditionException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccErrorFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.DBL;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.TacticUseCases;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution.Fbs4Executor;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.updatecalculation.vp.util.finlog.RdsCatalogueNotAvailableException;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.Optional;

/**
 * Presenter for {@link IbAsccTactic}: runs the selected ASCC, DBL or FBS4 use case on a worker
 * thread with the tactic's request and response folders, writes a failure into the error folder
 * and reports OK or NOK.
 */
@Tactic
public class IbAsccTacticSwingPresenter extends PresenterSupportViewManager {

    private static final IBProtocol logger = IBProtocol.getLogger(IbAsccTacticSwingPresenter.class);

    /**
     * Set from the model in present and read by every run, listener and retry afterwards, so
     * present has to run before executeTask.
     */
    private IbAsccTactic ibAsccTactic;

    /** One for the run: the error view stays when the FBS4 executor removes its own view afterwards. */
    private IndiaViewManager viewManager;

    @Override
    protected void present() {
        // The cast throws a ClassCastException if the model of this presenter is not an
        // IbAsccTactic.
        ibAsccTactic = (IbAsccTactic) model;
        // Created once per present, not once per run, so a RETRY from handleResult reuses the same
        // view manager.
        viewManager = new IndiaViewManager(this);
        executeTask();
    }

    private void executeTask() {
        // Each run gets a new processor, so the error folder is looked up again on a retry.
        ThreadUtil.ensureOnWorkerThread(new UsecaseProcessor());
    }

    /**
     * OK and CONTINUE_DESPITE_ERROR report OK, RETRY runs the use case again, every other
     * behavior reports NOK.
     */
    private void handleResult(WorkflowBehavior behavior) {
        // Called on the worker thread by the run itself, by the FBS4 executor's listener calls and
        // by ErrorViewListener. A RETRY starts a fresh UsecaseProcessor and keeps no count of
        // attempts, so it repeats as often as it is chosen.
        switch (behavior) {
            case OK:
                logger.info("No error");
                notifyResult(IbAsccTactic.OK);
                break;
            case CONTINUE_DESPITE_ERROR:
                logger.warn("Light error, continuation possible");
                notifyResult(IbAsccTactic.OK);
                break;
            case RETRY:
                logger.warn("Repeat try");
                executeTask();
                break;
            // Reached by USER_ABORT from cancel, by INTERNAL_ERROR and UNKNOWN_ERROR from the
            // processor, and by any other choice the user makes on the error view.
            default:
                logger.error("Use case ended with " + behavior.name());
                notifyResult(IbAsccTactic.NOK);
                break;
        }
    }

    /**
     * FBS4 is checked before DBL and ASCC, as in the tactic's description; the use case setter
     * keeps only one of them selected.
     */
    private UseCaseCategory getUseCaseCategory() {
        if (ibAsccTactic.getFbs4UseCaseAsEnum() != Fbs4UseCases.NO_USECASE_SELECTED) {
            return UseCaseCategory.FBS4;
        }
        if (ibAsccTactic.getDBLUseCaseAsEnum() != DblUseCases.NO_USECASE_SELECTED) {
            return UseCaseCategory.DBL;
        }
        if (ibAsccTactic.getASCCUseCaseAsEnum() != TacticUseCases.NO_USECASE_SELECTED) {
            return UseCaseCategory.ASCC;
        }
        // UNDEFINED makes processUseCase throw E0005 for Usecase.UNDEFINED, which run reports like
        // any other backend error.
        return UseCaseCategory.UNDEFINED;
    }

    /**
     * Gives null when there is no session or the session lookup throws; that null is handed to
     * every use case as the FIN, so the run goes on without one.
     */
    private String getFinFromVehicle() {
        String fin = null;
        if (IbSessionHandler.isSessionAvailable()) {
            try {
                IbSession ibSession = IbSessionHandler.getSessionInstance();
                fin = ibSession.getDataModel().getVehicleData().getFinLoadedFromVehicle();
            } catch (IbSessionException e) {
                logger.error("No IbSession available. Unable to get Fin from VehicleData.", e);
            }
        }
        return fin;
    }

    /* --------------------------------------------------------------------------------------------------------------------
     * internal worker
     * -------------------------------------------------------------------------------------------------------------------- */
    private final class UsecaseProcessor implements Runnable, IAsccFallbackResultListener {

        /**
         * The three atom fields stay null from the point where the constructor's lookup fails;
         * setErrorVariables checks each atom on its own.
         */
        private IbAsccErrorFolder errorFolder;
        private StringVariableAtom messageCodeChild;
        private StringVariableAtom messageSourceChild;
        private StringVariableAtom messageChild;

        UsecaseProcessor() {
            // Without the error folder the run goes on; only the error text is lost.
            try {
                errorFolder = ibAsccTactic.getErrorFolder();
                // If one of these lookups throws, the ones after it are not tried, so messageCode
                // can be set while message stays null.
                messageCodeChild = IndiaAccessWithRelativePath.getEnabledAtom(errorFolder, "messageCode", StringVariableAtom.class);
                messageSourceChild = IndiaAccessWithRelativePath.getEnabledAtom(errorFolder, "messageSource", StringVariableAtom.class);
                messageChild = IndiaAccessWithRelativePath.getEnabledAtom(errorFolder, "message", StringVariableAtom.class);
            } catch (IndiaAccessException e) {
                logger.error("No Error Folder found! The error folder is created automatically on creation of the tactic, "
                        + "so it seems to have been deleted afterwards. Correct function of tactic not guaranteed.", e);
            }
        }

        @Override
        public void run() {
            // Clears the error atoms of an earlier run first, so a retry that succeeds leaves them
            // empty.
            setErrorVariables("", "", "");
            try {
                // ASCC and DBL report OK from inside processUseCase once their process call
                // returns; FBS4 leaves the report to the executor's listener calls.
                processUseCase(getUseCaseCategory());
            } catch (IbBackendException e) {
                // Covers the backend exceptions of the use cases and the E0005 and E0003 thrown in
                // this class. They take the same path as an error reported by the FBS4 executor.
                asccResultError(new BackendErrorDefinition(e));
            } catch (RdsCatalogueNotAvailableException e) {
                logger.error(e.getMessage(), e);
                // A missing RDS catalogue leaves the error atoms empty, shows no view and ends
                // with NOK through the default branch of handleResult.
                handleResult(WorkflowBehavior.INTERNAL_ERROR);
            }
        }

        private void processUseCase(UseCaseCategory useCaseCategory) throws IbBackendException, RdsCatalogueNotAvailableException {
            // A missing folder is logged and passed on as null; the use case receives it
            // unchecked.
            IbAsccRequestFolder requestFolder = getRequestFolder();
            IbAsccResponseFolder responseFolder = getResponseFolder();
            String finFromVehicle = getFinFromVehicle();
            switch (useCaseCategory) {
                case ASCC:
                    TacticUseCases asccUseCase = ibAsccTactic.getASCCUseCaseAsEnum();
                    logger.info("current ASCC use case (" + asccUseCase + ")");
                    asccUseCase.process(requestFolder, responseFolder, finFromVehicle, new IbAsccContextBuilder().build());
                    asccResultOk();
                    break;
                case DBL:
                    DblUseCases dblUseCase = ibAsccTactic.getDBLUseCaseAsEnum();
                    logger.info("current DBL use case (" + dblUseCase + ")");
                    // The status atom is wrapped with Optional.ofNullable, so a tactic without one
                    // passes an empty Optional.
                    DBL.process(dblUseCase, Optional.ofNullable(ibAsccTactic.getStatusAtom()), requestFolder, responseFolder,
                            false, ibAsccTactic.getSession(), finFromVehicle, new IbAsccContextBuilder().build());
                    asccResultOk();
                    break;
                case FBS4:
                    // The executor reports through this listener; a fallback run reports once the user is done.
                    Fbs4UseCases fbs4UseCase = ibAsccTactic.getFbs4UseCaseAsEnum();
                    logger.info("current FBS4 use case (" + fbs4UseCase + ")");
                    Fbs4Executor.process(fbs4UseCase, requestFolder, responseFolder, viewManager,
                            getCommunicationModeWrapped(fbs4UseCase), finFromVehicle, this);
                    break;
                default:
                    throw IbBackendExceptionBuilder.byDefinition(Usecase.UNDEFINED, BackendErrorCodeDefinition.E0005).build();
            }
        }

        /**
         * An unreadable communication mode becomes a backend exception with code E0003, the ASCC
         * use case of the FBS4 use case and the extra info communicationMode; run then reports it
         * as an error.
         */
        private AsccTacticCommunicationMode getCommunicationModeWrapped(Fbs4UseCases fbs4UseCase) throws IbBackendException {
            try {
                return ibAsccTactic.getCommunicationMode();
            } catch (IndiaAccessException e) {
                throw IbBackendExceptionBuilder.byDefinition(fbs4UseCase.getAsccUseCase(), BackendErrorCodeDefinition.E0003)
                        .withAdditionalInfo("communicationMode").withThrowable(e).build();
            }
        }

        /**
         * Returns null instead of throwing, so a missing request or response folder does not end
         * the run here.
         */
        private IbAsccRequestFolder getRequestFolder() {
            try {
                return ibAsccTactic.getRequestFolder();
            } catch (IndiaAccessException e) {
                logger.error("No Request Folder found! It is created on selection of the use case of the tactic.", e);
                return null;
            }
        }

        private IbAsccResponseFolder getResponseFolder() {
            try {
                return ibAsccTactic.getResponseFolder();
            } catch (IndiaAccessException e) {
                logger.error("No Response Folder found! It is created on selection of the use case of the tactic.", e);
                return null;
            }
        }

        private void setErrorVariables(String code, String source, String message) {
            if (messageCodeChild != null) {
                messageCodeChild.setStringValue(code);
            }
            if (messageSourceChild != null) {
                messageSourceChild.setStringValue(source);
            }
            if (messageChild != null) {
                messageChild.setStringValue(message);
            }
        }

        @Override
        public void asccResultOk() {
            handleResult(WorkflowBehavior.OK);
        }

        @Override
        public void asccResultError(BackendErrorDefinition error) {
            // The error atoms are filled before the mapper check, so they hold the error whether
            // or not a view follows.
            logger.error(error.toString());
            setErrorVariables(error.getCode(), error.getSource(), error.getMessage());
            // When the mapper is off, useErrorMessageMapper has already reported NOK, so nothing
            // more happens here.
            if (useErrorMessageMapper()) {
                showErrorView(IbErrorBuilder.withDefinition(error).build(), error.getErrorData());
            }
        }

        @Override
        public void asccPreconditionError(BackendPreconditionException e) {
            logger.error(e.getMessage());
            Optional<IbError> error = e.getError();
            // Without an IbError, code and source become the text undefined and the message comes
            // from the exception.
            setErrorVariables(error.map(IbError::getErrorCode).orElse("undefined"),
                    error.map(IbError::getErrorSource).orElse("undefined"), e.getMessage());
            if (!error.isPresent()) {
                // A precondition error without an IbError reports NOK through UNKNOWN_ERROR at
                // once, whatever the mapper setting.
                handleResult(WorkflowBehavior.UNKNOWN_ERROR);
            } else if (useErrorMessageMapper()) {
                showErrorView(error.get(), Optional.empty());
            }
        }

        @Override
        public void cancel() {
            // USER_ABORT has no case of its own in handleResult, so a cancel ends with NOK.
            handleResult(WorkflowBehavior.USER_ABORT);
        }

        /**
         * With the error message mapper the user chooses on the error view how to go on; without
         * it a failure reports NOK at once.
         */
        private boolean useErrorMessageMapper() {
            if (ibAsccTactic.getUseErrorMessageMapper()) {
                logger.debug("UseErrorMessageMapper: true");
                return true;
            }
            logger.debug("UseErrorMessageMapper: false");
            // The check reports INTERNAL_ERROR, and so NOK, by itself; callers must not report
            // again when it returns false.
            handleResult(WorkflowBehavior.INTERNAL_ERROR);
            return false;
        }

        private void showErrorView(IbError ibError, Optional<String> errorData) {
            // An empty error data Optional is passed to the builder as null.
            ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager,
                    ErrorSessionInfoProvider.getSessionInfo(), ibError, errorData.orElse(null)).build();
            // The error view is the only way on from here: the run ends without a result until
            // ErrorViewListener passes the user's choice to handleResult.
            ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createErrorPresenter(uiContext)
                    .showError(new ErrorViewListener(), true, true);
        }
    }

    /**
     * The user's choice on the error view goes to handleResult on a worker thread.
     */
    private final class ErrorViewListener implements IUserActionOnErrorListener {

        @Override
        public void selectedAction(WorkflowBehavior selected) {
            // Moves the choice onto the worker thread, so handleResult and any retry it starts run
            // there like the first run.
            ThreadUtil.ensureOnWorkerThread(() -> {
                logger.info("User selected " + selected.name() + " as action on error.");
                handleResult(selected);
            });
        }
    }

    /**
     * Chosen by getUseCaseCategory; UNDEFINED when no use case of any kind is selected.
     */
    private enum UseCaseCategory {
        ASCC, DBL, FBS4, UNDEFINED
    }
}
