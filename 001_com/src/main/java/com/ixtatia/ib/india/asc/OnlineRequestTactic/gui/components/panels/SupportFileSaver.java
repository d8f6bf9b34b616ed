/*
 * Declares a single callback, taking no arguments and returning nothing, for implementers to
 * supply.
 */
package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.components.panels;

public interface SupportFileSaver {

	void saveSupportFile();
}
