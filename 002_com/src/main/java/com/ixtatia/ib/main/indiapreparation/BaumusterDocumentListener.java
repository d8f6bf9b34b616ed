/*
 * Keeps the Baumuster of a PreparationVehicleData in step with a Swing text document. Every
 * insert, remove or attribute change rereads the whole document text and passes it to
 * setBaumuster, so the stored value mirrors the field after each edit.
 */
package com.ixtatia.ib.main.indiapreparation;

import com.ixtatia.ib.common.logger.IBProtocol;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class BaumusterDocumentListener implements DocumentListener {

	private static final IBProtocol logger = IBProtocol.getLogger(BaumusterDocumentListener.class);
	private final PreparationVehicleData data;
	
	public BaumusterDocumentListener(PreparationVehicleData data) {
		this.data = data;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		data.setBaumuster(getTextFromDocument(e.getDocument()));
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		data.setBaumuster(getTextFromDocument(e.getDocument()));
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		data.setBaumuster(getTextFromDocument(e.getDocument()));
	}
	
	/**
	 * Returns the full document text. On BadLocationException it logs a warning and yields an
	 * empty string, which is then stored as the Baumuster.
	 */
	private String getTextFromDocument(Document d) {
		String r = "";
		try {
			r = d.getText(0, d.getLength());
		} catch (BadLocationException e) {
			logger.warn(e.getMessage(), e);
		}
		return r;
	}

}
