/*
 * Builds the white content panel shown before flashing when reading out the coding failed. The
 * panel is a single GridBagLayout column holding, from top to bottom, a large bold headline, an
 * attention line with a caution icon, the error message in bold red, an info message and the
 * question. All texts come from the text block mapper looked up once in the constructor, keyed by
 * PreFlashSaveCodingTBIDs, so the panel shows whatever the mapper returns for those ids. Every row
 * fills horizontally and is followed by 10 pixels of space.
 */
package com.ixtatia.ib.flash.guis;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.HeadingAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.LookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel shown before flashing when reading out the coding failed.<br>
 * The panel includes:<br>
 * <ul>
 * <li>the headline
 * <li>an attention-message
 * <li>a readingErrorMessage-message
 * <li>an info-message
 * <li>a question-message
 * </ul>
 */
class PreFlashSaveCodingPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ITextBlockMapper textBlockMapper;
	
    /**
     * Resolved from the service registry when the field is initialised, which happens before the
     * constructor body runs, so the factory is ready when the constructor builds the labels.
     */
    private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();

    /**
     * Constructor of the PreFlashSaveCodingPanel
     */
    public PreFlashSaveCodingPanel() {

    	this.textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
    	
        setName("PreFlashSaveCodingPanel"); //$NON-NLS-1$
        setBackground(Color.WHITE);
        GridBagLayout gridBagLayout = new GridBagLayout();
        // A single column weight that is tiny but not zero lets GridBagLayout give this column all
        // spare width instead of centring the rows, so the horizontal fill of each row takes
        // effect.
        gridBagLayout.columnWeights = new double[]{Double.MIN_VALUE};
        setLayout(gridBagLayout);

		// Headline
		JLabel header = componentFactory.createLabel(textBlockMapper.getText(PreFlashSaveCodingTBIDs.DOCU_UC_PROG));
		header.setFont(LookAndFeel.TEXT_FONT_BOLD_25);
		add(header, new ExtGridBagConstraints(0, 0) //
				.setFill(GridBagConstraints.HORIZONTAL) //
				.setInsets(0, 0, 10, 0));

		// Attention message
		add(createAttentionPanel(), new ExtGridBagConstraints(0, 1) //
				.setFill(GridBagConstraints.HORIZONTAL) //
				.setInsets(0, 0, 10, 0));

		// Reading out the coding fault message
		JLabel txtMessage = componentFactory.createLabel(textBlockMapper.getText(PreFlashSaveCodingTBIDs.READING_OUT_CODING_FAULT));
		txtMessage.setForeground(Color.red);

		// Keeps the label's current font size and only switches the style to bold, so the red
		// message matches the other labels in size.
		final Font fontMessage = txtMessage.getFont();
		final float fontSize = fontMessage.getSize();
		txtMessage.setFont(fontMessage.deriveFont(Font.BOLD, fontSize));

		add(txtMessage, new ExtGridBagConstraints(0, 2) //
				.setFill(GridBagConstraints.HORIZONTAL) //
				.setInsets(0, 0, 10, 0));

		// Info message
		JLabel info = componentFactory.createLabel(textBlockMapper.getText(PreFlashSaveCodingTBIDs.IB_CONTROLMODULE_CONTINUE_MANUAL_SCNCODING),true);
		add(info, new ExtGridBagConstraints(0, 3) //
				.setFill(GridBagConstraints.HORIZONTAL) //
				.setInsets(0, 0, 10, 0));

		// question
		JLabel question = componentFactory.createLabel(textBlockMapper.getText(PreFlashSaveCodingTBIDs.QUESTION));
		add(question, new ExtGridBagConstraints(0, 4) //
				.setFill(GridBagConstraints.HORIZONTAL) //
				.setInsets(0, 0, 10, 0));
    }

    /**
     * Create the attention panel.
     *
     * @return JPanel
     */
    private JPanel createAttentionPanel() {
        // Wrapping the mapped text in an html body makes the label render it as HTML rather than
        // as plain text.
        JLabel txtHeading =componentFactory.createLabel("<html><body style='width: 100%'>" + //$NON-NLS-1$
        		textBlockMapper.getText(PreFlashSaveCodingTBIDs.ATTENTION) + "</body></html>"); //$NON-NLS-1$
        TextComponentConfigurator.configure(txtHeading).as(new HeadingAttentionConfiguration());

        JPanel headingPanel = new JPanel();
        // The outer panel stacks vertically, while the inner one puts the caution icon, a 5 pixel
        // gap and the heading text side by side on one line.
        headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
        headingPanel.setBackground(Color.white);

        JPanel subHeadingPanel = new JPanel();
        subHeadingPanel.setLayout(new BoxLayout(subHeadingPanel, BoxLayout.LINE_AXIS )); 
        subHeadingPanel.setBackground(Color.white);

        JLabel iconLabel = componentFactory.createLabel();
        iconLabel.setName("PreFlashSaveCodingPanelAttentionLabelIcon");
        iconLabel.setIcon(IbIcons.getCaution());
        subHeadingPanel.add(iconLabel); 
        subHeadingPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        subHeadingPanel.add(txtHeading); 
        headingPanel.add(IbPanelHelper.wrapInPanelWithGlue(subHeadingPanel)); 
        return headingPanel;
    }
}
