/*
 * Runs the login that follows the online/offline choice and maps its outcome to a module result.
 * run sets the progress description, then performLogin switches the Fbs4 login flag on when the
 * user is not yet logged in, reads the login state and, if authentication passed, fetches user
 * information and replaces the stored user rights. A login exception or a cancelled login sets the
 * flag to false. After a login exception, error XD_001 is shown; RETRY starts performLogin again,
 * and any other answer ends in CONTINUE_FINALSTATE.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbXmlBasedErrorCodes;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.ResultDefinition;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.india.login.IbLoginException;
import com.ixtatia.ib.main.onlineoffline.userinfo.Fbs4LoginFlagSynchronizer;
import com.ixtatia.ib.main.userinformation.UserInformationModuleException;
import com.ixtatia.ib.main.userinformation.UserInformationModuleResult;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OnlineOfflineGetUserDataPerformLoginModule implements
        IModul<OnlineOfflineGetUserDataPerformLoginModuleResult> {

    private static IBProtocol                                      logger =
            IBProtocol.getLogger(OnlineOfflineGetUserDataPerformLoginModule.class);
    private final OnlineOfflineGetUserDataPerformLoginModuleContext moduleContext;


    public OnlineOfflineGetUserDataPerformLoginModule(final OnlineOfflineGetUserDataPerformLoginModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }


    @Override
    public OnlineOfflineGetUserDataPerformLoginModuleResult run() throws ControlFlowException, EcuBlServiceException {
        moduleContext.setDescription_GETTING_USER_RIGHTS();
        OnlineOfflineGetUserDataPerformLoginModuleResult result = performLogin();
        return result;
    }


    /**
     * The synchronizer is prepared before the try so the catch can turn the flag off. On RETRY,
     * processGuiReaction calls this method again, so each retry repeats the flag setup and adds a
     * stack frame.
     */
    private OnlineOfflineGetUserDataPerformLoginModuleResult performLogin() throws ControlFlowException {
        Fbs4LoginFlagSynchronizer fbs4LoginFlagSynchronizer = createAndInitFbs4LoginFlagSynchronizer();
        try {
            LoginState userLoginState = moduleContext.getLoginState();
            return handleLoggingResult(userLoginState, fbs4LoginFlagSynchronizer);
        } catch (IbLoginException e) {
            logger.error("Exception during log-in -- after Online-Offline-Choice.", e);
            // fall back to Offline
            fbs4LoginFlagSynchronizer.transferFbs4LoginParameterToIndia(false);

            return loginErrorShowErrorView();
        }

    }


    /**
     * If isUserLoggedIn throws, the flag is set to false and the same synchronizer is still
     * returned, so login goes on anyway; if the user is already logged in, the flag is not
     * touched.
     */
    private Fbs4LoginFlagSynchronizer createAndInitFbs4LoginFlagSynchronizer() {
        Fbs4LoginFlagSynchronizer fbs4LoginFlagSynchronizer = moduleContext.getFbs4LoginFlagSynchronizer();
        try {
            if (!moduleContext.isUserLoggedIn()) {
                // user is not logged in yet, so enable the FBS login
                fbs4LoginFlagSynchronizer.transferFbs4LoginParameterToIndia(true);
            }
        } catch (UserInformationException e) {
            logger.error("Exception on performLogin, cannot determine if user is logged in: ", e);
            // fall back to Offline
            fbs4LoginFlagSynchronizer.transferFbs4LoginParameterToIndia(false);
        }
        return fbs4LoginFlagSynchronizer;
    }


    private OnlineOfflineGetUserDataPerformLoginModuleResult handleLoggingResult(final LoginState userLoginState,
            final Fbs4LoginFlagSynchronizer fbs4LoginFlagSynchronizer) throws ControlFlowException {


        OnlineOfflineGetUserDataPerformLoginModuleResult modulResult;
        // Only PASSED counts as success. Any other check result is treated as cancelled, which
        // leads to CONTINUE_NEXTSTATE_CANCELED without an OK or NOK log.
        if (new UserFullyAuthenticatedChecker(userLoginState).execute() == IRuleChecker.CheckResult.PASSED) {
            // the log-in call worked (was not canceled)
            loginResultLogToAqua(true);
            try {
                ModuleEvent<UserInformationModuleResult> result = moduleContext.getUserInformation();
                modulResult = handleUserInformationResult(result);
            } catch (UserInformationModuleException e) {
                logger.error("Error at GetUserData", e);
                // A failure to fetch user information neither resets the flag nor stops the flow;
                // stored rights are left as they were, neither cleared nor replaced.
                modulResult = OnlineOfflineGetUserDataPerformLoginModuleResult.CONTINUE_NEXTSTATE_LOGGED_IN;
            }
        } else { // not successful, probably aborted by user
            logger.error("User cancelled log-in -- after Online-Offline-Choice. Going back to OnlineOffline.");
            // --> fall back to Offline
            fbs4LoginFlagSynchronizer.transferFbs4LoginParameterToIndia(false);

            modulResult = OnlineOfflineGetUserDataPerformLoginModuleResult.CONTINUE_NEXTSTATE_CANCELED;
        }
        return modulResult;
    }


    /**
     * Stored rights are cleared before the switch, so for any result other than OK the old rights
     * are gone, no new ones are saved and the runner exits.
     */
    private OnlineOfflineGetUserDataPerformLoginModuleResult handleUserInformationResult(final ModuleEvent<UserInformationModuleResult> moduleEvent)
            throws ControlFlowException {
        UserInformationModuleResult modulInfoResult = moduleEvent.getResult();
        logger.info("User information module result: <b>" + modulInfoResult.name() + "</b>");
        // The event data must be a UserData, or this cast throws ClassCastException.
        UserData userData = (UserData) moduleEvent.getData();
        moduleContext.logUserData(userData);

        // remove old user rights before new ones are stored
        moduleContext.clearUserInformationInIndia();

        OnlineOfflineGetUserDataPerformLoginModuleResult modulResult;
        switch (modulInfoResult) {
            case OK:
                moduleContext.saveUserInformationToIndia(userData);

                modulResult = OnlineOfflineGetUserDataPerformLoginModuleResult.CONTINUE_NEXTSTATE_OK;
                break;
            default:
                modulResult = OnlineOfflineGetUserDataPerformLoginModuleResult.EXIT_RUNNER;
                break;
        }
        logger.info("State Finished.");
        return modulResult;
    }


    /**
     * Builds XD_001 with internal details hidden, lets the context show it and return the chosen
     * WorkflowBehavior, and hands that to processGuiReaction.
     */
    private OnlineOfflineGetUserDataPerformLoginModuleResult loginErrorShowErrorView() throws ControlFlowException {

        logger.error("Login failed.");

        IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.XD_001).build();
        error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);

        WorkflowBehavior guiReaction = moduleContext.getGuiReaction(error);
        return processGuiReaction(guiReaction);
    }


    private OnlineOfflineGetUserDataPerformLoginModuleResult processGuiReaction(final WorkflowBehavior selected)
            throws ControlFlowException {
        OnlineOfflineGetUserDataPerformLoginModuleResult modulResult;
        // Only RETRY is treated specially; every other behavior logs NOK and finishes with
        // CONTINUE_FINALSTATE. A null selection throws NullPointerException at the switch.
        switch (selected) {
            case RETRY:
                modulResult = performLogin();
                break;
            default:
                loginResultLogToAqua(false);
                modulResult = OnlineOfflineGetUserDataPerformLoginModuleResult.CONTINUE_FINALSTATE;
                break;
        }
        return modulResult;
    }


    /**
     * Passes the id of ResultDefinition.OK or NOK to the context's log. It is called with true
     * once authentication passes and with false only when the error view ends without a retry.
     * Being protected, it can be overridden.
     */
    protected void loginResultLogToAqua(final boolean wasOk) {

        String logString;
        if (wasOk) {
            logString = ResultDefinition.OK.getId();
        } else {
            logString = ResultDefinition.NOK.getId();
        }

        // log to AQUA
        moduleContext.log(logString);
    }

}
