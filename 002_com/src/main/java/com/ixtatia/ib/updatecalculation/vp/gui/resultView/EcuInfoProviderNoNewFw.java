/*
 * Result provider for NO_NEW_FW. It builds its message list first and then hands every line to
 * addRowToGui in one call. The list always starts with the no-newer-firmware text, and the rest
 * depends on whether the ECU data reports an unfinished state.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.resultView;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.FlashwareUpdateCalculationResult;
import com.google.common.collect.Lists;

import java.util.List;

import javax.swing.JPanel;

/**
 * EcuInfoProviderNoNewFw.
 */
final class EcuInfoProviderNoNewFw extends VpResultBaseEcuInfoProvider {

  EcuInfoProviderNoNewFw() {
    super(FlashwareUpdateCalculationResult.NO_NEW_FW);
  }

  @Override
  public int addInfo(
      JPanel panel,
      VpResultViewEcuData ecuViewData,
      int initialRow,
      ITextBlockMapper textBlockMapper) {
    int row = initialRow;
      List<String> messages = Lists.newArrayList();
      messages.add(textBlockMapper.getText(VP_RESULT_TBIDs.NO_NEWER_FW_FOUND, "Es wurde keine neuere Steuerger\u00e4te-Software gefunden."));
      // Unfinished gives three lines, adding the not-programmed and hotline texts. Otherwise there
      // are two lines, the second being the FW_IS_CURRENT text.
      if (ecuViewData.isInUnfinishedState()) {
        messages.add(textBlockMapper.getText(VP_RESULT_TBIDs.NOT_PROGRAMMED, "Das Steuerger\u00e4t ist nicht programmiert."));
        messages.add(textBlockMapper.getText(TBIDs.HOTLINE, "Wenden Sie sich bitte an das User Help Desk."));
      } else {
        messages.add(textBlockMapper.getText(TBIDs.FW_IS_CURRENT));
      }
      // Converting to an array lets all lines go in one call, and the row it returns becomes the
      // result.
      row = addRowToGui(panel, row, messages.toArray(new String[messages.size()]));

    return row;
  }
  
}
