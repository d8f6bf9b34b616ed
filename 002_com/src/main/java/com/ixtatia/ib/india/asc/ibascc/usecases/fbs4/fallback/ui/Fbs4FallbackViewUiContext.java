/*
 * Holds the services and state the FBS4 fallback UI needs: view manager, view model, component
 * factory, text block mapper, result listener and a progress presenter. The factory and mapper are
 * taken from the common service client at construction. One progress presenter is created there
 * for the view manager, and getProgressPresenter returns that same instance on every call. The
 * client is kept so that error presenters can be built on demand.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContextBuilder;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.serviceclient.ITacticCommonServiceClient;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class Fbs4FallbackViewUiContext {

  private final Fbs4FallbackViewModel viewModel;

  private final ComponentFactory componentFactory;

  private final ITextBlockMapper textBlockMapper;

  private final ITacticCommonServiceClient commonServiceClient;

  private final IAsccFallbackResultListener asccFallbackResultListener;

  private final IViewManager viewManager;

  private final IProgressPresenter progressPresenter;

  /**
   * Package-private, so only code in this package creates the context.
   */
  Fbs4FallbackViewUiContext(ITacticCommonServiceClient commonServiceClient, IViewManager viewManager,
      Fbs4FallbackViewModel viewModel, IAsccFallbackResultListener asccFallbackResultListener) {
    this.viewManager = viewManager;
    this.componentFactory = commonServiceClient.getComponentFactory();
    this.textBlockMapper = commonServiceClient.getTextBlockMapper();
    this.viewModel = viewModel;
    this.commonServiceClient = commonServiceClient;
    this.asccFallbackResultListener = asccFallbackResultListener;

    // Created once here, so the presenter that configures it and the handlers that show or hide it
    // through the presenter all act on the same instance.
    this.progressPresenter = commonServiceClient.createProgressPresenter(viewManager);
  }

  public IViewManager getViewManager() {
    return viewManager;
  }

  public Fbs4FallbackViewModel getViewModel() {
    return viewModel;
  }

  public ComponentFactory getComponentFactory() {
    return componentFactory;
  }

  public ITextBlockMapper getTextBlockMapper() {
    return textBlockMapper;
  }

  public IProgressPresenter getProgressPresenter() {
    return progressPresenter;
  }

  /* package */ IErrorPresenter createErrorPresenter(IbError ibError) {
    // Each call builds a fresh error UI context for this view manager and the given error, then
    // asks the client for a presenter for it.
    final ErrorViewUiContext uiContext = ErrorViewUiContextBuilder.create(viewManager, ibError).build();
    return commonServiceClient.createErrorPresenter(uiContext);
  }

  public IAsccFallbackResultListener getAsccFallbackResultListener() {
    return asccFallbackResultListener;
  }

}
