/*
 * Holds the secure-diag-session flag for a hard reset and renders it as "true" or "false" for the
 * request parameter.
 */
package com.ixtatia.ib.asam;

public class HardResetData
{

    private final boolean secureDiagSession;

    public HardResetData(boolean secureDiagSession)
    {
        this.secureDiagSession = secureDiagSession;
    }

    String getSecureDiagSessionAsString() {
        return Boolean.toString(secureDiagSession);
    }
}
