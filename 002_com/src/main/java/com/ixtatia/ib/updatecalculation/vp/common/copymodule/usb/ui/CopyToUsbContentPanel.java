/*
 * Builds the white panel that asks whether files go to a USB device. It holds a heading, two hint
 * lines, two bulleted step lines and, below them, the options panel that passes the user's choice
 * to the given OptionChangeListener. All components are created and laid out once in the
 * constructor. After that, update rewrites the second step with a total file size, and
 * setUsbHintColor recolours the first step. Both methods hand their label change to
 * IbSwingUtilitiesWithLogging.invokeLaterTolerant instead of changing the label directly.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;
import com.ixtatia.ib.updatecalculation.vp.copymodulexus.utils.SISizes;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A JPanel with all the components for the "Copy To USB" UI.
 */
class CopyToUsbContentPanel extends JPanel {

    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;
    private final OptionChangeListener optionChangeListener;
    /**
     * The two step labels are kept as fields because update and setUsbHintColor change them after
     * construction.
     */
    private JLabel hintStep1;
    private JLabel hintStep2;
    /**
     * This is captured at the end of initPanel, so the DEFAULT hint colour restores whatever
     * colour the component factory gave the label, not a fixed colour.
     */
    private Color defaultForegroundColor;

    /**
     * Used to create an instance.
     *
     * @param optionChangeListener the listener that should be notified about changes to the option for the user to
     * decide
     * @param componentFactory the {@code componentFactory} to use
     * @param tbMapper The tb mapper to be used
     */
    CopyToUsbContentPanel(OptionChangeListener optionChangeListener, ComponentFactory componentFactory,
        ITextBlockMapper tbMapper) {

        setName("CopyToUsbContentPanel");

        this.optionChangeListener = optionChangeListener;
        this.componentFactory = componentFactory;
        this.tbMapper = tbMapper;

        // initPanel reads componentFactory, tbMapper and optionChangeListener, so it must run
        // after they are assigned.
        initPanel();
    }

    private void initPanel() {
        JLabel heading = componentFactory.createLabel(tbMapper.getText(TBIDs_CopyModule.COPY_SW_TO_USB));
        heading.setName("CopyToUsbContentPanelHeadingLabel");
        TextComponentConfigurator.configure(heading).as(new HeadingConfiguration());

        JLabel hint1 = componentFactory.createLabel(tbMapper.getText(TBIDs_CopyModule.PROGRAMMING_NEEDS_USB_HINT));
        hint1.setName("CopyToUsbContentPanelHint1Label");
        JLabel hint2 = componentFactory.createLabel(tbMapper.getText(TBIDs_CopyModule.DEVICE_CONNECTION_HINT));
        hint2.setName("CopyToUsbContentPanelHint2Label");
        hintStep1 = componentFactory.createBulletLabel(tbMapper.getText(TBIDs_CopyModule.CONNECT_USB_DEVICE));
        hintStep1.setName("CopyToUsbContentPanelHintStep1Label");
        // The step starts with "0" as its size argument until update supplies the formatted total.
        hintStep2 = componentFactory.createBulletLabel(tbMapper.getText(TBIDs_CopyModule.MIN_SPACE_LEFT_ON_DEVICE, "0"));
        hintStep2.setName("CopyToUsbContentPanelHintStep2Label");

        setBorder(new EmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        setBackground(Color.WHITE);

        // The layout is a single column with rows 0 to 5. Every row fills horizontally with
        // x-weight 1, so labels stretch to the panel width. A bottom inset of 10 separates the
        // heading from the hints and the hints from the steps.
        add(heading, new ExtGridBagConstraints(0, 0).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10,
            0));
        add(hint1, new ExtGridBagConstraints(0, 1).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 0, 0));
        add(hint2, new ExtGridBagConstraints(0, 2).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 0, 10, 0));
        // The left inset of 20 indents both bulleted steps under the hints.
        add(hintStep1, new ExtGridBagConstraints(0, 3).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0,
            0));
        add(hintStep2, new ExtGridBagConstraints(0, 4).setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(0, 20, 0,
            0));

        // The options panel sits in the last row with a 40-pixel top gap. It gets the same
        // listener, so radio-button choices go straight to whoever created this panel.
        add(new CopyToUsbOptionsPanel(componentFactory, tbMapper, optionChangeListener), new ExtGridBagConstraints(0, 5)
            .setFill(GridBagConstraints.HORIZONTAL).setWeight(1, 0).setInsets(40, 0, 0, 0));

        defaultForegroundColor = hintStep1.getForeground();
    }

    @SuppressWarnings("hiding")
    void update(ICopyToUsbViewModel uiModel) {
        // uiModel.getTotalFileSize() is called inside the posted task. The size shown is therefore
        // the one the model holds when the task runs, not when update was called.
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() ->
            hintStep2.setText(tbMapper.getText(TBIDs_CopyModule.MIN_SPACE_LEFT_ON_DEVICE,
                SISizes.format(uiModel.getTotalFileSize())))
        );
    }

    /**
     * WARNING turns step 1 red, and every other value, including DEFAULT, restores the captured
     * colour. The default label falls through to the DEFAULT branch. colorDefinition must not be
     * null, because a switch on a null enum throws NullPointerException when the posted task runs.
     */
    public void setUsbHintColor(ICopyToUsbViewModel.HINT_COLOR colorDefinition) {
        IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
            switch (colorDefinition) {
                case WARNING:
                    hintStep1.setForeground(Color.RED);
                    break;
                default:
                case DEFAULT:
                    hintStep1.setForeground(defaultForegroundColor);
                    break;
            }
        });
    }
}
