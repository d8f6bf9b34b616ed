/*
 * Swing panel where the user picks a reason for flashing. It stacks a headline, a description, an
 * optional block of complaint radio buttons and a misc section with a free-text field in one
 * GridBagLayout column, one row per item. All radio buttons, including the free-text one, share a
 * single ButtonGroup, so at most one is selected at a time. Choosing a button or editing the text
 * field notifies every registered SymptomSelectionListener and asks the parent view to update the
 * Next button. setPreselectedComplaintIfPresent notifies only the listeners registered when it
 * runs, so listeners must be added before it is called.
 */
package com.ixtatia.ib.updatecalculation.vp.gui.flashreason;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.common.textblocks.textids.TBIDs;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.components.IbBrowserTextArea;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;
import com.ixtatia.ib.ui.layout.IbGuiLayout;
import com.ixtatia.ib.ui.layout.IbWHParameter;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.CommonSymptom;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.FreeTextSymptom;
import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

class FlashReasonContentPanel extends JPanel {

	private static final long serialVersionUID = -2672582619932830602L;
	
	private static final IBProtocol logger = IBProtocol.getLogger(FlashReasonContentPanel.class);
	
	private static final int DEFAULT_RIGID_WIDTH = 5;
	
	/**
	 * Holds only the complaint buttons, which createRadioButtons fills. The free-text button is in
	 * the group but not in this list, which lets getComplaintButtonOrNull tell the two kinds
	 * apart.
	 */
	private final List<JRadioButton> complaintRadioButtons = Lists.newArrayList();
	private final ComponentFactory componentFactory;
	/**
	 * Notified on every radio selection, every free-text edit and a found preselection.
	 */
	private final Collection<SymptomSelectionListener> symptomSelectionListeners = Lists.newArrayList();
	private final JTextField freeSymptomTextField;
	private final ButtonGroup radioButtonsGroup;
	private final FlashReasonModel model;
	private final IFlashReasonView parent;
	/**
	 * When true, selecting the free-text button enables the field without moving keyboard focus
	 * into it.
	 */
	private final boolean ignoreFocusChanges;

	public FlashReasonContentPanel(final FlashReasonModel model,final IFlashReasonView flashReasonView, final boolean ignoreFocusChanges) {
		this.model = model;
		this.parent = flashReasonView;
		this.ignoreFocusChanges = ignoreFocusChanges;
		this.componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();	
		final GridBagLayout mainPanelLayout = new GridBagLayout();
		this.setName("FlashReasonContentPanel");
		this.setLayout(mainPanelLayout);
		this.setBackground(Color.WHITE);

		final JPanel headlinePanel = getTextItemAsPanel(getHeadlineTextArea()); 
		// Decides further down whether the free-text field gets its own radio button or is shown
		// alone.
		final boolean hasSymptoms = model.hasSymptoms();
		final JPanel headlineDescriptionPanel = getTextItemAsPanel(getHeaderTextArea());
		// Every add uses row++, so each item takes the next grid row. With three complaints, the
		// headline is row 0, the description row 1, the complaint header row 2 and the complaints
		// rows 3 to 5; createRadioButtons returns 6, so the misc header is row 6, the free-text
		// row is 7 and the filler is row 8.
		int row = 0;
		IbGuiLayout.addComponentInsetsX(this, mainPanelLayout, headlinePanel, 0, row++, new IbWHParameter(1, 1, 1.0, 0.0));
		IbGuiLayout.addComponentInsetsX(this, mainPanelLayout, headlineDescriptionPanel, 0, row++, new IbWHParameter(1, 1, 1.0, 0.0));
		
		radioButtonsGroup = new ButtonGroup();

		final Collection<CommonSymptom> complaintsAsCommonSymptoms = model.getComplaintsAsCommonSymptoms();
		// When no complaint has display text, both the complaint header and the complaint rows are
		// left out.
		if(!complaintsAsCommonSymptoms.isEmpty()){
			final JPanel complaintsHeaderPanel = getTextItemAsPanel(getComplaintsHeadlineTextArea());
			IbGuiLayout.addComponentInsetsX(this, mainPanelLayout, complaintsHeaderPanel,
					0, row++, new IbWHParameter(1, 1, 1.0, 0.0));
			final CreateRadioButtonParameters createRadioButtonParameters = new CreateRadioButtonParameters.Builder()
						.setGroup(radioButtonsGroup).setjPanel(this).setLayoutMainPanel(mainPanelLayout)
						.setRow(row).setSymptoms(complaintsAsCommonSymptoms)
						.setRadioButtons(complaintRadioButtons).build();
			// Numbering continues from the row just after the last complaint.
			row = createRadioButtons(createRadioButtonParameters);
		}

		final JPanel sonstigesHeaderPanel = getTextItemAsPanel(getMiscHeadlineTextArea());
		IbGuiLayout.addComponentInsetsX(this, mainPanelLayout, sonstigesHeaderPanel,
				0, row++, new IbWHParameter(1, 1, 1.0, 0.0));
		
		// A single FreeTextSymptom is created with empty text; the document handler below keeps
		// updating its text as the user types.
		FreeTextSymptom freeTextSymptom = new FreeTextSymptom("FlashReasonFreeText", "");		
		freeSymptomTextField = componentFactory.createTextField("");
		final Document freeSymptomTextDocument = freeSymptomTextField.getDocument();
		// On every insert, remove or attribute change, the handler copies the whole field text
		// into the symptom and notifies listeners.
		freeSymptomTextDocument.addDocumentListener(new FreeSymptomTextHandler(freeTextSymptom));
		freeSymptomTextField.setName("txtProgrammingReason");
		//if no complaints are present do not display animated radiobutton
		if(hasSymptoms){		
			// create freetext radiobutton and add listener
			final JRadioButton radioButton = createRadioButton(freeTextSymptom);
			radioButton.setName("radioBtnInputField");
			// Because it joins the same group as the complaint buttons, selecting free text
			// deselects any complaint, and the other way round.
			radioButtonsGroup.add(radioButton);

			final JLabel label = componentFactory.createLabel(getTextBlockMapper().getText(TBIDs.SYMPREDOC_SONSTIGES));

			IbGuiLayout.addComponentNoInsets(this, mainPanelLayout, getSymptomChoicePanel(radioButton,
							label, freeSymptomTextField), 0, row++,new IbWHParameter(1, 1, 1.0, 0.0));
		} else {
			// Without complaints, the text field stands alone with no radio button. No
			// RadioButtonListener ever toggles it, so it stays enabled.
			IbGuiLayout.addComponentNoInsets(this, mainPanelLayout, getSymptomChoicePanel(freeSymptomTextField),
					0, row++, new IbWHParameter(1, 1, 1.0, 0.0));
		}
		
		// An empty label in the last row takes all the extra weight, which keeps the real rows
		// packed at the top.
		add(new JLabel(), new ExtGridBagConstraints(0, row).setFill(GridBagConstraints.HORIZONTAL).setWeight(1.0, 1.0));
	}

	public void addSymptomSelectionListener(final SymptomSelectionListener symptomSelectionListener) {
		this.symptomSelectionListeners.add(symptomSelectionListener);
	}
	
	public void removeSymptomSelectionListener(final SymptomSelectionListener symptomSelectionListener) {
		this.symptomSelectionListeners.remove(symptomSelectionListener);
	}

	private ITextBlockMapper getTextBlockMapper() {
		return ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
	}

	/**
	 * Finds the group button whose name equals the preselected complaint's identifier, selects it
	 * later on the event thread and notifies the listeners right away. A disabled complaint's
	 * button was renamed with a Disabled_ prefix, so it never matches and is never preselected.
	 */
	public void setPreselectedComplaintIfPresent() {

		Optional<CommonSymptom> selectedComplaintAsCommonSymptom = model.getPreselectedComplaintAsCommonSymptom();

		if (selectedComplaintAsCommonSymptom.isPresent()) {
			// Several buttons can share a name, so the reduction keeps a complaint button over the
			// free-text one; with a single match, the combiner is never called.
			Optional<AbstractButton> radioButton = Collections.list(radioButtonsGroup.getElements()).stream()
					.filter(currentButton -> currentButton.getName().equals(selectedComplaintAsCommonSymptom.get().getIdentifier()))
					.collect(Collectors.reducing((buttonA, buttonB) -> getComplaintButtonOrNull(buttonA, buttonB)));
			if (radioButton.isPresent()) {
				// The selection runs later on the event dispatch thread. When it happens, its
				// RadioButtonListener notifies the listeners a second time and updates the Next
				// button.
				SwingUtilities.invokeLater(() -> radioButton.get().setSelected(true));
				symptomSelectionListeners.forEach(listener -> listener.symptomSelected(selectedComplaintAsCommonSymptom.get()));
			}
		}
	}

	/**
	 * Combiner for the reduction: it prefers the earlier button if that is a complaint button,
	 * then the later one, and gives null if neither is a complaint button.
	 */
	private AbstractButton getComplaintButtonOrNull(AbstractButton buttonA, AbstractButton buttonB) {
		if (complaintRadioButtons.contains(buttonA)) {
			return buttonA;
		} else if (complaintRadioButtons.contains(buttonB)){
			return buttonB;
		}
		return null;
	}

	/**
	 * The button name is the symptom identifier; setPreselectedComplaintIfPresent relies on this
	 * to find a button by identifier.
	 */
	private JRadioButton createRadioButton(final CommonSymptom symptom) {

		final JRadioButton radioButton = componentFactory.createRadioButton();
		logger.debug("Create RadioButton for " + symptom.getIdentifier());
		radioButton.setName(symptom.getIdentifier());
		radioButton.addItemListener(new RadioButtonListener(symptom));

		return radioButton;
	}

	/**
	 * Adds a labelled button row for each symptom, starting at the given row, and returns the
	 * first row after them. With no symptoms, it returns the start row unchanged.
	 */
	private int createRadioButtons(final CreateRadioButtonParameters createRadioButtonParameters) {
		int row = createRadioButtonParameters.getRow();
		for (final CommonSymptom symptom : createRadioButtonParameters.getSymptoms()) {
			final JRadioButton radioButton = createRadioButton(symptom);			
			createRadioButtonParameters.getGroup().add(radioButton);
			createRadioButtonParameters.getRadioButtons().add(radioButton);
			
			final JLabel symptomTextLabel = componentFactory.createLabel(symptom.getDisplayText());
			IbGuiLayout.addComponentNoInsets(createRadioButtonParameters.getjPanel(), createRadioButtonParameters.getLayoutMainPanel(),
					getSymptomChoicePanel(radioButton, symptomTextLabel), 0, row++, new IbWHParameter(1, 1, 1.0, 0.0));

			// The button is disabled after it has been added to the group and to the output list,
			// so it stays in both; only its name and enabled state change.
			if (createRadioButtonParameters.getDeactivatedList().contains(symptom)) {
				radioButton.setEnabled(false);
				final String name = radioButton.getName();
				radioButton.setName("Disabled_" + name);
				symptomTextLabel.setEnabled(false);
			}
		}
		return row;
	}

	private JTextArea getHeaderTextArea() {
		
		final ITextBlockMapper textBlockMapper = getTextBlockMapper();
		
		final String chooseSymptom = textBlockMapper.getText(TBIDs.SYMPREDOC_GIVE_REASON);
		final String explain = textBlockMapper.getText(TBIDs.SYMPREDOC_EXPLAIN);

		// The text area gets the instruction and the explanation as two separate text blocks.
		final IbBrowserTextArea textArea = new IbBrowserTextArea(new String[] { chooseSymptom, explain });
		return textArea;
	}

	private JTextArea getHeadlineTextArea() {

		final ITextBlockMapper textBlockMapper = getTextBlockMapper();
		final String headLineText = textBlockMapper.getText(TBIDs.SYMPREDOC_HEADLINE);
		final IbBrowserTextArea headlineTextArea = new IbBrowserTextArea(headLineText);
		headlineTextArea.setFontHeading();

		return headlineTextArea;
	}

	/**
	 * Wraps a text area in a white horizontal box with a fixed 5-pixel indent on the left.
	 */
	private JPanel getTextItemAsPanel(final JTextArea textArea) {
		final JPanel panel = new JPanel();
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setBackground(Color.WHITE);

		panel.add(Box.createRigidArea(new Dimension(DEFAULT_RIGID_WIDTH,0)));
		panel.add(textArea);
		
		panel.revalidate();
		
		return panel;
	}

	private JTextArea getComplaintsHeadlineTextArea() {
		final ITextBlockMapper textBlockMapper = getTextBlockMapper();
		final String headLineText = textBlockMapper.getText(TBIDs.SYMPREDOC_KUNDENBEANSTANDUNGEN);
		final IbBrowserTextArea headlineTextArea = new IbBrowserTextArea(headLineText);
		headlineTextArea.setFontTableHeading();

		return headlineTextArea;
	}

	private JTextArea getMiscHeadlineTextArea() {
		final ITextBlockMapper textBlockMapper = getTextBlockMapper();
		final String headLineText = textBlockMapper.getText(TBIDs.SYMPREDOC_SONSTIGES);
		final IbBrowserTextArea headlineTextArea = new IbBrowserTextArea(headLineText);
		headlineTextArea.setFontTableHeading();

		return headlineTextArea;
	}

	/**
	 * Builds one left-aligned row: a 30 to 35 pixel indent, then each component followed by a
	 * 5-pixel gap, then glue that takes up the rest of the width. Backgrounds alternate by
	 * position, even white and odd yellow: for a radio button, label and text field, the button is
	 * white, the label yellow and the field white.
	 */
	private JPanel getSymptomChoicePanel(final JComponent... components) {
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.setBackground(Color.WHITE);

		final Dimension minSize = new Dimension(30, 1);
		final Dimension prefSize = new Dimension(30, 1);
		final Dimension maxSize = new Dimension(35, 1);
		panel.add(new Box.Filler(minSize, prefSize, maxSize));

		int colorIndex = 0;
		for (final JComponent component : components) {
			if ((colorIndex % 2) == 0) {
				component.setBackground(Color.WHITE);
			} else {
				component.setBackground(Color.YELLOW);
			}
			colorIndex++;
			panel.add(component);
			panel.add(Box.createRigidArea(new Dimension(DEFAULT_RIGID_WIDTH, 0)));
		}

		panel.add(Box.createHorizontalGlue());
		return panel;
	}
	
	/**
	 * Keeps the shared FreeTextSymptom text equal to the field. Every edit also reports that
	 * symptom as selected, even when its radio button is not selected.
	 */
	private final class FreeSymptomTextHandler implements DocumentListener {
		
		private final FreeTextSymptom symptom;

		private FreeSymptomTextHandler(FreeTextSymptom symptom) {
			this.symptom = symptom;
		}

		@Override
		public void changedUpdate(DocumentEvent documentEvent) {
			updateSymptomText(documentEvent);
		}

		@Override
		public void insertUpdate(DocumentEvent documentEvent) {
			updateSymptomText(documentEvent);
		}

		@Override
		public void removeUpdate(DocumentEvent documentEvent) {
			updateSymptomText(documentEvent);
		}

		private void updateSymptomText(final DocumentEvent documentEvent) {
			
			try {
				// Reads the whole document from offset 0 to its current length instead of only the
				// changed range.
				final String newText = documentEvent.getDocument().getText(0, documentEvent.getDocument().getLength());
				symptom.setText(newText);
				symptomSelectionListeners.forEach(listener -> listener.symptomSelected(symptom));
				parent.handleNextButtonEnablement(symptom);
			} catch (BadLocationException e) {
				logger.error("bad symptom text. check start/end position", e);
			}
		}

	}

	/**
	 * Reacts only to SELECTED events. The matching DESELECTED event on the previously chosen
	 * button is ignored, because the newly selected button's own listener does the work.
	 */
	private class RadioButtonListener implements ItemListener {

		private final CommonSymptom symptom;

		public RadioButtonListener(final CommonSymptom symptom) {
			this.symptom = symptom;
		}

		@Override
		public void itemStateChanged(final ItemEvent itemEvent) {
			final int state = itemEvent.getStateChange();			
			if (state == ItemEvent.SELECTED) {
				logger.info("set selected symptom to " + symptom.getText());
				symptomSelectionListeners.forEach(listener -> listener.symptomSelected(symptom));
				parent.handleNextButtonEnablement(symptom);
				logger.info("current selected symptom: " + symptom.getText());
				// Only the free-text choice enables the field. Any complaint choice disables it
				// but leaves its text in place.
				if (symptom instanceof FreeTextSymptom) {
					freeSymptomTextField.setEnabled(true);
					if (!ignoreFocusChanges) {
						freeSymptomTextField.grabFocus();
					}
				} else {
					freeSymptomTextField.setEnabled(false);
				}
			}
		}
	}
}
