/*
 * Connects a ConnectionAvailabilityPanel to connection data and text from an ITextBlockMapper. The
 * constructor loads HTML texts, applies the initial OnlineOfflineConnectionData and attaches two
 * handlers. One handler toggles the status row when the state label is pressed; the other opens a
 * modal quick-info dialog. Later data changes go through updatePanel, and the refresh button's
 * listener is supplied from outside through addRefreshButtonListener.
 */
package com.ixtatia.ib.india.asc.onlineoffline.module.views.connection;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineConfigState;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineConnectionData;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.WindowConstants;

public class ConnectionAvailabilityPanelController {

	private final ConnectionAvailabilityPanel connAvailabilityPanel;
	private final ITextBlockMapper textBlockMapper;

	/**
	 * The data object is read only during construction and is not stored, so later states must be
	 * passed to updatePanel.
	 */
	public ConnectionAvailabilityPanelController(ConnectionAvailabilityPanel connAvailabilityPanel,
			OnlineOfflineConnectionData connAvailabilityData,
			ITextBlockMapper textBlockMapper 
			) {
		super();
		this.connAvailabilityPanel = connAvailabilityPanel;
		this.textBlockMapper = textBlockMapper;
		initPanel(connAvailabilityPanel, connAvailabilityData, textBlockMapper);
	}

	private void initPanel(ConnectionAvailabilityPanel connAvailabilityPanel,
			OnlineOfflineConnectionData availabilityData,
			ITextBlockMapper textBlockMapper) {

		initPanelText(connAvailabilityPanel, textBlockMapper);
		updatePanel(availabilityData);
		
		connAvailabilityPanel.addQuickInfoButtonListener(new QuickInfoButtonHandler(this.textBlockMapper, this.connAvailabilityPanel));
		connAvailabilityPanel.addConnectionStatusPanelMouseListener(new ConnectionStatusPanelMousePressedHandler(this.connAvailabilityPanel));

	}

	public void addRefreshButtonListener(ActionListener listener) {
		this.connAvailabilityPanel.addRefreshButtonListener(listener);
	}

	/**
	 * Only NOT_CAPABLE counts as not OK; CAPABLE and UNDEFINED both hide the status row and show
	 * the tick. For example, UNDEFINED hides the row, sets the connection icon to the tick and
	 * sets the status icon to the question mark. NOT_CAPABLE shows the row with a cross in both
	 * icons. connData must be non-null, and a null state passes this check but throws
	 * NullPointerException in the switch.
	 */
	public void updatePanel(final OnlineOfflineConnectionData connData) {
		boolean isOnlineStatusOk = (OnlineConfigState.NOT_CAPABLE != connData.getOnlineConfigState());
		// show the connection status panel (at the bottom) only, if the state is not OK
		this.connAvailabilityPanel.setConnectionStatusPanelVisible(!isOnlineStatusOk);
		this.connAvailabilityPanel.setConnectionStateIcon(isOnlineStatusOk ? IbIcons.getTick() : IbIcons.getCross());
		
		updateSdNetControlState(connData.getOnlineConfigState());
	}

	/**
	 * Uses the same mapping as the panel's setOnlineConfigState, but fetches the icons from
	 * IbIcons on each call.
	 */
	private void updateSdNetControlState(OnlineConfigState onlineConfigState) {
		switch (onlineConfigState) {
		case NOT_CAPABLE:
			this.connAvailabilityPanel.setSDNetControlStatusIcon(IbIcons.getCross());
			break;
		case CAPABLE:
			this.connAvailabilityPanel.setSDNetControlStatusIcon(IbIcons.getTick());
			break;
		case UNDEFINED:
		default:
			this.connAvailabilityPanel.setSDNetControlStatusIcon(IbIcons.getQuestionMark());
			break;
		}
	}

	/**
	 * Replaces the default texts the panel was built with by the mapper's HTML versions of the
	 * same text blocks.
	 */
	private void initPanelText(ConnectionAvailabilityPanel connAvailabilityPanel, ITextBlockMapper tbm) {
		connAvailabilityPanel.setConnectionStateText(tbm.getTextAsHtml(OnlineOfflineTBID.CONNECTION_STATE_CENTRAL_SYSTEM));
		connAvailabilityPanel.setSDNetControlStatusText(tbm.getTextAsHtml(OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION));
		connAvailabilityPanel.setConnectionInfoText(tbm.getTextAsHtml(OnlineOfflineTBID.CONNECTION_QUICK_INFO));
	}

	/**
	 * Each press flips the status row, overriding the choice made by updatePanel until updatePanel
	 * is called again.
	 */
	private static class ConnectionStatusPanelMousePressedHandler extends MouseAdapter {
		private final ConnectionAvailabilityPanel connAvailabilityView;

		public ConnectionStatusPanelMousePressedHandler(ConnectionAvailabilityPanel connAvailabilityView) {
			this.connAvailabilityView = connAvailabilityView;
		}

		@Override
		public void mousePressed(MouseEvent e) {
			boolean isVisible = this.connAvailabilityView.isConnectionStatusPanelVisible();
			this.connAvailabilityView.setConnectionStatusPanelVisible(!isVisible);
		}
	}

	/**
	 * Each click builds a new ConnectionQuickInfoDialog sized 850 by 500 pixels.
	 */
	static final class QuickInfoButtonHandler implements ActionListener {

		private final ITextBlockMapper textBlockMapper;
		private final Component locationRelativeToPanel;

		public QuickInfoButtonHandler(ITextBlockMapper textBlockMapper, Component locationRelativeToPanel) {
			this.textBlockMapper = textBlockMapper;
			this.locationRelativeToPanel = locationRelativeToPanel;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			final ConnectionQuickInfoDialog dialog = new ConnectionQuickInfoDialog(this.textBlockMapper);

			dialog.setLocationRelativeTo(this.locationRelativeToPanel);
			// Application modality makes setVisible(true) below block until the dialog is hidden,
			// either by a mouse press inside it or by closing it, which disposes it.
			dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
			dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dialog.setBounds(100, 100, 850, 500);
			dialog.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					dialog.setVisible(false);
				}

			});
			dialog.setVisible(true);
		}
	}

}
