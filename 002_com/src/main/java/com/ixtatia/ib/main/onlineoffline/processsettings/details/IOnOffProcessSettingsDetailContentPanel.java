package com.ixtatia.ib.main.onlineoffline.processsettings.details;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Interface for processSettings detail content panel.
 */
interface IOnOffProcessSettingsDetailContentPanel {

  /**
   * Returns {@code true} if auto print docu checkbox is selected, {@code false} otherwise.
   *
   * @return {@code true} if auto print docu checkbox is selected, {@code false} otherwise
   */
  boolean isAutoPrintDocuSelected();

  /**
   * Sets the auto print docu checkbox to {@code isAutoPrintDocuSelected}.
   *
   * @param isAutoPrintDocuSelected {@code true} to select check box, {@code false} to deselect
   *          check box
   */
  void setAutoPrintDocuSelected(boolean isAutoPrintDocuSelected);

  /**
   * Method to add listener for  auto print docu checkbox.
   *
   * @param autoPrintDocuListener
   *          auto print docu toggle state listener
   */
  void addAutoPrintDocuStateListener(ActionListener autoPrintDocuListener);

  /**
   * Sets the visibility to {@code visible}.
   *
   * @param visible whether to set the visibility to {@code visible}
   */
  void setVisible(boolean visible);

  /**
   * cast this component to a JPanel.
   * 
   * @return this as JPanel
   */
  JPanel castToPanel();

}
