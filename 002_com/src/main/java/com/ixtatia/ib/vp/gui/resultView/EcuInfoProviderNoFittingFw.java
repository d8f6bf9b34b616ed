/*
 * Provider for NO_FITTING_SW and NO_FITTING_SW_ETNE that logs a debug marker and then adds three
 * rows in order: no new firmware found, documentation error and hotline. Each addRowToGui call
 * starts at the row returned by the previous call, so the messages stack without overlapping. The
 * last returned value goes back to the caller.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import javax.swing.JPanel;

final class EcuInfoProviderNoFittingFw extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderNoFittingFw() {
        super(FlashwareUpdateCalculationResult.NO_FITTING_SW, FlashwareUpdateCalculationResult.NO_FITTING_SW_ETNE);
    }

    private final static IBProtocol logger = IBProtocol.getLogger(EcuInfoProviderNoFittingFw.class);

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData viewEcuData, int initialRow,
            ITextBlockMapper textBlockMapper) {
        int row = initialRow;
        // The debug line is a fixed marker and carries no ECU data.
        logger.debug("VP_RESULT_NO_FITTING_FLASHWARE.");
        row = addRowToGui(panel, row, textBlockMapper.getText(VP_RESULT_TBIDs.NONEWFWFOUND_ERROR));
        row = addRowToGui(panel, row, textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR));
        row = addRowToGui(panel, row, textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE));
        return row;
    }

}
