package com.ixtatia.ib.india.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.DeviceContext;
import com.teradyne.ds.gradex.interactor.DefaultObserverAttributes;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * The class {@link SubTacticContextStandAlone} realizes the {@link ISubTacticContext} as a stand-alone container.
 */
class SubTacticContextStandAlone implements ISubTacticContext {

	/**
	 * Both fields are fixed at construction. Nothing is allocated here, so this context has
	 * nothing to release.
	 */
	private final TacticContext tacticContext;
	private final TacticModel parentTacticModel;

	/**
	 * The constructor {@link SubTacticContextStandAlone} initializes this class with all parameters necessary to run a sub-tactic stand-alone.
	 */
	SubTacticContextStandAlone(TacticContext tacticContext, TacticModel parentTacticModel) {
		this.tacticContext = tacticContext;
		this.parentTacticModel = parentTacticModel;
	}

	/**
	 * The method {@link SubTacticContextStandAlone#close()} does nothing for stand-alone.
	 */
	@Override
	public void close() {
	}

	/**
	 * The method {@link SubTacticContextStandAlone#getCloseRunnable()} just provides an empty runnable for stand-alone.
	 */
	@Override
	public Runnable getCloseRunnable() {
		// Returns a no-op instead of null, because the executor always wraps the close runnable
		// into the listener.
		return new Runnable(){
			@Override
			public void run() {
			}};
	}

	/** 
	 * @see ISubTacticContext#getTacticContext()
	 */
	@Override
	public TacticContext getTacticContext() {
		return tacticContext;
	}

	/** 
	 * @see ISubTacticContext#getSwingPresentation()
	 */
	@Override
	public SwingPresentation getSwingPresentation() {
		// Assumes the context's presentation is a SwingPresentation. Any other type throws
		// ClassCastException.
		return (SwingPresentation) tacticContext.getPresentation();
	}

	/** 
	 * @see ISubTacticContext#getParentTacticModel()
	 */
	@Override
	public TacticModel getParentTacticModel() {
		return parentTacticModel;
	}

	/**
	 * The method {@link SubTacticContextStandAlone#createObserverAttributes()} creates and provides the
	 * default {@link ObserverAttributes} for the parent tactic model.
	 */
	@Override
	public ObserverAttributes createObserverAttributes() {
		// parentTacticModel must also be a GrAtom, here and in getDeviceContext, or the cast
		// fails.
		return new DefaultObserverAttributes(tacticContext, (GrAtom)parentTacticModel);
	}

	/**
	 * The method {@link SubTacticContextStandAlone#getDeviceContext()} obtains and provides the
	 * {@link DeviceContext} of the parent tactic model's position inside the tactic tree.
	 */
	@Override
	public DeviceContext getDeviceContext() {
		return tacticContext.getDeviceContext((GrAtom)parentTacticModel);
	}
}
