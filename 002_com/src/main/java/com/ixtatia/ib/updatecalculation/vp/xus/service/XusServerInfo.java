/*
 * Read-only view of a server's reported system time, version and connection states.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import java.util.Collection;

public interface XusServerInfo {

    String getSystemTime();

    String getVersion();

    Collection<ConnectionState> getConnectionStates();
}
