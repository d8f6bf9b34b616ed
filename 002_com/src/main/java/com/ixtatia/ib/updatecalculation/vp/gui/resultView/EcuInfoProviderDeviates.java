/*
 * Result provider for DEVIATES. addInfo adds the MODULES text through addRowToGui and returns the
 * row that call yields, and callers continue from that row.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

/**
 * EcuInfoProviderDeviates.
 */
final class EcuInfoProviderDeviates extends VpResultBaseEcuInfoProvider {

  EcuInfoProviderDeviates() {
    super(FlashwareUpdateCalculationResult.DEVIATES);
  }

  @Override
  public int addInfo(
    JPanel panel,
    VpResultViewEcuData ecuViewData,
    int row,
    ITextBlockMapper textBlockMapper) {
    return addRowToGui(panel, row, textBlockMapper.getText(VP_RESULT_TBIDs.MODULES));
  }
  
}
