/*
 * Copies the auto print docu toggle state from the detail content panel into the shared process
 * settings data model each time the toggle fires an action event. Both references are fixed at
 * construction, and the toggle is read only when an event arrives.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class to handle auto print docu state.
 */
class AutoPrintDocuSelectedStateHandler implements ActionListener {

  private final OnlineOfflineProcessSettingsData onlineOfflineProcessSettingsData;
  private final IOnOffProcessSettingsDetailContentPanel processSettingsDetailContentPanel;


  /**
   * Constructor for state handler.
   *
   * @param processSettingsDetailContentPanel
   *          processSettingsDetailPanel
   * @param onlineOfflineProcessSettingsData
   *          onlineOfflineProcessSettingsData
   */
  public AutoPrintDocuSelectedStateHandler(
      IOnOffProcessSettingsDetailContentPanel processSettingsDetailContentPanel,
      OnlineOfflineProcessSettingsData onlineOfflineProcessSettingsData) {
    this.processSettingsDetailContentPanel = processSettingsDetailContentPanel;
    this.onlineOfflineProcessSettingsData = onlineOfflineProcessSettingsData;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    // Reads the panel's current selection instead of inspecting the event, so the model receives
    // the toggle's state after the click has already flipped it.
    boolean isAutoPrintDocuSelected = processSettingsDetailContentPanel.isAutoPrintDocuSelected();
    onlineOfflineProcessSettingsData.setAutoPrintDocu(isAutoPrintDocuSelected);
  }

}
