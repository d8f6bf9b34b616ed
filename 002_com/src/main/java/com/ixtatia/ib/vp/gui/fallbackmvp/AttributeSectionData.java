/*
 * Declares read access to a vehicle FIN string and to system version text.
 */
package com.ixtatia.ib.vp.gui.fallbackmvp;

public interface AttributeSectionData {

	
	String getFinLoadedFromVehicle();
	
	String getSystemVersionData();
}
