/*
 * Listens for vetoable property changes. When the property named UserInterruptVetoProperty becomes
 * Boolean true, it logs the change and asks its context to show the interrupt confirmation dialog.
 */
package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Consumes property change events about values for 'UserInterruptVetoProperty'.
 *
 */
public class UserInterruptConfirmHandler implements VetoableChangeListener {
	private final UserInterruptConfirmHandlerContext context;

	/**
	 * Constructor using a context.
	 *
	 * @param context_
	 *            The context to be used.
	 */
	public UserInterruptConfirmHandler(UserInterruptConfirmHandlerContext context_) {
		context = context_;
	}

	private final String title = this.getClass().getSimpleName();

	private final static IBProtocol logger = IBProtocol.getLogger(UserInterruptConfirmHandler.class);

	@Override
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		// Other property names, and new values that are null or not Boolean, are ignored silently.
		// A PropertyVetoException from the context's dialog call leaves this method and vetoes the
		// change.
		if (evt.getPropertyName().equals("UserInterruptVetoProperty")
				&& evt.getNewValue() instanceof Boolean) {
			final boolean interrupted = (Boolean) evt.getNewValue();
            logger.info(title, "interrupt state change event received value=" + interrupted);
			if (interrupted) {
                logger.info(title, "interrupt state changes to true. Show confirmation dialog");
				context.showConfirmInterruptDialog();
			}
		}

	}

}
