package com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager;

import com.teradyne.ds.gradex.presentation.BusySwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.Component;

/**
 * This class just exposes the {@link #addContent(Component)} and {@link #removeContent()} methods.
 * 
 * @see PresenterSupport
 *
 */
public abstract class PresenterSupportViewManager extends PresenterSupport implements BusySwingPresenter {

	@Override
	/**
	 * Exposes {@link PresenterSupport#addContent(Component)} for public use.
	 */
	public void addContent(final Component content) {
		// Only delegates to super; nothing is added beyond public access.
		super.addContent(content);
	}

	@Override
	/**
	 * Exposes {@link PresenterSupport#removeContent()} for public use.
	 */
	public void removeContent() {
		super.removeContent();
	}
}
