/*
 * Gathers the view manager, authoring flag, component factory and text mapper from the service
 * client. It bundles them with a view model into an ExchangedEcuViewUiContext. The model gets only
 * the bracketed old entry name. Its other fields stay unset, which means null strings and false
 * flags, unlike the model built by ExchangedEcuViewUiContextBuilder.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class ExchangedEcuRetryViewUiContextBuilder {

  private final CommonServiceClient commonServiceClient;

  public ExchangedEcuRetryViewUiContextBuilder(final CommonServiceClient commServiceClient) {
    commonServiceClient = commServiceClient;
  }

  /**
   * Each call reads the service client again and creates a new model, so the result reflects the
   * provider's current state.
   */
  public ExchangedEcuViewUiContext build() {
    final IViewManager viewManager = commonServiceClient.getViewManager();
    final boolean authoringSystem = commonServiceClient.isAuthoringSystem();
    final ComponentFactory componentFactory = commonServiceClient.getComponentFactory();
    final ITextBlockMapper textBlockMapper = commonServiceClient.getTextBlockMapper();
    final ExchangedEcuViewUiModel viewModel = createViewModel(commonServiceClient.getEcuExchangeProvider());
    return new ExchangedEcuViewUiContext(viewManager, componentFactory, textBlockMapper, viewModel, authoringSystem);
  }

  private ExchangedEcuViewUiModel createViewModel(final EcuExchangeProvider ecuExchangeProvider) {
    ExchangedEcuViewUiModel viewModel = new ExchangedEcuViewUiModel();
    final String oldDiogenesName = ecuExchangeProvider.getEntryEcuDiogenesNameBeforeChange();
    String exChangeInfo = null;
    // Example: an old name of A gives " [A ]", with a leading space and a space before the
    // bracket. A null name gives " [null ]" through string concatenation.
    exChangeInfo = " [" + oldDiogenesName + " ]";
    viewModel.setExchangedDiogenesnameInfo(exChangeInfo);
    return viewModel;
  }
}
