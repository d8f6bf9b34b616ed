package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.gui.components.panels.FallbackPanelMode;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;

/**
 * Data the fallback view needs, fixed at construction. The constructor is package-private, so only
 * this package creates it.
 */
public class Fbs4FallbackViewModel  {


  private final
  FallbackPanelMode panelMode;

  private final
  FallbackUsecase fallbackUsecase;


  private final boolean isXentryConnect;


  /**
   * Constructor.
   *
   * @param fallbackUsecase the AsccFallback usecase
   * @param panelMode the mode this panel is shown in
   * @param isXentryConnect whether the panel is shown on a Xentry Connect
   */
  /* package */ Fbs4FallbackViewModel(
      final FallbackUsecase fallbackUsecase,
      final FallbackPanelMode panelMode,
      boolean isXentryConnect) {
    this.fallbackUsecase = fallbackUsecase;
    this.panelMode = panelMode;
    this.isXentryConnect = isXentryConnect;
  }

  public FallbackPanelMode getPanelMode() {
    return panelMode;
  }

  public FallbackUsecase getFallbackUsecase() {
    return fallbackUsecase;
  }

  public boolean isXentryConnect() {
    return isXentryConnect;
  }
}
