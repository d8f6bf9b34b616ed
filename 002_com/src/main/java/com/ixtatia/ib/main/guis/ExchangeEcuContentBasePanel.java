/*
 * Abstract base for the white content panels of the ECU exchange view. It holds the text-block
 * mapper and component factory and supplies the shared warning and next-steps hint sections. It
 * also places sections into a GridBagLayout row by row. Subclasses implement update to rebuild
 * their content from an ExchangedEcuViewUiModel. They call createWarning and
 * createNextStepsHintPanel for the fixed sections, and addContentPanel and addSpace with
 * increasing row numbers to stack sections from top to bottom.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.components.config.TextPlainAttentionConfiguration;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to show error / warning information or instructions how to proceed.
 */
abstract class ExchangeEcuContentBasePanel extends JPanel {

	private static final long serialVersionUID = -1645076198419393880L;

	protected final ITextBlockMapper tbMapper;
	protected final ComponentFactory componentFactory;

	private final static int fontSize30 = 30;
	/**
	 * Protected so subclasses can size their header text with it; fontSize30 is used only for the
	 * attention label here.
	 */
	protected final static int fontSize23 = 23;

	public ExchangeEcuContentBasePanel(final ComponentFactory componentFactory,
			final ITextBlockMapper tbMapper) {
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;
	}

	/**
	 * Subclasses rebuild the whole panel content from the model here.
	 */
	protected abstract void update(final ExchangedEcuViewUiModel model)
			throws ControlFlowException;

	/**
	 * Builds a row of warning icon, 5-pixel gap and attention text in 30-point attention style,
	 * wraps it with glue, and places it inside a vertical white panel. A new panel is made on each
	 * call.
	 */
	protected JPanel createWarning() {
		final JLabel attentionLabel = this.componentFactory
				.createLabel(this.tbMapper.getText(TBIDs.ATTENTION));
		TextComponentConfigurator.configure(attentionLabel)
				.as(new TextPlainAttentionConfiguration(fontSize30));

		final JPanel warningPanel = new JPanel();
		warningPanel.setLayout(new BoxLayout(warningPanel, BoxLayout.PAGE_AXIS));
		warningPanel.setBackground(Color.white);

		final JPanel subWarningPanel = new JPanel();
		subWarningPanel.setLayout(new BoxLayout(subWarningPanel, BoxLayout.LINE_AXIS));
		subWarningPanel.setBackground(Color.white);

		final JLabel iconLabel = this.componentFactory.createLabel(IbIcons.getWarning());
		subWarningPanel.add(iconLabel);
		subWarningPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		subWarningPanel.add(attentionLabel);

		warningPanel.add(IbPanelHelper.wrapInPanelWithGlue(subWarningPanel));

		return warningPanel;
	}

	/**
	 * Same structure as the warning section but without an icon. The hint label and the next-steps
	 * text are both bold, with 5 pixels between them.
	 */
	protected JPanel createNextStepsHintPanel() {

		final JLabel hintLabel = this.componentFactory
				.createLabel(this.tbMapper.getText(TBIDs.HINT));
		final JLabel hintTextLabel = this.componentFactory
				.createLabel(this.tbMapper.getText(TBIDs.NEXT_STEPS_HINT));
		TextComponentConfigurator.configure(hintLabel).as(new TextBoldConfiguration());
		TextComponentConfigurator.configure(hintTextLabel).as(new TextBoldConfiguration());

		final JPanel hintPanel = new JPanel();
		hintPanel.setLayout(new BoxLayout(hintPanel, BoxLayout.PAGE_AXIS));
		hintPanel.setBackground(Color.white);

		final JPanel subHintPanel = new JPanel();
		subHintPanel.setLayout(new BoxLayout(subHintPanel, BoxLayout.LINE_AXIS));
		subHintPanel.setBackground(Color.white);
		subHintPanel.add(hintLabel);
		subHintPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		subHintPanel.add(hintTextLabel);

		hintPanel.add(IbPanelHelper.wrapInPanelWithGlue(subHintPanel));

		return hintPanel;
	}


	protected void addContentPanel(final int nextRow,
			final JPanel panelToAdd,
			final GridBagLayout layout) {
		// A null panel is skipped and leaves its row empty. Otherwise the panel goes into column 1
		// of the given row, with 0.0, 0.0 as the last parameters.
		if (panelToAdd != null) {
			final IbWHParameter panelWhParameter = new IbWHParameter(1, 1, 0.0, 0.0);
			IbGuiLayout.addComponentNoInsets(this, layout, panelToAdd, 1, nextRow, panelWhParameter);
		}
	}

	protected void addSpace(final int nextRow,
			final JPanel panel,
			final GridBagLayout layout,
			final Dimension space) {
		// Only the null check uses panel; the panel itself is not added. What is added is a rigid
		// area of the given size in column 1 of the row, so passing this always adds the space.
		if (panel != null) {
			final Component widthAreaBetweenPanels = Box.createRigidArea(space);
			IbGuiLayout.addComponentNoInsets(this, layout, widthAreaBetweenPanels, 1, nextRow,
					new IbWHParameter(1, 1, 0.0, 0.0));
		}
	}

}
