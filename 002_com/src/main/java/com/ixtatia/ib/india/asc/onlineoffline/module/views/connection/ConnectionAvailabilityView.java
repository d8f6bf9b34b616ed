package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.views.IView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

public class ConnectionAvailabilityView extends JPanel implements IView {

  private static final String CONNECTION_AVAILABILITY_VIEW_NAME = "ConnectionAvailabilityView";

  private static final long serialVersionUID = 1L;
  private final ImageIcon  iconOK                   = IbIcons.getTick();
  private final ImageIcon  iconNOK                  = IbIcons.getCross();

  private final ImageIcon  iconQuestionMark         = IbIcons.getQuestionMark();

  // widgets

  // connection check panel
  private JPanel           panelContent;

  private JPanel           panelConnectionRefresh;
  private JLabel           lblConnectionStateText;
  private JLabel           lblConnectionStateIcon;
  private JButton          btnRefreshConnenction;

  private JPanel           panelConnectionStatus;
  private JLabel           lblSDNetControlStatusText;
  private JLabel           lblTimeServerStatusText;
  private JLabel           lblSDNetControlStatusIcon;
  private JLabel           lblTimeServerStatusIcon;

  private JPanel           panelConnectionQuickInfo;
  private JLabel           lblConnectionInfoText;
  private JButton          btnConnectionInfo;

  /**
   * Create the panel.
   */
  public ConnectionAvailabilityView() {
    initComponents();
  }

  /**
   * This function adds a mouse listener to the connection state label.
   *
   * @param listener
   */
  public void addConnectionStatusPanelMouseListener(MouseAdapter listener) {
    // The listener is attached to the text label only. Clicks on the state icon or the refresh
    // button do not reach it.
    lblConnectionStateText.addMouseListener(listener);
  }

  /**
   * @return the visibility of the connection status panel
   */
  public boolean isConnectionStatusPanelVisible() {
    return panelConnectionStatus.isVisible();
  }

  /**
   * This function either show a panel with a detailed report of the device and timeserver
   * availability or hides it depending on the given parameter.<br>
   * <br>
   *
   * @param visible shows the panel if true, hides it if false
   */
  public void setConnectionStatusPanelVisible(boolean visible) {
    // Both the detailed status panel and the quick info panel are shown or hidden together, so the
    // refresh row stands alone when collapsed.
    panelConnectionStatus.setVisible(visible);
    panelConnectionQuickInfo.setVisible(visible);

    // Borders are built anew on every call. Until this method is first called, the panels keep the
    // borders set when they were created.
    EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
    MatteBorder bottomLineBorder = new MatteBorder(0, 0, 1, 1, Color.LIGHT_GRAY);
    MatteBorder lineBorder = new MatteBorder(1, 1, 1, 1, Color.LIGHT_GRAY);
    // When collapsed, only the refresh row is outlined. When expanded, the outer content panel
    // carries the outline, the refresh row keeps only its bottom and right lines, and the status
    // panel gets its own full outline.
    if (!visible) {
      panelContent.setBorder(emptyBorder);
      panelConnectionRefresh.setBorder(lineBorder);
      panelConnectionStatus.setBorder(emptyBorder);
    } else {
      panelContent.setBorder(lineBorder);
      panelConnectionRefresh.setBorder(bottomLineBorder);
      panelConnectionStatus.setBorder(lineBorder);
    }
  }

  /**
   * This function sets the availability of the online connection to the central system.
   *
   * @param available
   *          set true if connection is available
   */
  public void setOnlinieConnectionAvailable(boolean available) {

    // This writes the same label as setConnectionStateIcon, so whichever of the two is called last
    // decides the icon shown.
    lblConnectionStateIcon.setIcon(available ? iconOK : iconNOK);
  }

  /**
   * This function sets availability of the time server.
   *
   * @param available
   *          set true if time server is available
   */
  public void setTimeServerAvailable(boolean available) {

    // This shares the label with setTimeServerStatusIcon, so the later call wins.
    lblTimeServerStatusIcon.setIcon(available ? iconOK : iconNOK);
  }

  /**
   * This function sets the overall online configuration state of the device.
   *
   * @param onlineConfigState
   *          the configuation state
   */
  public void setOnlineConfigState(OnlineConfigState onlineConfigState) {

    // A null state throws a NullPointerException from the switch itself.
    switch (onlineConfigState) {
    case CAPABLE:
      lblSDNetControlStatusIcon.setIcon(iconOK);
      break;
    case NOT_CAPABLE:
      lblSDNetControlStatusIcon.setIcon(iconNOK);
      break;
    // UNDEFINED shares the default branch, so any state not listed here also shows the question
    // mark.
    case UNDEFINED:
    default:
      lblSDNetControlStatusIcon.setIcon(iconQuestionMark);
      break;
    }

  }

  /**
   * This function adds the given listener to the quick info button
   *
   * @param listener
   */
  public void addQuickInfoButtonListener(ActionListener listener) {
    btnConnectionInfo.addActionListener(listener);
  }

  /**
   * This function adds the given listener to the refresh button
   *
   * @param listener
   */
  public void addRefreshButtonListener(ActionListener listener) {
    btnRefreshConnenction.addActionListener(listener);
  }

  /**
   * This function sets the text of the connection state label
   *
   * @param text
   */
  public void setConnectionStateText(String text) {
    lblConnectionStateText.setText(text);
  }

  /**
   * This function sets the icon of the connection state label
   *
   * @param icon
   */
  public void setConnectionStateIcon(Icon icon) {
    lblConnectionStateIcon.setIcon(icon);
  }

  /**
   * This function sets the icon of the refresh button
   *
   * @param icon
   */
  public void setRefreshButtonIcon(Icon icon) {
    btnRefreshConnenction.setIcon(icon);
  }


  /**
   * This function sets the text of the online configuration status label
   *
   * @param text
   */
  public void setSDNetControlStatusText(String text) {
    lblSDNetControlStatusText.setText(text);
  }

  /**
   * This function sets the icon of the online configuration status label
   *
   * @param icon
   */
  public void setSDNetControlStatusIcon(Icon icon) {
    lblSDNetControlStatusIcon.setIcon(icon);
  }

  /**
   *
   * This function sets the text of the time server availibility label
   *
   * @param text
   */
  public void setTimeServerStatusText(String text) {
    lblTimeServerStatusText.setText(text);
  }

  /**
   * This function sets the icon of the time server availibility label
   *
   * @param icon
   */
  public void setTimeServerStatusIcon(Icon icon) {
    lblTimeServerStatusIcon.setIcon(icon);
  }


  /**
   * This function sets the text of the quick info label
   *
   * @param text
   */
  public void setConnectionInfoText(String text) {
    lblConnectionInfoText.setText(text);
  }

  /**
   * This function sets the icon of the quick info button
   *
   * @param icon
   */
  public void setConnectionInfoButtonIcon(Icon icon) {
    btnConnectionInfo.setIcon(icon);
  }

  private void initComponents() {
    GridBagLayout gridBagLayout = new GridBagLayout();
    // The first column has a minimum width of 304 pixels. The empty second column has weight 1.0
    // and takes all extra width, so the content panel does not stretch. The trailing
    // Double.MIN_VALUE entries close off the weight arrays.
    gridBagLayout.columnWidths = new int[] {304, 0, 0};
    gridBagLayout.rowHeights = new int[] {0, 0};
    gridBagLayout.columnWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
    gridBagLayout.rowWeights = new double[] {0.0, Double.MIN_VALUE};
    setLayout(gridBagLayout);
    setBackground(Color.WHITE);

    panelContent = createContentPanel();
    // The 5-pixel right inset separates the content panel from the free space to its right.
    add(panelContent, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(
        0, 0, 0, 5));

    JPanel panelConnectionCheck = createConnectionCheckPanel();
    panelContent.add(panelConnectionCheck,
        new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH));

    // The GuiComponentService must already be registered when this view is constructed, because
    // the factory is looked up here.
    ComponentFactory componentFactory =
        ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

    // connection check panel text field and icon
    panelConnectionRefresh = createConnectionRefreshPanel(componentFactory);
    panelConnectionCheck.add(panelConnectionRefresh,
        new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH));

    // connection check quick info text field and icon
    panelConnectionQuickInfo = createConnectionQuickInfoPanel(componentFactory);
    // The quick info panel sits beside the refresh row in column 1. Both columns have weight 1.0,
    // so spare width is split evenly between them.
    panelConnectionCheck.add(panelConnectionQuickInfo, new ExtGridBagConstraints(1, 0).setFill(
        GridBagConstraints.BOTH));

    // connection check panel extended status interface
    panelConnectionStatus = createConnectionStatusPanel(componentFactory);
    // HORIZONTAL fill keeps the status panel at its preferred height below the connection check
    // row.
    panelContent.add(panelConnectionStatus,
        new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL));
  }

  /**
   * This function create the panel containing the detailed text information of the device and
   * time server availability
   *
   * @param componentFactory
   */
  private JPanel createConnectionStatusPanel(ComponentFactory componentFactory) {
    JPanel panelConnectionStatus = new JPanel();
    panelConnectionStatus.setBackground(Color.WHITE);
    GridBagLayout gbl_panelConnectionStatus = new GridBagLayout();
    // Column 1 holds the status icons and is at least 38 pixels wide. All extra width goes to the
    // text column.
    gbl_panelConnectionStatus.columnWidths = new int[] {0, 38, 0};
    gbl_panelConnectionStatus.rowHeights = new int[] {0, 0, 0, 0};
    gbl_panelConnectionStatus.columnWeights = new double[] {1.0, 0.0, Double.MIN_VALUE};
    gbl_panelConnectionStatus.rowWeights = new double[] {0.0, 0.0, 0.0, Double.MIN_VALUE};
    panelConnectionStatus.setLayout(gbl_panelConnectionStatus);

    lblSDNetControlStatusText =
        componentFactory.createBulletLabel(OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION.getDefaultText(), true);
    // Only the first row gets top padding. Rows are separated by the 5-pixel bottom insets
    // instead.
    lblSDNetControlStatusText.setBorder(new EmptyBorder(5, 5, 0, 5));
    panelConnectionStatus.add(lblSDNetControlStatusText, new ExtGridBagConstraints(0, 0).setFill(
        GridBagConstraints.BOTH).setInsets(0, 0, 5, 5));

    // The status icons start as ticks until a state is set.
    lblSDNetControlStatusIcon = componentFactory.createLabel(IbIcons.getTick());
    lblSDNetControlStatusIcon.setBorder(new EmptyBorder(0, 0, 0, 5));
    panelConnectionStatus.add(lblSDNetControlStatusIcon, new ExtGridBagConstraints(1, 0).setFill(
        GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

    lblTimeServerStatusText =
        componentFactory.createBulletLabel(OnlineOfflineTBID.CONNECTION_STATE_SERVER_AVAILABILITY.getDefaultText(), true);

    // insert the highlighted server name into the placeholder of the label text
    String userServerStateText = lblTimeServerStatusText.getText();
    String userServer = OnlineOfflineTBID.CONNECTION_STATE_SERVER_USER_INFO.getDefaultText();
    // Every occurrence of the quoted placeholder '{0}' is replaced, quotes included. Text without
    // that exact quoted form is left unchanged. The bold tags only render if the label text is
    // HTML.
    userServerStateText =
        userServerStateText.replace("\'{0}\'", "<b>" + userServer + "</b>");
    lblTimeServerStatusText.setText(userServerStateText);

    lblTimeServerStatusText.setBorder(new EmptyBorder(0, 5, 0, 5));
    panelConnectionStatus.add(lblTimeServerStatusText, new ExtGridBagConstraints(0, 1).setFill(
        GridBagConstraints.BOTH).setInsets(0, 0, 5, 5));

    lblTimeServerStatusIcon = componentFactory.createLabel(IbIcons.getTick());
    lblTimeServerStatusIcon.setBorder(new EmptyBorder(0, 0, 0, 5));
    panelConnectionStatus.add(lblTimeServerStatusIcon, new ExtGridBagConstraints(1, 1).setFill(
        GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));

    return panelConnectionStatus;
  }

  /**
   * This function creates the panel containing the informational text field about the connection
   * check quick status for the user and the button to start the connection check as icon
   *
   * @param componentFactory
   */
  private JPanel createConnectionQuickInfoPanel(ComponentFactory componentFactory) {
    JPanel panelConnectionQuickInfo = new JPanel();
    panelConnectionQuickInfo.setMaximumSize(new Dimension(0, 0));
    // A zero minimum size lets GridBagLayout shrink this panel to nothing when the row cannot fit
    // its preferred size.
    panelConnectionQuickInfo.setMinimumSize(new Dimension(0, 0));
    panelConnectionQuickInfo.setAlignmentX(1.0f);
    panelConnectionQuickInfo.setBackground(Color.WHITE);
    GridBagLayout gbl_panelConnectionQuickInfo = new GridBagLayout();
    gbl_panelConnectionQuickInfo.columnWidths = new int[] {0, 32, 0};
    // The single row is at least 36 pixels high, and the info button column is at least 32 pixels
    // wide.
    gbl_panelConnectionQuickInfo.rowHeights = new int[] {36, 0};
    gbl_panelConnectionQuickInfo.columnWeights = new double[] {1.0, 0.0, Double.MIN_VALUE};
    gbl_panelConnectionQuickInfo.rowWeights = new double[] {0.0, Double.MIN_VALUE};
    panelConnectionQuickInfo.setLayout(gbl_panelConnectionQuickInfo);

    lblConnectionInfoText =
        componentFactory.createLabel(OnlineOfflineTBID.CONNECTION_QUICK_INFO.getDefaultText(), true);
    lblConnectionInfoText.setBorder(new EmptyBorder(0, 20, 0, 0));
    lblConnectionInfoText.setAlignmentX(1.0f);
    panelConnectionQuickInfo.add(lblConnectionInfoText, new ExtGridBagConstraints(0, 0).setFill(
        GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));

    // The tooltip reuses the label's default text, so the button describes itself even when the
    // label is squeezed out.
    btnConnectionInfo = componentFactory.createButton(IbIcons.getInfo());
    btnConnectionInfo.setToolTipText(OnlineOfflineTBID.CONNECTION_QUICK_INFO.getDefaultText());
    btnConnectionInfo.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
    btnConnectionInfo.setBackground(Color.WHITE);
    panelConnectionQuickInfo.add(btnConnectionInfo, new ExtGridBagConstraints(1, 0).setFill(
        GridBagConstraints.HORIZONTAL));

    return panelConnectionQuickInfo;
  }

  /**
   * This function creates the panel containing the informational text field about the connection
   * check status for the user and the button to start the connection check as icon
   *
   * @param componentFactory
   * @return the refresh panel
   */
  private JPanel createConnectionRefreshPanel(ComponentFactory componentFactory) {
    JPanel panelConnectionRefresh = new JPanel();
    // This gray is the same value as Color.LIGHT_GRAY, which matches the collapsed-state border
    // set later.
    panelConnectionRefresh.setBorder(new LineBorder(new Color(192, 192, 192)));
    panelConnectionRefresh.setMaximumSize(new Dimension(0, 0));
    GridBagLayout gbl_panelConnectionRefresh = new GridBagLayout();
    gbl_panelConnectionRefresh.columnWidths = new int[] {0, 0, 0, 0};
    gbl_panelConnectionRefresh.rowHeights = new int[] {0, 0};
    gbl_panelConnectionRefresh.columnWeights = new double[] {1.0, 0.0, 0.0, Double.MIN_VALUE};
    gbl_panelConnectionRefresh.rowWeights = new double[] {0.0, Double.MIN_VALUE};
    panelConnectionRefresh.setLayout(gbl_panelConnectionRefresh);

    lblConnectionStateText =
        componentFactory.createLabel(OnlineOfflineTBID.CONNECTION_STATE_CENTRAL_SYSTEM.getDefaultText(), true);

    lblConnectionStateText.setBorder(new EmptyBorder(0, 5, 0, 5));
    panelConnectionRefresh.add(lblConnectionStateText, new ExtGridBagConstraints(0, 0).setFill(
        GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));

    lblConnectionStateIcon = componentFactory.createLabel(IbIcons.getTick());

    // The icon keeps its natural size, anchored left next to the text, which takes all spare width
    // in column 0.
    panelConnectionRefresh.add(lblConnectionStateIcon, new ExtGridBagConstraints(1, 0).setAnchor(
        GridBagConstraints.WEST).setInsets(0, 0, 0, 5));

    btnRefreshConnenction = componentFactory.createButton(IbIcons.getRescan());
    panelConnectionRefresh.add(btnRefreshConnenction, new ExtGridBagConstraints(2, 0));

    return panelConnectionRefresh;
  }

  private JPanel createConnectionCheckPanel() {
    JPanel panelConnectionCheck = new JPanel();
    panelConnectionCheck.setBackground(Color.WHITE);
    GridBagLayout gbl_panelConnectionCheck = new GridBagLayout();
    // Column 1, which holds the quick info panel, is at least 148 pixels wide.
    gbl_panelConnectionCheck.columnWidths = new int[] {0, 148, 0};
    gbl_panelConnectionCheck.rowHeights = new int[] {0, 0};
    gbl_panelConnectionCheck.columnWeights = new double[] {1.0, 1.0, Double.MIN_VALUE};
    gbl_panelConnectionCheck.rowWeights = new double[] {0.0, Double.MIN_VALUE};
    panelConnectionCheck.setLayout(gbl_panelConnectionCheck);
    return panelConnectionCheck;
  }

  // content panel
  private JPanel createContentPanel() {
    JPanel panelContent = new JPanel();
    panelContent.setMaximumSize(new Dimension(0, 0));
    panelContent.setBackground(Color.WHITE);
    GridBagLayout gbl_panelContent = new GridBagLayout();
    // The single column is at least 531 pixels wide, which is wider than the 304-pixel minimum of
    // the outer column that holds this panel.
    gbl_panelContent.columnWidths = new int[] {531};
    gbl_panelContent.rowHeights = new int[] {0, 0};
    gbl_panelContent.columnWeights = new double[] {1.0};
    gbl_panelContent.rowWeights = new double[] {0.0};
    panelContent.setLayout(gbl_panelContent);
    return panelContent;
  }

  @Override
  public Component setUpPanel() {
    // The view is its own panel, so repeated calls return the same component.
    return this;
  }

  @Override
  public void viewHasBeenShown() {
    // nothing to do here
  }

  @Override
  public void cleanUp() {
    // nothing to do here
  }

  @Override
  public String getViewName() {
    return CONNECTION_AVAILABILITY_VIEW_NAME;
  }
}
