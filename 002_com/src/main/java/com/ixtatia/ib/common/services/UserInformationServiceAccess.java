package com.ixtatia.ib.common.services;

import com.dcx.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;
import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;
import com.dcx.indiaes.service.userinfo.CompanyInfo;

import java.util.List;

/**
 * Provides access to user-related information.
 */
public interface UserInformationServiceAccess {

    /** Returns the ID of the currently logged in user.
     * @return the user ID
     * @throws UserInformationException if fetching the user ID fails
     */
    String getId() throws UserInformationException;

    /** Get name of user.
    *
    * @return the name of the user
    */
    String getName();

    /** Get first name of user.
    *
    * @return the first name of the user
    */
    String getFirstName();

    /**
     * @return user's phone number
     */
    String getTelNo();

    /**
     * @return user's fax number
     */
    String getFaxNo();

    /** Get email address of user.
     *
     * @return the eMail of the user
     */
    String getEMail();

    /**
     * @return list with details on the user's company.
     * @throws UserInformationException if fetching the company information fails
     */
    List<CompanyInfo> getCompanyInfo() throws UserInformationException, AuthenticationFailedException;

    /**
     * Returns if the user has been assigned the given role.
     *
     * @param roleName
     *            (abstract) Name of role
     * @return <code>true</code> if the role has been given to the user.
     * @throws UserInformationException if querying the roles of the user fails
     */
    boolean isUserInRole(String roleName) throws UserInformationException;

    /** Returns if a user is logged in (no matter if it is online or offline).
     * @return true, if a user is logged in
     * @throws UserInformationException If an error occured while reading the authentication tokens
     */
    boolean isUserLoggedIn() throws UserInformationException;

    /** Returns if a user is currently online authenticated.
     * @return true, if a user is logged in and online authenticated
     * @throws UserInformationException If an error occured while reading the authentication tokens
     */
    boolean isUserOnlineAuthenticated() throws UserInformationException;

    /** Returns if a user is currently offline authenticated.
     * @return true, if a user is logged in and offline authenticated
     * @throws UserInformationException If an error occured while reading the authentication tokens
     */
    boolean isUserOfflineAuthenticated() throws UserInformationException;

    /** Provokes the authentication exceptions which lead to the login dialog.
     * @throws AuthenticationFailedException the provoked authentication exception
     * @throws UserInformationException
     */
    void provokeAuthenticationExceptionForLogin() throws UserInformationException, AuthenticationFailedException;

    /**
     * Registers the given listener for user information changes.
     *
     * @param userInfoListener
     *            information listener to be registered
     */
    void registerListener(UserInformationListener userInfoListener);

    /**
     * Unregisters the given listener from user information changes.
     *
     * @param userInfoListener
     *            listener to be unregistered
     */
    void unregisterListener(UserInformationListener userInfoListener);

    /**
     * Refreshes the information about the user.
     *
     * @throws UserInformationException
     * @throws AuthenticationFailedException
     */
    void refresh() throws UserInformationException, AuthenticationFailedException;

}
