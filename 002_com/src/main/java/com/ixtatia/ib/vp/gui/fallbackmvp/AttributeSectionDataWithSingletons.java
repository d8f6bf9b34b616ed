/*
 * Supplies attribute section data by holding the FIN passed at construction and reading the system
 * version from the shared GlobalSystemSettings instance on every call, so a change there after
 * construction is still returned.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

import com.ixtatia.ib.common.gui.components.panels.AttributeSectionData;
import com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.GlobalSystemSettings;

public class AttributeSectionDataWithSingletons implements AttributeSectionData {

	private final String finLoadedFromVehicle;

	public AttributeSectionDataWithSingletons(final String finLoadedFromVehicle) {
		this.finLoadedFromVehicle = finLoadedFromVehicle;
	}

	@Override
	public String getFinLoadedFromVehicle() {
		return finLoadedFromVehicle;
	}

	@Override
	public String getSystemVersionData() {
		return GlobalSystemSettings.INSTANCE.getSystemVersionData();
	}
}
