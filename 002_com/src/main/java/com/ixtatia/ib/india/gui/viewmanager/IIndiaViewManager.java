package com.ixtatia.ib.india.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;

public interface IIndiaViewManager extends IViewManager {

	/**
	 * use this {@link ISubTacticContext} to start a subtactic
	 */
	ISubTacticContext openSubTacticContext();

	/** should the presentation buttons be displayed? */
	void setIndiaButtonPanelVisible(boolean visible);

	/**
	 * Registers a listener on the pane that holds the presentation buttons.
	 */
	void addPresenterControlListener(PresenterControlListener l);

	/**
	 * Returns a new child of the parent presenter's presentation, meant for embedding a presenter.
	 */
	SwingPresentation createIndiaSwingPresentationForPresenterEmbedding();
}
