/*
 * Outcome of the target state process; TsManager starts its common result at TS_DEFAULT.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.datacontainer;

public enum TsProcessResult {

	TS_DEFAULT,
	TS_USER_ABORT;

}
