/*
 * Immutable server info built from a state response. The constructor copies system time and
 * version and converts the nested connection state items into ConnectionState objects, held in an
 * unmodifiable collection. A missing connection states element or a missing item list gives an
 * empty collection rather than null, so callers can iterate getConnectionStates without null
 * checks.
 */
package com.ixtatia.ib.updatecalculation.vp.xus.service;

import com.ixtatia.ib.updatecalculation.vp.xus.service.generated.info.ConnectionStateItem;
import com.ixtatia.ib.updatecalculation.vp.xus.service.generated.info.RetusStateResponse;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ResponseRdsServerInfo implements XusServerInfo {

    private final String                   systemTime;
    private final String                   version;
    private final Collection<ConnectionState> connectionStates;

    public ResponseRdsServerInfo(final RetusStateResponse responseInfo) {
        this.systemTime = responseInfo.getSystemTime();
        this.version = responseInfo.getVersion();
        final RetusStateResponse.ConnectionStates responseConnectionStates =
            responseInfo.getConnectionStates();
        // Wrapping here stops callers of getConnectionStates from adding or removing entries; only
        // this object holds the list behind it.
        this.connectionStates = Collections.unmodifiableCollection(
            processConnectionStateItems(responseConnectionStates));
    }

    private List<ConnectionState> processConnectionStateItems(
        final RetusStateResponse.ConnectionStates responseConnectionStates) {
        // The response nests items two levels deep, and either level may be absent; each absence
        // returns an empty list.
        if (responseConnectionStates == null) {
            return Lists.newArrayList();
        }
        final RetusStateResponse.ConnectionStates.ConnectionStateItems connectionStateItems =
            responseConnectionStates.getConnectionStateItems();
        if (connectionStateItems == null) {
            return Lists.newArrayList();
        }
        final List<ConnectionStateItem> connectionStateList =
            connectionStateItems.getConnectionState();
        final List<ConnectionState> processedConnectionStates = Lists.newArrayList();
        // An empty item list skips the loop and returns the same empty list.
        if (shouldProcessConnectionStates(connectionStateList)) {
            // Items map one to one in response order; for example, items ("a", true) and ("b",
            // false) give two ConnectionState entries, a then b.
            for (ConnectionStateItem item : connectionStateList) {
                final String name = item.getName();
                final boolean success = item.isSuccess();
                processedConnectionStates.add(new ConnectionState(name, success));
            }
            return processedConnectionStates;
        } else {
            return processedConnectionStates;
        }
    }

    private boolean shouldProcessConnectionStates(
        final Collection<ConnectionStateItem> connectionStateList) {
        return !connectionStateList.isEmpty();
    }


    @Override
    public String getSystemTime() {
        return systemTime;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public Collection<ConnectionState> getConnectionStates() {
        return connectionStates;
    }

    @Override
    public String toString() {
        return "RdsServerInfo [systemTime=" + systemTime + ", version=" + version
            + ", connectionStates=" + connectionStates + "]";
    }


}
