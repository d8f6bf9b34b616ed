package com.ixtatia.ib.india.asc.OnlineRequestTactic.userInformation;

import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;
import com.dcx.indiaes.service.userinfo.CompanyInfo;

import java.util.List;

/**
 * Access to the relevant methods of the {@link UserInformationService}.
 * 
 */
public interface UserInformationServiceAccess {
  
  /**
   * Among the identity getters, only getId declares UserInformationException.
   * UserInformationServiceConvenience.getUserData catches it and keeps an empty user id.
   */
  String getId() throws UserInformationException;
  
  /**
   * Declares no checked exception; UserInformationServiceConvenience.getUserData passes the result
   * on unchanged.
   */
  String getName();

  /**
   * Returns the first name (the "Mike" part) of the user's name (including the last
   * name like "Smith").
   * @return the first name of a user; an empty string is returned if
   *         the method gets invoked without a user being logged in
   *
   *
   *<br>
   */
  String getFirstName();

  /**
   * Fetches the telephone number for the currently logged in user, or an empty string if
   * none is logged in.
   *
   * @return the telephone number for the currently logged in user
   *<br>
   */
  String getTelNo();

  /**
   * Fetches the telefax number for the currently logged in user, or an empty string if none
   * available or user is not logged in.
   *
   * @return the telefax number for the currently logged in user
   * 
   *<br>
   */
  String getFaxNo();

  /**
   * Fetches the e-mail address for the currently logged in user, or an empty string if none
   * available or user is not logged in.
   *
   * @return the e-mail address of the currently logged in user
   */
  String getEMail();

  /**
   * Returns a list of CompanyInfo. The list may have more than one entry.
   * 
   * @return list of CompanyInfo
   * @throws UserInformationException
   *           this exception is thrown as an internal error has occurred.
   * @throws AuthenticationFailedException
   *           this exception is thrown if company data cannot be read due to
   *           authentication status of the user (i.e. not logged in,
   *           etc)<br>
   */
  List<CompanyInfo> getCompanyInfo() throws UserInformationException, AuthenticationFailedException;

  /**
   * Checks whether the specified role is available for the currently logged in
   * user.
   * 
   * @param role - valid (http) role name.
   * 
   * @throws UserInformationException
   *           this exception is thrown as an internal error has occurred.
   * 
   * @return true if the currently logged in user has the given role,
   *         otherwise false
   *<br>
   */
  boolean isUserInRole(String role) throws UserInformationException;

  /**
   * Checks whether or not a user is currently logged in.
   * 
   * @throws UserInformationException
   *           this exception is thrown as an internal error has occurred.
   * 
   * @return true if a user is logged in, false for an anonymous connection.
   *<br>
   */

  boolean isUserLoggedIn() throws UserInformationException;

  /**
   * This method is used to check if the current session user is online authenticated or not. If
   * there is no such session active, then it will throw an exception. If the service is used for
   * WAM connection then it is not applicable.
   * 
   * @return true if a user is online authenticated, false otherwise.
   * 
   * @throws UserInformationException
   *           this exception is thrown as an internal error has occurred.
   * 
   */
  boolean isUserOnlineAuthenticated() throws UserInformationException;

  /**
   * This method is used to check if the current session user is offline authenticated or not. If
   * there is no such session active, then it will throw an exception. If the service is used for
   * WAM connection then it is not applicable.
   * 
   * @return true if a user is offline authenticated, false otherwise.
   * 
   * @throws UserInformationException
   *           this exception is thrown as an internal error has occurred.
   * 
   */
  boolean isUserOfflineAuthenticated() throws UserInformationException;

  /**
   * Provokes an {@link AuthenticationFailedException}, with the result
   * of redirecting the current user to VuS to authenticate. This method
   * should be used if {@link #getCompanyInfo()} had thrown an {@link AuthenticationFailedException}.
   * 
   * @throws UserInformationException
   *           this exception is thrown as an internal error has occurred.
   * 
   * @throws AuthenticationFailedException
   *           this exception is thrown so that the user is redirected to the
   *           authentication holder (in WAM).<br>
   */
  void provokeAuthenticationExceptionForLogin() throws UserInformationException, AuthenticationFailedException;

  /**
   * Registers a change listener with the UserInformationService to be notified
   * in case an event "user logged in / out" occurs.
   * 
   * @param listener
   *          - user information listener implementation.<br>
   */
  void registerListener(UserInformationListener listener);

  /**
   * Unregisters a change listener with the UserInformationService.
   * 
   * @param listener
   *          - user information listener implementation..
   *<br>
   */
  void unregisterListener(UserInformationListener listener);

}
