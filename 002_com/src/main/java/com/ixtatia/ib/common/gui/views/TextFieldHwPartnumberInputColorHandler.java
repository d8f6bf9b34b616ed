/*
 * Field color handler whose validity test checks part number input.
 */
package com.ixtatia.ib.common.gui.views;

import com.ixtatia.ib.ui.components.checks.BaseTextFieldColorHandler;
import com.google.common.base.Strings;

import javax.swing.JTextField;

class TextFieldHwPartnumberInputColorHandler extends BaseTextFieldColorHandler {

	public TextFieldHwPartnumberInputColorHandler(JTextField textfieldHwPartnumber) {
		super(textfieldHwPartnumber);
	}

	@Override
	public boolean isValidInput(String userInput) {
		String input = Strings.nullToEmpty(userInput);
		// Null counts as empty and fails. A1234567890 and 1234567890 pass. A0000000000 matches the
		// pattern but fails once the A is stripped, and 123456789 has only nine digits and fails.
		if(input.matches("A?\\d{10}") && !"0000000000".equals(removeLeadingA(input))) {
			return true;
		}
		return false;
	}
	
	private String removeLeadingA(String partnumberWithA) {
		if(partnumberWithA.toUpperCase().startsWith("A")) {
			return partnumberWithA.substring(1);
		}
		return partnumberWithA;
	}

}
