package com.ixtatia.flashtactic.services.gui;

import com.ixtatia.ib.ui.components.ButtonPaneComponentFactory;
import com.ixtatia.ib.ui.components.CheckComboBoxComponentFactory;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.JLabelComponentFactory;

/**
 * Service for all AddOn component factories and components
 * 
 */
public interface GuiComponentService {
    /**
     * Getting a ComponentFactory for flashtactic GUI Components
     * 
     * @return ComponentFactory for flashtactic GUI Components
     */
    ComponentFactory getComponentFactory();

    /**
     * Getting a JlabelComponentFactory
     * 
     * @return JlabelComponentFactory
     */
    JLabelComponentFactory getJlabelComponentFactory();

    /**
     * Getting a ButtonPaneComponentFactory
     * 
     * @return ButtonPaneComponentFactory
     */
    ButtonPaneComponentFactory getJbuttonPaneComponentFactory();

    /**
     * Getting a CheckComboBoxComponent Factory
     * 
     * @return CheckComboBoxComponentFactory
     */
    CheckComboBoxComponentFactory getcheckcomponentComponentFactory();
}
