/*
 * Button action for skipping the USB copy. It logs the choice, runs the FinalizeHandler to remove
 * the view, and then completes the shared future with null so that whatever waits on it can
 * continue.
 */
package com.ixtatia.ib.vp.copymodulexus.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.util.concurrent.SettableFuture;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProceedAction extends AbstractAction {
	private static final IBProtocol logger = IBProtocol.getLogger(ProceedAction.class);
	private final FinalizeHandler removeView;
	private final SettableFuture<Void> statemachineEnabler;

	public ProceedAction(String name, FinalizeHandler removeView, SettableFuture<Void> statemachineEnabler) {
		super(name);
		this.removeView = removeView;
		this.statemachineEnabler = statemachineEnabler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("User chose to not copy the marked flashfiles, because they seem to be already on a USB drive.");

		removeView.finalizeIt();
		// This runs after the view is removed. A SettableFuture accepts only its first completion,
		// so a later set or setException from the save action has no effect.
		statemachineEnabler.set(null);
	}
}
