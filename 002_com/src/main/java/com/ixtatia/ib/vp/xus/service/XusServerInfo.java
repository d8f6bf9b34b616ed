package com.ixtatia.ib.vp.xus.service;

import java.util.Collection;

/**
 * Implemented by ResponseRdsServerInfo for a parsed response and NullRdsServerInfo when none is
 * available.
 */
public interface XusServerInfo {

	String getSystemTime();

	/**
	 * Returns the version of the RDS Server
	 * @return the version of the RDS Server
	 */
	String getVersion();

	Collection<ConnectionState> getConnectionStates();
	
}
