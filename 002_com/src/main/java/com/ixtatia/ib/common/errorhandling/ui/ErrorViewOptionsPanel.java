/*
 * Panel that offers the two follow-up choices after an error, repeat and continue, as radio
 * buttons in one group and reports the user's pick to an option change listener. The constructor
 * resolves the texts, stacks a sub-heading, an instruction label and the buttons vertically, and
 * enables each button from the workflow definition and the retry flag. Selection events arrive in
 * itemStateChanged, which maps the button's name to an option element and forwards it.
 */
package com.ixtatia.ib.common.errorhandling.ui;

import com.ixtatia.ib.common.errorhandling.model.ErrorWorkflowDefinition;
import com.ixtatia.ib.common.errorhandling.util.ErrorPanelOptionsElement;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.SubHeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang.StringUtils;

class ErrorViewOptionsPanel extends JPanel implements ItemListener {

    private static final long serialVersionUID = -8873292084814830808L;

    /**
     * Top and bottom border of the continue button and bottom border of the repeat button, in
     * pixels.
     */
    private static final int DEFAULT_WIDTH = 5;

    /**
     * Top border of the repeat button, giving extra space below the instruction label.
     */
    private static final int EXTENDED_WIDTH = 10;

    private final ITextBlockMapper tbMapper;

    private final ComponentFactory componentFactory;

    private final ErrorWorkflowDefinition errorWorkflow;

    private final OptionChangeListener optionsListener;

    /**
     * Groups both buttons so at most one is selected at a time.
     */
    private ButtonGroup radioButtonGroup;

    ErrorViewOptionsPanel(
            final ErrorWorkflowDefinition errorWorkflow,
            final ComponentFactory componentFactory,
            final OptionChangeListener optionsListener,
            final boolean supportRetry) {

        this.errorWorkflow = errorWorkflow;
        this.componentFactory = componentFactory;
        this.optionsListener = optionsListener;

        this.tbMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        this.setBackground(Color.WHITE);

        initContent(supportRetry);
    }

    private void initContent(final boolean supportRetry) {

        JLabel lblOptions = componentFactory.createLabel(tbMapper.getText(TBIDs.POSSIBLE_OPTIONS), true);
        TextComponentConfigurator.configure(lblOptions).as(new SubHeadingConfiguration());

        this.add(lblOptions);
        JLabel lblChoice = componentFactory.createLabel(tbMapper.getText(TBIDs.CHOICE_OPTION), true);

        this.add(lblChoice);

        JPanel panelRadio = new JPanel();
        panelRadio.setBackground(Color.WHITE);
        panelRadio.setLayout(new BoxLayout(panelRadio, BoxLayout.PAGE_AXIS));

        JRadioButton repeatProcess = createRepeatProcessRadioButton();
        panelRadio.add(repeatProcess);

        JRadioButton continueProcess = createContinueProcessRadioButton();
        panelRadio.add(continueProcess);

        final boolean isEnableRetry = errorWorkflow.isEnableRetry();

        // A missing application retry definition counts as false.
        final boolean isEnableRetryByUserXml = 
        		errorWorkflow.getXmlWorkflowDefinition().getApplicationRetryDefinition().isPresent() 
        		? errorWorkflow.getXmlWorkflowDefinition().getApplicationRetryDefinition().get().isRetryByUser() 
				: false;
		// Retry needs all three. Example: supportRetry true and isEnableRetry true but no retry
		// definition leaves the repeat button disabled.
		final boolean isRetryable = supportRetry && isEnableRetry && isEnableRetryByUserXml;
        repeatProcess.setEnabled(isRetryable);
        // Continue depends only on the workflow definition, not on supportRetry.
        continueProcess.setEnabled(errorWorkflow.isEnableContinue());

        this.add(panelRadio);
        radioButtonGroup = new ButtonGroup();
        radioButtonGroup.add(repeatProcess);
        radioButtonGroup.add(continueProcess);
        // No button starts selected, so no SELECTED event fires and no option is reported until
        // the user acts.
        radioButtonGroup.clearSelection();
    }

    private JRadioButton createContinueProcessRadioButton() {
        JRadioButton continueProcess = componentFactory
                .createRadioButton(StringUtils.removeEnd(tbMapper.getText(TBIDs.CONTINUE_PROCESS), ".")); //$NON-NLS-1$
        // itemStateChanged matches this exact name, so renaming requires changing both places.
        continueProcess.setName("ContinueProcess"); //$NON-NLS-1$
        continueProcess.setBorder(new EmptyBorder(DEFAULT_WIDTH, 0, DEFAULT_WIDTH, 0));
        continueProcess.addItemListener(this);
        continueProcess.setBackground(Color.WHITE);
        return continueProcess;
    }

    private JRadioButton createRepeatProcessRadioButton() {
        JRadioButton repeatProcess = componentFactory
                .createRadioButton(StringUtils.removeEnd(tbMapper.getText(TBIDs.REPEAT_PROCESS), ".")); //$NON-NLS-1$
        // itemStateChanged matches this exact name, so renaming requires changing both places.
        repeatProcess.setName("RepeatProcess"); //$NON-NLS-1$
        repeatProcess.setBorder(new EmptyBorder(EXTENDED_WIDTH, 0, DEFAULT_WIDTH, 0));
        repeatProcess.addItemListener(this);
        repeatProcess.setBackground(Color.WHITE);
        return repeatProcess;
    }

    /**
     * Only SELECTED events count; the DESELECTED event the group fires for the other button is
     * ignored, so each click reports one option.
     */
    @Override
    public void itemStateChanged(final ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED && event.getSource() != null && event.getSource() instanceof JRadioButton) {
            final JRadioButton button = (JRadioButton) event.getSource();
            if ("RepeatProcess".equals(button.getName())) { //$NON-NLS-1$
                optionsListener.optionChanged(ErrorPanelOptionsElement.RETRY);
            } else if ("ContinueProcess".equals(button.getName())) { //$NON-NLS-1$
                optionsListener.optionChanged(ErrorPanelOptionsElement.CONTINUE);
            } else {
                // Any other radio button name maps to UNDEFINED, which keeps Next disabled.
                optionsListener.optionChanged(ErrorPanelOptionsElement.UNDEFINED);
            }
        }

    }
}
