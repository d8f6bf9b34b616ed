/*
 * Wraps an AWT Component as a view: setUpPanel hands back the same instance on every call, the
 * shown and clean-up hooks do nothing, and the view name reports the component's class name or
 * null.
 */
package com.ixtatia.ib.common.gui.viewmanager;

import com.ixtatia.ib.ui.views.IView;

import java.awt.Component;

/**
 * A {@link IView} that simply shows a {@link Component}.
 */
public class SimpleComponentView implements IView {

	private final Component component;

	public SimpleComponentView(final Component component) {
		this.component = component;
	}

	@Override
	public Component setUpPanel() {
		return this.component;
	}

	@Override
	public void viewHasBeenShown() {
		// NOP
	}

	@Override
	public void cleanUp() {
		// NOP
	}

	@Override
	public String getViewName() {
		return this.component == null ? "SimpleComponentView showing (null)" : "SimpleComponentView showing "
				+ this.component.getClass().getName();
	}

}
