/*
 * Result provider for the two TR_EA_COMBINATION variants of the no-fitting-software result. Unlike
 * the plain no-fitting provider, it leaves out the no-new-firmware text. It passes the
 * documentation-error and hotline texts together in one addRowToGui call and returns that call's
 * row.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

final class EcuInfoProviderNoFittingFwTrEaCombi extends VpResultBaseEcuInfoProvider {

  private static final IBProtocol logger = IBProtocol.getLogger(EcuInfoProviderNoFittingFwTrEaCombi.class);

  EcuInfoProviderNoFittingFwTrEaCombi() {
    super(FlashwareUpdateCalculationResult.NO_FITTING_SW_TR_EA_COMBINATION,
        FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE_TR_EA_COMBINATION);
  }

  @Override
  public int addInfo(JPanel panel,
                     VpResultViewEcuData ecuViewData,
                     int row,
                     ITextBlockMapper textBlockMapper) {
    logger.debug("VP_RESULT_NO_FITTING_FLASHWARE, TR_EA_COMBINATION.");
    return addRowToGui(panel, row,
        textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR),
        textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE));
  }
}
