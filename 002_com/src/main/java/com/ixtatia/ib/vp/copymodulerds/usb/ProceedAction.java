/*
 * Skip button action: it logs the choice, removes the info view through the shared handler, and
 * only then completes the shared future with null, so the copy module resumes with nothing copied.
 * If the future was already completed, Guava's set has no effect.
 */
package com.ixtatia.ib.vp.copymodulerds.usb;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.util.concurrent.SettableFuture;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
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
	public void actionPerformed(final ActionEvent e) {
		logger.info("User chose to not copy the marked flashfiles, because they seem to be already on a USB drive.");
		this.removeView.finalizeIt();
		statemachineEnabler.set(null); // just resume with copymodule
	}

}
