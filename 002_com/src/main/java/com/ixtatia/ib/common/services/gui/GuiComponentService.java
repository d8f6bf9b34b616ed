package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * Service to access various reference methods to create GUI components or factories used to create GUI components.
 */
public interface GuiComponentService
{
  /**
   * The default implementation returns one shared factory per service instance.
   */
  ComponentFactory getComponentFactory();
}
