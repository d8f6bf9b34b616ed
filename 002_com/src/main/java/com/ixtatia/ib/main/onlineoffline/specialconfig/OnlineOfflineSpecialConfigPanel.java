/*
 * Builds a fixed-size white panel holding a single button at the west edge of a one-cell
 * GridBagLayout. The button starts with no text and gets its label and behaviour only when an
 * action with command "btnShowSpecialConfigDetails" is bound. update ignores the model, so after
 * construction the panel changes only through bindAction.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class OnlineOfflineSpecialConfigPanel extends JPanel implements IOnlineOfflineSpecialConfigPanel {

    private static final long serialVersionUID = 5734091695529438638L;

    private static final Dimension PANEL_DIMENSION = new Dimension(600, 32);

    private JButton showSpecialConfigDetailButton;

    private transient final ComponentFactory componentFactory = new PureSwingComponentFactory();

    public OnlineOfflineSpecialConfigPanel() {
        initComponents();
    }

    private void initComponents() {
        setAlignmentY(0.0F);
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Double.MIN_VALUE is a weight above zero, so the only column takes the panel's spare
        // width while the WEST anchor keeps the button at the left edge.
        gridBagLayout.columnWeights = new double[]{Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0};
        setLayout(gridBagLayout);
        setBackground(Color.WHITE);
        setName("OnOffSpecialConfigPanel");
        // Preferred, minimum and maximum all use the same 600x32 size, so layouts that honour
        // these keep the panel from growing or shrinking.
        setPreferredSize(PANEL_DIMENSION);
        setMinimumSize(PANEL_DIMENSION);
        setMaximumSize(PANEL_DIMENSION);

        // Empty text is a placeholder, because setAction in bindAction replaces the button's text
        // with the action's name.
        showSpecialConfigDetailButton = componentFactory.createButton("");
        add(showSpecialConfigDetailButton,
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.VERTICAL)
                        .setInsets(0, 0, 0, 5));
    }

    @Override
    public void update(OnlineOfflineDataModel dataModel) {

    }

    @Override
    public void bindAction(Action action) {
        // The action must carry a String command key: a null key makes the switch throw
        // NullPointerException, and keys other than the one case are ignored.
        switch ((String) action.getValue(Action.ACTION_COMMAND_KEY)) {
            case "btnShowSpecialConfigDetails":
                showSpecialConfigDetailButton.setAction(action);
                break;
        }

    }

    @Override
    public JPanel castToPanel() {
        return this;
    }
}
