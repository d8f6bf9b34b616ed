/*
 * Watches one code field's document and, once it holds four or more characters, asks the input
 * listener to move focus on from that field, identified by its prefix and number.
 */
package com.ixtatia.ib.india.nrc;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Notifies the input listener to change the focus once the field holds at least MAX_LENGTH characters.
 */
class NrcMaskeInputDocumentListener implements DocumentListener {
	private static final int MAX_LENGTH = 4;
	private final String inputPrefix;
	private final int fieldId;
	private NrcMaskeInputListener inputListener;

	NrcMaskeInputDocumentListener(String inputPrefix, int fieldId ) {
		this.inputPrefix = inputPrefix;
		this.fieldId = fieldId;
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		// The length is checked after the change, so typing the fourth character triggers the
		// move. Removals and attribute changes use the same test, so deleting from a
		// five-character field also triggers it. Nothing happens while no input listener is set.
		if (e.getDocument().getLength() >= MAX_LENGTH && inputListener != null) {
			inputListener.changeFocus(inputPrefix, fieldId);
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		if (e.getDocument().getLength() >= MAX_LENGTH && inputListener != null) {
			inputListener.changeFocus(inputPrefix, fieldId);
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		if (e.getDocument().getLength() >= MAX_LENGTH && inputListener != null) {
			inputListener.changeFocus(inputPrefix, fieldId);
		}
	}

	public void setInputListener(NrcMaskeInputListener inputListener) {
		this.inputListener = inputListener;
	}
}
