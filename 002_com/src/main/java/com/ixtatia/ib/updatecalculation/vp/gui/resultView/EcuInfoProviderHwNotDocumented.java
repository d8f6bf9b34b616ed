/*
 * Result provider for both HW_NOT_DOCUMENTED and TR_INVALID_HW_NOT_DOCUMENTED, which the
 * constructor hands to the base class together. addInfo adds the SGETNHNO text through addRowToGui
 * and returns the row it yields.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

/**
 * EcuInfoProviderHwNotDocumented.
 */
final class EcuInfoProviderHwNotDocumented extends VpResultBaseEcuInfoProvider {

  EcuInfoProviderHwNotDocumented() {
    super(FlashwareUpdateCalculationResult.HW_NOT_DOCUMENTED, FlashwareUpdateCalculationResult.TR_INVALID_HW_NOT_DOCUMENTED);
  }

  @Override
  public int addInfo(
      JPanel panel,
      VpResultViewEcuData ecuViewData,
      int row,
      ITextBlockMapper textBlockMapper) {
    return addRowToGui(panel, row, textBlockMapper.getText(VP_RESULT_TBIDs.SGETNHNO));
  }


}
