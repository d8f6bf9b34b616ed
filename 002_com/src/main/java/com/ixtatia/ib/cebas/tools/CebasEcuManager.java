package com.ixtatia.ib.cebas.tools;

import com.ixtatia.ib.cebas.CebasEcuSessionData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 *<pre>
 * This class manage some data specific for the currently used ecus and their cebas session data.
 * Specific in this relation means: Used only to communicate with this specific ecu within the current IB session.
 *
 *  It manages cebas session data for each used ecu separately, each independent from the other.
 *</pre>
 */

public class CebasEcuManager
{
	/**
	 * Keys rely on IEcuBl equals and hashCode, and each ECU holds one session data entry.
	 */
	private final Map<IEcuBl, CebasEcuSessionData> ecuSessionData = Maps.newHashMap();

	public void add(final IEcuBl ecu, final CebasEcuSessionData sessionData)
	{
		// Adding an ECU that is already present replaces its earlier session data.
		ecuSessionData.put(ecu, sessionData);
	}
}
