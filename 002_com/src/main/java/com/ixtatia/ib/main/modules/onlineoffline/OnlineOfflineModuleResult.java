/*
 * Outcomes returned by run; UNLOCK stands for an unhandled dialog result.
 */
package com.ixtatia.ib.main.modules.onlineoffline;

public enum OnlineOfflineModuleResult {
    ONLINE,
    OFFLINE,
    ABORT,
    UNLOCK
}
