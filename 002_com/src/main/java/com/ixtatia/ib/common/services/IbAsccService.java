package com.ixtatia.ib.common.services;

import com.ixtatia.ib.infrastructure.ascc.IbAscc;

/**
 * Offers access to the current ibAscc
 *
 */
public interface IbAsccService {
	/**
	 * Gives callers the IbAscc in use at the time of the call.
	 */
	public IbAscc getIbAscc();
}
