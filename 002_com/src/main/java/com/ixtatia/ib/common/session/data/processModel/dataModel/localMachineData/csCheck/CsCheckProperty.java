/*
 * Lists the property-key prefixes of the CS-check configuration; getPropertyId gives each dotted
 * prefix, and the CSCHECK_MASK prefix drives mask key parsing.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

enum CsCheckProperty
{
		CSCHECK_ERROR_ACCEPTED ("cscheck.errorAccepted"),
		CSCHECK_ERROR_IN_ANALYSIS ("cscheck.errorInAnalysis"),
		CSCHECK_MASK ("cscheck.mask")
	;

	private final String propertyId;

	CsCheckProperty(String propertyId)
	{
		this.propertyId = propertyId;
	}

	public String getPropertyId()
	{
		return propertyId;
	}
}
