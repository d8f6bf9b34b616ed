/*
 * Shows the manual entry view, handles NEXT, yields the reaction and receives part number changes.
 */
package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IHardwarePartnumberManualEntryPresenter
		extends
			PartnumberInputListener {

	HardwarePartnumberManualEntryGuiReaction getReaction() throws ControlFlowException;

	void present();

	void doNext();

}
