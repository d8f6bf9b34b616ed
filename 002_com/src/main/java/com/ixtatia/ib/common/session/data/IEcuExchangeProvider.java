/*
 * Exposes whether the old entry ECU survived the ping, and its name after an exchange.
 */
package com.ixtatia.ib.common.session.data;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IEcuExchangeProvider {


	public boolean isEntryEcuStillUsableAfterPing();
	
	public String getEntryEcuDiogenesNameAfterChange() throws ControlFlowException;
	
}
