/*
 * Redocuments a list of ECUs by running a fixed chain of data processors over each one, then
 * caches the collected request data and tries to send it to the back end. For every ECU the
 * context is refreshed first and its status is logged to AQUA, and only then do the processors
 * run, so they see the refreshed context. All collaborators come from one RedocumentationContext
 * kept for the object's lifetime. Sending happens once per process call, after all ECUs, and
 * depends on time server availability and full authentication, with a browser login fallback and a
 * retryable error view.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.util.ErrorSessionInfoProvider;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.IUpdateCalculationServiceClient;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContext;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.checker.IEcuCheckers;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.IEcuDataCommon;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.domain.ascc.redocumentation.RedocumentationProvider;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.login.IbLoginException;
import com.ixtatia.ib.india.login.IbLoginSync;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

class Redocumentation {
    private static final IBProtocol logger = IBProtocol.getLogger(Redocumentation.class);
    /**
     * Simple name of the runtime class, so subclasses log under their own name.
     */
    private final String title;
    private final RedocumentationContext redocContext;
    /**
     * Built once in the constructor, protected and not final, so subclasses may replace it; list
     * order is the order in which processors run on each ECU.
     */
    protected List<RedocDataProcessor> redocDataProcessors;

    Redocumentation(final RedocumentationContext redocContext) {
        title = getClass().getSimpleName();
        this.redocContext = redocContext;
        redocDataProcessors = createRedocProcessors(
            redocContext.getRedocProvider(), 
            redocContext.getSubTacticExecutor(),
            redocContext.getStateId(),
            redocContext.getupdateCalculationServiceClient(),
            redocContext.getEcuCheckers(),
            redocContext.getVsmBackendSkId(),
            redocContext.getEcuRedocUtil());
    }
    
    /**
     * Fixed order: FlashDataRedoc, ScnRedoc, SerialNumberRedoc, ActionCodesRedoc, SumsDataRedoc,
     * then CebasRedoc only when a VSM backend SK id is present. Example: an empty Optional gives
     * five processors, a present id gives six with CebasRedoc last.
     */
    private static List<RedocDataProcessor> createRedocProcessors(
        RedocumentationProvider redocProvider, 
        ISubTacticExecutor subTacticExecutor,
        int stateId,
        IUpdateCalculationServiceClient updateCalculationServiceClient,
        IEcuCheckers ecuCheckers,
        Optional<String> vsmBackendSkId,
        IEcuRedocUtil ecuRedocUtil) {
        FlashDataRedoc flashDataRedoc = new FlashDataRedoc(redocProvider, updateCalculationServiceClient, ecuCheckers, ecuRedocUtil);
        ScnRedoc scnRedoc = new ScnRedoc(redocProvider, ecuRedocUtil, subTacticExecutor, stateId);
        SerialNumberRedoc serialNumberRedoc = new SerialNumberRedoc(redocProvider, ecuRedocUtil, subTacticExecutor,stateId);
        ActionCodesRedoc actionCodesRedoc = new ActionCodesRedoc(redocProvider, ecuCheckers, ecuRedocUtil);
        SumsDataRedoc sumsDataRedoc = new SumsDataRedoc(redocProvider, ecuRedocUtil);
        List<RedocDataProcessor> redocDataProcessors = Lists.newArrayList();
        redocDataProcessors.add(flashDataRedoc);
        redocDataProcessors.add(scnRedoc);
        redocDataProcessors.add(serialNumberRedoc);
        redocDataProcessors.add(actionCodesRedoc);
        redocDataProcessors.add(sumsDataRedoc);
        if (vsmBackendSkId.isPresent()) {
            CebasRedoc cebasRedoc = new CebasRedoc(redocProvider,vsmBackendSkId.get(), ecuRedocUtil);
            redocDataProcessors.add(cebasRedoc);
        }
        return redocDataProcessors;
    }
    
    /**
     * A failed context update is only logged and the ECU is still redocumented. An exception from
     * a processor ends the loop and skips both caching and sending. An empty list still caches and
     * attempts a send.
     */
    public void process(List<IEcu> ecus) throws ControlFlowException, EcuBlServiceException {
        for (IEcu ecu : ecus) {
            try {
                updateContext(ecu);
            } catch (EcuContextException e) {
                // Reached when updateContext cannot obtain any context for the ECU; logged, not
                // rethrown, so the remaining ECUs are still handled.
                logger.error(title, String.format("[Ecu: %s] %s", redocContext.getEcuRedocUtil().getDiogenesNameForRedocFor(ecu), e.getMessage()), e);
            }
            logEcuContextOriginToAqua(ecu);
            logger.logSeparationLong();
            redocEcu(ecu);
        }
        // All request data is stored in the cache before any send attempt; sendData may then send
        // it asynchronously.
        redocContext.getRedocProvider().sendRequestData(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
        sendData();
    }
    
    /**
     * the processed ecu is redocumented
     * 
     * @param ecu the IEcu to redocument
     * @throws ControlFlowException on control flow exception
     * @throws EcuBlServiceException on blServiceException
     */
    void redocEcu(IEcu ecu) throws ControlFlowException, EcuBlServiceException {
        // The already-redocumented check below only picks the log message; process is called in
        // both branches, so processors see ECUs both before and after a successful redocumentation
        // for their use case.
        for (RedocDataProcessor redocDataProcessor : redocDataProcessors) {
            RedocUseCase redocUseCase = redocDataProcessor.getUseCase();
            String diogenesNameForRedocToLog = redocContext.getEcuRedocUtil().getDiogenesNameForRedocToLog(ecu);
            if (getEcuDataCommon(ecu).wasStillSuccesfulRedocumentedFor(redocUseCase)) {
                // already redocumented successfully, the processor updates the redocumentation
                logger.info(title, String.format("redocumentation "
                    + "was still succesful executed - now try update redocumentation for ecu %s - %s ",
                    diogenesNameForRedocToLog,
                    redocUseCase.name()));
            }
            else {
                // do redocumentation
                logger.info(title, String.format("try redocumentation for ecu %s - useCase=%s.",
                    diogenesNameForRedocToLog,
                    redocUseCase.name()));
            }
            // An exception here skips the remaining processors for this ECU and propagates out of
            // process.
            redocDataProcessor.process(ecu);
        }
       
    }

    /**
     * Logs the ECU's context status description to AQUA under the document-vehicle-data step; when
     * the ECU has no context, the same step gets an ABNORMALITIES entry instead of failing.
     */
    private void logEcuContextOriginToAqua(IEcu ecu) throws ControlFlowException {
        AquaLoggerAccess aquaLoggerAccess = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class);
        AquaLoggerInterface aquaLogger = aquaLoggerAccess.getAquaLogger();
        EcuContext context;
        try {
            context = ecu.getContext();
            logger.debug(title, "AQUA logging of current context status: " + context.getStatus().getDescription());
            aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                ecu.getDiogenesName(), AquaItems.POSTMAIN_DOCUMENTATION_ECUCONTEXTSTATUS,
                context.getStatus().getDescription());
        } catch (EcuContextException e) {
            logger.error(title, "No context available," + " context was never set."
                + " This error is logged to AQUA as an abnormality with the text 'No context available,"
                + " context was never set.'");

            aquaLogger.log(AquaDiagFunction.BUSINESSCASE, AquaProcessStep.DOCUMENT_VEHICLEDATA,
                ecu.getDiogenesName(), AquaItems.ABNORMALITIES, "No context available, context was never set.");

        }
    }
    
    /**
     * Re-reads the context with status PRE_REDOCUMENTATION only for ECUs whose presence state is
     * normal and that are in communication; otherwise the context already held by the ECU is used.
     * A failed read is logged and swallowed, so the last line reports whatever context the ECU has
     * and throws EcuContextException only when there is none, which process catches.
     */
    void updateContext(IEcu ecu) throws ControlFlowException, EcuContextException, EcuBlServiceException {
        IEcuRedocUtil ecuRedocUtil = redocContext.getEcuRedocUtil();
        if (ecuRedocUtil.isPresenceStateNormalFor(ecu) && ecuRedocUtil.isEcuInCommunication(ecu)) {
            try {
                redocContext.getEcuContextReader().read(ecu, EcuContextStatus.PRE_REDOCUMENTATION);
                logger.debug(title, String.format("Context of %s updated successfully", ecu));
            } catch (EcuContextException e) {
                // eat this exception
                logger.warn(title, String.format("Exception while reading ecu context for ecu %s."
                    + " No FlashData will be redocumented.", ecuRedocUtil.getDiogenesNameForRedocFor(ecu)), e);
            }
        } else {
            // skip reading the context of ecus that are not present or not in communication
            logger.info(title, String.format("Ecu %s is disabled. Skip reading ecu context.",
                ecuRedocUtil.getDiogenesNameForRedocFor(ecu)));
        }
        logger.info(title, String.format("Using ecu context status: %s for ecu %s.", ecu.getContext().getStatus(),
            ecuRedocUtil.getDiogenesNameForRedocFor(ecu)));
    }

    /**
     * Sends data to ASCC Proxy and makes sure that its online if possible
     * 
     * @throws ControlFlowException on control flow exception
     */
    private void sendData() throws ControlFlowException {
        // When the time server is unavailable no login runs and nothing is sent; only the
        // STOREINCACHE request from process has been issued.
        try {
            if (OnlineOfflineConnectionDataService.isTimeServerAvailable()) {

                /* login */
                IbLoginSync ibLogin = redocContext.getIbLogin();
                UserInformationServiceAccess uis = ServiceRegistry.INSTANCE
                        .getService(UserInformationServiceAccess.class);

                // Resolved once and used both for the login state and for the browser login
                // fallback.
                boolean mfaRequired = new UserInformationServiceConvenience().isUserMfaRequired(uis);

                LoginState loginState =
                    ILoginStateResolver.Factory.createLoginStateResolver(uis, mfaRequired).getLoginState();

                // will do fallback to full browser login if necassary.
                if (new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.FAILED) {
                    // The browser login result replaces the state, so the check below judges the
                    // state after the fallback; an IbLoginException from here goes to the catch.
                    loginState = ibLogin.runBrowserLogin(mfaRequired);
                }

                // final decision for sending data if still not fully authenticated
                if (new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.PASSED) {
                    redocContext.getRedocProvider().sendRequestData(Constants.Ascc.General.Request.SendStrategy.SEND_ASYNC);
                } else {
                    logger.warn(title, "log-in failed -- user not fully online authenticated before redocumentation.");
                }
            }
        } catch (IbLoginException e) {
            // Only a thrown login exception shows the error view; a failed authentication check
            // without an exception just logs the warning above.
            logger.warn(title, "Exception during log-in -- before redocumentation. Showing error view.", e);
            loginErrorShowErrorView();
        }
        

    }
    
    

    private void loginErrorShowErrorView() throws ControlFlowException {
        logger.error(title, "Login failed");
        // Error definition XD_001 with internal details hidden, shown through showErrorAndWait so
        // the user's chosen workflow behavior decides what happens next.
        IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.XD_001).build();

        // add no normal error details
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
        ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
        WorkflowBehavior guiReaction = redocContext.getErrorPresenter().showErrorAndWait(error, errorSessionInfo, true);
        processGuiReaction(guiReaction);
    }

    /**
     * Only RETRY calls sendData again; any other behavior ends the attempt. Since sendData can
     * show this view again, each further RETRY starts a new login and send attempt nested in the
     * current call.
     */
    private void processGuiReaction(WorkflowBehavior behaviour) throws ControlFlowException {
        if (behaviour == WorkflowBehavior.RETRY) {
            logger.info(title, "User selects retry. Try to send data from cache again.");
            // now try to send cached data to the back end
            sendData();
        }
    }
    
    /**
     * Follows the handler chain to the common ECU data, which records per use case whether a
     * redocumentation already succeeded.
     */
    private IEcuDataCommon getEcuDataCommon(IEcu ecu) {
        return ecu.getEcuDataHandler().getEcuDataHandlerCommon().getEcuDataCommon();
    }

}
