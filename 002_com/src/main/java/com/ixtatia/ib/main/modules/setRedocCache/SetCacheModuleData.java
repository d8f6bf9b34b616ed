/*
 * Carries the redocumentation-deactivated flag and an ECU list, both set at construction. The list
 * reference is stored and returned as given, so changes the caller makes to it show through
 * getEcuList.
 */
package com.ixtatia.ib.main.modules.setRedocCache;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

import java.util.List;

public class SetCacheModuleData {

	private final boolean redocumentationDeactivated;
	private final List<IEcuBl> ecuList;

	public SetCacheModuleData(final boolean redocumentationDeactivated, final List<IEcuBl> ecuList) {
		this.redocumentationDeactivated = redocumentationDeactivated;
		this.ecuList = ecuList;
	}

	public boolean isRedocumentationDeactivated() {
		return redocumentationDeactivated;
	}

	public List<IEcuBl> getEcuList() {
		return ecuList;
	}

	@Override
	public String toString() {
		// The ECU list is printed with its own toString.
		return "SetCacheModuleData [redocumentationDeactivated=" + redocumentationDeactivated + ", ecuList=" + ecuList
				+ "]";
	}

}
