/*
 * A fixed-size white strip laid out as one row of three cells: a show-hints button, a
 * checkbox-style toggle for marking hints read, and a label stating the read state. Actions are
 * attached afterwards through bindAction, which picks the component by the action's command key,
 * so the panel holds no click logic of its own. update copies the model's hintsRead flag into the
 * toggle, the label text and two decorators. While hints are unread, the label turns red and the
 * toggle gets a red border. Both return to their original look once the hints are read.
 */
package com.ixtatia.ib.main.onlineoffline.businesscasehint;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.factories.PureSwingComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * Business case hint panel shown on top of the online offline view.
 * 
 */
//CHECKSTYLE.OFF: DesignForExtension
public class OnlineOfflineBusinessCaseHintPanel extends JPanel implements IOnlineOfflineBusinessCaseHintPanel {
    //CHECKSTYLE.ON: DesignForExtension
    /**
     * Serial.
     */
    private static final long serialVersionUID = -5138282163408710552L;

    /**
     * Its selection mirrors the model's hintsRead flag, and the bound read action writes it back
     * on click.
     */
    private final JToggleButton isReadHintCheckBox;
    private final JButton showHintsButton;
    private final HintsReadLabelDecorator hintsReadLabelDecorator;
    private final HintsReadToggleButtonDecorator hintsReadTbDecorator;
    private final JLabel hintsReadLabel;

    private final ITextBlockMapper textBlockMapper;

    /**
     * Decorates a JLabel with a look for the read notes labels. A red foreground will be shown when notes are not
     * read.
     * 
     */
    static class HintsReadLabelDecorator {
        private static final Color ATTENTION_COLOR = Color.RED;

        /**
         * Captured at construction. The decorator must be made before any update turns the label
         * red; otherwise red would be restored as the original colour.
         */
        private final Color originalColor;
        private final JLabel label;

        HintsReadLabelDecorator(final JLabel label) {
            this.label = label;
            this.originalColor = label.getForeground();
        }

        void update(final boolean hintsRead) {
            if (!hintsRead) {
                label.setForeground(ATTENTION_COLOR);
            } else {
                label.setForeground(originalColor);
            }
        }
    }

    /**
     * Decorates a JToggleButton with a look for the read notes checkbox. A red border will be shown when notes are not
     * read.
     * 
     */
    static class HintsReadToggleButtonDecorator {
        /**
         * Saved when the decorator is built, so construction must come before any red border is
         * set.
         */
        private final Border originalBorder;
        private final JToggleButton toggleButton;

        HintsReadToggleButtonDecorator(final JToggleButton toggleButton) {
            this.toggleButton = toggleButton;
            this.originalBorder = toggleButton.getBorder();
        }

        void update(final boolean hintsRead) {
            if (!hintsRead) {
                // A new red LineBorder is made on each unread update, and the saved original
                // border is put back when read.
                toggleButton.setBorder(new LineBorder(Color.RED));
            } else {
                toggleButton.setBorder(originalBorder);
            }
        }

    }

    /**
     * Construct the panel.
     */
    @SuppressWarnings("magicnumber")
    public OnlineOfflineBusinessCaseHintPanel() {
        //CHECKSTYLE.OFF: VisibilityModifier
        ComponentFactory cf = new PureSwingComponentFactory();
        //CHECKSTYLE.ON: VisibilityModifier

        textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();

        setAlignmentY(Component.TOP_ALIGNMENT);
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
        gridBagLayout.rowWeights = new double[] { 1.0 };
        setLayout(gridBagLayout);

        setBackground(Color.WHITE);
        setName("OnOffHintPanel");
        // Preferred, minimum and maximum are all 600 by 32, so a layout manager that honours these
        // sizes can neither stretch nor shrink the strip.
        setPreferredSize(new Dimension(600, 32));
        setMinimumSize(new Dimension(600, 32));
        setMaximumSize(new Dimension(600, 32));

        // Created with empty text; its text comes from the view action's name once bindAction sets
        // that action.
        showHintsButton = cf.createButton("");
        showHintsButton.setName("btnShowHints");
        add(showHintsButton,
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.VERTICAL)
                        .setInsets(0, 0, 0, 5));

        GuiUtilities guiUtilities = new GuiUtilities(cf, null);
        isReadHintCheckBox = guiUtilities.createCheckBoxStyleToggleButton();
        // The component names match the command keys the two actions carry.
        isReadHintCheckBox.setName("cbHintsRead");
        add(isReadHintCheckBox, new ExtGridBagConstraints(1, 0).setAnchor(GridBagConstraints.WEST).setInsets(0, 0, 0, 5));

        // Starts with the read text; update swaps in the not-read text when the flag is false.
        hintsReadLabel = cf.createLabel(textBlockMapper.getText(OnlineOfflineTBID.BUSINESSCASE_HINTS_READ));
        hintsReadLabel.setName("lHintsRead");
        add(hintsReadLabel, new ExtGridBagConstraints(2, 0).setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

        // The decorators are built last, after each component has its default look, so they
        // remember that look.
        hintsReadLabelDecorator = new HintsReadLabelDecorator(hintsReadLabel);
        hintsReadTbDecorator = new HintsReadToggleButtonDecorator(isReadHintCheckBox);
    }

    @Override
    public void bindAction(final Action action) {
        // Each action must carry a command key, since a null key makes this string switch throw
        // NullPointerException. Unknown keys are ignored.
        switch ((String) action.getValue(Action.ACTION_COMMAND_KEY)) {
            case "cbHintsRead":
                isReadHintCheckBox.setAction(action);
                break;
            case "btnShowHints":
                showHintsButton.setAction(action);
                break;
            default:
                break;
        }
    }

    /**
     * Update the connected components with the data model data.
     * 
     * @param dataModel the data model
     */
    public void update(final OnlineOfflineDataModel dataModel) {
        // setSelected fires no ActionEvent, so refreshing the toggle here does not run the read
        // action again or loop back into the model.
        isReadHintCheckBox.setSelected(dataModel.isHintsRead());
        updateHintLabelText(dataModel.isHintsRead());
        hintsReadLabelDecorator.update(dataModel.isHintsRead());
        hintsReadTbDecorator.update(dataModel.isHintsRead());
    }

    /**
     * Picks the read or not-read text block, driven by the same flag update passes to the
     * decorators.
     */
    private void updateHintLabelText(final boolean hintsRead) {
        if (hintsRead) {
            hintsReadLabel.setText(textBlockMapper.getText(OnlineOfflineTBID.BUSINESSCASE_HINTS_READ));
        }
        else {
            hintsReadLabel.setText(textBlockMapper.getText(OnlineOfflineTBID.BUSINESSCASE_HINTS_NOT_READ));
        }
    }

    /**
     * Simple cast function.
     * 
     * @return Panel
     */
    @Override
    public JPanel castToPanel() {
        // Lets callers that hold only the interface add this component to a container.
        return this;
    }

}
