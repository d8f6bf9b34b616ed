package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.userinfo.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wraps UserInformationServiceAccess calls so that service failures become empty values or false
 * instead of exceptions.
 */
public class UserInformationServiceConvenience {

	private static final Logger logger = LogManager.getLogger(UserInformationServiceConvenience.class);

	/**
	 * Retrieves User Information and returns it as UserData object.
	 * 
	 * It returns some user information for the current user.<br>
	 * 
	 * @return UserData Information for the current user. <br>
	 *         Note: If no user is logged in, then the fields are empty.
	 * 
	 */
	public UserData getUserData(final UserInformationServiceAccess userInfoService) {
		// Each failing part is left empty on its own: user id "", company and workshop ids as
		// empty lists, roles as an empty list. The other parts are still filled.
		UserDataImpl userData = new UserDataImpl();
		String userId = "";
		try {
			userId = userInfoService.getId();
		} catch (UserInformationException e1) {
			logger.warn(new StringBuilder("Failed to get user id because of: ").append(e1.getMessage()).toString(),
					e1);
		}

		userData.setUserId(userId);
		userData.setUserFirstName(userInfoService.getFirstName());
		userData.setUserName(userInfoService.getName());

		// The lists are created before the call, so a failure from getCompanyInfo still leaves
		// empty lists rather than null.
		List<String> companyIDs = new ArrayList<String>();
		List<String> workshopIDs = new ArrayList<String>();
		try {
			List<CompanyInfo> companyInfo = userInfoService.getCompanyInfo();
			for (CompanyInfo cI : companyInfo) {
				companyIDs.add(cI.getCompanyId());
				// The workshop id is the outlet code, at the same index as its company id;
				// duplicates are kept.
				workshopIDs.add(cI.getOutletCode());
			}
		} catch (UserInformationException uie) {
			logger.warn(new StringBuilder("Failed get [WorkshopIDs] and [CompanyIDs] because of ")
					.append(uie.getMessage()).toString());
		} catch (AuthenticationFailedException afe) {
			logger.warn(new StringBuilder("Failed get [WorkshopIDs] and [CompanyIDs] because of ")
					.append(afe.getMessage()).append(". It seems that no user is logged in.").toString());
		}
		userData.setCompanyIds(companyIDs);
		userData.setWorkshopIds(workshopIDs);
		// If any isUserInRole call throws, getUserRoles returns nothing, so all roles are dropped,
		// not just the remaining ones.
		List<String> userRoles = new ArrayList<String>();
		try {
			userRoles = getUserRoles(userInfoService);
		} catch (UserInformationException e) {
			logger.warn(
					new StringBuilder("Failed getting user roles because of ").append(e.getMessage()).toString(), e);
		}
		userData.setUserRoles(userRoles);
		logger.info(new StringBuilder("GetUserData called with result: ").append(userData).toString());
		return userData;
	}

	private List<String> getUserRoles(UserInformationServiceAccess userInfoService) throws UserInformationException {
		List<String> userRoles = new ArrayList<String>();
		// Only names from UserRoleName are checked, in the enum's declaration order.
		for (UserRoleName userRoleName : UserRoleName.values()) {
			String roleName = userRoleName.getRoleName();
			// Logs every candidate role name before checking it, including roles the user does not
			// have.
			logger.info(new StringBuilder().append("user has the roles:").append(roleName).toString());
			if (userInfoService.isUserInRole(roleName)) {
				userRoles.add(roleName);
			}
		}
		return userRoles;
	}

	/**
	 * Method checks if the current logged in user has a dedicated user role.
	 */
	public boolean hasUserRole(UserInformationServiceAccess userInfoService, UserRoleName userRole) {
		// Builds a complete UserData on each call, so it queries ids, companies and every role
		// again. isUserMfaRequired does this twice.
		return getUserData(userInfoService).getUserRoles().contains(userRole.getRoleName());
	}

	/**
	 * Method checks if the given user data contains a dedicated user role.
	 */
	public boolean hasUserRole(UserData userData, UserRoleName userRole) {
		// Throws NullPointerException when the roles list is null, which is the UserDataImpl
		// default before setUserRoles is called.
		return userData.getUserRoles().contains(userRole.getRoleName());
	}

	/**
	 * Method to check if the user is logged in the system or not.
	 * 
	 * @return Returns true if the user is logged in, false otherwise
	 */
	public boolean isUserLoggedIn(UserInformationServiceAccess userInfoService) {
		try {
			return userInfoService.isUserLoggedIn();
		} catch (final UserInformationException e) {
			// A service failure is reported as "not logged in" rather than passed on.
			logger.info("user not logged in");
			return false;
		}
	}

	/**
	 * Checks whether the user is online authenticated or not.
	 * 
	 * @return true if the user is online authenticated, otherwise false
	 */
	public boolean isUserOnlineAuthenticated(UserInformationServiceAccess userInfoService) {
		try {
			return userInfoService.isUserOnlineAuthenticated();
		} catch (final UserInformationException e) {
			logger.warn(
					"Unable to get user online authentication state. Return false - user is not online authenticated.",
					e);
			return false;
		}
	}

	/**
	 * Checks whether the user is offline authenticated or not.
	 * 
	 * @return true if the user is offline authenticated, otherwise false
	 */
	public boolean isUserOfflineAuthenticated(UserInformationServiceAccess userInfoService) {
		try {
			return userInfoService.isUserOfflineAuthenticated();
		} catch (final UserInformationException e) {
			logger.warn(
					"Unable to get user offline authentication state. Return false - user is not offline authenticated.",
					e);
			return false;
		}
	}

	/**
	 * MFA is required if the user has the role VUS_MFA_DUTY and does not have
	 * the role VUS_MFA_NOT_DUTY.
	 * 
	 * An overload exists for user data provided from workflow or another source.
	 */
	public boolean isUserMfaRequired(final UserInformationServiceAccess userInfoService) {

		// Example: with both DUTY and NOT_DUTY the result is false; with only DUTY it is true;
		// with neither it is false.
		final boolean mfaDuty = hasUserRole(userInfoService, UserRoleName.VUS_MFA_DUTY);

    final boolean mfaNotDuty = hasUserRole(userInfoService, UserRoleName.VUS_MFA_NOT_DUTY);
		if (mfaDuty && !mfaNotDuty) {
			return true;
		}

		return false;
	}
	

	/**
	 * @see #isUserMfaRequired(UserInformationServiceAccess)
	 */
	public boolean isUserMfaRequired(final UserData userData) {

		final boolean mfaDuty = hasUserRole(userData, UserRoleName.VUS_MFA_DUTY);
		final boolean mfaNotDuty = hasUserRole(userData, UserRoleName.VUS_MFA_NOT_DUTY);
		
		if (mfaDuty && !mfaNotDuty) {
			return true;
		}

		return false;
	}
	
	/**
	 * A user counts as an author only when VUS_XD_AUTHORTESTER is in the given roles list.
	 */
	public boolean isUserAuthor(final UserData userData) {
		return hasUserRole(userData, UserRoleName.VUS_XD_AUTHORTESTER);
	}

}
