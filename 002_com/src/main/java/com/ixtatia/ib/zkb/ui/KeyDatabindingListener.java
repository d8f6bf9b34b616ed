/*
 * Writes the whole text of the key field into the model through setKey with all dashes removed, so
 * 0A1B-2C3D becomes 0A1B2C3D; a failed document read is logged and leaves the model's key as it
 * was.
 */
package com.ixtatia.ib.zkb.ui;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.zkb.KeyCalculationModel;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;

class KeyDatabindingListener extends AbstractDatabindingListener {

	private static final IBProtocol logger = IBProtocol.getLogger(KeyDatabindingListener.class);

	KeyDatabindingListener(final KeyCalculationModel keyCalculationModel) {
		super(keyCalculationModel);
	}

	@Override
	protected void setText(final DocumentEvent documentEvent) {
		try {
			keyCalculationModel.setKey(documentEvent.getDocument().getText(0, documentEvent.getDocument().getLength()).replaceAll("-", ""));
		} catch (BadLocationException e) {
			logger.error("Could not set key.", e);
		}
	}
}
