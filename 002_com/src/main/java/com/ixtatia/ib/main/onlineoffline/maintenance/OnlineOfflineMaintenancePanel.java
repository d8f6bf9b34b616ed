/*
 * Shows maintenance status in a fixed-size white strip: a detail button, a refresh button and a
 * status label in one GridBag row. The buttons start blank and get their text, icon and behaviour
 * from actions passed to bindAction, chosen by command key. update picks one of four status
 * messages from the model, using a bold font for the two states that need the user's attention.
 * The label's original font and colour are captured once at construction so every state can
 * restore them.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineMaintenanceData;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OnlineOfflineMaintenancePanel extends JPanel implements IOnlineOfflineMaintenancePanel {

    private static final long serialVersionUID = 6164288096401764443L;
    /**
     * Used as preferred, minimum and maximum size, so layouts cannot resize the strip.
     */
    private static final Dimension PANEL_DIMENSION = new Dimension(600, 32);
    private JLabel lblMaintenanceState;
    private JButton refreshMaintenanceStateButton;
    private JButton showMaintenanceDetailButton;

    /**
     * Marked transient so these helpers are not serialized with the Serializable JPanel.
     */
    private final transient ComponentFactory componentFactory = new PureSwingComponentFactory();
    private final transient ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    private Font defaultFont;
    private Color defaultColor;
    private Font attentionFont;

    public OnlineOfflineMaintenancePanel() {
        initComponents();
    }

    private void initComponents() {
        setAlignmentY(0.0f);
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Three columns; only the label column gets a tiny non-zero weight, so it takes any extra
        // width while the buttons keep their preferred size. The single row weight of 1.0 gives
        // the row the full height.
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0};
        setLayout(gridBagLayout);
        setBackground(Color.WHITE);
        setName("OnOffMaintenancePanel");

        setPreferredSize(PANEL_DIMENSION);
        setMinimumSize(PANEL_DIMENSION);
        setMaximumSize(PANEL_DIMENSION);

        // Empty text for now; the bound action later supplies the label or icon.
        showMaintenanceDetailButton = componentFactory.createButton("");
        showMaintenanceDetailButton.setName("btnOnOffMaintenanceShowDetail");
        add(showMaintenanceDetailButton, new ExtGridBagConstraints(0, 0)
                .setAnchor(GridBagConstraints.WEST)
                .setFill(GridBagConstraints.VERTICAL)
                .setInsets(0, 0, 0, 5));

        refreshMaintenanceStateButton = componentFactory.createButton("");
        refreshMaintenanceStateButton.setName("btnOnOffMaintenanceStateRefresh");
        add(refreshMaintenanceStateButton, new ExtGridBagConstraints(1, 0)
                .setAnchor(GridBagConstraints.WEST)
                .setInsets(0, 0, 0, 5));

        lblMaintenanceState = componentFactory.createLabel("");
        lblMaintenanceState.setName("lOnOffMaintenanceState");
        add(lblMaintenanceState, new ExtGridBagConstraints(2, 0)
                .setAnchor(GridBagConstraints.WEST)
                .setFill(GridBagConstraints.HORIZONTAL));

        // Read after the label exists, so defaults come from the factory's styling; attentionFont
        // is the bold variant of that font.
        defaultFont = lblMaintenanceState.getFont();
        defaultColor = lblMaintenanceState.getForeground();
        attentionFont = defaultFont.deriveFont(Font.BOLD);
    }

    @Override
    public void update(OnlineOfflineDataModel dataModel) {
        // Checks run in order: not logged in online, then refresh busy, then unread count. The
        // unread list is only counted when the user is online and no refresh is running. Every
        // branch sets font, colour and text, so no earlier state carries over.
        if (!dataModel.isOnlineAuthenticated()) {
            lblMaintenanceState.setFont(attentionFont);
            lblMaintenanceState.setForeground(defaultColor);
            lblMaintenanceState.setText(textBlockMapper.getText(OnlineOfflineTBID.MAINTENANCE_NO_USER_LOGGED_IN_ONLINE));
        } else if (dataModel.getMaintenanceDataModel().isMaintenanceRefreshBusy()) {
            lblMaintenanceState.setFont(defaultFont);
            lblMaintenanceState.setForeground(defaultColor);
            lblMaintenanceState.setText(textBlockMapper.getText(OnlineOfflineTBID.MAINTENANCE_REFRESH_IN_PROGRESS));
        } else {
            int numUnread = countUnreadMaintenance(dataModel.getMaintenanceDataModel());
            // Example: a list of three entries with one unread gives numUnread 1, so the bold
            // many-unread message is shown. An empty list gives 0 and the plain message.
            if (numUnread == 0) {
                lblMaintenanceState.setFont(defaultFont);
                lblMaintenanceState.setForeground(defaultColor);
                lblMaintenanceState.setText(textBlockMapper.getText(OnlineOfflineTBID.MAINTENANCE_NON_UNREAD));
            } else {
                lblMaintenanceState.setFont(attentionFont);
                lblMaintenanceState.setForeground(defaultColor);
                lblMaintenanceState.setText(textBlockMapper.getText(OnlineOfflineTBID.MAINTENANCE_MANY_UNREAD));
            }
        }

    }

    /**
     * Counts the entries whose isRead is false. The list must not be null, since the loop iterates
     * it directly.
     */
    private int countUnreadMaintenance(OnlineOfflineMaintenanceData dataModel) {
        int count = 0;
        for (BackendResponseData.MaintenanceResponse.MaintenanceInformation info : dataModel.getMaintenanceData()) {
            if (!info.isRead()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void bindAction(Action action) {
        // The action must carry a String command key; a null key makes the switch throw. Unknown
        // keys match no case and leave both buttons unchanged.
        switch ((String) action.getValue(Action.ACTION_COMMAND_KEY)) {
        case "btnOnOffMaintenanceStateRefresh":
            // setAction makes the button take its text, icon and enabled state from the action, so
            // later enablement changes show up on the button.
            refreshMaintenanceStateButton.setAction(action);
            break;
        case "btnOnOffMaintenanceShowDetail":
            showMaintenanceDetailButton.setAction(action);
            break;
        }
    }

    @Override
    public JPanel castToPanel() {
        // Returns this object, so callers can add the view to a container using only the
        // interface.
        return this;
    }
}
