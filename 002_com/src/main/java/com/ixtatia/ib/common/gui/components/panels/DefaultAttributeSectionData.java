/*
 * Holds the two strings from the constructor as they are, with no null checks, and returns them
 * unchanged.
 */
package com.ixtatia.ib.common.gui.components.panels;

public class DefaultAttributeSectionData implements AttributeSectionData {
	
	private final String fin;
	private final String systemVersionData;
	
	
	public DefaultAttributeSectionData(final String fin, final String systemVersionData) {
		this.fin = fin;
		this.systemVersionData = systemVersionData;
	}

	@Override
	public String getFinLoadedFromVehicle() {
		return fin;
	}

	@Override
	public String getSystemVersionData() {
		return systemVersionData;
	}
	
}
