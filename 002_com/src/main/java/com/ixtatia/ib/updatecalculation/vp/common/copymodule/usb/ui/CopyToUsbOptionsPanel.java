/*
 * Shows a choice label above two radio buttons, save to USB and continue, grouped so at most one
 * can be selected and starting with neither selected. The panel registers itself as item listener
 * on both buttons. It turns each selection into a CopyToUsbOptionsElement, based on the button's
 * component name, and passes that to the OptionChangeListener given at construction.
 */
package com.ixtatia.ib.updatecalculation.vp.common.copymodule.usb.ui;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.updatecalculation.vp.common.TBIDs_CopyModule;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * A JPanel with the options for the "Copy To USB" UI.
 */
class CopyToUsbOptionsPanel extends JPanel implements ItemListener {

    private static final long serialVersionUID = -8873292084814830808L;
    /**
     * These are the top and bottom padding, in pixels, of the buttons' empty borders. The save
     * button gets 10 above and 5 below, and the continue button gets 5 on both sides.
     */
    private static final int DEFAULT_WIDTH = 5;
    private static final int EXTENDED_WIDTH = 10;

    private final ITextBlockMapper tbMapper;
    private final ComponentFactory componentFactory;
    private final OptionChangeListener optionsListener;

    /**
     * The group makes the two buttons mutually exclusive. Picking one deselects the other.
     */
    private ButtonGroup radioButtonGroup;

    /**
     * Used to create an instance.
     *
     * @param componentFactory the {@code componentFactory} to use
     * @param tbMapper The tb mapper to be used
     * @param optionsListener The listener to be notified on changes
     */
    CopyToUsbOptionsPanel(ComponentFactory componentFactory, ITextBlockMapper tbMapper,
        OptionChangeListener optionsListener) {

        setName("CopyToUsbContentPanelOptionPanel");

        this.componentFactory = componentFactory;
        this.optionsListener = optionsListener;
        this.tbMapper = tbMapper;

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setBackground(Color.WHITE);
        // initContent uses the factory, mapper and listener, so it must run after they are
        // assigned.
        initContent();
    }

    private void initContent() {
        JLabel lblChoice = componentFactory.createLabel(tbMapper.getText(TBIDs.CHOICE_OPTION), true);

        add(lblChoice);

        JPanel panelRadio = new JPanel();
        panelRadio.setBackground(Color.WHITE);

        panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.PAGE_AXIS));

        // Save is added first, so it appears above continue in the vertical panel.
        JRadioButton saveProcess = createSaveProcessRadioButton();
        panelRadio.add(saveProcess);

        JRadioButton continueProcess = createContinueProcessRadioButton();
        panelRadio.add(continueProcess);

        saveProcess.setEnabled(true);
        continueProcess.setEnabled(true);

        add(panelRadio);

        radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(saveProcess);
        radioButtonGroup.add(continueProcess);
        // With nothing selected, no item event is fired, so the listener hears nothing until the
        // user clicks a button.
        radioButtonGroup.clearSelection();
    }

    private JRadioButton createContinueProcessRadioButton() {
        JRadioButton continueProcess = componentFactory.createRadioButton(
            tbMapper.getText(TBIDs_CopyModule.COPY_TO_USB_CHOICE_CONTINUE));
        // itemStateChanged matches this exact name. Renaming the button would make a selection
        // report UNDEFINED.
        continueProcess.setName("Continue");

        continueProcess.setBorder(new EmptyBorder(DEFAULT_WIDTH, 0, DEFAULT_WIDTH, 0));
        continueProcess.addItemListener(this);
        continueProcess.setBackground(Color.WHITE);
        return continueProcess;
    }

    private JRadioButton createSaveProcessRadioButton() {
        JRadioButton repeatProcess = componentFactory.createRadioButton(
            tbMapper.getText(TBIDs_CopyModule.COPY_TO_USB_CHOICE_SAVE));
        // itemStateChanged matches this exact name to report SAVE.
        repeatProcess.setName("SaveToUsb");

        repeatProcess.setBorder(new EmptyBorder(EXTENDED_WIDTH, 0, DEFAULT_WIDTH, 0));
        repeatProcess.addItemListener(this);
        repeatProcess.setBackground(Color.WHITE);
        return repeatProcess;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // Switching from one button to the other fires DESELECTED for the old button and SELECTED
        // for the new one. Only SELECTED passes this check, so each switch produces one listener
        // call.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (event.getSource() != null && event.getSource() instanceof JRadioButton) {
                JRadioButton button = (JRadioButton) event.getSource();
                if ("SaveToUsb".equals(button.getName())) {
                    optionsListener.optionChanged(CopyToUsbOptionsElement.SAVE);
                } else if ("Continue".equals(button.getName())) {
                    optionsListener.optionChanged(CopyToUsbOptionsElement.CONTINUE);
                } else {
                    // Any radio button with a different name maps to UNDEFINED.
                    optionsListener.optionChanged(CopyToUsbOptionsElement.UNDEFINED);
                }
            }
        }
    }

}
