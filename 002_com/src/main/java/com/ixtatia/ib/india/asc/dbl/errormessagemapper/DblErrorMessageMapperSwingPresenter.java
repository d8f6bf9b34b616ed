/*
 * Shows a DBL error to the user and reports the user's chosen reaction back as a DBL result.
 * present() reads the message code, source, business case and result array from the model and
 * wraps the first three in a private error definition. The global GUI business-layer service then
 * builds an error presenter for that definition. When the user picks an action, the listener hands
 * it to a worker thread, where checkResult maps the workflow behaviour to one entry of the result
 * array and passes it to notifyResult. The result array read in present() is shared with that
 * later callback, so present() must run before any user action arrives.
 */
package com.ixtatia.ib.india.asc.dbl.errormessagemapper;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.errorhandling.util.errormessagemapper.IUserActionOnErrorListener;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.gui.viewmanager.IIndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.IndiaViewManager;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.awt.Container;
import java.util.Optional;

import javax.swing.JRootPane;

public class DblErrorMessageMapperSwingPresenter extends PresenterSupportViewManager {

    private static final IBProtocol logger = IBProtocol.getLogger(DblErrorMessageMapperSwingPresenter.class);
    private static final String MASTER_LOG_MESSAGE = "Dbl_EMM_SP::";

    private DblErrorMessageMapper errorMapper;
    private JRootPane rootPane = null; // rootPane for presenter
    private StringBuffer dialogMessage; // message displayed in Dialog
    /**
     * Filled in present() from the model; checkResult indexes it from 0 to 7, so it needs at least
     * eight entries.
     */
    private TacticResult[] results;

    /**
     * Keys for the model's additional data: index 0 gives the error data content and index 2 the
     * VIN.
     */
    final static private String[] SPECIALTAGS = { "s_ErrorDataContent", "s_screentitle", "S_VIN" };


    protected void present() {
        logger.debug(MASTER_LOG_MESSAGE + "present()");

        // Throws ClassCastException if the inherited model is not a DblErrorMessageMapper.
        errorMapper = (DblErrorMessageMapper) model;

        results = errorMapper.getResults();

        final String message = errorMapper.getDblMessageAsString();
        final String messageCode = errorMapper.getDblMessageCodeAsString();
        final String messageSource = errorMapper.getDblMessageSourceAsString();
        final String businessCase = errorMapper.getDblBusinesscaseAsString();

        DblErrorMessageMapperErrorObject errorObject =
                new DblErrorMessageMapperErrorObject(messageCode, messageSource, businessCase);

        // The message text is only logged; the error definition carries just the code, source and
        // business case.
        logger.error("DBL error message: " + message);
        IbError ibError = IbErrorBuilder.withDefinition(errorObject).build();
        IIndiaViewManager viewManager = new IndiaViewManager(this);
        String vin = getVin();
        String errorDataContent = getErrorDataContent();
        ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
        // The error data content from the model's additional data goes into the UI context
        // together with the built error and the current session info.
        ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, errorSessionInfo, ibError,
                errorDataContent).build();
        IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class)
                .getGuiBlService().createErrorPresenter(uiContext);
        // resultListenerOnEdt is an instance field set during construction, so it is already
        // non-null here although it is declared further down.
        errorPresenter.showError(resultListenerOnEdt, true, true);
    }


    /**
     * Handles selected action to notify appropriate DBL result to the
     * requestor.
     *
     * @param selected selected action
     */
    private void checkResult(final WorkflowBehavior selected) {
        // Each behaviour picks a fixed slot, for example RETRY sends results[5] and OK sends
        // results[7]. Any constant not listed here falls through to results[0].
        switch (selected) {
        case CHECK_INPUT:
            notifyResult(results[4]);
            break;
        case CONTINUE_DESPITE_ERROR:
            notifyResult(results[6]);
            break;
        case OK:
            notifyResult(results[7]);
            break;
        case RETRY:
            notifyResult(results[5]);
            break;
        case STOP_PROCESS:
            notifyResult(results[1]);
            break;
        case USER_ABORT:
            notifyResult(results[2]);
            break;
        case UNKNOWN_ERROR:
            notifyResult(results[3]);
            break;
        default:
            notifyResult(results[0]);
            break;
        }
    }

    /**
     * listener for IErrorPresenter result.
     */
    private final IUserActionOnErrorListener resultListenerOnEdt = new IUserActionOnErrorListener() {

        @Override
        public void selectedAction(final WorkflowBehavior selected) {
            // Defers the mapping to ThreadUtil.ensureOnWorkerThread instead of running it directly
            // inside the presenter callback.
            ThreadUtil.ensureOnWorkerThread(new Runnable() {
                @Override
                public void run() {
                    logger.debug("User selected " + selected.name() + " as action on error.");
                    checkResult(selected);
                }
            });
        }
    };


    /**
     * Sets the root pane of the calling presenter.
     *
     * @param pane rootPane of the calling component
     */
    public void setRootPane(final JRootPane pane) {
        this.rootPane = pane;
    }


    /**
     * Gets rootPane, which is assigned of the calling instance.
     *
     * @return rootPane of the calling component.
     */
    private JRootPane getRootPane() {
        return this.rootPane;
    }


    /**
     * Gets the parent of the rootPane.
     *
     * @return parent of current rootPane, or null if no rootPane is set
     */
    public Container getRootPaneParent() {
        // Null when setRootPane was never called or was called with null.
        if (getRootPane() == null) {
            return null;
        } else {
            return getRootPane().getParent();
        }
    }


    public StringBuffer getDialogMsg() {
        return this.dialogMessage;
    }


    private String getVin() {
        // Looks up the additional data stored under "S_VIN".
        return errorMapper.getAdditionalData(DblErrorMessageMapperSwingPresenter.SPECIALTAGS[2]);
    }

    private String getErrorDataContent() {
        return errorMapper.getAdditionalData(DblErrorMessageMapperSwingPresenter.SPECIALTAGS[0]);
    }

    /**
     * Adapts the three DBL strings to IIbErrorDefinition so IbErrorBuilder can build an IbError
     * from them; the values are kept exactly as given, including null.
     */
    private static class DblErrorMessageMapperErrorObject implements IIbErrorDefinition {

        private final String messageCode;
        private final String messageSource;
        private final String businessCase;

        public DblErrorMessageMapperErrorObject(String messageCode, String messageSource, String businessCase) {
            this.messageCode = messageCode;
            this.messageSource = messageSource;
            this.businessCase = businessCase;
        }

        @Override
        public String getCode() {
            return messageCode;
        }

        @Override
        public String getSource() {
            return messageSource;
        }

        @Override
        public String getBusinessCase() {
            return businessCase;
        }

        @Override
        public String toString() {
            // The text form is only the message code; source and business case are left out.
            return messageCode;
        }
    }
}
