/*
 * Assembles a Fbs4FallbackViewUiContext from the collaborators given to the constructor plus a
 * service client that build creates itself. That client is shared: it goes into the context, and
 * its isXentryConnect flag is read once to configure the view model.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.ITacticCommonServiceClient;
import com.ixtatia.ib.common.serviceclient.TacticCommonServiceClient;
import com.ixtatia.ib.india.asc.ibascc.IAsccFallbackResultListener;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

public class Fbs4FallbackViewUiContextBuilder {
   private final FallbackUsecase fallbackUsecase;
   private final IViewManager viewManager;
   private final IAsccFallbackResultListener asccFallbackResultListener;
   private final FallbackPanelMode panelMode;

   /**
    * Not final because build assigns it, and createViewModel reads it afterwards; it stays null
    * until build runs.
    */
   private ITacticCommonServiceClient tacticCommonServiceClient;

   public Fbs4FallbackViewUiContextBuilder(FallbackUsecase fallbackUsecase, IViewManager viewManager, IAsccFallbackResultListener asccFallbackResultListener, FallbackPanelMode panelMode) {
      this.fallbackUsecase = fallbackUsecase;
      this.viewManager = viewManager;
      this.asccFallbackResultListener = asccFallbackResultListener;
      this.panelMode = panelMode;
   }

   public Fbs4FallbackViewUiContext build() {
      // Must run before createViewModel, which calls isXentryConnect on this field and would
      // otherwise hit null. Each build call replaces the client with a new instance.
      tacticCommonServiceClient = new TacticCommonServiceClient();

      Fbs4FallbackViewModel viewModel = createViewModel();

      return new Fbs4FallbackViewUiContext(tacticCommonServiceClient, viewManager, viewModel, asccFallbackResultListener);
   }

   private Fbs4FallbackViewModel createViewModel() {
      Fbs4FallbackViewModel viewModel = new Fbs4FallbackViewModel(fallbackUsecase, panelMode, tacticCommonServiceClient.isXentryConnect());

      return viewModel;
   }
}
