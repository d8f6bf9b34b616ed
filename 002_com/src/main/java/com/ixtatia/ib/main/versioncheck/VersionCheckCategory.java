package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.session.data.processModel.dataModel.productgroup.ProductGroup;

/**
 * Categories for version check that are dependent on the product group e.g.
 * PKW, VAN.
 */
enum VersionCheckCategory {

	/**
	 * Category PKW.
	 */
	PKW,
	/**
	 * Category VAN.
	 */
	VAN,
	/**
	 * Category ALL.
	 */
	ALL;

	/**
	 * Finds the corresponding VersionCheckCategory to the specified ProductGroup.
	 * 
	 * @param productGroup the productGroup
	 * @return the corresponding VersionCheckCategory
	 */
	static VersionCheckCategory fromProductGroup(ProductGroup productGroup) {
		// Null is rejected explicitly, since a switch on a null enum would throw
		// NullPointerException.
		if (productGroup == null) {
			throw new IllegalStateException("ProductGroup is null!");
		}
		switch (productGroup) {
		case PKW:
		// SUPER_SPORTWAGEN shares the PKW checks. Any group not listed here throws.
		case SUPER_SPORTWAGEN:
			return PKW;
		case VAN:
			return VAN;
		case BUSINESSUNIT_NOT_DEFINED:
			return ALL;
		default:
			throw new IllegalStateException("Unknown ProductGroup '" + productGroup + "'!");
		}
	}
}
