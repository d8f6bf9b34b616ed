package com.ixtatia.ib.common.services;

import com.dcx.indiaes.service.interfaces.userinfo.UserInformationException;

/**
 * Interface to access the login state service.
 */
public interface IIbLoginStateService {

    /**
     * @return true if the user is currently logged in, false otherwise
     */
    boolean isLoggedIn();
    
    /**
     * Registers a listener for login state changes.
     * 
     * @param listener the listener to be registered
     */
    void addLoginStateListener(ILoginStateListener listener);
    
    /**
     * Removes the given listener.
     * 
     * @param listener the listener to be removed
     */
    void removeLoginStateListener(ILoginStateListener listener);
    
    /**
     * Resets the service. 
     */
    void reset();
    
    /**
     * Initialization of the service.
     * 
     * @throws UserInformationException when an exception occurs
     */
    void init() throws UserInformationException;

}
