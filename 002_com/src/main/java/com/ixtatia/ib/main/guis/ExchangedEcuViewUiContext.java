/*
 * Holder that carries the view manager, component factory, text mapper, prepared view model and
 * authoring flag from a builder to the presenter. All fields are final and set once in a
 * package-private constructor, so instances come from code in this package, such as the two
 * builders. The presenter reads the manager, the model and the flag.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class ExchangedEcuViewUiContext {

  private final IViewManager viewManager;
  private final ExchangedEcuViewUiModel viewModel;
  /**
   * Decides whether the presenter leaves the event-log button visible.
   */
  private final boolean authoringSystem;
  private final ComponentFactory componentFactory;
  private final ITextBlockMapper textBlockMapper;

  ExchangedEcuViewUiContext(final IViewManager viewManager, final ComponentFactory componentFactory, final ITextBlockMapper textBlockMapper,
      final ExchangedEcuViewUiModel viewModel,
      final boolean authoringSystem) {
    this.viewManager = viewManager;
    this.componentFactory = componentFactory;
    this.textBlockMapper = textBlockMapper;
    this.viewModel = viewModel;
    this.authoringSystem = authoringSystem;
  }

  public IViewManager getViewManager() {
    return viewManager;
  }

  public ExchangedEcuViewUiModel getViewModel() {
    return viewModel;
  }

  public boolean isAuthoringSystem() {
    return authoringSystem;
  }

  public ComponentFactory getComponentFactory() {
    return componentFactory;
  }

  public ITextBlockMapper getTextBlockMapper() {
    return textBlockMapper;
  }

}
