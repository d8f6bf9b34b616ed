package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.asam.IAsamAccess;

/**
 * data access accessor for checking the battery voltage used by the IB precondition checker classes.
 */
public interface IPreConBatteryVoltageIbDataAccess extends IPreConInternalDataAccess{

	/**
	 * ASAM access of the ECU under check. PreConCheckIbDataAccessProvider rejects a null one
	 * before building this object.
	 */
	IAsamAccess getAsamAccess();
}
