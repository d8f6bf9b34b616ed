/*
 * Keeps the first character of a document fixed by shifting removals and replacements that start
 * at offset 0 one position right before handing them to the wrapped filter. Edits elsewhere and
 * all inserts are passed through unchanged.
 */
package com.ixtatia.ib.ui.components.filter;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Character at position 0 is fixed: removals and replacements starting at position 0
 * are shifted behind it and passed on to the next filter
 */
public class FirstCharacterFixedDocumentFilter extends DocumentFilter {
	
	private final DocumentFilter nextFilter;

	public FirstCharacterFixedDocumentFilter(final DocumentFilter aNextFilter) {
		this.nextFilter = aNextFilter;
	}
	
	@Override
	public void remove(final FilterBypass fb, final int offset, final int length) throws BadLocationException {
		if (offset == 0) {
			// An empty document has no fixed character, so the request is dropped.
			if (fb.getDocument().getLength() != 0) {
				// Skipping the fixed character shortens the span by one: remove(0, 3) on "#abc"
				// becomes remove(1, 2), which leaves "#c".
				this.nextFilter.remove(fb, offset + 1, length - 1);
			}
		} else {
			this.nextFilter.remove(fb, offset, length);
		}
	}
	
	@Override
	public void replace(final FilterBypass fb, final int offset, final int length, final String text, final AttributeSet attrs) throws BadLocationException {
		if (offset == 0) {
			if (fb.getDocument().getLength() != 0) {
				this.nextFilter.replace(fb, offset + 1, length - 1, text, attrs);
			}
		} else {
			this.nextFilter.replace(fb, offset, length, text, attrs);
		}
	}
	
	@Override
	public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr) throws BadLocationException {
		this.nextFilter.insertString(fb, offset, string, attr);
	}

}
