/*
 * Writes the whole text of the key checksum field into the model through setKeyChecksum with every
 * dash removed, so AB-12 is stored as AB12; when the document cannot be read the error is logged
 * and the model keeps its previous value.
 */
package com.ixtatia.ib.zkb.ui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.zkb.KeyCalculationModel;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;

class KeyChecksumDatabindingListener extends AbstractDatabindingListener {

	private static final IBProtocol logger = IBProtocol.getLogger(KeyChecksumDatabindingListener.class);

	KeyChecksumDatabindingListener(final KeyCalculationModel keyCalculationModel) {
		super(keyCalculationModel);
	}

	@Override
	protected void setText(final DocumentEvent documentEvent) {
		try {
			keyCalculationModel.setKeyChecksum(documentEvent.getDocument().getText(0, documentEvent.getDocument().getLength()).replaceAll("-", ""));
		} catch (BadLocationException e) {
			logger.error("Could not set keychecksum.", e);
		}
	}

}
