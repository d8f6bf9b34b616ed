/*
 * A callback that a presenter can be given for loading a support file.
 */
package com.ixtatia.ib.common.gui.components.panels;

public interface SupportFileLoader {

	public void loadSupportFile();
	
}
