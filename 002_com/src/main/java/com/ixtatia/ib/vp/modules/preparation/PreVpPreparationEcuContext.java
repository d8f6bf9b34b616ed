/*
 * Immutable holder for a single master name string, set once at construction.
 */
package com.ixtatia.ib.vp.modules.preparation;

class PreVpPreparationEcuContext {
	private final String masterDiogensName;

	PreVpPreparationEcuContext(final String masterDiogensName) {
		this.masterDiogensName = masterDiogensName;
	}

	public String getMasterDiogensName() {
		return masterDiogensName;
	}
}
