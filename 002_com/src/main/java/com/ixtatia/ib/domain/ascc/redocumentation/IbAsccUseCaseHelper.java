package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xmlBind.common.Application;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.ResponseState;
import com.ixtatia.ascc.xmlBind.common.Service;
import com.ixtatia.ascc.xmlBind.common.Task;
import com.ixtatia.ascc.xmlBind.zbl_190.RetrofitCodeResponseType;
import com.ixtatia.ib.asc.dbl.util.DblHelper;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.IbSessionHandler;
import com.ixtatia.ib.common.types.IbBusinessCase;
import com.ixtatia.ib.domain.ascc.redocumentation.request.CommonRequest;
import com.ixtatia.ib.domain.ascc.redocumentation.request.DefaultRequestImpl;
import com.ixtatia.ib.domain.ascc.redocumentation.request.StatisticInformation;
import com.ixtatia.ib.domain.ascc.redocumentation.response.CommonResponse;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.infrastructure.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.builder.AsccLayerExceptionBuilder;
import com.ixtatia.ib.infrastructure.ascc.util.ResponseStateDataUseCase;
import com.ixtatia.ib.infrastructure.ascc.util.ZblDialogErrorHandler;
import com.ixtatia.ib.infrastructure.ascc.wrapper.ResponseStateWrapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.Optional;

/**
 * 
 * Helper class for ASCC use cases <br>
 * <br>
 * Here are some tasks summarized which has to be done for every or at least for
 * very similar ASCC use cases:
 * <ul>
 * <li>basic filling of a CommonRequest: {@link CommonRequest}</li>
 * <li>basic extraction of information out of a CommonResponse:
 * {@link CommonResponse}</li>
 * <li>synchronization of all service jobs with synchronized methods</li>
 * </ul>
 */
public final class IbAsccUseCaseHelper {

	private IbAsccUseCaseHelper() {
	}

	private static final IBProtocol logger = IBProtocol.getLogger(IbAsccUseCaseHelper.class);

	private static final String DEFAULT_VALUE = "";

	/**
	 * One static instance is shared by every caller of the start methods below, so its state and
	 * synchronization span the whole application.
	 */
	private static final ServiceJobsStartingSynchronizer serviceJobsSynchronizer = new ServiceJobsStartingSynchronizer();

	/**
	 * Transfer basic information for a service request with a
	 * {@link DefaultRequestImpl}. If more information needs to be transferred
	 * than this is only a basic support of the needed functionality.
	 *
	 * @param serviceRequest
	 *            {@link ServiceRequest} for which information should be filled.
	 */
	public static void transferCommonRequestData(ServiceRequest<?> serviceRequest) {
		// Uses a fresh DefaultRequestImpl as the source, so the filled-in data depends only on
		// what that class supplies by default.
		transferCommonRequestData(serviceRequest, new DefaultRequestImpl());
	}

	/**
	 * Transfer basic information for a service request with a
	 * {@link CommonRequest}.
	 *
	 * @param serviceRequest
	 *            {@link ServiceRequest} for which information should be filled.
	 * @param request
	 *            {@link CommonRequest} as source of the information.
	 */
	public static void transferCommonRequestData(ServiceRequest<?> serviceRequest, CommonRequest request) {
		logger.debug("Additional information:");

		// Always replaces the request's Client with a new one holding an empty Application and
		// Task. Anything set on the client before is lost, and with no statistic information the
		// request still carries these empty objects.
		Client client = new Client();
		serviceRequest.setClient(client);

		Application application = new Application();
		client.setApplication(application);

		Task task = new Task();
		client.setTask(task);

		StatisticInformation statisticInformation = request.getStatisticInformation();
		if (statisticInformation != null) {
			// Application name
			String appName = DEFAULT_VALUE;
			if (statisticInformation.getName() != null) {
				appName = statisticInformation.getName();
			}
			application.setName(appName);
			logger.debug(" -Application name: " + appName); // $NON-NLS-1$

			// Application patch
			String appPatch = DEFAULT_VALUE;
			if (statisticInformation.getPatch() != null) {
				appPatch = statisticInformation.getPatch();
			}
			application.setPatch(appPatch);
			logger.debug(" -Application patch: " + appPatch); // $NON-NLS-1$

			// Application version
			String appVersion = DEFAULT_VALUE;
			if (statisticInformation.getVersion() != null) {
				appVersion = statisticInformation.getVersion();
			}
			application.setVersion(appVersion);
			logger.debug(" -Application version: " + appVersion); // $NON-NLS-1$

			// Client platform
			if (statisticInformation.getPlatform() != null) {
				String platform = statisticInformation.getPlatform();
				client.setPlatform(platform);
				logger.debug(" -Client platform: " + platform); // $NON-NLS-1$
			} else {
				logger.debug(" -Client platform: <not set>"); //$NON-NLS-1$
			}

			// Task mode
			if (statisticInformation.getMode() != null) {
				String taskMode = statisticInformation.getMode();
				task.setMode(taskMode);
				logger.debug(" -Task mode: " + taskMode); // $NON-NLS-1$
			} else {
				logger.debug(" -Task mode: <not set>"); //$NON-NLS-1$
			}

			// Task process
			String taskProcess;
			if (statisticInformation.getProcess() != null) {
				taskProcess = statisticInformation.getProcess();
			} else {
				// The task process is never left unset. Without an explicit value it comes from
				// the current session or becomes "EXTERN".
				taskProcess = automaticallyDetermineTaskProcess();
			}
			task.setProcess(taskProcess);
			logger.debug(" -Task process: " + taskProcess); // $NON-NLS-1$

			// Task step
			if (statisticInformation.getStep() != null) {
				String taskStep = statisticInformation.getStep();
				task.setStep(taskStep);
				logger.debug(" -Task step: " + taskStep); // $NON-NLS-1$
			} else {
				logger.debug(" -Task step: <not set>"); //$NON-NLS-1$
			}

			// Tracking session id
			if (statisticInformation.getSessionId() != null) {
				// Tracking is created only when an id is present. Session id and request id share
				// the same object, and an existing tracking object is reused.
				if (serviceRequest.getTracking() == null) {
					serviceRequest.setTracking(new ClientSessionTracking());
				}
				String sessionId = statisticInformation.getSessionId();
				serviceRequest.getTracking().setSessionID(sessionId);
				logger.debug(" -Tracking sessionId: " + sessionId); // $NON-NLS-1$
			} else {
				logger.debug(" -Tracking sessionId: <not set>"); //$NON-NLS-1$
			}

			// Tracking request id
			if (statisticInformation.getRequestId() != null) {
				if (serviceRequest.getTracking() == null) {
					serviceRequest.setTracking(new ClientSessionTracking());
				}
				String requestId = statisticInformation.getRequestId();
				serviceRequest.getTracking().setRequestID(requestId);
				logger.debug(" -Tracking requestId: " + requestId); // $NON-NLS-1$
			} else {
				logger.debug(" -Tracking requestId: <not set>"); //$NON-NLS-1$
			}
		} else {
			logger.debug("No statistic information set!"); // $NON-NLS-1$
		}
	}

	/**
	 * Determines the task process for the ASCC request from the business case
	 * of the current session.
	 * If no session is available, EXTERN is used.
	 * @return numerical business case as string, or EXTERN
	 */
	private static String automaticallyDetermineTaskProcess() {
		Optional<IbSession> session = IbSessionHandler.getOptionalSessionInstance();
		if (session.isPresent()){
			IbBusinessCase businessCase = session.get().getProcessModel().getProcessBusinessCase();

			// The business case is sent as a decimal string. For example, a mapped value of 3 is
			// sent as "3".
			int numericalValue = DblHelper.mapDblBusinessCase(businessCase);

			return Integer.toString(numericalValue);
		} else {
			logger.debug("No IbSession available, returning 'EXTERN'"); //$NON-NLS-1$
			return "EXTERN"; //$NON-NLS-1$
		}
	}

	/**
	 * Handles some common error information.
	 *
	 * @param useCase
	 *            Current ASC use case for which this is handled. This is needed
	 *            for exception handling if an error occured.
	 * @param serviceResponse
	 *            Response which should be handled.
	 * @param response
	 *            {@link CommonResponse} to which the basic data should be
	 *            extracted.
	 * @throws AsccLayerException
	 *             In case of error information occured in the response.
	 */
	public static void handleErrorInformation(Usecase useCase, ServiceResponse<?> serviceResponse,
			CommonResponse response) throws AsccLayerException {

		// This throws on any error state. So the success log and the Aqua entry with "0" are
		// reached only without an exception, which includes the case where no response state
		// exists at all.
		handleErrorInformationInternal(serviceResponse, useCase, response);

		logger.info("IbAscc", "No error information found, everything seemed to work fine!"); // $NON-NLS-1$ //$NON-NLS-2$
		// log the error-free use case result to the Aqua logger
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.ASC,
				AquaProcessStep.ASC_USE_CASE_ERROR, useCase.getAquaLoggingId(), "0");
	}

	private static void handleErrorInformationInternal(ServiceResponse<?> serviceResponse, Usecase useCase,
			CommonResponse response) throws AsccLayerException {
		// The total state takes precedence over the service state. If both are null, nothing is
		// evaluated and no exception is thrown.
		ResponseState responseState = getResponseState(useCase, serviceResponse);

		if (responseState != null) {
			// The response state is stored in the ASCC information before any exception is thrown,
			// so callers can read it even when the call fails.
			int state = getResponseStateAndSetAsccInfo(response, responseState);
			String message = getMessage(responseState);
			String messageCode = getMessageCode(responseState);
			String messageSource = getMessageSource(responseState);

			throwExceptionOnError(useCase, state, message, messageCode, messageSource, serviceResponse);
		} else {
			logger.debug("ResponseState <null>"); //$NON-NLS-1$
		}
	}

	private static void throwExceptionOnError(Usecase useCase, int state, String message, String messageCode,
			String messageSource, ServiceResponse<?> serviceResponse) throws AsccLayerException {
		// throw Exception also for state = 0 if message information is set
		if (state != 0) {
			logger.error("responseState.getState() != 0 => a definded error occurred!"); //$NON-NLS-1$

			ResponseStateDataUseCase rsData;
			rsData = new ResponseStateDataUseCase(useCase, state, message, messageCode, messageSource);

			// -> error dialog
			throwExceptionOnDialogError(rsData, serviceResponse);

			throw AsccLayerExceptionBuilder.byCode(useCase, messageCode).withState(state).withSource(messageSource)
				.withMessage(message).build();
		} else if (isErrorMessageAvailable(message, messageCode, messageSource)) {
			logger.error("State is 0 (ok) and message information is set.");

			throw AsccLayerExceptionBuilder.byCode(useCase, messageCode).withSource(messageSource).withMessage(message)
				.build();
		}
	}

	private static void throwExceptionOnDialogError(ResponseStateDataUseCase rsData, ServiceResponse<?> serviceResponse)
		throws AsccLayerException {
		IServiceFunction iServiceFunction = serviceResponse.getServiceResponseBO();
		if (iServiceFunction instanceof RetrofitCodeResponseType) {
			ZblDialogErrorHandler.handleRetrofitCodeResponse(rsData, (RetrofitCodeResponseType) iServiceFunction);
		}
	}

	private static boolean isErrorMessageAvailable(String message, String messageCode, String messageSource) {
		// The getters below turn null into the empty string, so this comparison treats null and
		// empty the same.
		if (!DEFAULT_VALUE.equals(message) || !DEFAULT_VALUE.equals(messageCode)
			|| !DEFAULT_VALUE.equals(messageSource)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The state is returned even when response is null. Only the storing of the state is skipped.
	 */
	private static int getResponseStateAndSetAsccInfo(CommonResponse response, ResponseState responseState) {
		int state = responseState.getState();
		if (response != null) {
			logger.debug(" -State: " + state); //$NON-NLS-1$

			BackendResponseData.IBackendInformation asccInformation = response.getAsccInformation();
			if (asccInformation != null) {
				asccInformation.setResponseState(new ResponseStateWrapper(responseState));
			}
		} else {
			logger.error("response: <null>"); //$NON-NLS-1$
		}
		return state;
	}

	private static String getMessageSource(ResponseState responseState) {
		String messageSource = responseState.getMsgSource();
		if (messageSource == null) {
			messageSource = DEFAULT_VALUE;
		}
		logger.debug(" -MessageSource: " + messageSource); //$NON-NLS-1$
		// Message source is read last of the three fields, so this line closes the
		// error-information log. Reordering the getter calls moves it.
		logger.debug("Error information handled."); // $NON-NLS-1$
		return messageSource;
	}

	private static String getMessageCode(ResponseState responseState) {
		String messageCode = responseState.getMsgCode();
		if (messageCode == null) {
			messageCode = DEFAULT_VALUE;
		}
		logger.debug(" -MessageCode: " + messageCode); //$NON-NLS-1$
		return messageCode;
	}

	private static String getMessage(ResponseState responseState) {
		String message = responseState.getMsg();
		if (message == null) {
			message = DEFAULT_VALUE;
		}
		logger.debug(" -Message: " + message); //$NON-NLS-1$
		return message;
	}

	private static ResponseState getResponseState(Usecase useCase, ServiceResponse<?> serviceResponse)
		throws AsccLayerException {

		ResponseState responseState = null;

		// A missing response fails with E0008. A response whose states are all null returns null
		// instead of failing.
		if (serviceResponse == null) {
			logger.error("IbAscc", "serviceResponse == null!"); // $NON-NLS-1$ //$NON-NLS-2$
			throw AsccLayerExceptionBuilder.byDefinition(useCase, AsccErrorCodeDefinition.E0008).build();
		}

		ResponseState totalState = serviceResponse.getTotalState();
		ResponseState serviceState = null;
		Service serviceInfo = serviceResponse.getService();
		if (serviceInfo != null) {
			serviceState = serviceInfo.getServiceState();
		} else {
			logger.warn("IbAscc", "serviceResponse.getServiceInfo() == null!"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (totalState == null) {
			logger.warn("IbAscc", "serviceResponse.getTotalState() == null!"); // $NON-NLS-1$ //$NON-NLS-2$
		}
		if (serviceState == null) {
			logger.warn("IbAscc", "serviceResponse.getServiceInfo().getServiceState() == null!"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (totalState != null) {
			logger.debug("Using serviceResponse.getTotalState() for response information."); //$NON-NLS-1$
			responseState = totalState;
		} else {
			if (serviceState != null) {
				logger.debug("Using serviceResponse.getServiceInfo().getServiceState() for response information."); //$NON-NLS-1$
				responseState = serviceState;
			} else {
				logger.error("IbAscc", "No response state available! Error information cannot be evaluated.");
			}
		}
		return responseState;
	}

	/**
	 *
	 * Synchronized starting of all needed service jobs. The functionality is
	 * based on the synchronization in
	 * {@link ServiceJobsStartingSynchronizer#startAllServiceJobsSync()}.
	 *
	 * @throws AsccLayerException
	 *             In case of service job start problems.
	 * @return Number of started service jobs.
	 */
	public static synchronized int startAllServiceJobsSync() throws AsccLayerException {
		logger.debug("--- START StartAllServiceJobs ---"); //$NON-NLS-1$

		int serviceJobsStarted = 0;

		logger.debug("<<<<< Step 2: Start all service jobs... >>>>>"); // $NON-NLS-1$
		serviceJobsStarted = serviceJobsSynchronizer.startAllServiceJobsSync();
		logger.debug(" -Number of service jobs started: " + serviceJobsStarted); //$NON-NLS-1$

		logger.debug("--- END StartAllServiceJobs ---"); //$NON-NLS-1$
		return serviceJobsStarted;
	}

	/**
	 * Asynchronous start of all needed service jobs. This include also the
	 * needed synchronization in
	 * {@link ServiceJobsStartingSynchronizer#startAllServiceJobsAsync()}.
	 */
	public static void startAllServiceJobsAsync() {
		logger.debug("--- START startAllServiceJobsAsync ---"); //$NON-NLS-1$
		serviceJobsSynchronizer.startAllServiceJobsAsync();
		logger.debug("--- END startAllServiceJobsAsync ---"); //$NON-NLS-1$
	}
}
