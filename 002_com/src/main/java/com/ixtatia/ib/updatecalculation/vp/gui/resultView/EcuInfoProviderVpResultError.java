/*
 * Handles ECUs whose result is ERROR by adding one row through the inherited addRowToGui with the
 * key VP_RESULT_ERROR, and returns that call's result.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import javax.swing.JPanel;

final class EcuInfoProviderVpResultError extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderVpResultError() {
        super(FlashwareUpdateCalculationResult.ERROR);
    }

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData ecuViewData, int row, ITextBlockMapper textBlockMapper) {
        // The text block mapper and ECU data are not consulted here; only the fixed key is passed
        // on.
        return addRowToGui(panel, row, "VP_RESULT_ERROR");
    }

}
