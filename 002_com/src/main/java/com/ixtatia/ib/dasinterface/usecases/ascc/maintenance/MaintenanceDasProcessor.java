/*
 * Serves a maintenance request. After login it fetches maintenance entries from the backend for a
 * resolved user id. It then runs a maintenance module synchronously over those entries under a
 * per-request view manager. Finally it fills the response with the converted entries and the
 * module result's name as the user reaction. The view manager is created before the try block and
 * cleaned up in finally, so it is released on success and after each caught failure. Backend,
 * module and runtime failures each take a different ASCC error path on the response.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.maintenance;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesOthers;
import com.ixtatia.ib.common.gui.viewmanager.DASViewManager;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.module.ModuleException;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.services.backend.BackendBusinessLayerService;
import com.ixtatia.ib.common.services.backend.usecases.GetMaintenance;
import com.ixtatia.ib.dasinterface.DasProcessorService;
import com.ixtatia.ib.dasinterface.login.DasLogin;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccCommonDasUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.AsccErrorDasResponseUtil;
import com.ixtatia.ib.dasinterface.usecases.ascc.DASProcessorASCCUsecase;
import com.ixtatia.ib.dasinterface.usecases.ascc.IDASProcessoerAsccUsecase;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceModuleResult;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceModuleWorkerQueue;
import com.ixtatia.ib.domain.backend.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.datatype.XMLGregorianCalendar;

public class MaintenanceDasProcessor extends DasProcessorService<MaintenanceDasRequest,
		MaintenanceDasResponse> {

	/**
	 * Session name passed to the view manager that is created for each processed request.
	 */
	private static final String DUMMY_DAS_SESSION = "Dummy-DAS-Session";
	private static final IDASProcessoerAsccUsecase USECASE = DASProcessorASCCUsecase.MAINTENANCE;
	
	private static BackendBusinessLayerService getAsccBlService() {
		return ServiceRegistry.INSTANCE.getService(
				GlobalBusinessLayerService.class).getBackendBlService();
	}

	
	@Override
	protected void process(MaintenanceDasRequest maintenanceDasRequest, MaintenanceDasResponse asccResponse) {
		final DasLogin dasLogin = new DasLogin();
		boolean performaccess = dasLogin.doLogin(maintenanceDasRequest, asccResponse);
		
		// A failed login returns before the view manager is created, so there is nothing to clean
		// up on this path.
		if (!performaccess){
			return;
		}
		
		// Created outside the try block so the finally block can always reach it for cleanUp.
		final IViewManager viewManager = DASViewManager.create(
				DUMMY_DAS_SESSION, true);
		try {
			final BackendResponseData.MaintenanceResponse response = executeBackendUsecase(maintenanceDasRequest);
	
			// Backend call was successful
			AsccCommonDasUtil.transferAsccResponseInfo(asccResponse, 
					response.getBackendInformation(), 
					USECASE.getIbAsccUseCase());
	
			// The same list feeds the module's data model here and is read again through
			// response.getMaintenanceData() when the response payload is built.
			final List<BackendResponseData.MaintenanceResponse.MaintenanceInformation> maintenanceDataList = 
					response.getMaintenanceData();
			
			final MaintenanceDataModel maintenanceDataModel = new MaintenanceDataModel();
			maintenanceDataModel.setMaintenanceData(maintenanceDataList);
			
			final MaintenanceModuleWorkerQueue maintenanceModule = new MaintenanceModuleWorkerQueue(
					viewManager, 
					maintenanceDataModel);
			// executeSync must finish before getResult is read on the next line, because that
			// result becomes the user reaction.
			maintenanceModule.executeSync();
			transferResponsePayload(response, asccResponse, maintenanceModule.getResult());
		} catch (IbBackendException e) {
			AsccErrorDasResponseUtil.prepareAsccError(asccResponse, e);
		} catch (ModuleException e) {
			final String errorMsg = "Failed to execute "
					+ "[" + MaintenanceModuleWorkerQueue.class.getSimpleName() + "]";
			// Module failures use the default ASCC error with a message naming the worker queue
			// class.
			AsccErrorDasResponseUtil.prepareDefaultAsccError(asccResponse, errorMsg, e);
		} catch (RuntimeException e) {
			log.error("Unhandled Exception in %s", getClass().getName(), e);
			AsccErrorDasResponseUtil.prepareAsccError(
					asccResponse, 1,
					1,
					IbErrorCodesOthers.DAS_IB_CONN_001.getCode(),
					IbErrorCodesOthers.DAS_IB_CONN_001.getSource(),
					USECASE.getDescription(),
					e.getMessage(), e);
		} finally {
			viewManager.cleanUp();
		}
	}

	
	private BackendResponseData.MaintenanceResponse executeBackendUsecase(
			MaintenanceDasRequest maintenanceDasRequest)
			throws IbBackendException {
		// The user id is resolved before the backend use case is constructed, because
		// GetMaintenance takes it as a constructor argument.
		final String userId = getUserId(maintenanceDasRequest);
		final GetMaintenance backendUsecase = new GetMaintenance(userId, maintenanceDasRequest);
		return backendUsecase.execute();
	}

	/**
	 * A non-empty userId from the request is used as is. A null or empty value falls back to the
	 * registered UserInformationServiceAccess. If that service throws UserInformationException, an
	 * empty string is returned, so a failed lookup does not abort the request. For example, a
	 * request with userId "" triggers the service lookup.
	 */
	private String getUserId(MaintenanceDasRequest dasRequest) {
		log.debug("Create request parameter from [" + dasRequest.getClass().getName() + "].");
		String userId = dasRequest.getUserId();
		if (userId == null || userId.isEmpty()) {
			final UserInformationServiceAccess userInformationService = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class);
			final String userServiceName = userInformationService.getClass().getName();
			log.debug("Required [ServiceRequest] parameter [userId] to "
					+ "was not set, get it from [" + userServiceName + "]");
			try {
				userId = userInformationService.getId();
			} catch (UserInformationException e) {
				log.warn(String.format("Couldn't get user id because of: %s. Use empty string instead.", e.getMessage()), e);
				userId = "";
			}
		}
		return userId;
	}
	
	
	
	private void transferResponsePayload(BackendResponseData.MaintenanceResponse payload,
			MaintenanceDasResponse maintenanceDasResponse, MaintenanceModuleResult maintenanceModuleResult) {
		final List<DasMaintenanceInformation> dasMaintenanceInformations = transferMaintenanceInformations(payload);
		maintenanceDasResponse.setMaintenanceInformations(dasMaintenanceInformations);
		// The user reaction is the enum constant name of the module result, not a localized text.
		maintenanceDasResponse.setUserReaction(maintenanceModuleResult.name());
	}

	
	/**
	 * Converts each backend entry, in the backend's order, into a DasMaintenanceInformation.
	 * Status and type enums become their names, and both dates become UTC strings. Each nested
	 * function copies its name and every category into a new DasFunction. Empty maintenance data
	 * yields an empty list.
	 */
	private List<DasMaintenanceInformation> transferMaintenanceInformations(BackendResponseData.MaintenanceResponse responsePayload) {
		
		final List<DasMaintenanceInformation> dasMaintenanceInformations = new ArrayList<DasMaintenanceInformation>();
		
		for (final BackendResponseData.MaintenanceResponse.MaintenanceInformation maintenanceInformation : 
				responsePayload.getMaintenanceData()) {
			
			final DasMaintenanceInformation dasMaintenanceInformation = new DasMaintenanceInformation();
			dasMaintenanceInformation.setMaintenanceID(
					maintenanceInformation.getMaintenanceId());
			dasMaintenanceInformation.setMaintenanceStatus(
					maintenanceInformation.getStatusType().name());
			dasMaintenanceInformation.setType(
					maintenanceInformation.getType().name());	
			dasMaintenanceInformation.setServiceCommunication(
					maintenanceInformation.isServiceCommunication());
			
			// A missing start or end calendar becomes an empty string rather than null.
			final String startUTCDateString = convertToUTCDateTimeString(maintenanceInformation.getStartOfMaintenance());
			dasMaintenanceInformation.setStartOfMaintenance(startUTCDateString);
			
			final String endUTCDateString = convertToUTCDateTimeString(maintenanceInformation.getEndOfMaintenance());
			dasMaintenanceInformation.setEndOfMaintenance(endUTCDateString);
			
			dasMaintenanceInformation.setTextDE(
					maintenanceInformation.getTextDE());
			dasMaintenanceInformation.setTextEN(
					maintenanceInformation.getTextEN());

			
			final List<DasFunction> dasFunctions = new ArrayList<DasFunction>();
			final List<BackendResponseData.MaintenanceResponse.Function> functions = maintenanceInformation.getFunctions();
			for (final BackendResponseData.MaintenanceResponse.Function function : functions) {
				final DasFunction dasFunction = new DasFunction();
				dasFunction.setName(function.getName());
	
				for (final String category : function.getCategories()) {
					// Categories are added one by one into the list returned by getCategories,
					// since DasFunction is filled through that list rather than a setter.
					dasFunction.getCategories().add(category);
				}
			
				dasFunctions.add(dasFunction);
			}
			dasMaintenanceInformation.setFunctions(dasFunctions);
			
			dasMaintenanceInformations.add(dasMaintenanceInformation);
		}
		
		return dasMaintenanceInformations;
	}
	
	
	/**
	 * A null calendar gives an empty string. The time is formatted in UTC and
	 * drops seconds, e.g. 14:05:59 becomes "14:05".
	 */
	private String convertToUTCDateTimeString(final XMLGregorianCalendar calendar) {
		if (calendar == null) {
			log.warn("Failed to format date object, cause of illegal argumtent calendar == null.");
			return "";
		}
		// Converting through GregorianCalendar keeps the calendar's own offset. For example, 10:30
		// at +02:00 is the same instant as 08:30 UTC and is formatted as 08:30.
		final Date date = calendar.toGregorianCalendar().getTime();
		// A new SimpleDateFormat is made on each call because that class is not thread-safe and
		// must not be shared.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String utcTime = "";
		try {
			utcTime = sdf.format(date);
		} catch (final IllegalArgumentException e) {
			// A formatting failure is logged and gives the same empty string as a null calendar.
			log.warn("Failed to format date object --> return empty string, cause of", e);
		}
		
		return utcTime;
	}
	
}
