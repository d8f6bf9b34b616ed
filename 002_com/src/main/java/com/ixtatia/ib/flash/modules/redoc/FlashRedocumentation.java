/*
 * Runs redocumentation for a list of ECUs. For each ECU it logs the context status to the protocol
 * and to AQUA, then hands the ECU to a FlashDataRedoc built once in the constructor from parts of
 * the redocumentation context. After the loop, the provider's request data is handled with the
 * STOREINCACHE strategy. The sendData path sends with SEND_ASYNC only when the time server is
 * reachable and the user is fully authenticated, starting a browser login when needed. If login
 * throws, it shows an error view that can retry.
 */
package com.ixtatia.ib.flash.modules.redoc;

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
import com.ixtatia.ib.main.onlineoffline.service.OnlineOfflineConnectionDataService;
import com.ixtatia.ib.main.userinformation.UserInformationServiceConvenience;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

class FlashRedocumentation {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashRedocumentation.class);
	/**
	 * Simple class name used as the log title for messages here.
	 */
	private final String title = getClass().getSimpleName();

	private final FlashRedocumentationContext redocContext;
	private final FlashDataRedoc flashDataRedoc;

	FlashRedocumentation(final FlashRedocumentationContext redocContext) {
		this.redocContext = redocContext;
		// A single FlashDataRedoc serves all ECUs of each process call, built from the context's
		// provider, update calculation client, ECU checkers and ECU redoc util.
		flashDataRedoc = new FlashDataRedoc(redocContext.getRedocProvider(),
				redocContext.getupdateCalculationServiceClient(),
				redocContext.getEcuCheckers(),
				redocContext.getEcuRedocUtil());
	}

	public void process(final List<IEcu> ecus) throws ControlFlowException,
			EcuBlServiceException {
		// Both logging helpers only log when the context is missing; neither stops the loop, so
		// flashDataRedoc.process runs for each ECU in the list.
		for (final IEcu ecu : ecus) {
			logEcuContextInfos(ecu);
			logEcuContextOriginToAqua(ecu);

			logger.logSeparationLong();
			logger.info(
					title,
					String.format("try redocumentation for ecu %s - useCase=%s.",
							redocContext.getEcuRedocUtil().getDiogenesNameForRedocToLog(ecu),
							flashDataRedoc.getUseCase().name()));
			// An exception from here ends the loop, so later ECUs are not processed and the
			// request data call below is not reached.
			flashDataRedoc.process(ecu);
		}
		// Runs once per call after the loop, and also when the list is empty.
		redocContext.getRedocProvider().sendRequestData(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE);
	}

	private void logEcuContextInfos(final IEcu ecu) throws ControlFlowException {
		try {
			// getContext throws EcuContextException when the ECU has no context; the catch turns
			// that into an error log naming both Diogenes names.
			final String statusDescription = ecu.getContext().getStatus().getDescription();
			
			logger.info(title,
					new StringBuilder("skipped update readEcuContext cause we are using the still existing context=")
					.append(statusDescription)
					.toString());
		} catch (final EcuContextException e) {
			final String diogenesName = ecu.getDiogenesName();
			logger.error(
					title,
					new StringBuilder(
							"Skip redocumentation - No EcuContext available - for ecu diogenesName=")
							.append(diogenesName)
							.append("/ diogenesNameForRedoc=")
							.append(ecu.getDiogenesNameForRedoc())
							.toString(),
					e);
		}
	}

	private void logEcuContextOriginToAqua(
			final IEcu ecu) throws ControlFlowException {
		// Looked up before the try so the catch branch can still log the abnormality.
		final AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
		try {
			final EcuContext context = ecu.getContext();
			logger.debug(title,
					new StringBuilder("AQUA logging of current context status: ")
					.append(context.getStatus().getDescription())
					.toString());
			// Logs the context status description under POST_FLASH_DOCUMENTATION_ECUCONTEXTSTATUS
			// for this ECU's Diogenes name.
			aquaLogger.log(AquaDiagFunction.BUSINESSCASE,
					AquaProcessStep.DOCUMENT_VEHICLEDATA,
					ecu.getDiogenesName(),
					AquaItems.POST_FLASH_DOCUMENTATION_ECUCONTEXTSTATUS,
					context.getStatus().getDescription());
		}
		catch (final EcuContextException e) {
			logger.error(title, "No context available, context was never set. This error is logged to AQUA as an abnormality with the text 'No context available, context was never set.'");
			// Without a context, the ABNORMALITIES item gets a fixed text instead of a status.
			aquaLogger.log(AquaDiagFunction.BUSINESSCASE,
					AquaProcessStep.DOCUMENT_VEHICLEDATA,
					ecu.getDiogenesName(),
					AquaItems.ABNORMALITIES,
					"No context available, context was never set.");
		}
	}

	private void sendData() throws ControlFlowException {
		try {
			// When the time server is unavailable, nothing is sent and nothing is logged.
			if (OnlineOfflineConnectionDataService.isTimeServerAvailable()) {
				final IbLoginSync ibLogin = redocContext.getIbLogin();
				final UserInformationServiceAccess uis = ServiceRegistry.INSTANCE
						.<UserInformationServiceAccess>getService(UserInformationServiceAccess.class);
				final boolean mfaRequired = new UserInformationServiceConvenience().isUserMfaRequired(uis);
				// Not final because a browser login may replace it.
				LoginState loginState = ILoginStateResolver.Factory.createLoginStateResolver(uis, mfaRequired)
						.getLoginState();
				// Only a FAILED check starts the browser login. The state is then checked again,
				// so any result other than PASSED leads to the warning below.
				if (new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.FAILED) {
					loginState = ibLogin.runBrowserLogin(mfaRequired);
				}
				if (new UserFullyAuthenticatedChecker(loginState).execute() == IRuleChecker.CheckResult.PASSED) {
					redocContext.getRedocProvider().sendRequestData(Constants.Ascc.General.Request.SendStrategy.SEND_ASYNC );
				}
				else {
					logger.warn("log-in failed -- user not fully online authenticated before redocumentation.");
				}
			}
		} catch (final IbLoginException e) {
			// Only IbLoginException is caught; ControlFlowException from the checks or the error
			// view reaches the caller.
			logger.warn(title, "Exception during log-in -- before redocumentation. Showing error view.", e);
			loginErrorShowErrorView();
		}
	}

	private void loginErrorShowErrorView() throws ControlFlowException {
		logger.error(title, "Login failed");
		final IbError error = IbErrorBuilder.withDefinition(IbXmlBasedErrorCodes.XD_001).build();
		// Internal error details are hidden from the user for this login error.
		error.getErrorPresentationDefinition().setShowInternalErrorDetails(false);
		final ErrorSessionInfo errorSessionInfo = ErrorSessionInfoProvider.getSessionInfo();
		final WorkflowBehavior guiReaction = redocContext.getErrorPresenter()
				.showErrorAndWait(error, errorSessionInfo, true);
		processGuiReaction(guiReaction);
	}

	private void processGuiReaction(final WorkflowBehavior behaviour) throws ControlFlowException {
		// RETRY runs sendData again, which brings this error view back if login throws again; any
		// other behaviour ends the attempt.
		if (behaviour == WorkflowBehavior.RETRY) {
			logger.info(title, "User selects retry. Try to send data from cache again.");
			sendData();
		}
	}

}
