/*
 * XusServerInfo for when no server info is available: empty strings and an unmodifiable empty
 * collection, so callers can read and iterate without null checks.
 */
package com.ixtatia.ib.vp.xus.service;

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
