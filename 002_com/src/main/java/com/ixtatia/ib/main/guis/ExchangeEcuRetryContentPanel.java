/*
 * Shows the ECU exchange screen for the case where the exchange should be repeated. It has a
 * header naming the exchanged ECU, the shared warning, a single critical message asking to repeat
 * the exchange, the shared hint line and two numbered checks. Its layout follows
 * ExchangeEcuContentPanel without the ECU overview, and the model is read only for the header
 * text. update clears the panel and rebuilds every section, so each call shows the current model's
 * data.
 */
package com.ixtatia.ib.main.guis;

import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextBoldConfiguration;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to show error / warning information or instructions how to proceed.
 */
class ExchangeEcuRetryContentPanel extends ExchangeEcuContentBasePanel {

	private static final long serialVersionUID = -5340698924892202334L;

	private final static int DEFAULT_WIDTH = 5;

	ExchangeEcuRetryContentPanel(final ComponentFactory componentFactory,
			final ITextBlockMapper tbMapper) {
		super(componentFactory, tbMapper);
	}

	/**
	 * Sections fill even rows 0 to 8, spacers odd rows 1 to 7, and the padding panel takes row 9.
	 * Each call sets a new GridBagLayout, so rows from a previous update do not stay in the
	 * layout.
	 */
	private void initPanel(final ExchangedEcuViewUiModel model) {
		final GridBagLayout gblControlPane = new GridBagLayout();
		setLayout(gblControlPane);
		setBackground(Color.white);
		setBorder(BorderFactory.createEmptyBorder(DEFAULT_WIDTH, DEFAULT_WIDTH, DEFAULT_WIDTH, DEFAULT_WIDTH));
		int nextRow = 0;

		addContentPanel(nextRow++, createHeader(model), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenAreas);

		addContentPanel(nextRow++, createWarning(), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenLines);

		addContentPanel(nextRow++, createExchangeProcessFailed(), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenAreasMedium);

		addContentPanel(nextRow++, createNextStepsHintPanel(), gblControlPane);
		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenLines);

		addContentPanel(nextRow++, createNextStepsPanel(), gblControlPane);

		// The padding row is added with 1.0, 1.0, unlike the 0.0, 0.0 of the sections, and its
		// background matches the panel's.
		final JPanel dummySouthPaddingPanel = new JPanel();
		dummySouthPaddingPanel.setBackground(this.getBackground());
		IbGuiLayout.addComponentNoInsets(this, gblControlPane, dummySouthPaddingPanel, 1, nextRow,
				new IbWHParameter(1, 1, 1.0, 1.0));
	}

	/**
	 * Identical to the header of ExchangeEcuContentPanel: the change text plus the model's
	 * exchanged-ECU info, bold at 23 points.
	 */
	private JPanel createHeader(final ExchangedEcuViewUiModel model) {

		final JPanel headingPanel = new JPanel();
		headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
		headingPanel.setBackground(Color.white);

		final String exchangeText = this.tbMapper.getText(TBIDs.ECU_CHANGE);
		final IbBrowserTextArea txtEcuExchanged = new IbBrowserTextArea(new String[] { exchangeText,
				model.getExchangedDiogenesnameInfo() }, SwingDeliveryUI.getPresenterBackgroundColor());

		TextComponentConfigurator.configure(txtEcuExchanged)
				.as(new TextBoldConfiguration(fontSize23));
		headingPanel.add(IbPanelHelper.wrapInPanelWithGlue(txtEcuExchanged));
		return headingPanel;
	}


	/**
	 * Needs no model: the repeat text is fixed and shown as one critical label.
	 */
	private JPanel createExchangeProcessFailed() {
		final JLabel failTextLabel = this.componentFactory
				.createLabel(this.tbMapper.getText(TBIDs.REPEAT_ECU_EXCHANGE));
		TextComponentConfigurator.configure(failTextLabel)
				.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		final JPanel failedTextPanel = new JPanel();
		failedTextPanel.setLayout(new BoxLayout(failedTextPanel, BoxLayout.PAGE_AXIS));
		failedTextPanel.setBackground(Color.white);
		failedTextPanel.add(IbPanelHelper.wrapInPanelWithGlue(failTextLabel));
		return failedTextPanel;
	}

	private JPanel createNextStepsPanel() {

		// Two numbered steps in fixed order: the new-ECU text first, then the connection check.
		final JPanel numberedHintsPanel = IbPanelHelper.createNumberedTextPanel(
				this.componentFactory, 10, true, this.tbMapper.getText(TBIDs.NEW_SG_INSTALLED),
				this.tbMapper.getText(TBIDs.CHECK_CONNECTION));

		return numberedHintsPanel;
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.ib.main.guis.ExchangeEcuContentBasePanel#update(com.ixtatia.ib.main.guis.ExchangedEcuViewUiModel)
	 */
	@Override
	public void update(final ExchangedEcuViewUiModel model) {
		// removeAll comes before initPanel so that a repeated update replaces the sections instead
		// of duplicating them.
		removeAll();
		initPanel(model);
	}

}
