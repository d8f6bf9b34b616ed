/*
 * Bundles the texts and header style of the symptom VP precondition view with a view manager and
 * with the text mapper and component factory of a CommonServiceClient into a
 * SymptomVpPreconditionViewUiContext. The constructor only stores its inputs; build creates the
 * view model and context.
 */
package com.ixtatia.ib.common.serviceclient;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionView;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewModel;
import com.ixtatia.ib.india.vp.sympflash.symptomvp.views.SymptomVpPreconditionViewUiContext;

import java.util.List;

class SymptomVpPreconditionViewUiContextBuilder {

  private final CommonServiceClient commonServiceClient;
  private final String noEcusFound;
  private final SymptomVpPreconditionView.HeaderStyle hint;
  /**
   * The list is kept as passed in, not copied, so changes the caller makes to it before build
   * reach the view model.
   */
  private final List<String> textSections;
  private final IViewManager viewManager;

  SymptomVpPreconditionViewUiContextBuilder(CommonServiceClient pCommonServiceClient,
      String pNoEcusFound, SymptomVpPreconditionView.HeaderStyle pHint, List<String> pTextSections,
      IViewManager pViewManager) {
    commonServiceClient = pCommonServiceClient;
    noEcusFound = pNoEcusFound;
    hint = pHint;
    textSections = pTextSections;
    viewManager = pViewManager;
  }


  /**
   * Mapper and factory are fetched at build time, not in the constructor, so each build asks the
   * CommonServiceClient again.
   */
  SymptomVpPreconditionViewUiContext build() {
    return new SymptomVpPreconditionViewUiContext(viewManager,
        commonServiceClient.getTextBlockMapper(),
        commonServiceClient.getComponentFactory(),
        new SymptomVpPreconditionViewModel(noEcusFound,
            hint, textSections)
    );
  }
}
