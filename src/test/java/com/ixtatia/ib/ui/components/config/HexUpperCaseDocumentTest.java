/*
 * Checks that the document upper-cases hex input and strips spaces from it, and that an insertion
 * containing any other character is rejected whole.
 */
package com.ixtatia.ib.ui.components.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

class HexUpperCaseDocumentTest {

    @Test
    void keepsOnlyHexInputInUpperCaseWithoutSpaces() throws BadLocationException {
        HexUpperCaseDocument document = new HexUpperCaseDocument();

        // The blank is removed and lower case becomes upper case.
        document.insertString(0, "ab 12", null);
        assertEquals("AB12", document.getText(0, document.getLength()));

        // one non-hex character drops the whole insertion
        document.insertString(4, "0fg", null);
        // An insertion of blanks only adds nothing.
        document.insertString(4, "  ", null);
        assertEquals("AB12", document.getText(0, document.getLength()));

        // Inserting at offset 2 works inside the text, not only at its end.
        document.insertString(2, "c", null);
        assertEquals("ABC12", document.getText(0, document.getLength()));
    }
}
