/*
 * Shows an error view for an error described in a DAS request, blocks until the user reacts, and
 * returns that reaction by name. The nested DasErrorDef turns the request's code, source and
 * usecase into an error definition. A session id is chosen from the request, and a view manager
 * for that session drives the presenter from the global business layer service. Any failure yields
 * STOP_PROCESS plus an error entry, and the view manager is cleaned up either way.
 */
package com.ixtatia.ib.dasinterface.usecases.errormessage;

import com.ixtatia.ib.common.error.IIbErrorDefinition;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.gui.viewmanager.DASViewManager;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.usecases.DASProcessorUsecase;
import com.ixtatia.ib.dasinterface.usecases.ErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.IDASProcessoerUsecase;
import com.google.common.base.Strings;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * This DAS processor shows an error view for a requested error message and
 * returns the reaction on it.
 */
public class ErrorMessageDasProcessor extends DasProcessorService<ErrorMessageDasRequest, ErrorMessageDasResponse> {
    private static final IBProtocol log = IBProtocol.getLogger(ErrorMessageDasProcessor.class);
    /**
     * Session id used when neither the request nor its DAS aqua parameter supplies a non-empty
     * one.
     */
    private static final String DUMMY_DAS_SESSION = "Dummy-DAS-Session";
    private static final IDASProcessoerUsecase USECASE = DASProcessorUsecase.ERRORMESSAGE;

    /**
     * Adapts the request to an error definition, falling back to "default" per field so the error
     * builder always gets a non-empty source, code and business case; each fallback logs a
     * warning.
     */
    private static final class DasErrorDef implements IIbErrorDefinition {
        private final ErrorMessageDasRequest errorMessageRequest;

        public DasErrorDef(final ErrorMessageDasRequest errorMessageRequest) {
            this.errorMessageRequest = errorMessageRequest;
        }

        @Override
        public String getSource() {
            // Example: a source of "" or null, or a null request, gives "default" here.
            if (this.errorMessageRequest != null && !Strings.isNullOrEmpty(this.errorMessageRequest.getMessageSource())) {
                return this.errorMessageRequest.getMessageSource();
            }
            log.warn("DAS error message object is null or error source is null or empty. use error source 'default' instead.");
            return "default";
        }

        @Override
        public String getCode() {
            if (this.errorMessageRequest != null && !Strings.isNullOrEmpty(this.errorMessageRequest.getMessageCode())) {
                return this.errorMessageRequest.getMessageCode();
            }
            log.warn("DAS error message object is null or error code is null or empty. use error code 'default' instead.");
            return "default";
        }

        @Override
        public String getBusinessCase() {
            if (this.errorMessageRequest != null && !Strings.isNullOrEmpty(this.errorMessageRequest.getMessageUsecase())) {
                return this.errorMessageRequest.getMessageUsecase();
            }
            log.warn("DAS error message object is null or error usecase is null or empty. use error usecase 'default' instead.");
            return "default";
        }
    }


    @Override
    protected void process(final ErrorMessageDasRequest errorMessageRequest, final ErrorMessageDasResponse response) {

        // These raw values are kept only to build the failure message, since the definition
        // re-reads them with fallbacks; a null request fails here, before the try block.
        final String dasRequestErrorCode = errorMessageRequest.getMessageCode();
        final String dasRequestErrorSource = errorMessageRequest.getMessageSource();
        final String dasRequestErrorBusinessCase = errorMessageRequest.getMessageUsecase();

        final String dasRequestErrorSessionId;

        // Session id precedence is the request's own id, then the id in its DAS aqua parameter,
        // then the dummy constant, with an empty string counting as missing at each step; for
        // example, sessionId "" with aqua id "S1" yields "S1".
        if (!Strings.isNullOrEmpty(errorMessageRequest.getSessionId())) {
            dasRequestErrorSessionId = errorMessageRequest.getSessionId();
        } else if ((errorMessageRequest.getDasAquaParam() != null) && !Strings.isNullOrEmpty(errorMessageRequest.getDasAquaParam().getSessionId())) {
            dasRequestErrorSessionId = errorMessageRequest.getDasAquaParam().getSessionId();
        } else {
            dasRequestErrorSessionId = DUMMY_DAS_SESSION;
        }
        // Created before the try so the finally block can always clean it up; a failure while
        // creating it is not caught here.
        final IViewManager viewManager = DASViewManager.create(dasRequestErrorSessionId, true);;
        try {
            final IbError ibError = IbErrorBuilder.withDefinition(new DasErrorDef(errorMessageRequest)).build();
            // The same id is passed for both session arguments.
            final ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.createSessionInfo(dasRequestErrorSessionId, dasRequestErrorSessionId);
            final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, errorSessionInfo, ibError, errorMessageRequest.getErrorDataContent())
                    .build();


            final IErrorPresenter errorPresenter = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getGuiBlService().createErrorPresenter(uiContext);

            // Blocks until the user reacts to the view; the name of the returned behaviour is what
            // the response carries.
            final WorkflowBehavior guiReaction = errorPresenter.showErrorAndWait(true);


            // Duration is set only on success; the failure path leaves it unset.
            response.setDuration(super.getProcessDuration());
            response.setErrorPresenterResult(guiReaction.name());

            log.info("reation on error view: " + guiReaction.name());

        } catch (final ControlFlowException | RuntimeException e) {
            // Example: code "E1", source null and usecase "U" give "[code=E1, source=null,
            // businessCase=U]", which is then prefixed and, after logging, extended with the
            // exception message for the response.
            String errorMsg = "[code=" + dasRequestErrorCode + ", source=" + dasRequestErrorSource + ", businessCase=" + dasRequestErrorBusinessCase + "]";

            errorMsg = "Failed on show error message for requested " + errorMsg + ", cause of exception is: ";
            log.error(errorMsg, e);

            errorMsg += e.getMessage();
            log.error("Fatal-Error-Message-Module-Error: ", e);

            // A failed display is reported to the caller as STOP_PROCESS.
            response.setErrorPresenterResult(WorkflowBehavior.STOP_PROCESS.name());

            log.error("Unhandled Exception in %s", this.getClass().getName(), e);
            ErrorDasResponseUtil.prepareError(response, IbErrorCodesOthers.DAS_IB_CONN_001, ErrorMessageDasProcessor.USECASE, errorMsg, e);

        } finally {
            // Runs on success and failure alike, releasing the view manager created for this
            // request.
            viewManager.cleanUp();
        }
    }

}
