/*
 * Holds the state of the online/offline module: the user, the connection, special config, process
 * settings and repair order data, plus flags for hints, refresh progress, error highlighting and
 * login. The connection-data, refresh-busy, hints-read, online-authenticated and login-state
 * setters report changes through firePropertyChange from AbstractDataModel, using the
 * property-name constants declared here. The other setters only assign and fire nothing, so
 * listeners never hear of those changes. The maintenance data is a single instance created with
 * the model and is never replaced.
 */
package com.ixtatia.ib.main.onlineoffline;

import com.ixtatia.ib.common.data.AbstractDataModel;
import com.ixtatia.ib.common.session.data.UserData;
import com.ixtatia.ib.common.util.LoginState;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineMaintenanceData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineRepairOrderData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineSpecialConfigData;

public class OnlineOfflineDataModel extends AbstractDataModel {

    /**
     * These names are passed to firePropertyChange, and listeners tell events apart by comparing
     * against them.
     */
    public static final String HINTS_READ_PROPERTY = "hintsRead";
    public static final String CONNECTION_REFRESH_BUSY_PROPERTY = "connectionRefreshBusy";
    public static final String CONNECTION_DATA_PROPERTY = "connectionData";
    /**
     * Two setters fire under this one name: setOnlineAuthenticated with Boolean values and
     * setLoginState with LoginState values. A listener must check the value type to tell them
     * apart.
     */
    public static final String USER_LOGIN_STATE_PROPERTY = "userLoginState";

    private UserData userData;
    private OnlineOfflineConnectionData connectionData;
    private OnlineOfflineSpecialConfigData specialConfigData;
    private OnlineOfflineProcessSettingsData processSettingsData;
    private OnlineOfflineRepairOrderData repairOrderData;

    /**
     * There is no setter, so every getter call returns this same object, and callers change it in
     * place.
     */
    private final OnlineOfflineMaintenanceData maintenanceDataModel = new OnlineOfflineMaintenanceData();

    private boolean hintsRead;
    private boolean connectionRefreshBusy;
    private boolean highlightErrors;
    private boolean onlineAuthenticated;
    private LoginState loginState;

    private OnlineOfflineData onlineOfflineData;

    public OnlineOfflineDataModel() {
        // Only special config data gets a default instance. The other data references stay null
        // until their setters run, so their getters can return null.
        specialConfigData = new OnlineOfflineSpecialConfigData();
    }

    /**
     * @return the userData
     */
    public UserData getUserData() {
        return userData;
    }

    /**
     * @param userData the userData to set
     */
    public void setUserData(final UserData userData) {
        this.userData = userData;
    }

    public OnlineOfflineConnectionData getConnectionData() {
        return connectionData;
    }

    public void setConnectionData(final OnlineOfflineConnectionData connectionData) {
        // Stays null when no connection data was stored before, so the first call fires with a
        // null old value.
        OnlineOfflineConnectionData oldData = null;
        if (this.connectionData != null) {
            // if the connection data already exists, the data it contained previously
            // should be fired for a change of value
            oldData = this.connectionData.createClone();
        }

        this.connectionData = connectionData;

        // notify listeners about the changed connection data
        firePropertyChange(CONNECTION_DATA_PROPERTY, oldData, this.connectionData);
    }

    public OnlineOfflineMaintenanceData getMaintenanceDataModel() {
        return maintenanceDataModel;
    }

    /**
     * @param connectionRefreshBusy the connectionRefreshBusy to set
     */
    public void setConnectionRefreshBusy(final boolean connectionRefreshBusy) {
        // Read before overwriting so the event carries both the previous and the new state.
        final boolean old = this.connectionRefreshBusy;
        this.connectionRefreshBusy = connectionRefreshBusy;
        firePropertyChange(CONNECTION_REFRESH_BUSY_PROPERTY, old, this.connectionRefreshBusy);
    }

    /**
     * @return the connectionRefreshBusy
     */
    public boolean isConnectionRefreshBusy() {
        return connectionRefreshBusy;
    }


    public OnlineOfflineData getOnlineOfflineData() {
        return onlineOfflineData;
    }

    /**
     * Stores the reference without firing an event, as do the setters for user, special config,
     * process settings and repair order data.
     */
    public void setOnlineOfflineData(OnlineOfflineData onlineOfflineData) {
        this.onlineOfflineData = onlineOfflineData;
    }

    /**
     * @return the specialConfigData
     */
    public OnlineOfflineSpecialConfigData getSpecialConfigData() {
        return specialConfigData;
    }

    /**
     * @param specialConfigData the specialConfigData to set
     */
    public void setSpecialConfigData(final OnlineOfflineSpecialConfigData specialConfigData) {
        this.specialConfigData = specialConfigData;
    }

    /**
     * @return the processSettingsData
     */
    public OnlineOfflineProcessSettingsData getProcessSettingsData() {
        return processSettingsData;
    }

    /**
     * @param processSettingsData the processSettingsData to set
     */
    public void setProcessSettingsData(OnlineOfflineProcessSettingsData processSettingsData) {
        this.processSettingsData = processSettingsData;
    }

    public OnlineOfflineRepairOrderData getRepairOrderData() {
        return repairOrderData;
    }

    public void setRepairOrderData(OnlineOfflineRepairOrderData repairOrderData) {
        this.repairOrderData = repairOrderData;
    }

    public boolean isHintsRead() {
        return hintsRead;
    }

    public void setHintsRead(boolean hintsRead) {
        final boolean oldValue = this.hintsRead;
        this.hintsRead = hintsRead;
        // Passes the parameter as the new value; it is the same value just stored in the field.
        firePropertyChange(HINTS_READ_PROPERTY, oldValue, hintsRead);
    }

    public void setOnlineAuthenticated(boolean onlineAuthenticated) {
        final boolean oldValue = this.onlineAuthenticated;
        this.onlineAuthenticated = onlineAuthenticated;
        // The old and new values are Booleans, sent under the shared login-state property name.
        firePropertyChange(USER_LOGIN_STATE_PROPERTY, oldValue, this.onlineAuthenticated);
    }

    public boolean isOnlineAuthenticated() {
        return onlineAuthenticated;
    }

    public LoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(final LoginState loginState) {
        // The old value is null on the first call, because the field starts unset.
        final LoginState oldValue = this.loginState;
        this.loginState = loginState;
        firePropertyChange(USER_LOGIN_STATE_PROPERTY, oldValue, this.loginState);
    }

    public void setHighlightErrors(boolean highlightErrors) {
        // Fires no event; code reads this flag through isHighlightErrors when it needs it.
        this.highlightErrors = highlightErrors;
    }

    public boolean isHighlightErrors() {
        return highlightErrors;
    }
}
