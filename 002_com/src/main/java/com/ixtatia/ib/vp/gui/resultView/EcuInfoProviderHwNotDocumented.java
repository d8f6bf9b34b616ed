/*
 * Provider shared by the HW_NOT_DOCUMENTED and TR_INVALID_HW_NOT_DOCUMENTED results. It adds the
 * single SGETNHNO text through addRowToGui and returns the row index from that call. The ECU data
 * is ignored.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import javax.swing.JPanel;

final class EcuInfoProviderHwNotDocumented extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderHwNotDocumented() {
        super(FlashwareUpdateCalculationResult.HW_NOT_DOCUMENTED,
                FlashwareUpdateCalculationResult.TR_INVALID_HW_NOT_DOCUMENTED);
    }

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData viewEcuData, int row, ITextBlockMapper textBlockMapper) {
        int currentRow = addRowToGui(panel, row, textBlockMapper.getText(VP_RESULT_TBIDs.SGETNHNO));
        return currentRow;
    }

}
