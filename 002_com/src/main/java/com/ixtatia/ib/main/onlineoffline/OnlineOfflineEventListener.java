/*
 * Callback through which the online/offline module delivers its outcome events.
 */
package com.ixtatia.ib.main.onlineoffline;

public interface OnlineOfflineEventListener {

    void processResult(OnlineOfflineEvent event);
}
