/*
 * Collects the user id, names, company and outlet codes and held roles from the user information
 * service into a UserDataImpl. A checked failure in one part is logged and leaves the remaining
 * fields filled. getUserData calls getUserRoles, which probes each UserRoleName in turn. The
 * service-based hasUserRole rebuilds the whole UserData on every call. The state checks handle
 * failures in different ways: the login state throws IbUserInformationException, the
 * authentication states fall back to false, and the MFA duty falls back to true.
 */
package com.ixtatia.ib.main.userinformation;

import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesUser;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.session.data.UserDataImpl;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserRoleName;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.userinfo.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience methods wrapping the service API methods.
 * 
 */
public class UserInformationServiceConvenience {
    
    private static final IBProtocol logger = IBProtocol.getLogger(UserInformationServiceConvenience.class);

    /**
     * This method calls the user information service for retrieving user information.
     * 
     * @return Information like user, company, outlet or user roles.
     */
    public UserData getUserData(UserInformationServiceAccess userInfoService) {

        UserDataImpl userData = new UserDataImpl();

        // The empty default keeps the id non-null when getId fails; the failure is only logged.
        String userId = "";
        try {
            userId = userInfoService.getId();
        } catch (UserInformationException e) {
            logger.warn("Failed to get user id because of: " + e.getMessage(), e);
        }
        userData.setUserId(userId);

        userData.setUserFirstName(userInfoService.getFirstName());
        userData.setUserName(userInfoService.getName());

        // The two lists are filled in parallel, one entry per CompanyInfo in the same order, so
        // index i of both lists belongs to the same company entry.
        List<String> companyIDs = new ArrayList<String>();
        List<String> workshopIDs = new ArrayList<String>();

        try {
            List<CompanyInfo> companyInfo = userInfoService.getCompanyInfo();
            for (CompanyInfo cI : companyInfo) {
                companyIDs.add(cI.getCompanyId());
                workshopIDs.add(cI.getOutletCode());
            }
        } catch (UserInformationException uie) {
            logger.warn("Failed get [WorkshopIDs] and [CompanyIDs] because of " + uie.getMessage());
        } catch (AuthenticationFailedException afe) { //No user logged in => Not logged in exception
            logger.warn("Failed get [WorkshopIDs] and [CompanyIDs] because of " + afe.getMessage() + ". It seems that no user is logged in.");
        }
        userData.setCompanyIds(companyIDs);
        userData.setWorkshopIds(workshopIDs);

        // If the role lookup fails part way, the partial list built inside getUserRoles is lost
        // and this empty list is stored instead.
        List<String> userRoles = new ArrayList<String>();
        try {
            userRoles = getUserRoles(userInfoService);
        } catch (UserInformationException e) {
            logger.warn("Failed getting user roles because of " + e.getMessage(), e);
        }
        userData.setUserRoles(userRoles);

        logger.info("GetUserData called with result: " + userData);
        return userData;
    }

    /**
     * Asks the service once per enum constant, in declaration order; a failure on any single role
     * aborts the whole scan and propagates to the caller.
     */
    private List<String> getUserRoles(UserInformationServiceAccess userInfoService) throws UserInformationException {

        List<String> userRoles = new ArrayList<String>();
        for (UserRoleName userRoleName : UserRoleName.values()) {
            String roleName = userRoleName.getRoleName();
            if (userInfoService.isUserInRole(roleName)) {
                userRoles.add(roleName);
            }
        }

        return userRoles;
    }


    /**
     * Builds the full UserData, with several service calls and an info log, just to test one role.
     * A failed role query therefore reads as not holding the role.
     */
    boolean hasUserRole(UserInformationServiceAccess userInfoService, UserRoleName userRole) {
        return getUserData(userInfoService).getUserRoles()
                .contains(userRole.getRoleName());
    }

    /**
     * The user must log in with multi factor authentication when he holds the MFA duty role. A
     * failed role query is logged and counts as duty.
     */
    public boolean isUserMfaRequired(UserInformationServiceAccess userInfoService) {
        try {
            return userInfoService.isUserInRole(UserRoleName.VUS_MFA_DUTY.getRoleName());
        } catch (UserInformationException e) {
            logger.warn("Failed getting user role " + UserRoleName.VUS_MFA_DUTY.getRoleName() + " because of " + e.getMessage(), e);
            return true;
        }
    }

    /**
     * This is the cheap variant: it works on UserData that was already fetched, for example by
     * getUserData, and makes no service calls.
     */
    public boolean hasUserRole(UserData userData, UserRoleName userRole) {
        return userData.getUserRoles()
                .contains(userRole.getRoleName());
    }

    /**
     * Return whether the user is logged in at all (online or offline).
     */
    public boolean isUserLoggedIn(UserInformationServiceAccess userInfoService) throws IbUserInformationException {
        try {
            return userInfoService.isUserLoggedIn();
        } catch (UserInformationException e) {
            // Unlike the other state checks, a failure here is not defaulted. It is reported as
            // USER_NOT_AUTHENTICATED, with the service exception kept as the cause.
            throw new IbUserInformationException("Failed to read user login state.", e, IbErrorCodesUser.USER_NOT_AUTHENTICATED);
        }
    }

    /**
     * @param userInfoService 
     * @return Whether the user is online authenticated.
     */
    public boolean isUserOnlineAuthenticated(UserInformationServiceAccess userInfoService) {
        try {
            return userInfoService.isUserOnlineAuthenticated();
        } catch (UserInformationException e) {
            logger.warn("Unable to get user online authentication state. Return false - user is not online authenticated.", e);
            // A failed query reads as not online authenticated, so callers cannot tell an error
            // from a real false.
            return false;
        }
    }

    /**
     * @param userInfoService 
     * @return Whether the user is offline authenticated.
     */
    public boolean isUserOfflineAuthenticated(UserInformationServiceAccess userInfoService) {
        try {
            return userInfoService.isUserOfflineAuthenticated();
        } catch (UserInformationException e) {
            logger.warn("Unable to get user offline authentication state. Return false - user is not offline authenticated.", e);
            // As with the online check, an error and a real false look the same to the caller.
            return false;
        }
    }

}
