/*
 * Runs the redocumentation of each processed ECU and then stores the collected request data in the
 * cache. For each ECU it first writes the ECU context status to the log and to AQUA, then runs the
 * SCN redoc use case and then the flash redoc use case. Both use cases are built once in the
 * constructor and share the redoc provider and ECU redoc util from the context, so everything they
 * add ends up in one provider. A separate send path checks that the time server is reachable and
 * that the user is fully logged in, using a browser login if needed, then sends the cached data
 * asynchronously. A login failure shows an error view, and choosing retry there runs the send path
 * again.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.login.IbLoginException;
import com.ixtatia.ib.india.login.IbLoginSync;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.modules.redoc.FlashDataRedoc;
import com.ixtatia.ib.main.modules.redoc.ScnRedoc;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class ScnRedocumentation {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnRedocumentation.class);
    /**
     * getClass() gives the runtime class, so a subclass would log under its own simple name; this
     * value is the source tag passed to most logger calls below.
     */
    private final String title = this.getClass().getSimpleName();

    /**
     * Execution context of redoc session.
     */
    private final ScnRedocumentationContext redocContext;

    /**
     * Use case for flashing redoc.
     */
    private final FlashDataRedoc flashDataRedoc;

    /**
     * Use case for scn redoc.
     */
    private final ScnRedoc scnRedoc;

    /**
     * CTOR
     *
     * @param redocContext
     */
    ScnRedocumentation(final ScnRedocumentationContext redocContext) {

        // The redoc provider and ECU redoc util are passed to both use cases, which is why the
        // single sendRequestData call in process covers data from both.
        this.redocContext = redocContext;
        flashDataRedoc = new FlashDataRedoc(redocContext.getRedocProvider(),
                                            redocContext.getUpdateCalculationServiceClient(),
                                            redocContext.getEcuCheckers(),
                                            redocContext.getEcuRedocUtil());

        // Unlike FlashDataRedoc, the SCN use case also gets the sub tactic executor instead of the
        // update calculation client and ECU checkers.
        scnRedoc = new ScnRedoc(redocContext.getRedocProvider(),
                                redocContext.getEcuRedocUtil(),
                                redocContext.getSubTacticExecutor(),
                                -1);
    }

    /**
     * Process scn/flash redoc usecase.
     *
     * @param processedEcus the {@link List} of processed {@link IEcu} data
     * @throws ControlFlowException
     * @throws EcuBlServiceException
     */
    public void process(final List<IEcu> processedEcus) throws ControlFlowException, EcuBlServiceException {

        // update redocumentation data with context:
        for (IEcu processedEcu : processedEcus) {

            // logs info about existing context for this ecu
            logEcuContextInfos(processedEcu);
            // log AQUA log entry with ECU context status
            logEcuContextOriginToAqua(processedEcu);

            // ecu delimiter
            logger.logSeparationLong();
            // Computed once per ECU and reused in both log lines below.
            String diogenesNameForRedoc = redocContext.getEcuRedocUtil().getDiogenesNameForRedocToLog(processedEcu);
            // The use case name comes from scnRedoc only, so the flash log line also shows the SCN
            // use case name.
            String useCaseNaming = this.scnRedoc.getUseCase().name();
            logger.info(title,
                        String.format("try scn redocumentation for ecu %s - useCase=%s.", diogenesNameForRedoc, useCaseNaming));
            // For each ECU, SCN redoc runs before flash redoc. An exception from either leaves the
            // loop, so the remaining ECUs and the cache store below are skipped.
            this.scnRedoc.process(processedEcu);

            logger.info(title,
                        String.format("try flash redocumentation for ecu %s - useCase=%s.",
                                      diogenesNameForRedoc,
                                      useCaseNaming));
            this.flashDataRedoc.process(processedEcu);
        }

        // Store the data of the redoc provider in the cache
        redocContext.getRedocProvider().sendRequestData(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
    }

    /**
     * Log the available ECU context infos to the logger
     *
     * @param ecu
     * @throws ControlFlowException
     */
    private void logEcuContextInfos(final IEcu ecu) throws ControlFlowException {

        // A missing context is only logged here, not rethrown, so process still calls both redoc
        // use cases for this ECU.
        try {
            // get context status
            String status = ecu.getContext().getStatus().getDescription();
            logger.info(title, "skipped update readEcuContext cause we are using the still existing context=" + status);

        } catch (EcuContextException e) {
            // log as error if no context
            final String diogenesName = ecu.getDiogenesName();
            logger.error(title,
                         "Skip redocumentation - No EcuContext available - for ecu diogenesName=" + diogenesName
                                 + "/ diogenesNameForRedoc=" + ecu.getDiogenesNameForRedoc(),
                         e);
        }
    }

    /**
     * Log AQUA log entry with ECU context status
     *
     * @param ecu
     * @throws ControlFlowException
     */
    private void logEcuContextOriginToAqua(final IEcu ecu) throws ControlFlowException {

        // The AQUA logger is looked up from the service registry on every call, once per ECU.
        AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();

        try {

            // log ECU context status
            EcuContext ecuContext = ecu.getContext();
            // The status is read twice, once for the debug line and once for the AQUA entry.
            logger.debug(title, "AQUA logging of current context status: " + ecuContext.getStatus().getDescription());
            aquaLogger.log(AquaDiagFunction.BUSINESSCASE,
                           AquaProcessStep.DOCUMENT_VEHICLEDATA,
                           ecu.getDiogenesName(),
                           AquaItems.POST_SCN_DOCUMENTATION_ECUCONTEXTSTATUS,
                           ecuContext.getStatus().getDescription());

        } catch (EcuContextException e) {

            // Without a context, the same diag function and process step are used, but the entry
            // goes under ABNORMALITIES with a fixed text instead of the context status item.
            logger.error(title,
                         "No context available, context was never set. "
                             + "This error is logged to AQUA as an abnormality with the text 'No context available, context was never set.'");

            aquaLogger.log(AquaDiagFunction.BUSINESSCASE,
                           AquaProcessStep.DOCUMENT_VEHICLEDATA,
                           ecu.getDiogenesName(),
                           AquaItems.ABNORMALITIES,
                           "No context available, context was never set.");
        }
    }

    /**
     * Does nothing when the time server is unreachable; no send is attempted and nothing is
     * logged.
     */
    private void sendData() throws ControlFlowException {
        try {
            // check time server availability and send cache, if available
            if (OnlineOfflineConnectionDataService.isTimeServerAvailable()) {
                IbLoginSync ibLogin = redocContext.getIbLogin();
                UserInformationServiceAccess uis = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
                // The same MFA flag is used both to resolve the current login state and to start
                // the browser login, so both follow the same MFA requirement.
                boolean mfaRequiredLogin = new UserInformationServiceConvenience().isUserMfaRequired(uis);
                LoginState loginState = ILoginStateResolver.Factory.createLoginStateResolver(uis, mfaRequiredLogin)
                        .getLoginState();
                // no auto-login possible?
                if (new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.FAILED) {
                    // start browser-login
                    loginState = ibLogin.runBrowserLogin(mfaRequiredLogin);
                }

                if (new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.PASSED) {
                    // send the data
                    redocContext.getRedocProvider()
                            .sendRequestData(Constants.Ascc.General.Request.SendStrategy.SEND_ASYNC);
                } else {
                    // This call passes no title, unlike the other logger calls in this class.
                    logger.warn("log-in failed -- user not fully online authenticated before redocumentation.");
                }
            }
        } catch (IbLoginException e) {
            // An IbLoginException from resolving or running the login leads to the error view; no
            // data is sent.
            logger.warn(title, "Exception during log-in -- before redocumentation. Showing error view.", e);
            loginErrorShowErrorView();
        }
    }

    private void loginErrorShowErrorView() throws ControlFlowException {
        logger.error(title, "Login failed");
        // Builds the XD_001 error with internal error details hidden from the user.
        IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.XD_001).build();
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
        ErrorSessionInfo sessionInfo = ErrorSessionInfoProvider.getSessionInfo();
        // showErrorAndWait blocks until the user reacts, and the chosen workflow behaviour decides
        // what happens next.
        final WorkflowBehavior guiReaction = redocContext.getErrorPresenter().showErrorAndWait(
                error,
                sessionInfo,
                true);

        processGuiReaction(guiReaction);
    }

    private void processGuiReaction(WorkflowBehavior behaviour) throws ControlFlowException {
        // Only RETRY re-enters sendData, which can come back here on the next login failure, so
        // each retry adds a nested call. Any other behaviour ends the send attempt.
        if (behaviour == WorkflowBehavior.RETRY) {
            logger.info(title, "User selects retry. Try to send data from cache again.");
            sendData();
        }
    }

}
