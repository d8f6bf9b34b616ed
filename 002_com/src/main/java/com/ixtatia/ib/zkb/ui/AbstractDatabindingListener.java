/*
 * Base for Swing DocumentListeners that copy a text field into a KeyCalculationModel. Subclasses
 * supply setText, and all three DocumentListener callbacks route to it, so one write path covers
 * inserting, removing and attribute changes.
 */
package com.ixtatia.ib.zkb.ui;

import com.ixtatia.ib.zkb.KeyCalculationModel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Binds a text field document to the key calculation model: every insert, removal or change
 * of the document hands the event to {@link #setText(DocumentEvent)}.
 */
abstract class AbstractDatabindingListener implements DocumentListener {

	/**
	 * Shared with subclasses, which write into it from setText; the same model instance is used
	 * for the whole life of the listener.
	 */
	protected final KeyCalculationModel keyCalculationModel;

	AbstractDatabindingListener(final KeyCalculationModel keyCalculationModel) {
		this.keyCalculationModel = keyCalculationModel;
	}

	/**
	 * Writes the current document text into the model.
	 */
	protected abstract void setText(DocumentEvent documentEvent);

	@Override
	public void insertUpdate(final DocumentEvent documentEvent) {
		setText(documentEvent);
	}

	@Override
	public void removeUpdate(final DocumentEvent documentEvent) {
		setText(documentEvent);
	}

	@Override
	public void changedUpdate(final DocumentEvent documentEvent) {
		setText(documentEvent);
	}
}
