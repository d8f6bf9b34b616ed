/*
 * Enforces a character limit on a Swing document. Installed as the document's DocumentFilter, both
 * insertString and replace ask fitsAfterChange for the resulting length and forward to the default
 * behavior only when it stays within maxCharacters.
 */
package com.ixtatia.ib.ui.components.filter;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Limits a document to a maximum number of characters: an insertion or replacement that would make
 * the document longer is dropped as a whole; removals always pass.
 */
public class DocumentSizeFilter extends DocumentFilter {

	private final int maxCharacters;

	public DocumentSizeFilter(final int maxCharacters) {
		this.maxCharacters = maxCharacters;
	}

	/**
	 * Same as the constructor, as a one-line factory.
	 */
	public static DocumentSizeFilter create(final int maxCharacters) {
		return new DocumentSizeFilter(maxCharacters);
	}

	@Override
	public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr) throws BadLocationException {
		// An insertion removes nothing, hence a removed length of 0.
		if (fitsAfterChange(fb, 0, string)) {
			super.insertString(fb, offset, string, attr);
		}
	}

	@Override
	public void replace(final FilterBypass fb, final int offset, final int length, final String text, final AttributeSet attrs) throws BadLocationException {
		if (fitsAfterChange(fb, length, text)) {
			super.replace(fb, offset, length, text, attrs);
		}
	}

	private boolean fitsAfterChange(final FilterBypass fb, final int removedLength, final String added) {
		// A null text only removes, so it always fits.
		final int addedLength = added == null ? 0 : added.length();
		// Example: with a limit of 10 and a 9-character document, replacing 2 characters with
		// "abc" gives 9 - 2 + 3 = 10, which fits; "abcd" would give 11 and be dropped.
		return fb.getDocument().getLength() - removedLength + addedLength <= this.maxCharacters;
	}
}
