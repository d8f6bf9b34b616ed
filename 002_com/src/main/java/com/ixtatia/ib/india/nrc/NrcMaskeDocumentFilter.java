/*
 * Caps a text field's document at four characters by trimming the incoming text of every insert or
 * replacement to the space left.
 */
package com.ixtatia.ib.india.nrc;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps a code text field at no more than MAX_LENGTH characters; input beyond that is cut off.
 */
class NrcMaskeDocumentFilter extends DocumentFilter {
	/**
	 * Length of one code block, as in NrcMaskeInputDocumentListener.
	 */
	private static final int MAX_LENGTH = 4;

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		replace(fb, offset, 0, text, attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		// Null text means a plain removal and passes without a length check.
		if (text == null) {
			super.replace(fb, offset, length, text, attrs);
			return;
		}
		// Example: the document holds AB and one character is replaced by XYZ, so room is 4 - (2 -
		// 1) = 3 and XYZ goes in whole. With room 0 or less the edit is dropped.
		final int room = MAX_LENGTH - (fb.getDocument().getLength() - length);
		if (room > 0) {
			super.replace(fb, offset, length, text.length() > room ? text.substring(0, room) : text, attrs);
		}
	}
}
