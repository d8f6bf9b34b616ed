/*
 * A fixed-size header strip with a status text on the left and an interrupt button on the right;
 * each button press is passed on to the registered IGlobalInterruptActionListener objects. The
 * setters for text, style, visibility and enablement hand their Swing changes to
 * IbSwingUtilitiesWithLogging instead of applying them inline, while the is... getters read the
 * components directly. The label's alignment, font and foreground are captured once after
 * configuration, so Style.DEFAULT can restore them after other code, such as tasks holding the
 * label from getJLabel, has changed them. reset brings the text, style and button back to their
 * starting values and can also drop every listener.
 */
package com.ixtatia.ib.ui.views.state;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs_IbInterruption;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.components.config.TextSmallConfiguration;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.LookAndFeel;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GlobalStatePanel extends JPanel {

    /**
     * Selects the label look in setStateTextStyle: INTERRUPT gives centred, larger dark-grey text,
     * and DEFAULT gives the values captured in the constructor.
     */
    public enum Style {
        DEFAULT, INTERRUPT;
    }

    /**
     * Simple name of the runtime class, used as the tag for every log call in this panel.
     */
    private final String title = this.getClass().getSimpleName();
    private final static IBProtocol logger = IBProtocol.getLogger(GlobalStatePanel.class);

    /**
     * Kept free of duplicates by addGlobalInterruptListener and notified in registration order by
     * GlobalInterruptAction.
     */
    private final List<IGlobalInterruptActionListener> globalInterruptListeners;

    private final JLabel stateLabel;
    private final JButton interruptButton;

    /**
     * Text-block text for the button, kept so reset can restore it after setInterruptButtonText
     * has replaced it.
     */
    private final String defaultButtonText;
    private final float defaultAlignment;
    private final Font defaultFont;
    private final Color defaultForeground;

    public GlobalStatePanel(ITextBlockMapper tbMapper, ComponentFactory componentFactory) {
        super.setName("GlobalStatePanel");

        globalInterruptListeners = Lists.newArrayList();

        defaultButtonText = tbMapper.getText(TBIDs_IbInterruption.INTERRUPT_PROCESS);

        stateLabel = componentFactory.createLabel("", true);
        TextComponentConfigurator.configure(stateLabel).as(new TextSmallConfiguration());
        // The defaults are read only after TextSmallConfiguration has been applied, so
        // Style.DEFAULT restores the small text look rather than the factory's raw label settings.
        defaultAlignment = stateLabel.getAlignmentX();
        defaultFont = stateLabel.getFont();
        defaultForeground = stateLabel.getForeground();

        // With GridBagLayout the label in column 0 has weight 1 and takes all spare width and
        // height, while the button in column 1 has weight 0 and sits at the east edge.
        super.setLayout(new GridBagLayout());
        super.setBackground(LookAndFeel.DEFAULT_HEADER_LABEL_COLOR);

        /* stateLabel */
        super.add(stateLabel, new ExtGridBagConstraints(0, 0)
                        .setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.BOTH)
                        .setWeight(1.0, 1.0).setInsets(5, 5, 5, 5));
        stateLabel.setName("GlobalStatePanelStateLabelName");

        /* interruptButton */
        interruptButton = componentFactory.createButton(new GlobalInterruptAction());
        interruptButton.setText(defaultButtonText);
        interruptButton.setIcon(IbIcons.getExit());
        interruptButton.setName("GlobalStatePanelButtonInterrupt");
        super.add(interruptButton, new ExtGridBagConstraints(1, 0)
                        .setAnchor(GridBagConstraints.EAST)
                        .setWeight(0.0, 0.0).setInsets(5, 5, 5, 5));

        // The button starts disabled and becomes clickable only through setInterruptEnabled(true)
        // or reset.
        interruptButton.setEnabled(false);

        // Minimum, preferred and maximum sizes are equal, so layouts that honour them keep the
        // strip at 1200 by 50 pixels.
        super.setMinimumSize(new Dimension(1200, 50));
        super.setPreferredSize(new Dimension(1200, 50));
        super.setMaximumSize(new Dimension(1200, 50));
    }

    @Override
    public void setVisible(final boolean visibility) {
        logger.info(title, "set global state panel visible: " + visibility);

        // Only the visibility change is handed to the helper; the log entry is written right away
        // in the calling thread.
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(
                        () -> super.setVisible(visibility));
    }

    public void setStateText(final String text) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(
                        () -> {
                            // A null text is shown as an empty label instead of being passed on to
                            // JLabel.
                            stateLabel.setText(Strings.nullToEmpty(text));
                            super.repaint();
                        });
    }

    public void clearStateText() {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(
                        () -> stateLabel.setText(""));
    }

    /**
     * The state label itself, for the news ticker and fader tasks that write to it directly.
     */
    public JLabel getJLabel() {
        return stateLabel;
    }

    /**
     * Clears the state text and restores the default style, e.g. after a news ticker ended.
     */
    public void resetStateText() {
        setStateTextStyle(Style.DEFAULT);
        clearStateText();
    }

    public void setInterruptVisible(final boolean visibility) {
        logger.info(title, "set interrupt button visible: " + visibility);

        IbSwingUtilitiesWithLogging.invokeLaterTolerant(
                        () -> interruptButton.setVisible(visibility));
    }

    /**
     * Reads the button itself and does not go through the helper used by setInterruptVisible.
     */
    public boolean isInterruptVisible() {
        return interruptButton.isVisible();
    }

    public void setInterruptEnabled(final boolean enabled) {
        logger.info(title, "set interrupt button enabled: " + enabled);

        IbSwingUtilitiesWithLogging.invokeLaterTolerant(
                        () -> interruptButton.setEnabled(enabled));
    }

    public boolean isInterruptEnabled() {
        return interruptButton.isEnabled();
    }

    public void setInterruptButtonText(final String buttonText) {
        logger.info(title, "interrupt button text changed to: " + buttonText);

        IbSwingUtilitiesWithLogging.invokeLaterTolerant(
                        () -> interruptButton.setText(buttonText));
    }

    public void addGlobalInterruptListener(final IGlobalInterruptActionListener listener) {
        logger.info(title, "add an interrupt button action listener: " + listener);

        // Membership is tested with equals, so adding the same listener twice leaves one entry,
        // and the listener is called only once per press.
        if (!globalInterruptListeners.contains(listener)) {
            globalInterruptListeners.add(listener);
        }
    }

    public void removeGlobalInterruptListener(final IGlobalInterruptActionListener listener) {
        logger.info(title, "remove an interrupt button action listener: " + listener);

        // Removing a listener that was never added changes nothing.
        if (globalInterruptListeners.contains(listener)) {
            globalInterruptListeners.remove(listener);
        }
    }

    /**
     * When removeAllListener is false, the registered listeners stay, so the same subscribers
     * still get interrupts after the reset.
     */
    public void reset(final boolean removeAllListener) {
        logger.info(title, "reset global state panel to default. Remove all interrupt action listener: " + removeAllListener);

        // Every step goes through the public setters, so each change is logged and handed to the
        // Swing helper just as an outside call would be.
        setVisible(true);

        setStateTextStyle(Style.DEFAULT);
        setStateText("");

        setInterruptVisible(true);
        setInterruptEnabled(true);
        setInterruptButtonText(defaultButtonText);

        if (removeAllListener) {
            globalInterruptListeners.clear();
        }
    }

    public void setStateTextStyle(final Style style) {
        // Font, colour and alignment are all set before the panel is repainted, so one repaint
        // covers the whole style change.
        IbSwingUtilitiesWithLogging.invokeLater(() -> {
            switch (style) {
            case INTERRUPT:
                stateLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
                stateLabel.setFont(LookAndFeel.TEXT_FONT_18);
                stateLabel.setForeground(Color.DARK_GRAY);
                break;
            default:
                stateLabel.setAlignmentX(defaultAlignment);
                stateLabel.setFont(defaultFont);
                stateLabel.setForeground(defaultForeground);
                break;
            }

            repaint();
        });
    }

    /**
     * Changes only the colour; a later setStateTextStyle call overwrites it with that style's
     * colour.
     */
    public void setStateTextForeground(final Color color) {
        IbSwingUtilitiesWithLogging.invokeLater(() -> {
            stateLabel.setForeground(color);

            repaint();
        });
    }

    /**
     * The action behind the button: its command key labels the button's events, and each press
     * calls interruptActionPerformed on every listener in list order.
     */
    private final class GlobalInterruptAction extends AbstractAction {
        GlobalInterruptAction() {
            super.putValue(Action.ACTION_COMMAND_KEY, "GlobalStatePanelButtonInterruptCommand");
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            logger.info(title, "User pressed interrupt button. Notify all registered listeners.");

            globalInterruptListeners.forEach(listener -> listener.interruptActionPerformed());
        }
    }
}
