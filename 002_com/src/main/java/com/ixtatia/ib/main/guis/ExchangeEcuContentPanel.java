/*
 * Shows the result of an ECU exchange that did not finish. It has a header naming the exchanged
 * ECU, the removed and newly installed ECUs, the shared warning, failure messages, and numbered
 * next steps that name the new ECUs. update clears the panel, and initPanel stacks these sections
 * in GridBagLayout rows through the base class helpers, with a spacer row between sections. Every
 * text comes from the text-block mapper. Model data enters only through the header, the overview,
 * the optional multiple-ECU hint and the ECU names in the second next step.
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
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to show error / warning information or instructions how to proceed.
 */
class ExchangeEcuContentPanel extends ExchangeEcuContentBasePanel {

	private static final long serialVersionUID = -6971228469013913301L;

	private final static int DEFAULT_WIDTH = 5;

	ExchangeEcuContentPanel(final ComponentFactory componentFactory,
			final ITextBlockMapper tbMapper) {
		super(componentFactory, tbMapper);
	}

	/**
	 * nextRow is incremented after each use. Sections land in even rows 0 to 10, spacers in odd
	 * rows 1 to 9, and the padding panel takes row 11. Each call installs a fresh GridBagLayout,
	 * so the layout holds only the components added in this pass.
	 */
	private void initPanel(final ExchangedEcuViewUiModel model) {
		final GridBagLayout gblControlPane = new GridBagLayout();
		setLayout(gblControlPane);
		setBackground(Color.white);
		setBorder(BorderFactory.createEmptyBorder(DEFAULT_WIDTH, DEFAULT_WIDTH, DEFAULT_WIDTH, DEFAULT_WIDTH));
		int nextRow = 0;

		addContentPanel(nextRow++, createHeader(model), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenAreas);

		addContentPanel(nextRow++, createEcuOverview(model), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenAreas);

		addContentPanel(nextRow++, createWarning(), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenLines);

		addContentPanel(nextRow++, createExchangeProcessFailed(model), gblControlPane);

		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenAreasMedium);

		addContentPanel(nextRow++, createNextStepsHintPanel(), gblControlPane);
		addSpace(nextRow++, this, gblControlPane, IbPanelHelper.defaultSpaceBetweenLines);

		addContentPanel(nextRow++, createNextStepsPanel(model), gblControlPane);

		// Added with 1.0, 1.0 where every section row uses 0.0, 0.0. It takes the panel's own
		// background so nothing shows below the last section.
		final JPanel dummySouthPaddingPanel = new JPanel();
		dummySouthPaddingPanel.setBackground(this.getBackground());
		IbGuiLayout.addComponentNoInsets(this, gblControlPane, dummySouthPaddingPanel, 1, nextRow,
				new IbWHParameter(1, 1, 1.0, 1.0));
	}

	private JPanel createHeader(final ExchangedEcuViewUiModel model) {

		final JPanel headingPanel = new JPanel();
		headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
		headingPanel.setBackground(Color.white);

		final String exchangeText = this.tbMapper.getText(TBIDs.ECU_CHANGE);
		// Combines the ECU change text with the model's exchanged-ECU info in one text area,
		// styled bold at 23 points.
		final IbBrowserTextArea txtEcuExchanged = new IbBrowserTextArea(new String[] { exchangeText,
				model.getExchangedDiogenesnameInfo() }, SwingDeliveryUI.getPresenterBackgroundColor());

		TextComponentConfigurator.configure(txtEcuExchanged)
				.as(new TextBoldConfiguration(fontSize23));
		headingPanel.add(IbPanelHelper.wrapInPanelWithGlue(txtEcuExchanged));
		return headingPanel;
	}


	private JPanel createEcuOverview(final ExchangedEcuViewUiModel model) {

		final JPanel headingPanel = new JPanel();
		headingPanel.setLayout(new BoxLayout(headingPanel, BoxLayout.PAGE_AXIS));
		headingPanel.setBackground(Color.white);
		// The singular texts are used unless the model reports more than one new ECU. With two new
		// ECUs, both the removed and the installed captions switch to their plural forms. The
		// removed line always shows the entry ECU's name from before the change.
		final boolean detectedExactOneNewEcu = !model.isMoreThanOneNewEcuDetected();
		final String ecuExchangedText = detectedExactOneNewEcu ? this.tbMapper.getText(TBIDs.REMOVED_SG)
				: this.tbMapper.getText(TBIDs.REMOVED_SGS);
		final String ecuText = model.getEntryEcuDiogenesNameBeforeChange();

		final IbBrowserTextArea txtEcuExchanged = new IbBrowserTextArea(
				new String[] { ecuExchangedText, ecuText },
				SwingDeliveryUI.getPresenterBackgroundColor());

		final String ecuAddedText = detectedExactOneNewEcu ? this.tbMapper.getText(TBIDs.INSTALLED_SG)
				: this.tbMapper.getText(TBIDs.INSTALLED_SGS);
		final String ecusDiogenesNamesText = model.getFormattedNewDetectedEcuDiogenesNames();

		final IbBrowserTextArea txtEcuAdded = new IbBrowserTextArea(
				new String[] { ecuAddedText, ecusDiogenesNamesText },
				SwingDeliveryUI.getPresenterBackgroundColor());

		headingPanel.add(IbPanelHelper.wrapInPanelWithGlue(txtEcuExchanged));
		headingPanel.add(IbPanelHelper.wrapInPanelWithGlue(txtEcuAdded));
		return headingPanel;
	}

	private JPanel createExchangeProcessFailed(final ExchangedEcuViewUiModel model) {

		final JPanel failedTextPanel = new JPanel();
		failedTextPanel.setLayout(new BoxLayout(failedTextPanel, BoxLayout.PAGE_AXIS));
		failedTextPanel.setBackground(Color.white);
		// The multiple-ECU hint and its spacer appear only when the model's flag is set; the
		// remaining messages always appear.
		if (model.isShowMultibleEcuChangedHint()) {
			final JLabel multiEcuLabel = this.componentFactory.createLabel(this.tbMapper.getText(TBIDs.MULTIPLE_ECU_CHANGED));
			TextComponentConfigurator.configure(multiEcuLabel)
					.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
			failedTextPanel.add(IbPanelHelper.wrapInPanelWithGlue(multiEcuLabel));
			failedTextPanel.add(Box.createRigidArea(IbPanelHelper.defaultSpaceBetweenAreas));
		}

		final String msgPart1 = this.tbMapper.getText(TBIDs.PROCESS_NOT_FINISHED);

		final String msgPart2 = this.tbMapper.getText(TBIDs.PART_NOT_INITIALIZED);

		// Both message parts go into one critical-style text area. The manual hint follows in its
		// own text area after a line space.
		final IbBrowserTextArea msgTextArea = new IbBrowserTextArea(new String[] { msgPart1, msgPart2 });
		TextComponentConfigurator.configure(msgTextArea)
				.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		failedTextPanel.add(IbPanelHelper.wrapInPanelWithGlue(msgTextArea));
		failedTextPanel.add(Box.createRigidArea(IbPanelHelper.defaultSpaceBetweenLines));

		final IbBrowserTextArea msgPart3 = new IbBrowserTextArea(new String[] { this.tbMapper.getText(TBIDs.IS_MANUALLY_HINT) });
		TextComponentConfigurator.configure(msgPart3)
				.as(new TextAttentionConfiguration(TextAttentionType.CRITICAL));
		failedTextPanel.add(IbPanelHelper.wrapInPanelWithGlue(msgPart3));
		return failedTextPanel;
	}

	private JPanel createNextStepsPanel(final ExchangedEcuViewUiModel model) {

		final String hint1 = this.tbMapper.getText(TBIDs.DOCU_HINT_2);
		// The new ECU names are appended in brackets. For example, names "X, Y" give the selection
		// text followed by " [X, Y ]", with a space before the closing bracket.
		final String hint2 = this.tbMapper.getText(TBIDs.ECUSELECTION) + " ["
				+ model.getFormattedNewDetectedEcuDiogenesNames() + " ]";
		final String hint31 = this.tbMapper.getText(TBIDs.UC_MIS);
		// The UC_MIS text is passed as the argument when resolving the SELECT_MENU_ITEM text.
		final String hint3 = this.tbMapper.getText(TBIDs.SELECT_MENU_ITEM, hint31);

		final JPanel numberedHintsPanel = IbPanelHelper.createNumberedTextPanel(
				this.componentFactory, 10, true, hint1, hint2, hint3);

		return numberedHintsPanel;
	}

	@Override
	public void update(final ExchangedEcuViewUiModel model) {
		// Clears every child first; without this, each update would append a second set of
		// sections to the rows.
		removeAll();
		initPanel(model);
	}
}
