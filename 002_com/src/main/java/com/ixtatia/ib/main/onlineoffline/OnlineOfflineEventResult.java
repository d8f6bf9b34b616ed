/*
 * Possible outcomes of an online/offline event; a null result becomes UNDEFINED.
 */
package com.ixtatia.ib.main.onlineoffline;

public enum OnlineOfflineEventResult {

    UNDEFINED,
    ONLINE,
    OFFLINE,
    UNLOCK,
    ABORT
}
