/*
 * Presenter contract for manual part number entry. Because it extends PartnumberInputListener, a
 * presenter can register itself with the view to receive text changes.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.common.gui.views.hwpartnumber.HardwarePartnumberManualEntryGuiReaction;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public interface IHardwarePartnumberManualEntryPresenter extends PartnumberInputListener {

	HardwarePartnumberManualEntryGuiReaction getReaction() throws ControlFlowException;

	void present();

	void doNext();
	
}
