/*
 * Builds the content of the flash error view from a FlashErrorViewModel. The panel stays empty
 * until update() is called. Each update clears it on the Swing event thread and rebuilds one
 * column of rows: error heading, report, error and remedy messages when present, the retry text,
 * an optional automatic retry hint and the support hint. The retry counter label is created once
 * and reused by every rebuild, and updateCounter() sets its text apart from the model.
 */
package com.ixtatia.ib.flash.guis.flasherror;

import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessageType;
import com.ixtatia.ib.common.errorhandling.model.ErrorCodeMessages;
import com.ixtatia.ib.common.errorhandling.ui.ErrorPresentationContentBuilder;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbPanelHelper;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.IbSwingUtilitiesWithLogging;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Content panel showing the details of a flash error.
 */
class FlashErrorContentPanel extends JPanel {

	private final ITextBlockMapper tbMapper;

	private final ComponentFactory componentFactory;

	/**
	 * Created once and kept across rebuilds; it stays hidden, with its placeholder text, until the
	 * first updateCounter call.
	 */
	private final JLabel retryCounterLabel;

	/**
	 * Instantiates a new error content panel. ({@link FlashErrorContentPanel})
	 *
	 * @param componentFactory
	 *            the component factory
	 * @param tbMapper
	 *            the text block mapper
	 */
	FlashErrorContentPanel(final ComponentFactory componentFactory, final ITextBlockMapper tbMapper) {
		this.componentFactory = componentFactory;
		this.tbMapper = tbMapper;

		retryCounterLabel = componentFactory.createLabel("No Value"); //$NON-NLS-1$
		retryCounterLabel.setName("FlashErrorViewRetryCounterText");
		retryCounterLabel.setVisible(false);
	}

	/**
	 * Inits the panel.
	 */
	private void initPanel(final FlashErrorViewModel model) {
		GridBagLayout gblControlPane = new GridBagLayout();
		gblControlPane.columnWeights = new double[] { Double.MIN_VALUE }; // To fill full row
		setLayout(gblControlPane);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5)); // just some white empty space around the JPanel
		setBackground(Color.WHITE);
		setName("FlashErrorView");

		// Each added row takes the next index. For example, with no error messages, remedy
		// messages present and no run counter, the rows are heading 0, report 1, remedy 2, retry
		// text 3 and support hint 4.
		int nextRow = 0;
		addContentPanel(nextRow++, ErrorPresentationContentBuilder.createHeadingPanelError(componentFactory, tbMapper), 0);
		addContentPanel(nextRow++, ErrorPresentationContentBuilder.createReportPanel(componentFactory, tbMapper), 0);

		ErrorCodeMessageType type = ErrorCodeMessageType.ERROR;
		ErrorCodeMessages messages = model.getErrorMessages();
		nextRow = createMessageTypeContentPanel(type, messages, nextRow);

		type = ErrorCodeMessageType.REMEDY;
		messages = model.getSolutionMessages();
		nextRow = createMessageTypeContentPanel(type, messages, nextRow);

		addContentPanel(nextRow++, IbPanelHelper.createTextPanel(componentFactory, new String[] { tbMapper.getText(TBIDs.RETRY_PROCESS) }), 0);

		if (model.isRunCounter()) {
			addContentPanel(nextRow++, createAutomaticRetryHintPanel(), 0);
		}

		// This is the only row with a vertical weight, so it takes all spare height and keeps the
		// rows above packed at the top.
		addContentPanel(nextRow++, ErrorPresentationContentBuilder.createSupportHintPanel(componentFactory, tbMapper), 1.0);
	}

	private int createMessageTypeContentPanel(final ErrorCodeMessageType type, final ErrorCodeMessages messages, final int row) {
		int nextRow = row;
		// When the model has no message of this type, no row is added and the row index is
		// returned unchanged.
		if (messages.hasMessages(type)) {
			addContentPanel(nextRow++, ErrorPresentationContentBuilder.createMessagesTypePanel(componentFactory, tbMapper, type, messages), 0);
		}

		return nextRow;
	}
	
	/**
	 * Adds the content panel.
	 *
	 * @param nextRow
	 *            the next row
	 * @param panelToAdd
	 *            the panel to add
	 * @param weighty
	 *            the vertical weight
	 */
	private void addContentPanel(final int nextRow, final JPanel panelToAdd, final double weighty) {
		// A null panel is skipped, but the caller has already used up its row index.
		if (panelToAdd != null) {
			add(panelToAdd,
					new ExtGridBagConstraints(0, nextRow).setAnchor(GridBagConstraints.NORTHWEST).setFill(GridBagConstraints.BOTH).setInsets(0, 0, 0, 0)
							.setWeight(1.0d, weighty).setIPad(5, 5)
							.setSpan(1, 1));
		}
	}

	void update(final FlashErrorViewModel model) {
		// Clearing and rebuilding run together later on the event thread, so callers on other
		// threads do not change the Swing tree directly.
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			removeAll();
			initPanel(model);
		});
	}
	
	private JPanel createAutomaticRetryHintPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setBackground(Color.white);
		
		JLabel textLabel = componentFactory.createLabel(tbMapper.getText(TBIDs.FLASH_RETRY));
		textLabel.setName("FlashErrorViewRetryText");
		panel.add(textLabel);
		panel.add(Box.createRigidArea(new Dimension(5, 0)));
		// Adding the shared label here moves it out of the panel of any earlier rebuild, since a
		// Swing component has only one parent.
		panel.add(retryCounterLabel);
		
		panel.setName("FlashErrorViewRetryPanel");
		return panel;
	}

	void updateCounter(final int counter) {
		IbSwingUtilitiesWithLogging.invokeLaterTolerant(() -> {
			// The label only appears on screen if the last rebuild included the retry hint, which
			// happens when the model's run counter flag was set.
			retryCounterLabel.setVisible(true);
			retryCounterLabel.setText(Integer.toString(counter));
		});
	}
}
