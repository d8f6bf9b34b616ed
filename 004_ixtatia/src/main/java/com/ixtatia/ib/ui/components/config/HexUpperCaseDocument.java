/*
 * Filters document inserts down to hexadecimal text. Spaces are stripped, the rest must be hex
 * digits in either case, and it is stored in uppercase. An insert with any other character, or one
 * made only of spaces, is dropped whole.
 */
package com.ixtatia.ib.ui.components.config;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class HexUpperCaseDocument extends DefaultStyledDocument {

  @Override
  public void insertString(int offset, String stringToInsert, AttributeSet attributeSet) throws BadLocationException {
    String valideStringToInsert = stringToInsert.replaceAll(" ", "");
    boolean isValid = Pattern.matches("[ABCDEF1234567890]+", valideStringToInsert.toUpperCase());
    if (!isValid) {
      return;
    }
    super.insertString(offset, valideStringToInsert.toUpperCase(), attributeSet);
  }
}
