/*
 * Holds one string value through a plain get and set pair.
 */
package com.ixtatia.ib.cebas.ping;

interface IPingWorkingDataModelRequestedEcu {
	public String get();
	public void set(String v);
}
