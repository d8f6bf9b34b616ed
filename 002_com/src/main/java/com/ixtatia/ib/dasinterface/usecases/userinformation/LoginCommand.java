/*
 * The four login actions a request can ask the user-information processor to run.
 */
package com.ixtatia.ib.dasinterface.usecases.userinformation;

public enum LoginCommand {
    RE_LOGIN,
    DEMAND_LOGIN,
    NO_LOGIN,
    LOG_OFF;
}
