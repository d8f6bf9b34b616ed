/*
 * Builds the context for the exchanged-ECU view from the service client and derives the view model
 * from the EcuExchangeProvider. createViewModel chooses the bracketed info text by asking the
 * provider three things. It checks whether the entry ECU is still usable after ping, whether more
 * than one new ECU was detected, and whether the entry ECU's name changed. It then copies the
 * remaining provider values into the model.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.EcuExchangeProvider;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;

public class ExchangedEcuViewUiContextBuilder implements IBuilder<ExchangedEcuViewUiContext>
{

  private final CommonServiceClient commonServiceClient;

  public ExchangedEcuViewUiContextBuilder(final CommonServiceClient commServiceClient) {
    commonServiceClient = commServiceClient;
  }

  @Override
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
    String newDiogenesNames = null;
    // Usable entry ECU: the text has the form "old => new". Example: A renamed to B gives " [A =>
    // B ]". An unchanged name gives " [A =>  ]". Several new ECUs put the provider's formatted
    // name list after the arrow, whatever the rename state.
    if (ecuExchangeProvider.isEntryEcuStillUsableAfterPing()) {
      if (!ecuExchangeProvider.detectedMoreThanOneNewEcu()) {
        if (ecuExchangeProvider.hasEntryEcuDiogenesNameChanged()) {
          newDiogenesNames = ecuExchangeProvider.getEntryEcuDiogenesNameAfterChange();
        }
        else {
          newDiogenesNames = "";
        }
      }
      else {
        newDiogenesNames = ecuExchangeProvider.getFormattedNewDetectedEcuDiogenesNames();
      }
      exChangeInfo = " [" + oldDiogenesName + " => " + newDiogenesNames + " ]";
    }
    else {
      // Entry ECU not usable: the text shows only the old name, for example " [A ]".
      newDiogenesNames = ecuExchangeProvider.getFormattedNewDetectedEcuDiogenesNames();
      exChangeInfo = " [" + oldDiogenesName + " ]";
    }
    viewModel.setExchangedDiogenesnameInfo(exChangeInfo);
    // These fields are copied from the provider in every branch, independent of which text was
    // chosen.
    viewModel.setEntryEcuDiogenesNameBeforeChange(ecuExchangeProvider.getEntryEcuDiogenesNameBeforeChange());
    viewModel.setFormattedNewDetectedEcuDiogenesNames(ecuExchangeProvider.getFormattedNewDetectedEcuDiogenesNames());
    viewModel.setMoreThanOneNewEcuDetected(ecuExchangeProvider.detectedMoreThanOneNewEcu());
    // Taken from the same provider query as the line above, so after this builder both flags are
    // always equal.
    viewModel.setShowMultibleEcuChangedHint(ecuExchangeProvider.detectedMoreThanOneNewEcu());
    return viewModel;
  }
}
