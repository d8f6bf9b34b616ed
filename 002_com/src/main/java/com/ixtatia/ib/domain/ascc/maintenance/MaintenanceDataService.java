/*
 * Reads the current user's maintenance messages from the ASCC business layer and writes changed
 * read flags back through IbAscc persistence. getMaintenanceDataList looks up the user id and the
 * business layer service from the ServiceRegistry, then sends a maintenance request. It turns the
 * handled failures into an empty list. saveMaintenanceData compares each message's read flag with
 * the flag recorded in the data model at load time. For changed messages only, it saves the
 * message when it is now read, or removes the stored entry when it is now unread.
 */
package com.ixtatia.ib.domain.ascc.maintenance;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IbAsccService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.services.ascc.AsccBusinessLayerService;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.domain.ascc.maintenance.data.MaintenanceDataModel;
import com.ixtatia.ib.infrastructure.ascc.Persistence;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccLayerException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MaintenanceDataService {

	private static final IBProtocol logger = IBProtocol.getLogger(MaintenanceDataService.class);

	/**
	 * Gets the maintenance messages that are stored on FBS4 AQUA for the
	 * currently logged in user.
	 * 
	 * @return a list with the maintenance messages for this user, or an empty list
	 *         if they could not be retrieved.
	 */
	public List<BackendResponseData.IMaintenanceResponse.IMaintenanceInformation> getMaintenanceDataList() {
		// IbAsccException, UnsupportedOperationException and UserInformationException are logged
		// at warn level and give an empty list; any other exception propagates to the caller.
		try {
			final BackendResponseData.IMaintenanceResponse response = getAsccMaintenanceResponse();
			return response.getMaintenanceData();
		} catch (IbAsccException | UnsupportedOperationException | UserInformationException e) {
			logger.warn(e.getLocalizedMessage(), e);
			return Collections.emptyList();
		}
	}

	private BackendResponseData.IMaintenanceResponse getAsccMaintenanceResponse() throws UserInformationException, IbAsccException {
		// Both lookups go through ServiceRegistry on every call, so the user id is read at request
		// time.
		final String userId = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class).getId();
		final AsccBusinessLayerService asccBlService = ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class).getAsccBlService();
		final BackendRequestData.IMaintenanceRequestData requestData = AsccRqDataFactory.createMaintenanceRequestData(userId);
		final BackendResponseData.IMaintenanceResponse response = asccBlService.maintenance(requestData);
		return response;
	}

	/**
	 * <p>
	 * Stores the maintenance messages whose read flag has changed in the current
	 * module manager run. With this it is possible to store the revoked read flags
	 * of maintenance messages.
	 * </p>
	 * 
	 * @param maintenanceDataModel
	 */
	public void saveMaintenanceData(final MaintenanceDataModel maintenanceDataModel) {
		final Map<String, Boolean> initialReadState = maintenanceDataModel.getInitialReadState();
		final List<BackendResponseData.IMaintenanceResponse.IMaintenanceInformation> maintenanceData = maintenanceDataModel.getMaintenanceData();

		for (final BackendResponseData.IMaintenanceResponse.IMaintenanceInformation data : maintenanceData) {
			final String ident = data.getMaintenanceId();
			// Messages whose flag is unchanged, or whose id is missing from initialReadState, are
			// skipped without any persistence call.
			if (this.shouldBeHandled(initialReadState, data)) {
				try {
					// Persistence and user id are fetched for each changed message inside the try,
					// so a failure for one message is logged and the loop continues with the next
					// one.
					final Persistence persistence = ServiceRegistry.INSTANCE.getService(IbAsccService.class)
							.getIbAscc().getPersistence();
					final String userId = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class)
							.getId();
					// Example: a flag that started false and is now true saves the message; one
					// that started true and is now false removes the stored entry for this user
					// and id.
					if (data.isRead()) {
						persistence.saveMaintenanceData(data, userId, ident);
					} else {
						persistence.removeMaintenanceMessage(userId, ident);
					}
				} catch (final AsccLayerException e) {
					logger.warn(new StringBuilder().append("Couldn't get user id because of: ").append(e.getMessage())
							.append(". Read flag of maintenance data will not be stored.").toString(), e);
				} catch (final UserInformationException e) {
					logger.warn(new StringBuilder().append("Couldn't get user id because of: ").append(e.getMessage())
							.append(". User information not available.").toString(), e);
				}
			}
		}
	}

	boolean shouldBeHandled(final Map<String, Boolean> initialReadState,
			final BackendResponseData.IMaintenanceResponse.IMaintenanceInformation data) {
		// Returns true only when the id is known and the flag differs. With initial state
		// {A=false}, a read A gives true and an unread A gives false. An unknown id B logs a
		// warning and gives false.
		if (initialReadState.containsKey(data.getMaintenanceId())) {
			if (initialReadState.get(data.getMaintenanceId()) != data.isRead()) {
				return true;
			}
		} else {
			logger.warn("inconsistent maintenance massage read state");
		}
		return false;
	}

}
