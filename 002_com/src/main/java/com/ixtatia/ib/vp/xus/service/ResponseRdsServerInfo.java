/*
 * Copies a RetusStateResponse into an immutable XusServerInfo at construction. System time and
 * version are taken as strings, and the nested connection-state items become ConnectionState
 * name/success pairs in their original order. A missing level of the nested structure yields an
 * empty collection rather than an error. The result is wrapped unmodifiable once, so callers of
 * getConnectionStates cannot change it.
 */
package com.ixtatia.ib.vp.xus.service;

import com.ixtatia.ib.vp.xus.service.generated.info.ConnectionStateItem;
import com.ixtatia.ib.vp.xus.service.generated.info.RetusStateResponse;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ResponseRdsServerInfo implements XusServerInfo {

	private final String systemTime;
	private final String version;
	private final Collection<ConnectionState> connectionStates;

	public ResponseRdsServerInfo(RetusStateResponse response) {
		systemTime = response.getSystemTime();
		version = response.getVersion();
		RetusStateResponse.ConnectionStates responseConnectionStates = response.getConnectionStates();
		// The unmodifiable view is built only here, and getConnectionStates returns that same view
		// on every call.
		connectionStates = Collections.unmodifiableCollection(processConnectionStateItems(responseConnectionStates));
	}

	private List<ConnectionState> processConnectionStateItems(
			RetusStateResponse.ConnectionStates responseConnectionStates) {
		// A null ConnectionStates, like a null ConnectionStateItems below, yields a new empty
		// list.
		if (responseConnectionStates == null) {
			return Lists.newArrayList();
		}

		RetusStateResponse.ConnectionStates.ConnectionStateItems connectionStateItems = responseConnectionStates
				.getConnectionStateItems();
		if (connectionStateItems == null) {
			return Lists.newArrayList();
		}

		List<ConnectionStateItem> connectionStateList = connectionStateItems.getConnectionState();

		List<ConnectionState> processedConnectionStates = Lists.newArrayList();
		
		// An empty source list skips the loop, and both branches return the same list object,
		// empty or filled.
		if (shouldProcessConnectionStates(connectionStateList)) {
			for (ConnectionStateItem item : connectionStateList) {
				String name = item.getName();
				boolean success = item.isSuccess();
				processedConnectionStates.add(new ConnectionState(name, success));
			}
			return processedConnectionStates;
		} else {
			return processedConnectionStates;
		}
	}
	
	private boolean shouldProcessConnectionStates( Collection<ConnectionStateItem>connectionStateList) {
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
		return "RdsServerInfo [systemTime=" + systemTime + ", version=" + version + ", connectionStates="
				+ connectionStates + "]";
	}

}
