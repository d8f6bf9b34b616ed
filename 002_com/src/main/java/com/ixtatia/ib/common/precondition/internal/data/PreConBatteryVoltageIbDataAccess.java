package com.ixtatia.ib.common.precondition.internal.data;

import com.ixtatia.ib.asam.IAsamAccess;

/**
 * data access class for checking the battery voltage.
 *
 */
public class PreConBatteryVoltageIbDataAccess implements IPreConBatteryVoltageIbDataAccess{

	/**
	 * Stored as given. The constructor does not check for null; PreConCheckIbDataAccessProvider
	 * does that before calling it.
	 */
	private final IAsamAccess asamAccess;
	
	/**
	 * constructor.
	 * @param asamAccess the asam access object.
	 */
	public PreConBatteryVoltageIbDataAccess(IAsamAccess asamAccess) {
		this.asamAccess = asamAccess;
	}

	@Override
	public IAsamAccess getAsamAccess() {
		return asamAccess;
	}

}
