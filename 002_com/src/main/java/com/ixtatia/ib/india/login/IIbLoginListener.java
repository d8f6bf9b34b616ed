package com.ixtatia.ib.india.login;

import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;

/**
 * Callbacks through which IbLoginAsync reports outcomes. They may arrive on a worker thread rather
 * than the caller's thread.
 */
public interface IIbLoginListener extends UserInformationListener{

    /**
     * Performs the offline actions
     */
    void offline();

    /**
     * Is called when the user has cancelled the login
     */
    void loginCancelled();

    /**
     * Performs the actions when user has logged in
     */
    void loggedIn();
    
    /**
     * Handles the exception
     */
    void handleException(Exception e);
        
    /**
     * Performs the actions when user has logged out
     */
    void loggedOut();

    /**
     * Called after a browser login whose outcome (success, cancel, ...) the login service does not
     * report. The implementation has to find out the real state itself.
     */
    void loginFinishedStateUnknown();
}
