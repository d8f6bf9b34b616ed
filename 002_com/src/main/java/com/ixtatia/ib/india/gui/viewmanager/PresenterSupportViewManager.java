package com.ixtatia.ib.india.gui.viewmanager;

import com.teradyne.ds.gradex.presentation.BusySwingPresenter;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.Component;

/** used by {@link IndiaViewManager} */
//exposes some methods and makes them accessible
public abstract class PresenterSupportViewManager extends PresenterSupport implements BusySwingPresenter {

	/**
	 * These public overrides only call super, so IndiaViewManager can add and remove content
	 * through this type.
	 */
	@Override
	public void addContent(Component content) {
		super.addContent(content);
	}

	@Override
	public void removeContent() {
		super.removeContent();
	}
}
