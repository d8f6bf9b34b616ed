/*
 * Mutable holder for the result data that does not depend on flashware: whether any
 * programming-relevant ECUs were found, and the business case. Both values are filled by the
 * common data builder.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.types.IbBusinessCase;

/**
 * Flashware independed data.
 */
public class VpResultViewCommonModel {
	private boolean progRelEcusAvailable;
	private IbBusinessCase businessCase;

	public IbBusinessCase getBusinessCase() {
		return businessCase;
	}

	public void setBusinessCase(IbBusinessCase businesscase) {
		this.businessCase = businesscase;
	}

	public boolean isProgRelEcusAvailable() {
		return progRelEcusAvailable;
	}

	public void setProgRelEcusAvailable(boolean progRelEcusAvailable) {
		this.progRelEcusAvailable = progRelEcusAvailable;
	}
}
