/*
 * Mutable holder for two CEBAS relevance flags of an ECU session: one for the initial status and
 * one for after flashing. Both start false until their setters are called.
 */
package com.ixtatia.ib.cebas;

public class CebasEcuSessionData {
	private boolean cebasRelvantStatusInit;
	private boolean cebasRelvantAfterFlash;

	public boolean isCebasRelvantStatusInit() {
		return cebasRelvantStatusInit;
	}
	public void setCebasRelvantStatusInit(boolean cebasRelvantStatusInit) {
		this.cebasRelvantStatusInit = cebasRelvantStatusInit;
	}
	public boolean isCebasRelvantAfterFlash() {
		return cebasRelvantAfterFlash;
	}
	public void setCebasRelvantAfterFlash(boolean cebasRelvantAfterFlash) {
		this.cebasRelvantAfterFlash = cebasRelvantAfterFlash;
	}
}
