/*
 * Supplies the GUI layer with four plain Swing component factories: a general one plus label,
 * check-combo-box and button-pane factories. All four are built once in the constructor and held
 * in final fields. Each getter returns that same instance on every call, so any state a factory
 * keeps is shared by all callers of this service.
 */
package com.ixtatia.flashtactic.services;

import com.ixtatia.flashtactic.services.gui.GuiComponentService;
import com.ixtatia.ib.ui.components.ButtonPaneComponentFactory;
import com.ixtatia.ib.ui.components.CheckComboBoxComponentFactory;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.JLabelComponentFactory;
import com.ixtatia.ib.ui.components.PureSwingButtonPaneComponentFactory;
import com.ixtatia.ib.ui.components.PureSwingCheckComboBoxComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.components.PureSwingJLabelComponentFactory;

public class SwingGuiComponentService implements GuiComponentService {

	private final ComponentFactory componentFactory;
	private final JLabelComponentFactory jlabelComponentFactory;
	private final CheckComboBoxComponentFactory checkComponentFactory;
	private final ButtonPaneComponentFactory bcomponentFactory;
	
	/**
	 * Builds every factory eagerly; if any factory constructor throws, the service itself is not
	 * created.
	 */
	public SwingGuiComponentService() {
		componentFactory=new PureSwingComponentFactory();
		jlabelComponentFactory=new PureSwingJLabelComponentFactory();
		checkComponentFactory=new PureSwingCheckComboBoxComponentFactory();
		bcomponentFactory=new PureSwingButtonPaneComponentFactory();
	}

	/**
	 * The general factory type comes from the ib.ui.factories package while the other three come
	 * from ib.ui.components.
	 */
	@Override
	public ComponentFactory getComponentFactory() {
		return componentFactory;
	}

	@Override
	public JLabelComponentFactory getJlabelComponentFactory(){
		return jlabelComponentFactory;
	}

	@Override
	public ButtonPaneComponentFactory getJbuttonPaneComponentFactory(){
		return bcomponentFactory;
	}

	@Override
	public CheckComboBoxComponentFactory getcheckcomponentComponentFactory() {
		return checkComponentFactory;
	}
	
}
