/*
 * Drives a connection availability view from connection data and text blocks. The constructor
 * stores the view, fills its labels with HTML text from the mapper, sets the status icons through
 * updateView, and attaches a quick-info button handler and a mouse handler that toggles the status
 * panel. Callers can call updateView again with new data and can register the refresh action
 * through addRefreshButtonListener. Each state icon follows one mapping: CAPABLE gives a tick,
 * NOT_CAPABLE a cross, and any other value a question mark.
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

import javax.swing.JDialog;

/**
 * The view controller for the {@link ConnectionAvailabilityView}
 *
 */
public class ConnectionAvailabilityViewController {

    /**
     * Kept so that later updateView calls and listener registrations act on the same view that was
     * set up in the constructor.
     */
    private final ConnectionAvailabilityView connAvailabilityView;
    private final ITextBlockMapper textBlockMapper;


    public ConnectionAvailabilityViewController(final ConnectionAvailabilityView connAvailabilityView,
            final OnlineOfflineConnectionData connAvailabilityData, final ITextBlockMapper textBlockMapper) {
        // Must be assigned before initView runs, because updateView inside it writes to this field
        // rather than to the parameter.
        this.connAvailabilityView = connAvailabilityView;
        this.textBlockMapper = textBlockMapper;
        initView(connAvailabilityView, connAvailabilityData, textBlockMapper);
    }

    private void initView(final ConnectionAvailabilityView connAvailabilityView,
            final OnlineOfflineConnectionData availabilityData, final ITextBlockMapper textBlockMapper) {
        // Texts are set once here; only icons and panel visibility are recomputed on later
        // updates.
        initViewText(connAvailabilityView, textBlockMapper);
        updateView(availabilityData);
        // The handler is given the view as the component to position its dialog against.
        connAvailabilityView.addQuickInfoButtonListener(new QuickInfoButtonHandler(textBlockMapper, connAvailabilityView));
        connAvailabilityView.addConnectionStatusPanelMouseListener(new ConnectionStatusPanelMousePressedHandler(
                connAvailabilityView));
    }

    public void addRefreshButtonListener(final ActionListener listener) {
        connAvailabilityView.addRefreshButtonListener(listener);
    }

    /**
     * The overall state rests on the time server state alone. For example, NOT_CAPABLE gives a
     * cross and shows the status panel, while CAPABLE or any other value gives a tick and hides
     * it. Each state must be non-null, since a switch on a null enum throws a
     * NullPointerException.
     */
    public void updateView(final OnlineOfflineConnectionData connData) {
        final boolean isOnlineStatusOk = OnlineConfigState.NOT_CAPABLE != connData.getTimeServerAvailableState();
        // This resets any visibility the user set by clicking the status panel.
        connAvailabilityView.setConnectionStatusPanelVisible(!isOnlineStatusOk);
        connAvailabilityView
                .setConnectionStateIcon(isOnlineStatusOk ? IbIcons.getTick() : IbIcons.getCross());
        // The online config state only affects its own row icon, not the overall state icon or the
        // panel visibility.
        updateSdNetControlState(connData.getOnlineConfigState());
        updateTimeServerState(connData.getTimeServerAvailableState());
    }

    private void updateTimeServerState(final OnlineConfigState timeServerAvailableState) {
        switch (timeServerAvailableState) {
        case CAPABLE:
            connAvailabilityView.setTimeServerStatusIcon(IbIcons.getTick());
            break;
        case NOT_CAPABLE:
            connAvailabilityView.setTimeServerStatusIcon(IbIcons.getCross());
            break;
        // Any state other than the two named ones falls through to a question mark.
        default:
            connAvailabilityView.setTimeServerStatusIcon(IbIcons.getQuestionMark());
        }
    }

    private void updateSdNetControlState(final OnlineConfigState onlineConfigState) {
        switch (onlineConfigState) {
        case CAPABLE:
            connAvailabilityView.setSDNetControlStatusIcon(IbIcons.getTick());
            break;
        case NOT_CAPABLE:
            connAvailabilityView.setSDNetControlStatusIcon(IbIcons.getCross());
            break;
        default:
            connAvailabilityView.setSDNetControlStatusIcon(IbIcons.getQuestionMark());
        }
    }

    private void initViewText(final ConnectionAvailabilityView connAvailabilityView, final ITextBlockMapper tbm) {
        // Every text is fetched as HTML so the view's labels can render markup.
        connAvailabilityView.setConnectionStateText(tbm.getTextAsHtml(OnlineOfflineTBID.CONNECTION_STATE_CENTRAL_SYSTEM));
        connAvailabilityView.setSDNetControlStatusText(tbm.getTextAsHtml(OnlineOfflineTBID.MAIN_DEVICE_IS_CONFIGURED_FOR_ONLINE_CONNECTION));
        final String userServerStatusText = tbm.getTextAsHtml(OnlineOfflineTBID.CONNECTION_STATE_ONLINE_AVAILBLE);
        connAvailabilityView.setTimeServerStatusText(userServerStatusText);
        connAvailabilityView.setConnectionInfoText(tbm.getTextAsHtml(OnlineOfflineTBID.CONNECTION_QUICK_INFO));
    }

    public ConnectionAvailabilityView getView() {
        return connAvailabilityView;
    }

    /**
     * Builds a new dialog on every click, so no dialog state carries over between openings.
     */
    static final class QuickInfoButtonHandler implements ActionListener {

        private final ITextBlockMapper textBlockMapper;
        private final Component locationRelativeToPanel;

        public QuickInfoButtonHandler(final ITextBlockMapper textBlockMapper,
                final Component locationRelativeToPanel) {
            this.textBlockMapper = textBlockMapper;
            this.locationRelativeToPanel = locationRelativeToPanel;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            final ConnectionQuickInfoDialog dialog = new ConnectionQuickInfoDialog(textBlockMapper);
            dialog.setLocationRelativeTo(locationRelativeToPanel);
            // Application modal, so the setVisible(true) call below blocks until the dialog is
            // hidden.
            dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // The dialog is 850 by 500 pixels.
            dialog.setBounds(100, 100, 850, 500);
            // A mouse press anywhere in the dialog hides it, and that ends the blocking
            // setVisible(true) call.
            dialog.addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(final MouseEvent e) {
                    dialog.setVisible(false);
                };
            });
            dialog.setVisible(true);

        }

    }

    /**
     * The listener to toggle the visibility of the connection status panel
     *
     */
    private static class ConnectionStatusPanelMousePressedHandler extends MouseAdapter {
        private final ConnectionAvailabilityView connAvailabilityView;

        public ConnectionStatusPanelMousePressedHandler(final ConnectionAvailabilityView connAvailabilityView) {
            this.connAvailabilityView = connAvailabilityView;
        }

        @Override
        public void mousePressed(final MouseEvent e) {
            // Flips the current visibility, so each press alternates between showing and hiding
            // the panel.
            final boolean isVisible = connAvailabilityView.isConnectionStatusPanelVisible();
            connAvailabilityView.setConnectionStatusPanelVisible(!isVisible);
        }

    }


}
