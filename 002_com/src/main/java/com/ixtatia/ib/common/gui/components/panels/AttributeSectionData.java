/*
 * Supplies the vehicle FIN and the system version strings.
 */
package com.ixtatia.ib.common.gui.components.panels;

public interface AttributeSectionData {

	public String getFinLoadedFromVehicle();
	public String getSystemVersionData();
}
