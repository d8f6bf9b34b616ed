package com.ixtatia.ib.common.services.ping;

import com.ixtatia.fusoko.services.ping.SecOcResult;

/**
 * Interface to get access to the relevant parts of the ping parts to use.
 *
 */
public interface IExternalPingAccess {

	/**
	 *
	 * @return the last relevant Ping Information in case it was not cleared
	 */
	SecOcResult getLastSecOcResult();

	/**
	 *
	 * @return if last ping data for secoc exists
	 */
	boolean hasSecOcResult();

	/**
	 * clears the latest ping data for secOc.
	 */
	void clearLastSecOcResult();
}
