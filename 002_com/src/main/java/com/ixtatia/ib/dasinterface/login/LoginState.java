/*
 * Login states: logged in online, logged off, or not known.
 */
package com.ixtatia.ib.dasinterface.login;

public enum LoginState {
    LOGGED_IN_ONLINE,
    LOGGED_OFF,
    UNKNOWN;
}
