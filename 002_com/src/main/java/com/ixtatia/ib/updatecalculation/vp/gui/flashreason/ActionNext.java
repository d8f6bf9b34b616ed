/*
 * Button action for the flash reason dialog that binds plain Enter as both its mnemonic and its
 * accelerator; when the button is pressed, it hands control to the presenter's doNext.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelEvent;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

class ActionNext extends ButtonPanelAction {
	
	private final IFlashReasonPresenter presenter;
	
    ActionNext(final IFlashReasonPresenter presenter) {
        this.presenter = presenter;
        putValue(Action.MNEMONIC_KEY, KeyEvent.VK_ENTER);
        // A modifier value of 0 means Enter alone, without Shift, Ctrl or Alt, triggers the
        // action.
        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    }
    
	@Override
	public void buttonPressed(final ButtonPanelEvent buttonEvent) {
		presenter.doNext();
	}
}
