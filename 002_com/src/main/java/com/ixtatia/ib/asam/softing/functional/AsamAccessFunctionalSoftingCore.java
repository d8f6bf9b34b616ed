package com.ixtatia.ib.asam.softing.functional;

import com.ixtatia.ib.asam.AsamServerType;
import com.ixtatia.ib.asam.functional.AsamAccessFunctionalCore;
import com.ixtatia.ib.asam.functional.IFunctionalServiceProvider;

/**
 * Asam server core for odx auxiliary AsamAccessFunctional classes
 */
class AsamAccessFunctionalSoftingCore extends AsamAccessFunctionalCore {

	AsamAccessFunctionalSoftingCore(IFunctionalServiceProvider serviceProvider) {
		super(serviceProvider);
	}

	/**
	 * Method for getting the server vendor.
	 * @return name of AsamServerType ODX
	 */
	@Override
	protected String getServerVendor() {
		// This is the same ODX vendor name the UDS core returns in its own override.
		return AsamServerType.ODX.getName();
	}

}
