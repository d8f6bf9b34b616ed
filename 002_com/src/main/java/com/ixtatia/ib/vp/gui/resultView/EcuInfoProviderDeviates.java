/*
 * Provider for the DEVIATES result that adds one row holding the modules text through the base
 * class's addRowToGui. It returns the next row index.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import javax.swing.JPanel;

final class EcuInfoProviderDeviates extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderDeviates() {
        super(FlashwareUpdateCalculationResult.DEVIATES);
    }

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData ecuViewData, int row, ITextBlockMapper textBlockMapper) {
        int currentRow = row;

        // The ECU data is not used; the output depends only on the text block.
        currentRow = addRowToGui(panel, currentRow, textBlockMapper.getText(VP_RESULT_TBIDs.MODULES));
        return currentRow;
    }

}
