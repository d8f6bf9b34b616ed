/*
 * Collects the view manager, symptom result and parent presenter needed for the symptom VP ECU
 * view. Together with the text block mapper and component factory of a CommonServiceClient, build
 * turns them into a SymptomVpEcuViewUiContext; the constructor only stores its inputs.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.SymptomVpEcuViewUiContext;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpEcuViewModel;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPresenter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.SussSymptomResult;

class SymptomVpEcuViewUiContextBuilder {

  private final CommonServiceClient commonServiceClient;
  private final IViewManager viewManager;
  private final SussSymptomResult sussSymptomResult;
  private final SymptomVpPresenter parentPresenter;

  SymptomVpEcuViewUiContextBuilder(CommonServiceClient pCommonServiceClient,
      IViewManager pViewManager,
      SussSymptomResult pSussSymptomResult, SymptomVpPresenter pParentPresenter) {
    commonServiceClient = pCommonServiceClient;
    viewManager = pViewManager;
    sussSymptomResult = pSussSymptomResult;
    parentPresenter = pParentPresenter;
  }

  /**
   * Each call creates a new SymptomVpEcuViewModel, and the mapper is fetched separately for the
   * context and for the model.
   */
  SymptomVpEcuViewUiContext build() {
    return new SymptomVpEcuViewUiContext(
        viewManager, commonServiceClient.getTextBlockMapper(),
        commonServiceClient.getComponentFactory(),
        new SymptomVpEcuViewModel(sussSymptomResult, parentPresenter,
            commonServiceClient.getTextBlockMapper())
    );
  }
}
