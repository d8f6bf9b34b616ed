/*
 * Result provider shared by NO_FITTING_SW and NO_FITTING_SW_ETNE. It shows three texts, in order:
 * no new firmware found, documentation error and hotline, each through its own addRowToGui call.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

/**
 * EcuInfoProviderNoFittingFw
 */
final class EcuInfoProviderNoFittingFw extends VpResultBaseEcuInfoProvider {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuInfoProviderNoFittingFw.class);

  EcuInfoProviderNoFittingFw() {
    super(FlashwareUpdateCalculationResult.NO_FITTING_SW,
        FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE);
  }

  @Override
  public int addInfo(JPanel panel,
                     VpResultViewEcuData ecuViewData,
                     int initialRow,
                     ITextBlockMapper textBlockMapper) {
    int row = initialRow;

    logger.debug("VP_RESULT_NO_FITTING_FLASHWARE.");
    // Each call starts at the row the previous one returned, so the three texts stack in order.
    // The row from the last call is the result.
    row = addRowToGui(panel, row,
        textBlockMapper.getText(VP_RESULT_TBIDs.NONEWFWFOUND_ERROR));
    row = addRowToGui(panel, row,
        textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR));
    row = addRowToGui(panel, row,
        textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE));

    return row;
  }
  
}
