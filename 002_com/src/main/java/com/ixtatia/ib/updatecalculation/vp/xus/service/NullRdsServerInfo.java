/*
 * Null-object server info used when no parsed server state is available. It returns empty strings
 * for time and version, and a new unmodifiable empty collection of connection states on each call.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;

public class NullRdsServerInfo implements XusServerInfo {

    @Override
    public String getSystemTime() {
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public Collection<ConnectionState> getConnectionStates() {
        return Collections.unmodifiableCollection(Lists.newArrayList());
    }

    @Override
    public String toString() {
        return "No RDS Info available from the server. Seems like the RDS Info of the server was not parsable.";
    }

}
