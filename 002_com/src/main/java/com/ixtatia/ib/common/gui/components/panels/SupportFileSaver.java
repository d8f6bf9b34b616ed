/*
 * A callback that a presenter can be given for saving a support file.
 */
package com.ixtatia.ib.common.gui.components.panels;

public interface SupportFileSaver {

	public void saveSupportFile();
	
}
