package com.ixtatia.ib.common.services.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.IntegrationFrameManagerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.UserInformationServiceAccess;
import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.iframe.exception.ServiceNotFoundException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationService;
import com.dcx.indiaes.service.userinfo.CompanyInfo;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gives information about the logged in user by delegating to the {@link UserInformationService}, which is
 * obtained via {@link IntegrationFrameManagerAccess}.getUserInformationService().
 * Company infos and user roles are cached per user id.
 */
public class DefaultUserInformationServiceAccess implements UserInformationServiceAccess {

    private static final IBProtocol logger = IBProtocol.getLogger(DefaultUserInformationServiceAccess.class);

    /**
     * Both caches are keyed by user id in plain HashMaps without locking. Entries stay until
     * clearCache() is called.
     */
    private final Map<String, List<CompanyInfo>> companyInfoCache = Maps.newHashMap();

    private final Map<String, List<String>> userRolesCache = Maps.newHashMap();

    /**
     * The only place cached entries are dropped; refresh() leaves both caches as they are.
     */
    public final void clearCache() {
        companyInfoCache.clear();
        userRolesCache.clear();
    }

    /**
     * @return user id of user which is logged in
     * @throws UserInformationException
     *             if no user is logged in
     */
    @Override
    public String getId() throws UserInformationException {
        String userId = getUserInformationService().getId();
        // A null or empty id means no user is logged in. The exception carries that value.
        if (Strings.isNullOrEmpty(userId)) {
            String message = "UserInformationService#getId() delivered: '" + userId
                    + "'. Looks like there's no user logged in.";
            throw new UserInformationException(userId, message);
        }
        return userId;
    }

    /**
     * @return name of user logged in.
     */
    @Override
    public String getName() {
        return getUserInformationService().getName();
    }

    /**
     * @return first name of the user logged in.
     */
    @Override
    public String getFirstName() {
        return getUserInformationService().getFirstName();
    }

    /**
     * @return telephone number of user logged in
     */
    @Override
    public String getTelNo() {
        return getUserInformationService().getTelNo();
    }

    /**
     * @return fax number of user logged in
     */
    @Override
    public String getFaxNo() {
        return getUserInformationService().getFaxNo();
    }

    @Override
    public String getEMail() {
        return getUserInformationService().getEMail();
    }

    /**
     * Gathers information about companies the logged in user belongs to. The result is cached per user id.
     *
     * @return the list of {@link CompanyInfo} for the user
     * @throws UserInformationException
     *             Occurs when user data cannot be read
     * @throws AuthenticationFailedException
     *             if the authentication fails
     */
    @Override
    public List<CompanyInfo> getCompanyInfo() throws UserInformationException, AuthenticationFailedException {
        // getId() runs first, so with no user logged in this throws before the cache is touched.
        String userId = getId();
        // If the service returns null, null is stored and the service is asked again on the next
        // call.
        if (companyInfoCache.get(userId) == null) {
            companyInfoCache.put(userId, getUserInformationService().getCompanyInfo());
        }
        return companyInfoCache.get(userId);
    }

    /**
     * @param roleName
     *            The name of the role
     * @return true if the logged in user is in the given role.
     * @throws UserInformationException
     *           Occurs when user data cannot be read
     */
    @Override
    public boolean isUserInRole(String roleName) throws UserInformationException {
        String userId = getId();
        // A user's role list starts empty and grows only with roles confirmed by the service.
        if (userRolesCache.get(userId) == null) {
            userRolesCache.put(userId, new ArrayList<>());
        }

        // Only positive answers are cached. A role the user lacks is asked of the service on every
        // call, while a role granted once stays true here until clearCache().
        if (!userRolesCache.get(userId).contains(roleName)) {
            Boolean userInRole = getUserInformationService().isUserInRole(roleName);
            if (userInRole) {
                userRolesCache.get(userId).add(roleName);
            }
        }
        return userRolesCache.get(userId).contains(roleName);
    }

    /**
     * @return true if currently a user is logged in.
     */
    @Override
    public boolean isUserLoggedIn() throws UserInformationException {
        return getUserInformationService().isUserLoggedIn();
    }

    @Override
    public boolean isUserOnlineAuthenticated() {
        return getUserInformationService().isOnlineAuhtenticated();
    }

    @Override
    public boolean isUserOfflineAuthenticated() {
        return getUserInformationService().isOfflineAuhtenticated();
    }

    /**
     * Reads the user data, which indirectly triggers the login mask if no user is logged in.
     */
    @Override
    public void provokeAuthenticationExceptionForLogin() throws UserInformationException,
            AuthenticationFailedException {
        logger.info("Try to read user data by UserInformationService (indirect call of login mask if no user is logged in)");
        // Called for its side effect only; the returned user data is discarded.
        getUserInformationService().getUserData();
    }

    /**
     * Looked up afresh on every call. A missing service becomes an unchecked
     * IllegalStateException, so callers of the simple getters see no checked exception.
     */
    private UserInformationService getUserInformationService() {
        try {
            return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class)
                    .getUserInformationService();
        }
        catch (ServiceNotFoundException eiface) {
            throw new IllegalStateException(eiface);
        }
    }

    @Override
    public void registerListener(UserInformationListener userInformationChangeListener) {
        getUserInformationService().register(userInformationChangeListener);
    }

    @Override
    public void unregisterListener(UserInformationListener userInformationChangeListener) {
        getUserInformationService().unregister(userInformationChangeListener);

    }

    @Override
    public void refresh() throws UserInformationException, AuthenticationFailedException {
        // Cached company infos and roles are not cleared by this call.
        getUserInformationService().refresh();

    }
}
