package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.errorhandling.ui.ErrorViewUiContext;
import com.ixtatia.ib.common.errorhandling.ui.IErrorPresenter;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.gui.views.progress.common.IProgressPresenter;
import com.ixtatia.ib.common.services.SystemInfoNativeAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.execution.Fbs4FallbackContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui.IFbs4FallbackPresenter;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.io.Serializable;

/**
 * Common interface for the tactic specific service clients.
 *
 */
public interface ITacticCommonServiceClient extends Serializable {

  /**
   * Returns an instance of {@link ITextBlockMapper} from
   * the {@link com.ixtatia.ib.common.services.GlobalBusinessLayerService}.
   *
   * @return ITextBlockMapper instance
   */
  ITextBlockMapper getTextBlockMapper();

  /**
   * Returns an instance of {@link ComponentFactory} from
   * the {@link com.ixtatia.ib.common.services.GlobalBusinessLayerService}.
   *
   * @return ComponentFactory instance
   */
  ComponentFactory getComponentFactory();

  /**
   * Create a fbs4FallBackpresenter
   *
   * @param fbs4FallbackContext fbs4FallbackContext objects that manage asccfallbackdialog interface
   * @return IFbs4FallbackPresenter
   */
  IFbs4FallbackPresenter createFbs4FallbackPresenter(Fbs4FallbackContext fbs4FallbackContext);

  /**
   * Returns an instance of {@link SystemInfoNativeAccess}
   *
   * @return SystemInfoNativeAccess instance
   */
  SystemInfoNativeAccess getSysteminfoNativeAccess();

  /**
   * Creates a IProgressPresenter
   *
   * @param viewmanager the view manager
   * @return IProgressPresenter the progress presenter
   */
  IProgressPresenter createProgressPresenter(IViewManager viewmanager);

  /**
   * Returns if the tactic is running on Xentry Connect
   *
   * @return true if running on Xentry Connect, else false
   */
  boolean isXentryConnect();

  /**
   * Creates the error presenter
   *
   * @param errorViewUiContext the ui context
   * @return the error presenter instance
   * @see IErrorPresenter
   */
  IErrorPresenter createErrorPresenter(ErrorViewUiContext errorViewUiContext);
}
