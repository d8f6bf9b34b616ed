/*
 * Supplies a single BrowserComponentFactory, created once in the constructor and returned on every
 * call, so all callers of one service share that instance.
 */
package com.ixtatia.ib.common.services.gui;

import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.BrowserComponentFactory;

public class DefaultGuiComponentService implements GuiComponentService
{
  private final ComponentFactory componentFactory;
  
  public DefaultGuiComponentService()
  {
    componentFactory = new BrowserComponentFactory();
  }

  @Override
  public ComponentFactory getComponentFactory()
  {
    return componentFactory;
  }
}
