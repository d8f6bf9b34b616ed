/*
 * Builds a white Swing panel for the auto print docu setting: a localized header spanning the top
 * row, then a checkbox-style toggle with its label below, in a three-column grid bag. The
 * component factory and text mapper come from the service registry during construction, so both
 * services must be registered before the panel is created. The toggle is set from a data model
 * through update or setAutoPrintDocuSelected and read back through isAutoPrintDocuSelected.
 * Listeners added through addAutoPrintDocuStateListener receive the toggle's action events on user
 * clicks.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineProcessSettingsData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * View class for processSettings details content panel.
 */
class OnOffProcessSettingsDetailContentPanel extends JPanel
    implements IOnOffProcessSettingsDetailContentPanel {

  
	private final JToggleButton tbAutoPrintDocu;
	private final JLabel lblAutoPrintDocu;

  @SuppressWarnings("synthetic-access")
  OnOffProcessSettingsDetailContentPanel() {
    ComponentFactory componentFactory = ServiceRegistry.INSTANCE
        .getService(GuiComponentService.class).getComponentFactory();

    ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE
        .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

    setName("OnOffProcessSettingsDetailPanel");

    GridBagLayout gridBagLayout = new GridBagLayout();
    // Only the third column has weight 1.0, so it absorbs all extra width and the toggle and label
    // stay packed at the left edge. Both rows have weight zero, so they keep their preferred
    // heights.
    gridBagLayout.columnWidths = new int[] {0, 1, 0};
    gridBagLayout.rowHeights = new int[2];
    gridBagLayout.columnWeights = new double[] {0.0D, 0.0D, 1.0D};
    gridBagLayout.rowWeights = new double[] {0.0D, 0.0D};
    setLayout(gridBagLayout);
    setBackground(Color.WHITE);

    // header label
    GuiUtilities guiUtilities = new GuiUtilities(componentFactory, textBlockMapper);
    JLabel header = guiUtilities.createFormattedHeaderLabel();

    header.setText(textBlockMapper.getText(OnlineOfflineTBID.PROCESS_SETTINGS));
    // The header spans all three columns of row 0, and its 10-pixel bottom inset separates it from
    // the toggle row.
    add(header, new ExtGridBagConstraints(0, 0).setSpan(3, 1).setFill(GridBagConstraints.HORIZONTAL)
        .setInsets(0, 0, 10, 0));

    tbAutoPrintDocu = new GuiUtilities(componentFactory, null).createCheckBoxStyleToggleButton();
    tbAutoPrintDocu.setName("OnOffProcessSettingsAutoPrintDocuToggleButton");
    // The 5-pixel right inset leaves a gap between the toggle in column 0 and its label in column
    // 1.
    add(tbAutoPrintDocu, new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.WEST)
        .setInsets(0, 0, 0, 5));

    String lblText = textBlockMapper.getText(OnlineOfflineTBID.PROCESS_SETTINGS_AUTOPRINT_DOCU);
    lblAutoPrintDocu = componentFactory.createLabel(lblText);
    lblAutoPrintDocu.setName("lHintsRead");
    add(lblAutoPrintDocu,
        new ExtGridBagConstraints(1, 1).setAnchor(GridBagConstraints.WEST));  

    
  }

  /**
   * Updates this view with data stored in the given data model.
   *
   * @param dataModel process settings data model
   */
  @SuppressWarnings("boxing")
	void update(OnlineOfflineProcessSettingsData dataModel) {
	  
	  // Setting the selection programmatically does not fire an ActionEvent on a Swing toggle
	  // button, so refreshing from the model does not trigger the listeners that write back to it.
	  tbAutoPrintDocu.setSelected(dataModel.isAutoPrintDocu());

    revalidate();
  }

  @Override
  public boolean isAutoPrintDocuSelected() {
    return tbAutoPrintDocu.isSelected();
  }

  @Override
  public void setAutoPrintDocuSelected(boolean isAutoPrintDocuSelected) {
    tbAutoPrintDocu.setSelected(isAutoPrintDocuSelected);
  }

  @Override
  public void addAutoPrintDocuStateListener(ActionListener autoPrintDocuListener) {
    tbAutoPrintDocu.addActionListener(autoPrintDocuListener);
  }

  @Override
  public JPanel castToPanel() {
    // Returns this same instance, so any changes made through the returned panel act on this
    // component.
    return this;
  }

}
