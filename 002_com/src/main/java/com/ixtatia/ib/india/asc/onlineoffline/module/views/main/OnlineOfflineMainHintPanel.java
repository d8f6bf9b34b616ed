/*
 * Builds a white panel of five labels stacked in one GridBagLayout column: a bold heading, a
 * requirements line and three bullet labels, each first showing the default text of its text-block
 * ID. The labels come from the component factory that the ServiceRegistry's GUI component service
 * returns, so that service must be registered before construction. The setters later replace label
 * texts, using labels the constructor has built.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.main;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class OnlineOfflineMainHintPanel.
 */
public class OnlineOfflineMainHintPanel extends JPanel {
  /** The Constant ONLINE_OFFLINE_MAIN_HINT_PANEL_NAME. */
  private static final String ONLINE_OFFLINE_MAIN_HINT_PANEL_NAME = "OnlineOfflineMainHintPanel";

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 1L;

  /** The main online connection required. */
  private JLabel mainOnlineConnectionRequired;

  /** The main requirements. */
  private JLabel mainRequirements;

  /** The main user logged in online. */
  private JLabel mainUserOnlineAuthenticated;

  /** The main xentry flash access authority. */
  private JLabel mainXentryFlashAccessAuthority;

  /** The main device is configured for online connection. */
  private JLabel mainDeviceConfiguredForOnlineConnection;

  /**
   * Sets the text 1.
   *
   * @param text the new text 1
   */
  public void setText1(final String text) {
    mainOnlineConnectionRequired.setText(text);
  }

  /**
   * Sets the text 2.
   *
   * @param text the new text 2
   */
  public void setText2(final String text) {
    mainRequirements.setText(text);
  }

  /**
   * Sets the text 3.
   *
   * @param text the new text 3
   */
  public void setText3(final String text) {
    // Text 3 goes to the row-3 bullet label; no setter reaches the row-2 bullet label, so it keeps
    // its default text.
    mainXentryFlashAccessAuthority.setText(text);
  }

  /**
   * Sets the text 4.
   *
   * @param text the new text 4
   */
  public void setText4(final String text) {
    // Text 4 goes to the last bullet label, in row 4.
    mainDeviceConfiguredForOnlineConnection.setText(text);
  }

  /**
   * Create the panel.
   */
  public OnlineOfflineMainHintPanel() {
    super();
    // The fixed component name lets other code look this panel up by name.
    setName(ONLINE_OFFLINE_MAIN_HINT_PANEL_NAME);
    // Runs before any setter can be called, so the label fields are set once construction ends.
    intComponents();
  }

  /**
   * Int components.
   */
  private void intComponents() {
    final GridBagLayout gridBagLayout = new GridBagLayout();
    // Only column 0 and row 0 are sized here; rows 1 to 4 get GridBagLayout's defaults of zero
    // minimum height and zero weight.
    gridBagLayout.columnWidths = new int[] {1};
    gridBagLayout.rowHeights = new int[1];
    // With a weight of 1.0 the single column takes all spare width, and HORIZONTAL fill stretches
    // each label across it.
    gridBagLayout.columnWeights = new double[] {1.0};
    gridBagLayout.rowWeights = new double[] {0.0};
    setLayout(gridBagLayout);
    setBackground(Color.WHITE);

    final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

    mainOnlineConnectionRequired = componentFactory
        .createLabel(OnlineOfflineTBID.MAIN_ONLINE_CONNECTION_REQUIRED.getDefaultText());
    final Font font = mainOnlineConnectionRequired.getFont();
    // getSize is an int, so the bold font keeps the whole-number point size of the label's font.
    final float fSize = font.getSize();
    mainOnlineConnectionRequired.setFont(font.deriveFont(Font.BOLD, fSize));
    // The bottom inset of 5 puts a gap under every row, the last row included.
    add(mainOnlineConnectionRequired, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

    mainRequirements = componentFactory.createLabel(OnlineOfflineTBID.MAIN_REQUIREMENTS.getDefaultText());
    add(mainRequirements, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

    // Bullet labels mark the three conditions listed under the requirements line.
    mainUserOnlineAuthenticated = componentFactory
        .createBulletLabel(OnlineOfflineTBID.MAIN_USER_LOGGED_IN_ONLINE.getDefaultText());
    add(mainUserOnlineAuthenticated, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

    mainXentryFlashAccessAuthority = componentFactory
        .createBulletLabel(OnlineOfflineTBID.MAIN_XENTRY_FLASH_ACCESS_AUTHORITY.getDefaultText());
    add(mainXentryFlashAccessAuthority, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

    mainDeviceConfiguredForOnlineConnection = componentFactory
        .createBulletLabel(OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION.getDefaultText());
    add(mainDeviceConfiguredForOnlineConnection, new ExtGridBagConstraints(0, 4).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
  }
}
