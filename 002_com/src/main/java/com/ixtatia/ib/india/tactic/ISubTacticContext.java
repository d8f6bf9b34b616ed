package com.ixtatia.ib.india.tactic;

import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * The interface {@link ISubTacticContext} provides access to the necessary
 * properties for generic execution of sub-tactics, even if the context
 * specifics vary.
 */
public interface ISubTacticContext extends AutoCloseable {

	/**
	 * Shall (only called once) close the allocated resources.
	 */
	@Override
	void close();

	/**
	 * Shall provide the close runnable (to be called by the TacticListener) to
	 * safely enclose the closing of any resources.
	 */
	Runnable getCloseRunnable();

	/**
	 * Shall obtain and provide the context for the sub-tactic execution.
	 */
	TacticContext getTacticContext();

	/**
	 * Shall provide the swing presentation.
	 */
	SwingPresentation getSwingPresentation();

	/**
	 * Shall provide the work model / parent tactic model.
	 */
	TacticModel getParentTacticModel();

	/**
	 * Shall create new observer attributes.
	 */
	ObserverAttributes createObserverAttributes();

	/**
	 * Shall obtain and provide the deviceContext of, by knowing the position
	 * of, the parent tactic.
	 */
	DeviceContext getDeviceContext();
}
