/*
 * Provides the shared services that tactic-specific clients need: text mapping, UI components,
 * system info, a platform check and presenters for progress, error and FBS4 fallback views. Every
 * call looks up GlobalBusinessLayerService in ServiceRegistry afresh and reads the needed part
 * from it. Presenters come from its IGuiBlService, fed with a UI context built here or passed in.
 * The class holds no instance fields, so a serialized client carries only its type.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContext;
import com.ixtatia.ib.common.gui.views.progress.common.ProgressUiContextBuilder;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.IGuiBlService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution.Fbs4FallbackContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackViewUiContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.Fbs4FallbackViewUiContextBuilder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.ui.components.ComponentFactory;

/**
 * This Client is the common base class for the tactic specific service clients.
 *
 */
public class TacticCommonServiceClient implements ITacticCommonServiceClient {

  /**
   * Serial Version UID.
   */
  private static final long serialVersionUID = 1L;

  @Override
  public ITextBlockMapper getTextBlockMapper() {
    return getGlobalBlService().getTextBlockMapper();
  }

  @Override
  public ComponentFactory getComponentFactory() {
    return getGlobalBlService().getComponentFactory();
  }

  @Override
  public IFbs4FallbackPresenter createFbs4FallbackPresenter(
      Fbs4FallbackContext fbs4FallbackContext) {
    // The fallback context is unpacked into the four values the builder takes; the built UI
    // context, not the fallback context itself, goes to the GUI service.
    Fbs4FallbackViewUiContext uiContext = new Fbs4FallbackViewUiContextBuilder(
        fbs4FallbackContext.getUsecase(), fbs4FallbackContext.getViewManager(),
        fbs4FallbackContext.getAsccFallbackResultListener(),
        fbs4FallbackContext.getPanelMode()).build();
    return getGuiBlService().createFbs4FallbackPresenter(uiContext);
  }

  @Override
  public SystemInfoNativeAccess getSysteminfoNativeAccess() {
    return getGlobalBlService().getSysteminfoNativeAccess();
  }

  @Override
  public IProgressPresenter createProgressPresenter(IViewManager viewmanager) {
    // Uses this class's own getComponentFactory and getTextBlockMapper, so a subclass that
    // overrides either one changes what the progress view receives.
    final ProgressUiContext progressUiContext = new ProgressUiContextBuilder(viewmanager,
        getComponentFactory(),
        getTextBlockMapper()).build();
    return getGuiBlService().createProgressPresenter(progressUiContext);
  }

  @Override
  public boolean isXentryConnect() {
    // Reads through the diagnosis platform API of the global service on each call; the answer is
    // not cached.
    return getGlobalBlService().getDiagnosisPlatformApi().isXentryConnect();
  }

  private IGuiBlService getGuiBlService() {
    return getGlobalBlService().getGuiBlService();
  }

  /**
   * Static and stateless; the registry is queried by class on every call, which keeps instances
   * free of service references.
   */
  private static GlobalBusinessLayerService getGlobalBlService() {
    return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
  }

  @Override
  public IErrorPresenter createErrorPresenter(ErrorViewUiContext errorViewUiContext) {
    return getGuiBlService().createErrorPresenter(errorViewUiContext);
  }

}
