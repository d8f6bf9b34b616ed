/*
 * Copies a Swing text document into PreparationVehicleData's vin. Each insert, remove or attribute
 * change re-reads the whole document and calls setVin, which revalidates and fires a change event.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.logger.IBProtocol;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class VinDocumentListener implements DocumentListener {

	private static final IBProtocol logger = IBProtocol.getLogger(VinDocumentListener.class);

	private final PreparationVehicleData data;

	public VinDocumentListener(PreparationVehicleData data) {
		this.data = data;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		data.setVin(getTextFromDocument(e.getDocument()));
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		data.setVin(getTextFromDocument(e.getDocument()));
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		data.setVin(getTextFromDocument(e.getDocument()));
	}

	private String getTextFromDocument(Document document) {
		// If getText throws, the warning is logged and an empty string is set, which the validator
		// counts as invalid.
		String text = "";

		try {
			text = document.getText(0, document.getLength());
		} catch (BadLocationException e) {
			logger.warn(e.getMessage(), e);
		}

		return text;
	}
}
