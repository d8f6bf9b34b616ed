package com.ixtatia.ib.dasinterface.login;

import com.dcx.indiaes.service.interfaces.userinfo.UserInformationListener;

/**
 * Interface for callbacks of login status. IbLoginAsync performs login actions
 * asynchronously and uses this listener to notify registered clients.
 */
public interface IIbLoginListener extends UserInformationListener {
    public void offline();

    public void loginCancelled();

    public void loggedIn();

    public void handleException(Exception ex);

    public void loggedOut();

    /**
     * This is sent after the browser login, whose outcome is not reported. Receivers must re-read
     * the state.
     */
    void loginFinishedStateUnknown();
}
