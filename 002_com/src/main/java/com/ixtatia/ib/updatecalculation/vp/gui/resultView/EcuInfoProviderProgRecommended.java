/*
 * Result provider for PROG_RECOMMENDED. It lays out two label/value rows, one for the new firmware
 * serial and one for the download time, then optional symptom and function sections. Each
 * component's name joins the ECU name, the heading text and a TITLE or VALUE tag. addInfo passes
 * the running row index through addSymptoms and returns the final index.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * EcuInfoProviderProgRecommended.
 */
final class EcuInfoProviderProgRecommended extends VpResultBaseEcuInfoProvider {

  /**
   * Suffixes added to component names to tell a heading cell from its value cell.
   */
  private static final String VALUE_TAG = "VALUE";
  private static final String TITLE_TAG = "TITLE";

  private static final IBProtocol logger = IBProtocol.getLogger(EcuInfoProviderProgRecommended.class);

  EcuInfoProviderProgRecommended() {
    super(FlashwareUpdateCalculationResult.PROG_RECOMMENDED);
  }

  @Override
  public int addInfo(
    JPanel panel,
    VpResultViewEcuData ecuViewData,
    int row,
    ITextBlockMapper textBlockMapper) {

    int currentRow = row;

    String strNewFw = textBlockMapper.getText(VP_RESULT_TBIDs.NEWFW);
    String strProgTime = textBlockMapper.getText(VP_RESULT_TBIDs.PROGTIME);

    logger.debug("VP_RESULT_PROG_REC");
    String newFwSnr = ecuViewData.getNewFwSnr();
    // An empty serial is replaced by the DETECTION_NOT_POSSIBLE text. The serial must not be null,
    // since isEmpty is called on it.
    String newFwSnrToShow = newFwSnr.isEmpty() ? textBlockMapper.getText(VP_RESULT_TBIDs.DETECTION_NOT_POSSIBLE) : newFwSnr;
    JTextArea newFwTitle = new IbBrowserTextArea(strNewFw, currentRow);
    newFwTitle.setName(ecuViewData.getEcuName()+strNewFw+TITLE_TAG);
    panel.add(newFwTitle, new EcuInfoPanelGBC(0, currentRow).setWeight(0.5, 0.0));
    JTextArea newFw = new IbBrowserTextArea(newFwSnrToShow, currentRow);
    newFw.setName(ecuViewData.getEcuName()+strNewFw+VALUE_TAG);
    // Title in column 0 and value in column 1 of the same row, each with half the horizontal
    // weight. Only the value's post-increment moves the row on.
    panel.add(newFw, new EcuInfoPanelGBC(1, currentRow++).setWeight(0.5, 0.0));

    JTextArea progTimeTitle = new IbBrowserTextArea(strProgTime, currentRow);
    progTimeTitle.setName(ecuViewData.getEcuName()+strProgTime+TITLE_TAG);
    panel.add(progTimeTitle, new EcuInfoPanelGBC(0, currentRow).setWeight(0.5, 0.0).setSpan(1, 1));
    String formattedTotalTimeForDownload = ecuViewData.getFormattedTotalTimeForDownload();
    JTextArea progTime = new IbBrowserTextArea(formattedTotalTimeForDownload, currentRow);
    progTime.setName(ecuViewData.getEcuName()+strProgTime+VALUE_TAG);
    panel.add(progTime, new EcuInfoPanelGBC(1, currentRow++).setWeight(0.5, 0.0).setSpan(1, 1));
    // Example: starting at row 3, the serial uses 3 and the time uses 4. A two-entry symptom list
    // puts its header at 5 and entries at 6 and 7, an empty function list adds nothing, and 8 is
    // returned.
    currentRow = addSymptoms(panel, currentRow, ecuViewData, textBlockMapper.getText(VP_RESULT_TBIDs.SYMP), ecuViewData.getSymptomList());
    currentRow = addSymptoms(panel, currentRow, ecuViewData, textBlockMapper.getText(VP_RESULT_TBIDs.FUNC), ecuViewData.getFunctionList());
    return currentRow;
  }

  /**
   * Returns row unchanged for an empty list. Otherwise it adds a full-width header row plus one
   * full-width row per entry and returns row + 1 + size. The list must not be null.
   */
  private int addSymptoms(
      JPanel panel,
      int row,
      VpResultViewEcuData ecuViewData,
      String symptomHeader,
      List<String> symptoms) {
    if (symptoms.isEmpty()) {
      return row;
    }
    int currentRow = row;

    IbBrowserTextArea sympTitle = new IbBrowserTextArea(symptomHeader, SwingDeliveryUI.getColumnHeadingBackground());
  sympTitle.setName(ecuViewData.getEcuName()+symptomHeader+TITLE_TAG);
    panel.add(sympTitle, new EcuInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0).setSpan(2, 1));
    for (String symptom : symptoms) {
      JTextArea c = new IbBrowserTextArea(symptom, currentRow);
      panel.add(c, new EcuInfoPanelGBC(0, currentRow++).setWeight(1.0, 0.0).setSpan(2, 1));
    }
    return currentRow;
  }
  
}
