/*
 * Builds a snapshot of the platform's online capability and the current user's roles.
 * getConnectionData asks the ServiceRegistry singleton for DiagnosisPlatformApi and
 * UserInformationServiceAccess on every call and copies the answers into a new
 * OnlineOfflineConnectionData. The OpenShell check runs three times per call: once for the flag,
 * and once inside each of the two state helpers. Role lookups that throw UserInformationException
 * become false with a warning, so getConnectionData does not fail on them.
 */
package com.ixtatia.ib.main.onlineoffline.service;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.DiagnosisPlatformApi;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

public class OnlineOfflineConnectionDataService {
	private static final IBProtocol logger = IBProtocol.getLogger(OnlineOfflineConnectionDataService.class);

	private static final String thisClassName = OnlineOfflineConnectionDataService.class.getSimpleName();

	public OnlineOfflineConnectionData getConnectionData() {
		OnlineOfflineConnectionData data = new OnlineOfflineConnectionData();

		// This value only fills the OpenShell flag; getOnlineConfigState and
		// getTimeServerAvailableState query the platform again on their own.
		boolean isOpenShellSystem = isOpenShellSystem();

		boolean isflashAccessAuthority = isflashAccessAuthority();

		boolean isUserAuthor = isUserAuthor();

		OnlineConfigState onlineConfigState = getOnlineConfigState();
		data.setOnlineConfigState(onlineConfigState);
		data.setTimeServerAvailableState(getTimeServerAvailableState());
		data.setOpenShellSystem(isOpenShellSystem);
		data.setflashAccessAuthority(isflashAccessAuthority);
		data.setUserIsAuthor(isUserAuthor);
		return data;
	}

	private static boolean isOpenShellSystem() {
		boolean retVal = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).isOpenShell();
		logger.debug(String.format("%s: isOpenShell == '%s'.", thisClassName, retVal));
		return retVal;

	}

	/**
	 * Returns whether the user holds the VUS_SCNCALCULATION role, and false when the lookup itself
	 * fails.
	 */
	private static boolean isflashAccessAuthority() {
		boolean retVal = false;
		try {
			retVal = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class)
					.isUserInRole(UserRoleName.VUS_SCNCALCULATION.getRoleName());

			logger.debug(String.format("%s: isflashAccessAuthority == '%s'.", thisClassName, retVal));

		} catch (UserInformationException e) {
			// retVal keeps its initial false, so the caller sees the role as absent instead of
			// getting an exception.
			logger.warn(String.format("%s: user role could not be detected because of an error: %s", thisClassName,
					e.getMessage()));
		}

		return retVal;

	}

	/**
	 * Same pattern as isflashAccessAuthority, but checks the VUS_XD_AUTHORTESTER role.
	 */
	private static boolean isUserAuthor() {
		boolean retVal = false;
		try {
			retVal = ServiceRegistry.INSTANCE.getService(UserInformationServiceAccess.class)
					.isUserInRole(UserRoleName.VUS_XD_AUTHORTESTER.getRoleName());
			logger.debug(String.format("%s: isUserAuthor == '%s'.", thisClassName, retVal));

		} catch (UserInformationException e) {
			logger.warn(String.format("%s: user role could not be detected because of an error: %s", thisClassName,
					e.getMessage()));
		}

		return retVal;
	}

	/**
	 * True when the platform reaches the time server; the backend needs it for online requests.
	 */
	public static boolean isTimeServerAvailable() {
		boolean retVal = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class).isTimeServerAvailable();
		logger.debug(String.format("%s: isTimeServerAvailable == '%s'.", thisClassName, retVal));
		return retVal;
	}

	/**
	 * Like the online config state, an OpenShell system cannot tell, so its state stays UNDEFINED.
	 */
	private static OnlineConfigState getTimeServerAvailableState() {
		if (isOpenShellSystem()) {
			return OnlineConfigState.UNDEFINED;
		}
		// On a non-OpenShell system, a reachable time server gives CAPABLE and an unreachable one
		// gives NOT_CAPABLE.
		return isTimeServerAvailable() ? OnlineConfigState.CAPABLE : OnlineConfigState.NOT_CAPABLE;
	}

	private static OnlineConfigState getOnlineConfigState() {
		// Starts as NOT_CAPABLE, so only a true connectivity indicator on a non-OpenShell system
		// raises it to CAPABLE.
		OnlineConfigState retState = OnlineConfigState.NOT_CAPABLE;

		if (isOpenShellSystem()) {
			retState = OnlineConfigState.UNDEFINED;
			logger.warn("System was detected as OpenShell and therefore can't be detected as online capable or not.");
		} else {

			// The network connectivity indicator is read only after OpenShell has been ruled out.
			boolean capableMode = ServiceRegistry.INSTANCE.getService(DiagnosisPlatformApi.class)
					.getNetworkConnectivityStatusIndicator();
			if (capableMode) {
				retState = OnlineConfigState.CAPABLE;
			}
			logger.debug(
					String.format("%s: Online Capable-Mode availability == '%s'.", thisClassName, capableMode));
		}

		return retState;

	}

}
