/*
 * Builds the code input mask in one grid column: a heading that ends with the data model's VIN,
 * explanation text, a plus and a minus row of code fields, hint texts, a warning for empty input
 * and the lupe and questionmark buttons. Every text change in either row runs updateEmptyWarning,
 * which shows the warning and disables the next button while both rows hold only blank text.
 * update refills the heading and fields from a data model. Focus requests, code reads and the
 * input listener are passed on to the two input panels, chosen by prefix.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.common.textblocks.ITextBlock;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.config.Configurator;
import com.ixtatia.ib.ui.components.config.HeadingConfiguration;
import com.ixtatia.ib.ui.components.config.SubHeadingConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionConfiguration;
import com.ixtatia.ib.ui.components.config.TextAttentionType;
import com.ixtatia.ib.ui.components.config.TextComponentConfigurator;
import com.ixtatia.ib.ui.icon.IbIcons;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.util.GuiUtilities;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NrcMaskeContentPanel extends JPanel {

	/**
	 * serial VersionID
	 */
	private static final long serialVersionUID = 347927405956834819L;

	/**
	 * Prefixes for the two input rows; changeFocus compares against them to route a focus request
	 * to the plus or the minus panel.
	 */
	static final String PREFIX_PLUS = "plus";
	static final String PREFIX_MINUS = "minus";

	private final ITextBlockMapper tbMapper;
	private final ComponentFactory componentFactory;

	/** Button für Aktion = Nächste Seite */
	private JButton nextButton;
	/** Button-Panel für Aktion Lupe bzw. Fragezeichen */
	private NrcMaskeButtonPanel nrcButtonPanel;
	/** Panel für Eingabe der plus-Codes */
	private NrcMaskeInputPanel plusPanel;
	/** Panel für Eingabe der minus-Codes */
	private NrcMaskeInputPanel minusPanel;
	/** Dieses Panel wird bei jedem update neu befüllt. */
	private JPanel vinPanel;
    /** Wird angezeigt, wenn keine Codes eingegeben wurden. */
    private JComponent warningPanel;
    
	/**
	 * createContent runs inside the constructor, so vinPanel, both input panels, the warning and
	 * the button panel exist before any other method can be called.
	 */
	NrcMaskeContentPanel(ComponentFactory componentFactory, ITextBlockMapper textBlockMapper) {
		this.componentFactory = componentFactory;
		this.tbMapper = textBlockMapper;
		this.setName("NrcMaskeGlobalContentPanel");

		GridBagLayout gblControlPane = new GridBagLayout();
		gblControlPane.columnWeights = new double[] { Double.MIN_VALUE };
		this.setLayout(gblControlPane);

		createContent();
		this.setBackground(Color.WHITE);
	}

	void update(NrcMaskeViewDataModel viewDataModel) {
		// The heading from the previous update is removed first, so repeated updates leave exactly
		// one heading in vinPanel.
		vinPanel.removeAll();

		// Example: VIN WDB123 gives the heading text followed by " - FIN: WDB123".
		final JLabel headerLabel = componentFactory
				.createLabel(tbMapper.getText(TBIDs.NRC_CODEINPUT_HEADING) + " - FIN: " + viewDataModel.getVin());
		headerLabel.setBackground(Color.WHITE);
		TextComponentConfigurator.configure(headerLabel).as(new Configurator[] { new SubHeadingConfiguration() });

		vinPanel.add(headerLabel);

		// Setting field text fires document events that already refresh the warning. The explicit
		// call below also covers an empty list, where no field text is set and no event fires.
		plusPanel.update(viewDataModel.getPlusCodeList());
		minusPanel.update(viewDataModel.getMinusCodeList());

		updateEmptyWarning();
	}

	public void setFocusOnFirstField() {
		plusPanel.setFocusOnFirstField();
	}

	/**
	 * Rows are numbered by rowCnt in the order they are added: heading 0, separator 1, explanation
	 * 2, separator 3, plus row 4, separator 5, minus row 6, separator 7, four hints 8 to 11,
	 * warning 12 and button panel 13. To insert a row, add it with another rowCnt++ at the wanted
	 * place.
	 */
	private void createContent() {

		final GuiUtilities util = new GuiUtilities(componentFactory, tbMapper);

		int rowCnt = 0;
		vinPanel = componentFactory.createPresentationPane();
		vinPanel.setBackground(Color.WHITE);
		addContentPanel(rowCnt++, 0, vinPanel);

		this.add(new JSeparator(), new ExtGridBagConstraints(0, rowCnt++).setInsets(new Insets(5, 0, 5, 0))
				.setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

		addContentPanel(rowCnt++, 0, util.createLabel(tbMapper.getTextAsHtml(TBIDs.NRC_CODEINPUT_EXPLANATION)));

		this.add(new JSeparator(), new ExtGridBagConstraints(0, rowCnt++).setInsets(new Insets(5, 0, 5, 0))
				.setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

		// Each row gets its own listener instance, but both call the same updateEmptyWarning on
		// this panel, so every check covers both rows.
		plusPanel = new NrcMaskeInputPanel(PREFIX_PLUS, "+", new WarningDocumentListener());
		this.add(plusPanel,
				new ExtGridBagConstraints(0, rowCnt++).setWeight(1, 0).setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.HORIZONTAL));

		this.add(new JSeparator(), new ExtGridBagConstraints(0, rowCnt++).setInsets(new Insets(5, 0, 5, 0))
				.setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

		minusPanel = new NrcMaskeInputPanel(PREFIX_MINUS, "-", new WarningDocumentListener());
		this.add(minusPanel,
				new ExtGridBagConstraints(0, rowCnt++).setWeight(1, 0).setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.HORIZONTAL));

		this.add(new JSeparator(), new ExtGridBagConstraints(0, rowCnt++).setInsets(new Insets(5, 0, 5, 0))
				.setAnchor(GridBagConstraints.WEST).setFill(GridBagConstraints.HORIZONTAL));

		addContentPanel(rowCnt++, 0, util.createLabel(tbMapper.getTextAsHtml(TBIDs.HINT)));
		addContentPanel(rowCnt++, 0, util.createLabel(tbMapper.getTextAsHtml(TBIDs.NRC_CODEINPUT_HINT_MANUAL)));
		addContentPanel(rowCnt++, 0, util.createLabel(tbMapper.getTextAsHtml(TBIDs.NRC_CODEINPUT_HINT_FURTHER_MEASURES)));
		// The NEXT text block is passed to the hint text as an argument, so the hint can refer to
		// it.
		addContentPanel(rowCnt++, 0, util.createLabel(tbMapper.getTextAsHtml(TBIDs.NRC_CODEINPUT_HINT_VALIDATE, new ITextBlock[] { TBIDs.NEXT })));
		
		warningPanel = createWarningEmpty();
		this.add(warningPanel, new ExtGridBagConstraints(0, rowCnt++).setWeight(1, 0).setInsets(new Insets(15, 5, 0, 0))
				.setAnchor(GridBagConstraints.WEST));

		nrcButtonPanel = new NrcMaskeButtonPanel();
		// Only this last row has weighty 1, so it takes all spare height. Anchored north-west, it
		// keeps the buttons just under the warning while the rows above stay at their preferred
		// height.
		this.add(nrcButtonPanel, new ExtGridBagConstraints(0, rowCnt++).setWeight(0, 1).setInsets(new Insets(15, 5, 0, 0))
				.setAnchor(GridBagConstraints.NORTHWEST));
	}


	/**
	 * Refreshes the empty-input warning on every insert, removal or attribute change in a code
	 * field's document.
	 */
	private final class WarningDocumentListener implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			updateEmptyWarning();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			updateEmptyWarning();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			updateEmptyWarning();
		}
	}

	/**
	 * Two rows in a white panel: a caution icon labelled with the attention text, above the
	 * empty-input message, both styled as critical.
	 */
	private JComponent createWarningEmpty() {
        final JPanel panel= new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.setBackground(Color.WHITE);
        
        final ImageIcon iconWarning = IbIcons.getCaution();
        final JLabel attentionIcon = componentFactory.createLabel(iconWarning);
        attentionIcon.setText(tbMapper.getText(TBIDs.ATTENTION));
        TextComponentConfigurator.configure(attentionIcon).as(new Configurator[] { new HeadingConfiguration() });
        TextComponentConfigurator.configure(attentionIcon).as(new Configurator[] { new TextAttentionConfiguration(TextAttentionType.CRITICAL) });
        panel.add(attentionIcon,
                new ExtGridBagConstraints(0, 0).setAnchor(GridBagConstraints.WEST));

        final JLabel headerSubLabel = componentFactory.createLabel(tbMapper.getText(TBIDs.NRC_CODEINPUT_WARNING_EMPTY));
		headerSubLabel.setBackground(Color.WHITE);
        TextComponentConfigurator.configure(headerSubLabel).as(new Configurator[] { new SubHeadingConfiguration() });
        TextComponentConfigurator.configure(headerSubLabel).as(new Configurator[] { new TextAttentionConfiguration(TextAttentionType.CRITICAL) });
        panel.add(headerSubLabel,
                new ExtGridBagConstraints(0, 1).setAnchor(GridBagConstraints.WEST));

        return panel;
	}
	
	
	private void addContentPanel(int nextRow, int nextColumn, JComponent componentToAdd) {
		if (componentToAdd != null) {
			// The 5 pixel left inset indents the text rows; separators and input rows are added
			// directly, without it.
			this.add(componentToAdd, new ExtGridBagConstraints(nextColumn, nextRow).setWeight(1, 0).setInsets(new Insets(0, 5, 0, 0))
					.setAnchor(GridBagConstraints.LINE_START).setFill(GridBagConstraints.HORIZONTAL));
		}
	}

	void bindLupeAction(AbstractAction action) {
		nrcButtonPanel.bindLupeAction(action);
	}

	void bindQuestionmarkAction(AbstractAction action) {
		nrcButtonPanel.bindQuestionmarkAction(action);
	}

	/**
	 * The button is only stored and its enabled state is not refreshed here; updateEmptyWarning
	 * sets it at the next text change or update.
	 */
	void setNextAction(JButton button) {
		nextButton = button;
		
	}

	public List<String> getPlusCodes() {
		return plusPanel.getCodes();
	}
	
	public List<String> getMinusCodes() {
		return minusPanel.getCodes();
	}

	private void updateEmptyWarning() {
		// True only when neither row has a non-blank code; then the warning shows and next is
		// disabled. Before setNextAction the button is null and only the warning changes.
		final boolean enable = checkEmptyPlus() && checkEmptyMinus();
		warningPanel.setVisible(enable);
		if (nextButton != null) {
			nextButton.setEnabled(!enable);
		}
	}

	/**
	 * getCodes already drops blank entries, so the loop returns false on its first element. The
	 * method is therefore true exactly when the minus row has no non-blank text.
	 */
	private boolean checkEmptyMinus() {
		for (String s : getMinusCodes()) {
			if (!StringUtils.isNullOrWhitespace(new String[] { s })) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same rule as checkEmptyMinus, applied to the plus row.
	 */
	private boolean checkEmptyPlus() {
		for (String s : getPlusCodes()) {
			if (!StringUtils.isNullOrWhitespace(new String[] { s })) {
				return false;
			}
		}
		return true;

	}
	
	/**
	 * fieldId is the number of the field that just filled up; the chosen panel moves focus to the
	 * field after it. Any prefix other than the two constants throws IllegalArgumentException.
	 */
	public void changeFocus(String inputPrefix, int fieldId) {
		if (inputPrefix.equals(NrcMaskeContentPanel.PREFIX_PLUS)) {
			plusPanel.changeFocus(fieldId);
		} else if (inputPrefix.equals(NrcMaskeContentPanel.PREFIX_MINUS)) {
			minusPanel.changeFocus(fieldId);
		} else {
			throw new IllegalArgumentException("Unsupported code input field prefix: " + inputPrefix);
		}
	}

	/**
	 * The same listener is handed to both rows, so a full field in either row reports back with
	 * its own prefix and number.
	 */
	public void setCodeInputListener(NrcMaskeInputListener inputListener) {
		plusPanel.setCodeInputListener(inputListener);
		minusPanel.setCodeInputListener(inputListener);
	}

}
