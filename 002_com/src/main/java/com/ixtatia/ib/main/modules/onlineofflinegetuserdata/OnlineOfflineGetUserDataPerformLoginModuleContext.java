/*
 * Provides a login-and-user-data module with one object through which it reaches the session, view
 * manager, data model, authoring access and central tool, almost all obtained from a single main
 * service client. It also carries out the module's own steps: it resolves the login state and
 * falls back to a browser login, fetches user information through a synchronous module, writes or
 * blanks the user identity in the central tool, and shows errors and waits for the user's
 * reaction. The only state is the client passed in at construction, and no call order is enforced.
 */
package com.ixtatia.ib.main.modules.onlineofflinegetuserdata;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.model.ErrorSessionInfo;
import com.ixtatia.ib.common.errorhandling.model.WorkflowBehavior;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.errorhandling.ui.IErrorViewMvp;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.MissingMasterEcuException;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.processModel.DataModel;
import com.ixtatia.ib.common.util.ILoginStateResolver;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.common.util.UserFullyAuthenticatedChecker;
import com.ixtatia.ib.india.car.IIbIndiaAuthoringDataAccess;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.ixtatia.ib.india.login.IbLoginException;
import com.ixtatia.ib.india.login.IbLoginSync;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaItems;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.main.onlineoffline.userinfo.Fbs4LoginFlagSynchronizer;
import com.ixtatia.ib.main.serviceclient.IMainServiceClient;
import com.ixtatia.ib.main.userinformation.UserInformationModuleException;
import com.ixtatia.ib.main.userinformation.UserInformationModuleResult;
import com.ixtatia.ib.main.userinformation.UserInformationModuleSync;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

public class OnlineOfflineGetUserDataPerformLoginModuleContext {
	/**
	 * Set once in the constructor, and every accessor below that is not built locally forwards to
	 * this client, so the context is only as usable as the client it wraps.
	 */
	private final IMainServiceClient mainServiceClient;
	
	private static IBProtocol logger = IBProtocol
			.getLogger(OnlineOfflineGetUserDataPerformLoginModuleContext.class);

	public OnlineOfflineGetUserDataPerformLoginModuleContext(final IMainServiceClient mainServiceClient) {
		this.mainServiceClient = mainServiceClient;
	}

	public IbSession getIbSession() {
		return mainServiceClient.getIbSession();
	}

	public ErrorSessionInfo getSessionInfo() {
		return mainServiceClient.getSessionInfo();
	}

	public IViewManager getViewManager() {
		return mainServiceClient.getViewManager();
	}

	public DataModel getDataModel() {
		return mainServiceClient.getDataModel();
	}

	public void setDescription_GETTING_USER_RIGHTS() {
		mainServiceClient.setDescription_GETTING_USER_RIGHTS();
	}
	
	public IIbIndiaAuthoringDataAccess getAuthoringAccess() throws MissingMasterEcuException, EcuBlServiceException {
		return mainServiceClient.getAuthoringAccess();
	}
	
	public IIbCentralToolAccess getCentralToolAccess() {
		return mainServiceClient.getCentralToolAccess();
	}
	
	/**
	 * Overwrites user id, name, phone, fax and email in that order; a DataAccessException from any
	 * setter is logged and swallowed, so the fields after the failing one keep their old values
	 * and the caller is not told.
	 */
	public void clearUserInformationInIndia() throws ControlFlowException  {		
		final String emptyString = "";
		IIbCentralToolAccess ibCentralToolAccess = getCentralToolAccess();
		try {
			ibCentralToolAccess.setUserId(emptyString);
			ibCentralToolAccess.setUserName(emptyString);
			ibCentralToolAccess.setPhone(emptyString);
			ibCentralToolAccess.setFax(emptyString);
			ibCentralToolAccess.setEmail(emptyString);
			logger.info("Clear user data in Authoring-system was <b>successful</b>.");
		}
		catch(DataAccessException e) {
			logger.error("Clear user data in Authoring-system <b>failed</b>.", e);
		}
	}
	
	/**
	 * Builds label/value rows for a single info table; the three ID and role collections are
	 * rendered with their own toString.
	 */
	public void logUserData(final UserData userData) {
		List<String[]> tableContent = new ArrayList<String[]>();

		tableContent.add(new String[] { "User ID:", userData.getUserId() });
		tableContent.add(new String[] { "User First name:", userData.getUserFirstName() });
		tableContent.add(new String[] { "User Name:", userData.getUserName() });
		tableContent.add(new String[] { "WorkshopIDs:", userData.getWorkshopIds().toString() });
		tableContent.add(new String[] { "CompanyIDs:", userData.getCompanyIds().toString() });
		tableContent.add(new String[] { "UserRoles:", userData.getUserRoles().toString() });		
		
		logger.logInfoTable("User Data", tableContent);
	}
	
	
	/**
	 * Takes an Object and continues only for a UserData; anything else, including null since
	 * instanceof is false for null, is logged and the method returns without touching the central
	 * tool.
	 */
	public void saveUserInformationToIndia(final Object s)  throws ControlFlowException {
		UserData userData;
		if (s instanceof UserData) {
			userData = (UserData) s;
		} else {
			logger.error("ClassCastException: [" + s + "] is not a [UserData] class object.");
			return;
		}
		IIbCentralToolAccess ibCentralToolAccess = getCentralToolAccess();
		try {			
			ibCentralToolAccess.setUserId(userData.getUserId());
			// The stored name is first name, one space, then name: first name F and name L give "F
			// L". Only user id and name are written here, so phone, fax and email keep whatever
			// they held before.
			ibCentralToolAccess.setUserName(userData.getUserFirstName() + " " + userData.getUserName());
			logger.info("Save user data to Authoring-system was <b>successful</b>.");
		}
		catch(DataAccessException e) {
			logger.error("Save user data to Authoring-system <b>failed</b>.", e);
		}			
	}
	
	/**
	 * Turns the two checked exceptions of getAuthoringAccess into a logged error and a null
	 * return, so callers must allow for null.
	 */
	public IIbIndiaAuthoringDataAccess getIndiaAuthoringDataAccess() {
		IIbIndiaAuthoringDataAccess authoringAccess = null;
		try {
			authoringAccess = getAuthoringAccess();
		} catch (MissingMasterEcuException | EcuBlServiceException e) {
			logger.error(e.getMessage(), e);
		}
		return authoringAccess;
	}
	
	/**
	 * A new synchronizer is created on each call, and it receives null when authoring access could
	 * not be obtained.
	 */
	public Fbs4LoginFlagSynchronizer getFbs4LoginFlagSynchronizer() {
		IIbIndiaAuthoringDataAccess ibIndiaAuthoringDataAccess = getIndiaAuthoringDataAccess();
		return new Fbs4LoginFlagSynchronizer(ibIndiaAuthoringDataAccess);
	}

	public IErrorViewMvp createErrorView() {
		return mainServiceClient.createErrorView();
	}
	
	/**
	 * Each call creates a new error view and presenter, tied to the view manager and the FIN
	 * loaded from the vehicle; the behaviour chosen by the user in the shown error is returned.
	 */
	public WorkflowBehavior getGuiReaction(IbError ibError) throws ControlFlowException {
		IViewManager viewManager = getViewManager();
		DataModel dataModel = getDataModel();
		IErrorViewMvp errorView = createErrorView();
		IErrorPresenter errorPresenter = 
				new ErrorPresenter(viewManager, dataModel.getVehicleData().getFinLoadedFromVehicle(), errorView);
		ErrorSessionInfo sessionInfo = getSessionInfo();
		return errorPresenter.showErrorAndWait(ibError, sessionInfo, true);
	}
	
	public void log(String message) {
		// Every message is filed under the same function, the use-case-error step and the
		// user-login item, whatever its content.
		mainServiceClient.getAquaLogger().log(AquaDiagFunction.ASC, AquaProcessStep.ASC_USE_CASE_ERROR, AquaItems.USER_LOGIN, message);
	}

	public boolean isUserLoggedIn() throws UserInformationException {
		return mainServiceClient.isUserLoggedIn();
	}
	
	public UserData getUserData() {
		return mainServiceClient.getUserData();
	}

	/**
	 * Looks up the user information service on each call, asks whether MFA is required, and
	 * resolves the login state with that flag.
	 */
	public LoginState getLoginState() throws ControlFlowException, IbLoginException {
		UserInformationServiceAccess uis = ServiceRegistry
                .INSTANCE.getService(UserInformationServiceAccess.class);
		boolean mfaRequired = new UserInformationServiceConvenience().isUserMfaRequired(uis);
		LoginState ls = ILoginStateResolver.Factory.createLoginStateResolver(uis, mfaRequired)
                .getLoginState();
		
		// not fully authenticated yet: fall back to the interactive browser login
		if (new UserFullyAuthenticatedChecker(ls).execute() == IRuleChecker.CheckResult.FAILED) {
			// The browser login's state replaces the resolved one and is returned without a second
			// check, using the same MFA flag.
			ls = new IbLoginSync().runBrowserLogin(mfaRequired);
		}
		return ls;
	}

	/**
	 * A new synchronous user information module runs per call; its exceptions reach the caller
	 * unchanged.
	 */
	public ModuleEvent<UserInformationModuleResult> getUserInformation() throws ControlFlowException,
			UserInformationModuleException {		
		UserInformationModuleSync userInformationModule = new UserInformationModuleSync();
		return userInformationModule.execute();
	}
}
