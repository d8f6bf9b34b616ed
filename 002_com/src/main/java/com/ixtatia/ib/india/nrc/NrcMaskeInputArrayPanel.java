/*
 * Lays out one row of four code text fields separated by dash labels and keeps the fields, in
 * creation order, in textfieldList, which every other method walks. Each field's document gets a
 * filter, a focus-advance listener that knows the field number, and the shared warning listener.
 * getCodes reads the non-blank entries, update fills the fields from a list, changeFocus jumps to
 * the next field, and setCodeInputListener later plugs the input listener into each field's
 * focus-advance listener.
 */
package com.ixtatia.ib.india.nrc;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.string.StringUtils;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.layout.ExtGridBagConstraints;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

class NrcMaskeInputArrayPanel extends JPanel {
	
	private static final long serialVersionUID = -1989983252846916856L;
	private static final int TEXTFIELD_HIGHT = 26;
	private static final int TEXTFIELD_WIDTH = 90;

	/**
	 * Field initializers run before the constructor body, so the factory is ready when the
	 * constructor creates the fields and labels.
	 */
	private final ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
	/** Liste der Textfelder */
	private final List<JTextField> textfieldList;
	/** Prefix für Arraykomponente z.B. für plus/minus Eingabe */
	private final String inputPrefix;
	private final DocumentListener warningDocumentListener;
	
	/**
	 * Konstruiert Eingabemaske Arraykomponente mit spezifiziertem Prefix für die Textfelder
	 * @param inputPrefix Prefix für Textfeldnamen
	 * @param warningDocumentListener Listener, der an jedem Textfeld registriert wird
	 */
	NrcMaskeInputArrayPanel(String inputPrefix, DocumentListener warningDocumentListener) {
		this.inputPrefix = inputPrefix;
		this.warningDocumentListener = warningDocumentListener;
		this.textfieldList = new LinkedList<JTextField>();
		this.setLayout(new GridBagLayout());
		
		int colCnt = 0;
		// Columns 0 to 6 hold the fields named prefix1 to prefix4 at even columns and centred dash
		// labels at odd columns. Example: prefix plus yields plus1, plus2, plus3 and plus4.
		addContentPanel(this, colCnt++, createInputTextField(inputPrefix, 1));
		addContentPanel(this, colCnt++, componentFactory.createLabel("-"), GridBagConstraints.CENTER);
		addContentPanel(this, colCnt++, createInputTextField(inputPrefix, 2));
		addContentPanel(this, colCnt++, componentFactory.createLabel("-"), GridBagConstraints.CENTER);
		addContentPanel(this, colCnt++, createInputTextField(inputPrefix, 3));
		addContentPanel(this, colCnt++, componentFactory.createLabel("-"), GridBagConstraints.CENTER);
		addContentPanel(this, colCnt++, createInputTextField(inputPrefix, 4));
		
	}
	
	/**
	 * Eingabepanel (Textfield) für einen SA-Code
	 * 
	 * @param compName Prefix für den Namen der Komponente
	 * @param i Nummer des Textfelds
	 * @return neue JTextField Komponente
	 */
	private JTextField createInputTextField(String compName, int i) {
		final String fieldName = compName+i;
		final JTextField txtField = componentFactory.createTextField("");
		txtField.setName(fieldName);
		// Minimum and preferred size are both 90 by 26 pixels, so the layout keeps the field at
		// that size.
		txtField.setMinimumSize(new Dimension(TEXTFIELD_WIDTH, TEXTFIELD_HIGHT));
		txtField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, TEXTFIELD_HIGHT));
		Document styledDoc = txtField.getDocument();
		// Listeners are attached only to an AbstractDocument; with any other document type the
		// field gets neither the filter nor the focus and warning listeners.
		if (styledDoc instanceof AbstractDocument) {
			((AbstractDocument) styledDoc).setDocumentFilter(new NrcMaskeDocumentFilter());
			((AbstractDocument) styledDoc).addDocumentListener(new NrcMaskeInputDocumentListener(inputPrefix, i));
			((AbstractDocument) styledDoc).addDocumentListener(warningDocumentListener);
		}
		
		// List order matches field number order, which update, getCodes and setFocusOnFirstField
		// depend on.
		textfieldList.add(txtField);
		
		return txtField;
	}
	
	private void addContentPanel(JPanel pane, int nextColumn, JComponent componentToAdd, int anchor) {
		if (componentToAdd != null) {
			pane.add(componentToAdd, new ExtGridBagConstraints(nextColumn, 0).setInsets(new Insets(0, 2, 0, 2))
					.setAnchor(anchor));
		} 
	}
	private void addContentPanel(JPanel pane, int nextColumn, JComponent componentToAdd) {
		addContentPanel(pane, nextColumn, componentToAdd, GridBagConstraints.EAST);
	}

	/**
	 * Liefert alle gültigen (nicht-leeren) der in den Textfeldern eingegebenen Codes
	 * @return Liste der eingegebenen Codes
	 */
	public List<String> getCodes() {
		// Blank and whitespace-only fields are dropped, so the result holds zero to four codes in
		// field order, without their positions.
		return textfieldList.stream()
				.map(x -> x.getText())
				.filter(x -> !StringUtils.isNullOrWhitespace(new String[] { x }))
				.collect(Collectors.toList());
	}
	
	/**
	 * Setzt Focus auf das Textfeld nach dem Textfeld mit der ID fieldId 
	 * @param fieldId
	 */
	void changeFocus(int fieldId) {
		// Example: fieldId 2 with prefix plus targets plus3. fieldId 4 targets plus5, which
		// matches no field, so no focus is requested.
		final String searchField = inputPrefix + (fieldId + 1);
		for(JTextField tf : textfieldList) {
			if (tf.getName().equals(searchField)) {
				tf.requestFocusInWindow();
			}
		}
		
	}

	/**
	 * Fills the fields in order with the first codes of the list. Codes past the fourth are
	 * ignored, and fields past the list size keep their current text.
	 */
	public void update(List<String> saCodes) {
		int i = 0;
		for (JTextField tf : textfieldList) {
			if (saCodes.size() > i) {
				tf.setText(saCodes.get(i));
				i++;
			}
		}
	}
	
	public void setFocusOnFirstField() {
		// Index 0 is the field numbered 1.
		textfieldList.get(0).requestFocusInWindow();
	}

	/**
	 * Finds the focus-advance listener created for each field and sets its input listener,
	 * replacing any earlier one. Until this runs, a filled field moves no focus.
	 */
	public void setCodeInputListener(NrcMaskeInputListener inputListener) {
		for (JTextField textField : textfieldList) {
			final Document document = textField.getDocument();
			if (document instanceof AbstractDocument) {
				final DocumentListener[] documentListeners = ((AbstractDocument) document).getDocumentListeners();
				for (DocumentListener documentListener : documentListeners) {
					if (documentListener instanceof NrcMaskeInputDocumentListener) {
						((NrcMaskeInputDocumentListener)documentListener).setInputListener(inputListener);
					}
				}
			}
			
		}		
	}
}
