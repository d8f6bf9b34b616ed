package com.ixtatia.ib.common.gui.views.hwpartnumber;

import com.ixtatia.ib.ui.components.checks.BaseTextFieldColorHandler;
import com.google.common.base.Strings;

import javax.swing.JTextField;

class TextFieldHwPartnumberInputColorHandler extends
		BaseTextFieldColorHandler {

	public TextFieldHwPartnumberInputColorHandler(JTextField textfieldHwPartnumber) {
		super(textfieldHwPartnumber);
	}

	/**
	 * Whether the hw partnumber input is valid
	 * <li>10 decimal digits, optionally preceded by an upper case 'A'
	 * <li>Neither "0000000000" nor "A0000000000"
	 * <li>A lower case 'a' is not allowed
	 */
	public boolean isValidInput(String userInput) {
		String input = Strings.nullToEmpty(userInput);
		// matches() must match the whole string, so "A1234567890" and "1234567890" pass.
		// "a1234567890", "A123" and null pass nowhere, because null is treated as "".
		if (input.matches("A?\\d{10}") // NOSONAR
				&& !"0000000000".equals(removeLeadingA(input))) {
			return true;
		}
		return false;
	}

	/**
	 * Removes a leading 'A' or 'a' if there is one
	 */
	private String removeLeadingA(String partnumberWithA) {
		// Lower case is also stripped, but input reaching this call from isValidInput has already
		// matched an upper case 'A' or none.
		if (partnumberWithA.toUpperCase().startsWith("A")) {
			return partnumberWithA.substring(1);
		}
		return partnumberWithA;
	}

}
