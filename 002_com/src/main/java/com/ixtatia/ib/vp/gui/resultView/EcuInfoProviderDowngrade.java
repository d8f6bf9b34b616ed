/*
 * Provider for the DOWNGRADE result that adds three red messages as full-width rows: no new
 * firmware found, documentation error and hotline. It builds its own text areas instead of calling
 * addRowToGui. It returns the row after the last one used.
 */
package com.ixtatia.ib.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbTextArea;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.ixtatia.ib.updatecalculation.vp.gui.resultView.VP_RESULT_TBIDs;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTextArea;

final class EcuInfoProviderDowngrade extends VpResultBaseEcuInfoProvider {

    EcuInfoProviderDowngrade() {
        super(FlashwareUpdateCalculationResult.DOWNGRADE);

    }

    @Override
    public int addInfo(JPanel panel, VpResultViewEcuData viewEcuData, int row, ITextBlockMapper textBlockMapper) {
        int currentRow = row;
        JTextArea txtCauseOne = new IbTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.NONEWFWFOUND_ERROR), 18, false);
        txtCauseOne.setForeground(Color.red);
        JTextArea txtCauseTwo = new IbTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR), 18, false);
        txtCauseTwo.setForeground(Color.red);
        JTextArea txtCauseThree = new IbTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE), 18, false);
        txtCauseThree.setForeground(Color.red);
        // Each text gets its own row across both columns with zero weight. Starting at row 4, they
        // land on rows 4, 5 and 6, and 7 is returned.
        panel.add(txtCauseOne, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        panel.add(txtCauseTwo, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        panel.add(txtCauseThree, new EcuInfoPanelGBC(0, currentRow++).setWeight(0, 0).setSpan(2, 1));
        return currentRow;
    }

}
