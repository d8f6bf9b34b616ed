/*
 * Result provider for DOWNGRADE. It writes three red cause lines straight into the panel instead
 * of using addRowToGui, each an IbTextArea with font size 18 spanning both grid columns. The row
 * always moves forward by exactly three.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbTextArea;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * EcuInfoProviderDowngrade.
 */
final class EcuInfoProviderDowngrade extends VpResultBaseEcuInfoProvider {

  /**
   * Point size given to each IbTextArea below.
   */
  private static final int CAUSE_FONT_SIZE = 18;

  EcuInfoProviderDowngrade() {
    super(FlashwareUpdateCalculationResult.DOWNGRADE);
  }

  @Override
  public int addInfo(
    JPanel panel,
    VpResultViewEcuData ecuViewData,
    int row,
    ITextBlockMapper textBlockMapper) {

    int currentRow = row;
    //IbTextArea is used here so that the font size 18 can be set directly
    JTextArea txtCauseOne = new IbTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.NONEWFWFOUND_ERROR), CAUSE_FONT_SIZE, false);
    txtCauseOne.setForeground(Color.red);
    JTextArea txtCauseTwo = new IbTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.DOCUMENTATIONERROR), CAUSE_FONT_SIZE, false);
    txtCauseTwo.setForeground(Color.red);
    JTextArea txtCauseThree = new IbTextArea(textBlockMapper.getText(VP_RESULT_TBIDs.HOTLINE), CAUSE_FONT_SIZE, false);
    txtCauseThree.setForeground(Color.red);

    // Uses rows row, row+1 and row+2 with zero weights. For example, starting at 4 the texts land
    // in rows 4, 5 and 6, and 7 is returned for the next provider.
    panel.add(txtCauseOne, new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
    panel.add(txtCauseTwo, new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));
    panel.add(txtCauseThree, new EcuInfoPanelGBC(0, currentRow++).setWeight(0.0, 0.0).setSpan(2, 1));

    return currentRow;
  }
  
}
