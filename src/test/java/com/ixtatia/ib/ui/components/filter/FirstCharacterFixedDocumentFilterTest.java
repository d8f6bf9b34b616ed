/*
 * Checks the filter chain on a plain document: a filter that protects the first character wraps a
 * size filter limited to 11 characters. Each test starts from ten characters.
 */
package com.ixtatia.ib.ui.components.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The hardware part number entry: the leading character stays, at most 11 characters in all.
 */
class FirstCharacterFixedDocumentFilterTest {

    private final PlainDocument document = new PlainDocument();

    @BeforeEach
    void setUp() throws BadLocationException {
        document.setDocumentFilter(new FirstCharacterFixedDocumentFilter(DocumentSizeFilter.create(11)));
        // Ten characters, one below the limit.
        document.insertString(0, "A123456789", null);
    }

    private String text() throws BadLocationException {
        return document.getText(0, document.getLength());
    }

    @Test
    void editsStartingAtTheFirstCharacterKeepIt() throws BadLocationException {
        // Removing three characters from offset 0 removes only 12: the removal starts after A and
        // loses one character of length.
        document.remove(0, 3);
        assertEquals("A3456789", text());

        // Likewise, the replace acts on the single character after A: 3 becomes 9.
        document.replace(0, 2, "9", null);
        assertEquals("A9456789", text());
    }

    @Test
    void inputBeyondElevenCharactersIsDropped() throws BadLocationException {
        document.insertString(10, "0", null);
        assertEquals("A1234567890", text());

        // A twelfth character is refused.
        document.insertString(10, "1", null);
        // Replacing 1 character with 2 would also give 12 characters, so nothing changes.
        document.replace(5, 1, "xy", null);
        assertEquals("A1234567890", text());

        // Two characters replace two (56 becomes xy), so the length stays 11 and the edit is
        // taken.
        document.replace(5, 2, "xy", null);
        assertEquals("A1234xy7890", text());
    }
}
