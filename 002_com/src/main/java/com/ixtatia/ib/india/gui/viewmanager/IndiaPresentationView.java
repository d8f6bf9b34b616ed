/*
 * Wraps a given Component as an IView: setUpPanel returns it unchanged, the show and clean-up
 * hooks do nothing, and IndiaPresentationViewMetaInfo is kept in a ViewMetaInformation holder.
 */
package com.ixtatia.ib.india.gui.viewmanager;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IMetaInformationProvider;
import com.ixtatia.ib.india.asc.OnlineRequestTactic.gui.viewmanager.util.ViewMetaInformation;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Component;

public class IndiaPresentationView implements IMetaInformationProvider, IView {

	private final ViewMetaInformation metaInformation = new ViewMetaInformation();

	private final Component component;

	public IndiaPresentationView(Component component) {
		this.component = component;
	}

	@Override
	public Component setUpPanel() {
		return component;
	}

	@Override
	public void viewHasBeenShown() {
		// nothing to do
	}

	@Override
	public void cleanUp() {
		// nothing to do
	}

	@Override
	public String getViewName() {
		// The null branch keeps getViewName from throwing when no component was given.
		if (component == null) {
			return "IndiaPresentationView showing (null)";
		} else {
			return "IndiaPresentationView showing " + component.getClass().getName();
		}
	}

	/**
	 * Synchronized writer; getMetaInformation hands out the result of copyMetaInfo, not the held
	 * instance.
	 */
	public synchronized void setMetaInfo(IndiaPresentationViewMetaInfo metaInfo) {
		this.metaInformation.setMetaInformation(metaInfo);
	}

	@Override
	public ViewMetaInformation getMetaInformation() {
		return metaInformation.copyMetaInfo();
	}

}
