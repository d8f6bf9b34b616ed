/*
 * Gives access to the logged-in user's details by forwarding to the UserInformationService, which
 * is looked up through ServiceRegistry on every call. Company info and confirmed roles are cached
 * per user id in two maps. Both cached methods call getId first, and getId fails when no user id
 * is present. clearCache empties both maps; the name, contact, login, authentication and listener
 * methods are never cached.
 */
package com.ixtatia.ib.common.services;

import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.IntegrationFrameManagerAccess;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation.UserInformationServiceAccess;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DefaultUserInformationServiceAccess implements UserInformationServiceAccess {

  private static final Logger logger = LogManager.getLogger(DefaultUserInformationServiceAccess.class);

  /**
   * Maps a user id to the company info list fetched from the service; an entry stays until
   * clearCache is called.
   */
  private final Map<String, List<CompanyInfo>> companyInfoCache = Maps.newHashMap();
  /**
   * Maps a user id to the roles the service has confirmed for that user; roles the service denied
   * are never stored.
   */
  private final Map<String, List<String>> userRolesCache = Maps.newHashMap();

  /**
   * Empties both caches, so the next company-info or role query for any user goes to the service
   * again.
   */
  public void clearCache() {
    companyInfoCache.clear();
    userRolesCache.clear();
  }

  @Override
  public String getId() throws UserInformationException {
    String userId = getUserInformationService().getId();
    // A null id and an empty id both count as no user logged in; a null id is appended to the
    // message as the text null.
    if (Strings.isNullOrEmpty(userId)) {
      String message = new StringBuilder("UserInformationService#getId() delivered: '").append(userId)
          .append("'. Looks like there's no user logged in.").toString();
      throw new UserInformationException(userId, message);
    }
    return userId;
  }

  @Override
  public String getName() {
    return getUserInformationService().getName();
  }

  @Override
  public String getFirstName() {
    return getUserInformationService().getFirstName();
  }

  @Override
  public String getTelNo() {
    return getUserInformationService().getTelNo();
  }

  @Override
  public String getFaxNo() {
    return getUserInformationService().getFaxNo();
  }

  @Override
  public String getEMail() {
    return getUserInformationService().getEMail();
  }

  @Override
  public List<CompanyInfo> getCompanyInfo() throws UserInformationException, AuthenticationFailedException {
    String userId = getId();

    // The service is asked only when the entry is null, so a null list returned by the service is
    // not kept and is requested again on every call.
    if (companyInfoCache.get(userId) == null) {
      companyInfoCache.put(userId, getUserInformationService().getCompanyInfo());
    }

    return companyInfoCache.get(userId);
  }

  @Override
  public boolean isUserInRole(String roleName) throws UserInformationException {
    String userId = getId();
    logger.info(new StringBuilder("userId").append(userId).toString());

    // Creates the user's empty role list on the first role check.
    if (userRolesCache.get(userId) == null) {
      userRolesCache.put(userId, new ArrayList<>());
    }

    // The cached check runs first, so the service is asked only about roles not yet confirmed.
    // Example: for user u1 and role A, a yes from the service stores A, and later checks return
    // true without a call; a no stores nothing, so the next check asks again.
    if (!userRolesCache.get(userId).contains(roleName)
        && getUserInformationService().isUserInRole(roleName)) {
      userRolesCache.get(userId).add(roleName);
    }

    return userRolesCache.get(userId).contains(roleName);
  }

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

  @Override
  public void provokeAuthenticationExceptionForLogin() throws UserInformationException, AuthenticationFailedException {
    logger.info(
        "Try to read user data by UserInformationService (indirect call of login mask if no user is logged in)");
    // Only the side effect of this call matters; the returned user data is discarded.
    getUserInformationService().getUserData();
  }

  /**
   * Get {@link UserInformationService} for further direct given service access methods.
   *
   * @return {@link UserInformationService}
   */
  private UserInformationService getUserInformationService() {
    try {
      // Looking the service up on each call lets an override pushed into ServiceRegistry take
      // effect at once.
      return ServiceRegistry.INSTANCE.getService(IntegrationFrameManagerAccess.class).getUserInformationService();
    } catch (ServiceNotFoundException e) {
      // The checked exception becomes an unchecked one, so getName and the other accessors declare
      // no service exception.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void registerListener(UserInformationListener userInformationChangeListener) {
    // Listeners go straight to the service; this class keeps no listener list.
    getUserInformationService().register(userInformationChangeListener);
  }

  @Override
  public void unregisterListener(UserInformationListener userInformationChangeListener) {
    getUserInformationService().unregister(userInformationChangeListener);
  }

}
