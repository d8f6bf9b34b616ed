package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;

/**
 * Controller class for online / offline task processSettings details content panel.
 */
class OnOffProcessSettingsDetailContentPanelController {

  private final IOnOffProcessSettingsDetailContentPanel processSettingsDetailPanel;

  /**
   * Constructor for processSettings details content panel controller.
   *
   * @param processSettingsDetailPanel
   *          processSettings details panel
   * @param onlineOfflineProcessSettingsData
   *          process settings data model
   */
  OnOffProcessSettingsDetailContentPanelController(
		  
      IOnOffProcessSettingsDetailContentPanel processSettingsDetailPanel,
      OnlineOfflineProcessSettingsData onlineOfflineProcessSettingsData) {

    this.processSettingsDetailPanel = processSettingsDetailPanel;
    // Loads the model value into the panel before the listener is attached. Clicks made after this
    // point write back to the model.
    initProcessSettingsDetailPanel(onlineOfflineProcessSettingsData);

    // The handler holds the panel and the model. Once it is registered on the toggle, this
    // controller object itself does not need to be kept.
    AutoPrintDocuSelectedStateHandler autoPrintDocuSelectedStateHandler 
    		= new AutoPrintDocuSelectedStateHandler(processSettingsDetailPanel, 
    				onlineOfflineProcessSettingsData);
    processSettingsDetailPanel.addAutoPrintDocuStateListener(autoPrintDocuSelectedStateHandler);
  }

  /**
   * Initializes the panel to load and display the correct data contained within the given data
   * model.
   *
   * @param onlineOfflineProcessSettingsData
   *          data model of type {@link OnlineOfflineProcessSettingsData}
   */
  @SuppressWarnings("boxing")
  private void initProcessSettingsDetailPanel(
      OnlineOfflineProcessSettingsData onlineOfflineProcessSettingsData) {
    // The panel is shown unconditionally.
    processSettingsDetailPanel.setVisible(true);

    boolean isAutoPrintDocu = onlineOfflineProcessSettingsData.isAutoPrintDocu();
    processSettingsDetailPanel.setAutoPrintDocuSelected(isAutoPrintDocu);
  }

}
