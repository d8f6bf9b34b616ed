/*
 * Selects the VP path initializer for a vehicle product group and returns a new instance on each
 * call.
 */
package com.ixtatia.ib.common.session;

import com.ixtatia.ib.common.session.data.processModel.dataModel.VehicleDataException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;

public final class VpPathsInitializerFactory {

	private VpPathsInitializerFactory() {}

	public static IVpPathsInitializer getInitializer(ProductGroup productGroup) throws VehicleDataException {
		IVpPathsInitializer initializer = null;

		// PKW and SUPER_SPORTWAGEN fall through to the same initializer, and VAN gets its own; a
		// null group fails inside the switch with a NullPointerException.
		switch (productGroup) {
		case PKW:
		case SUPER_SPORTWAGEN:
			initializer = new PkwVpPathsInitializer();
			break;
		case VAN:
			initializer = new VanVpPathsInitializer();
			break;
		// Any other product group is rejected with a VehicleDataException that names the constant.
		default:
			throw new VehicleDataException("vehicles product group is undefined: " + productGroup.name());
		}

		return initializer;
	}
}
