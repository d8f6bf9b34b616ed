/*
 * Builds a white Swing panel that reports whether an online connection is available. It has three
 * parts: a row with a state label, a state icon and a refresh button; a quick-info row with a
 * label and an info button; and a collapsible status row with its own text and icon. The
 * constructor assembles all nested panels through a ComponentFactory taken from the
 * ServiceRegistry, so every setter can rely on the component fields being non-null.
 * Package-private methods let a controller in the same package attach the refresh, quick-info and
 * mouse listeners, while public setters replace texts and icons. Showing or hiding the status row
 * also swaps borders so the visible parts stay framed.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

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

public class ConnectionAvailabilityPanel extends JPanel{

	private static final String CONNECTION_AVAILABILITY_PANEL_NAME = "ConnectionAvailabilityPanel";

	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the connection-check panel in row 0 and the status row in row 1; its border changes
	 * with the status row's visibility.
	 */
	private JPanel panelContent;
	/**
	 * Refresh row; setConnectionStatusPanelVisible replaces its border, overriding the LineBorder
	 * given at creation.
	 */
	private JPanel panelConnectionRefresh;
	private JLabel lblConnectionStateText;
	private JLabel lblConnectionStateIcon;
	private JButton btnRefreshConnenction;
	private JPanel panelConnectionStatus;
	private JLabel lblSDNetControlStatusText;
	private JLabel lblSDNetControlStatusIcon;
	private JPanel panelConnectionQuickInfo;
	private JLabel lblConnectionInfoText;
	private JButton btnConnectionInfo;
	
	/**
	 * Fetched once per panel and reused by setOnlinieConnectionAvailable and setOnlineConfigState;
	 * the other icon setters accept any Icon instead.
	 */
	private final ImageIcon iconOK = IbIcons.getTick();
	private final ImageIcon iconNOK = IbIcons.getCross();
	private final ImageIcon iconQuestionMark = IbIcons.getQuestionMark();

	/**
	 * Create the panel.
	 */
	public ConnectionAvailabilityPanel() {
		setName(CONNECTION_AVAILABILITY_PANEL_NAME);
		initComponents();
	}

	/**
	 * Only the state text label gets the adapter, so presses on the state icon or the refresh
	 * button do not reach it.
	 */
	void addConnectionStatusPanelMouseListener(MouseAdapter mouseAdapter) {
		this.lblConnectionStateText.addMouseListener(mouseAdapter);
	}

	public boolean isConnectionStatusPanelVisible() {
		return this.panelConnectionStatus.isVisible();
	}
	
	/**
	 * The status row and quick-info row are shown or hidden together. When hidden, the content
	 * panel has no border and the refresh row carries the full 1-pixel light gray frame itself.
	 * When shown, the content panel and status row each get the full frame. The refresh row then
	 * keeps only its bottom and right edges, which separate it from the status row below and the
	 * quick-info row to its right without doubling the content frame's top and left edges.
	 */
	public void setConnectionStatusPanelVisible(boolean visible) {
		this.panelConnectionStatus.setVisible(visible);
		this.panelConnectionQuickInfo.setVisible(visible);
		
		EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
		MatteBorder matteBorder = new MatteBorder(0, 0, 1, 1, Color.LIGHT_GRAY);
		MatteBorder lineBorder = new MatteBorder(1, 1 ,1 ,1, Color.LIGHT_GRAY);
		
		if (!visible) {
			this.panelContent.setBorder(emptyBorder);
			this.panelConnectionRefresh.setBorder(lineBorder);
			this.panelConnectionStatus.setBorder(emptyBorder);
		} else {
			this.panelContent.setBorder(lineBorder);
			this.panelConnectionRefresh.setBorder(matteBorder);
			this.panelConnectionStatus.setBorder(lineBorder);
		}
	}

	/**
	 * Sets only the connection state icon: true shows the tick, false the cross.
	 */
	public void setOnlinieConnectionAvailable(boolean available) {
		this.lblConnectionStateIcon.setIcon(available ? this.iconOK : this.iconNOK);
	}

	/**
	 * Maps the state to the status row icon: NOT_CAPABLE gives the cross, CAPABLE the tick, and
	 * UNDEFINED or any other constant the question mark. A null state throws NullPointerException
	 * from the switch.
	 */
	public void setOnlineConfigState(OnlineConfigState onlineConfigState) {
		switch (onlineConfigState) {
		case NOT_CAPABLE:
			this.lblSDNetControlStatusIcon.setIcon(this.iconNOK);
			break;
		case CAPABLE:
			this.lblSDNetControlStatusIcon.setIcon(this.iconOK);
			break;
		case UNDEFINED:
		default:
			this.lblSDNetControlStatusIcon.setIcon(this.iconQuestionMark);
			break;
		}
	}

	void addQuickInfoButtonListener(ActionListener listener) {
		this.btnConnectionInfo.addActionListener(listener);
	}

	void addRefreshButtonListener(ActionListener listener) {
		this.btnRefreshConnenction.addActionListener(listener);
	}

	public void setConnectionStateText(String text) {
		this.lblConnectionStateText.setText(text);
	}

	public void setConnectionStateIcon(Icon icon) {
		this.lblConnectionStateIcon.setIcon(icon);
	}

	public void setRefreshButtonIcon(Icon icon) {
		this.btnRefreshConnenction.setIcon(icon);
	}

	public void setSDNetControlStatusText(String text) {
		this.lblSDNetControlStatusText.setText(text);
	}

	public void setSDNetControlStatusIcon(Icon icon) {
		this.lblSDNetControlStatusIcon.setIcon(icon);
	}

	public void setConnectionInfoText(String text) {
		this.lblConnectionInfoText.setText(text);
	}

	public void setConnectionInfoButtonIcon(Icon icon) {
		this.btnConnectionInfo.setIcon(icon);
	}

	/**
	 * Column 0 has a minimum width of 304 and no weight, and only it receives a component here.
	 * Column 1 has weight 1.0, so extra width goes to the right of the content instead of
	 * stretching it.
	 */
	private void initComponents() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{304, 0, 0};
		gridBagLayout.rowHeights = new int[]{0, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);
		setBackground(Color.WHITE);
		
		this.panelContent = createContentPanel();
		// The 5-pixel right inset keeps the content off the weighted column next to it.
		add(this.panelContent, 
				new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 5));
		
		JPanel panelConnectionCheck = createConnectionCheckPanel();		
		this.panelContent.add(panelConnectionCheck, 
				new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH));
		
		// One factory instance is shared by the three builders that create labels and buttons.
		ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
		// The fields panelConnectionRefresh, panelConnectionQuickInfo and panelConnectionStatus
		// are all assigned in this method. setConnectionStatusPanelVisible dereferences them, so
		// it cannot run before this method completes.
		this.panelConnectionRefresh = createConnectionRefreshPanel(componentFactory);		
		panelConnectionCheck.add(this.panelConnectionRefresh, 
			new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH));		
		
		// The quick-info row sits in column 1 of the check panel, to the right of the refresh row.
		this.panelConnectionQuickInfo = createConnectionQuickInfoPanel(componentFactory);		
		panelConnectionCheck.add(this.panelConnectionQuickInfo, 
			new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.BOTH));		
		
		// The status row goes below the check panel and stretches only horizontally.
		this.panelConnectionStatus = createConnectionStatusPanel(componentFactory);		
		this.panelContent.add(this.panelConnectionStatus, 
			new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL));
	}

	/**
	 * Column 0 takes all extra width for the bullet text, and column 1 reserves at least 38 pixels
	 * for the icon. Only row 0 of the declared rows receives a component.
	 */
	private JPanel createConnectionStatusPanel(ComponentFactory componentFactory) {
		JPanel panelConnectionStatus = new JPanel();
		panelConnectionStatus.setBackground(Color.WHITE);
		GridBagLayout gbl_panelConnectionStatus = new GridBagLayout();
		gbl_panelConnectionStatus.columnWidths = new int[]{0, 38, 0};
		gbl_panelConnectionStatus.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panelConnectionStatus.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panelConnectionStatus.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panelConnectionStatus.setLayout(gbl_panelConnectionStatus);
		
		// Starts with the text block's default text; setSDNetControlStatusText replaces it.
		this.lblSDNetControlStatusText = 
				componentFactory.createBulletLabel(
					OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION.getDefaultText(),
					true);
		this.lblSDNetControlStatusText.setBorder(new EmptyBorder(5, 5, 0, 5));
		panelConnectionStatus.add(this.lblSDNetControlStatusText, 
			new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.BOTH).setInsets(0, 0, 5, 5));
		
		// Shows a tick whatever the real state until setOnlineConfigState or
		// setSDNetControlStatusIcon is called.
		this.lblSDNetControlStatusIcon = componentFactory.createLabel(IbIcons.getTick());		
		this.lblSDNetControlStatusIcon.setBorder(new EmptyBorder(0, 0, 0, 5));
		panelConnectionStatus.add(this.lblSDNetControlStatusIcon, 
			new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 5, 0));
		return panelConnectionStatus;
	}

	/**
	 * The zero minimum size lets the enclosing GridBagLayout shrink this row to nothing when the
	 * check panel is narrower than its preferred width; GridBagLayout ignores the maximum size.
	 */
	private JPanel createConnectionQuickInfoPanel(ComponentFactory componentFactory) {
		JPanel panelConnectionQuickInfo = new JPanel();
		panelConnectionQuickInfo.setMaximumSize(new Dimension(0, 0));
		panelConnectionQuickInfo.setMinimumSize(new Dimension(0, 0));
		panelConnectionQuickInfo.setAlignmentX(Component.RIGHT_ALIGNMENT);
		panelConnectionQuickInfo.setBackground(Color.WHITE);
		GridBagLayout gbl_panelConnectionQuickInfo = new GridBagLayout();
		// Column 1 reserves 32 pixels for the info button, and row 0 is at least 36 pixels high.
		gbl_panelConnectionQuickInfo.columnWidths = new int[]{0, 32, 0};
		gbl_panelConnectionQuickInfo.rowHeights = new int[]{36, 0};
		gbl_panelConnectionQuickInfo.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		gbl_panelConnectionQuickInfo.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panelConnectionQuickInfo.setLayout(gbl_panelConnectionQuickInfo);
		
		this.lblConnectionInfoText = 
				componentFactory.createLabel(
					OnlineOfflineTBID.CONNECTION_QUICK_INFO.getDefaultText(),
					true);
		// The 20-pixel left border spaces the text from the refresh row to its left.
		this.lblConnectionInfoText.setBorder(new EmptyBorder(0, 20, 0, 0));
		this.lblConnectionInfoText.setAlignmentX(Component.RIGHT_ALIGNMENT);
		panelConnectionQuickInfo.add(this.lblConnectionInfoText,
			new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));
		
		this.btnConnectionInfo = componentFactory.createButton(IbIcons.getInfo());
		// The tooltip uses the default text, so setConnectionInfoText does not change it.
		this.btnConnectionInfo.setToolTipText(OnlineOfflineTBID.CONNECTION_QUICK_INFO.getDefaultText());
		this.btnConnectionInfo.setBorder(new BevelBorder(BevelBorder.RAISED, null, null, null, null));
		this.btnConnectionInfo.setBackground(Color.WHITE);
		panelConnectionQuickInfo.add(this.btnConnectionInfo, 
			new ExtGridBagConstraints(1, 0).setFill(GridBagConstraints.HORIZONTAL));
		return panelConnectionQuickInfo;
	}

	/**
	 * Three columns: state text taking the extra width, state icon anchored west, and refresh
	 * button at its preferred size. The border color 192,192,192 equals Color.LIGHT_GRAY, which
	 * setConnectionStatusPanelVisible uses later.
	 */
	private JPanel createConnectionRefreshPanel(ComponentFactory componentFactory) {
		JPanel panelConnectionRefresh = new JPanel();
		panelConnectionRefresh.setBorder(new LineBorder(new Color(192, 192, 192)));
		panelConnectionRefresh.setMaximumSize(new Dimension(0, 0));
		GridBagLayout gbl_panelConnectionRefresh = new GridBagLayout();
		gbl_panelConnectionRefresh.columnWidths = new int[]{0, 0, 0, 0};
		gbl_panelConnectionRefresh.rowHeights = new int[]{0, 0};
		gbl_panelConnectionRefresh.columnWeights = new double[]{1.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panelConnectionRefresh.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panelConnectionRefresh.setLayout(gbl_panelConnectionRefresh);
		
		this.lblConnectionStateText = 
				componentFactory.createLabel(
					OnlineOfflineTBID.CONNECTION_STATE_CENTRAL_SYSTEM.getDefaultText(),
					true);
		this.lblConnectionStateText.setBorder(new EmptyBorder(0, 5, 0, 5));
		panelConnectionRefresh.add(this.lblConnectionStateText,
			new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setInsets(0, 0, 0, 5));
		
		// Shows a tick until setOnlinieConnectionAvailable or setConnectionStateIcon changes it.
		this.lblConnectionStateIcon = componentFactory.createLabel(IbIcons.getTick());
		panelConnectionRefresh.add(this.lblConnectionStateIcon,
			new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 5));
		
		// No listener is attached here, so clicks do nothing until addRefreshButtonListener is
		// called.
		this.btnRefreshConnenction = componentFactory.createButton(IbIcons.getRescan());
		panelConnectionRefresh.add(this.btnRefreshConnenction, 
			new ExtGridBagConstraints(2, 0));
		return panelConnectionRefresh;
	}

	/**
	 * Both columns have weight 1.0, so extra width is split evenly between the refresh row and the
	 * quick-info row, with column 1 at least 148 pixels wide.
	 */
	private JPanel createConnectionCheckPanel() {
		JPanel panelConnectionCheck = new JPanel();
		panelConnectionCheck.setBackground(Color.WHITE);
		GridBagLayout gbl_panelConnectionCheck = new GridBagLayout();
		gbl_panelConnectionCheck.columnWidths = new int[]{0, 148, 0};
		gbl_panelConnectionCheck.rowHeights = new int[]{0, 0};
		gbl_panelConnectionCheck.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gbl_panelConnectionCheck.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		panelConnectionCheck.setLayout(gbl_panelConnectionCheck);
		return panelConnectionCheck;
	}

	/**
	 * Single column at least 531 pixels wide; row 0 takes the check panel and row 1 the status
	 * row.
	 */
	private JPanel createContentPanel() {
		JPanel panelContent = new JPanel();
		panelContent.setMaximumSize(new Dimension(0, 0));
		panelContent.setBackground(Color.WHITE);
		GridBagLayout gbl_panelContent = new GridBagLayout();
		gbl_panelContent.columnWidths = new int[]{531};
		gbl_panelContent.rowHeights = new int[]{0, 0};
		gbl_panelContent.columnWeights = new double[]{1.0};
		gbl_panelContent.rowWeights = new double[]{0.0};
		panelContent.setLayout(gbl_panelContent);
		return panelContent;
	}

}
