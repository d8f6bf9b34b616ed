/*
 * Forwards the whole text of a Swing document to an IBaumusterObserver after every insert, removal
 * or attribute change, so the observer always holds the field's current content and not just the
 * edit. The text is read in one piece from offset 0 to the document length.
 */
package com.ixtatia.ib.ui.views.indiapreparation;

import com.ixtatia.ib.common.logger.IBProtocol;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

class BaumusterDocumentListener implements DocumentListener {

	private final static IBProtocol logger = IBProtocol.getLogger(BaumusterDocumentListener.class);
	private final IBaumusterObserver observer;

	BaumusterDocumentListener(IBaumusterObserver observer) {
		this.observer = observer;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		this.observer.setBaumuster(getTextFromDocument(e.getDocument()));
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		this.observer.setBaumuster(getTextFromDocument(e.getDocument()));
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		this.observer.setBaumuster(getTextFromDocument(e.getDocument()));
	}

	private String getTextFromDocument(Document document) {
		// Starts empty, so a failed read still sends a value: the observer gets an empty string,
		// and the error is only logged as a warning.
		String txt = "";
		try {
			txt = document.getText(0, document.getLength());
		} catch (BadLocationException e) {
			logger.warn(e.getMessage(), e);
		}
		return txt;
	}
}
