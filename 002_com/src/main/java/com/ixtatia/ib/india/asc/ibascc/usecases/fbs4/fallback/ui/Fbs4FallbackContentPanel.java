/*
 * Builds the body of the fallback view. The base panel is set up for FBS4 with the view model's
 * panel mode and Xentry Connect flag. One attribute section then lists the usecase's named input
 * parameters followed by its checksum. The usecase must not be null: Preconditions throws a
 * NullPointerException before any section is added.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.fallback.ui;

import com.ixtatia.ib.common.gui.components.panels.AbstractFallbackPanel;
import com.ixtatia.ib.common.gui.components.panels.FallbackPresentationUsecase;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.FallbackUsecase;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Content panel that adds attribute sections containing input data from
 * the {@link FallbackUsecase}.
 */
class Fbs4FallbackContentPanel extends AbstractFallbackPanel {

  /**
   * Constructor.
   *
   * @param componentFactory  The component factory.
   * @param textBlockMapper   The textblockmapper.
   * @param fallbackViewModel The view model containing the usecase to display.
   */
  Fbs4FallbackContentPanel(
      final ComponentFactory componentFactory,
      final ITextBlockMapper textBlockMapper,
      final Fbs4FallbackViewModel fallbackViewModel) {
    super(
        componentFactory,
        textBlockMapper, FallbackPresentationUsecase.FBS4, fallbackViewModel.getPanelMode(),
        fallbackViewModel.isXentryConnect());

    final FallbackUsecase fallbackUsecase = fallbackViewModel.getFallbackUsecase();
    Preconditions.checkNotNull(fallbackUsecase, "AsccGuiUsecaseModel should not be null");
    addAttributeSection(fallbackUsecase);
  }


  private void addAttributeSection(FallbackUsecase fallbackUsecaseInput) {
    // A linked map keeps the input parameters in the order they are returned and puts the checksum
    // row last; if a parameter's display name equals the checksum label, the checksum value
    // replaces that entry in its original position instead.
    final Map<String, String> attributeMap = Maps.newLinkedHashMap();
    attributeMap.putAll(
        fallbackUsecaseInput.getInputParametersWithNames(textblockMapper));
    // The checksum's label is the localized text for TBIDs.CHECKSUM from the same mapper used for
    // the parameter names.
    attributeMap.put(textblockMapper.getText(TBIDs.CHECKSUM), fallbackUsecaseInput.getChecksum());

    addAttributeSection(attributeMap);
  }
}
