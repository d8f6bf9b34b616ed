/*
 * Fixed-size white strip holding one button, whose text and behaviour come from the action bound
 * to it. The controller calls bindAction with the show-details action and calls update after the
 * auto-print flag changes.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class OnlineOfflineProcessSettingsPanel
                extends JPanel
                implements IOnlineOfflineProcessSettingsPanel {

    private static final long serialVersionUID = 5734091695529438638L;
    /**
     * Used as the preferred, minimum and maximum size, so the panel stays 600 by 32 pixels under
     * layout managers that honour these sizes.
     */
    private static final Dimension PANEL_DIMENSION = new Dimension(600, 32);

    private javax.swing.JButton showProcessSettingsDetailButton;
    /**
     * Transient, so a deserialised panel has this field null; it is only used during construction.
     */
    private final transient ComponentFactory componentFactory = new PureSwingComponentFactory();

    public OnlineOfflineProcessSettingsPanel() {
        initComponents();

    }

    private void initComponents() {
        setAlignmentY(0.0F);
        GridBagLayout layout = new GridBagLayout();
        layout.columnWeights = new double[] {Double.MIN_VALUE};
        layout.rowWeights = new double[] {1.0D};
        setLayout(layout);

        setBackground(Color.WHITE);
        setName("OnOffProcessSettingsPanel");
        setPreferredSize(PANEL_DIMENSION);
        setMinimumSize(PANEL_DIMENSION);
        setMaximumSize(PANEL_DIMENSION);

        // Created with empty text; setAction later gives the button its text from the bound
        // action's name.
        this.showProcessSettingsDetailButton = componentFactory.createButton("");
        showProcessSettingsDetailButton.setName("btnShowProcessSettings");
        add(showProcessSettingsDetailButton, new ExtGridBagConstraints(0, 0)
                        .setAnchor(17).setFill(3).setInsets(0, 0, 0, 5));
    }

    @Override
    public void update(OnlineOfflineDataModel dataModel) {
    }

    @Override
    public void bindAction(Action action) {
        final String actionCommand = (String) action.getValue(Action.ACTION_COMMAND_KEY);
        // Dispatches on the action command, which must not be null because switching on a null
        // String throws NullPointerException; unmatched commands are ignored.
        switch (actionCommand) {
            case "btnShowProcessSettings":
                showProcessSettingsDetailButton.setAction(action);
                break;
            default:
                break;
        }

    }

    @Override
    public JPanel castToPanel() {
        return this;
    }
}
