/*
 * Validates a swversionywp as four digits followed by two uppercase hexadecimal characters.
 */
package com.ixtatia.ib.common.validation.impl;

public class SwVersionYwpValidator extends DefaultStringValidator {

    public SwVersionYwpValidator() {
        super("swversionywp");
    }

    @Override
    public boolean validate(String swversionywp) {
        if (!super.validate(swversionywp)) {
            return false;
        }

        // "2301A4" passes. "2301a4" fails because lowercase hex is not in the class, and seven
        // characters fail the fixed length.
        boolean isValid = swversionywp.matches("\\d{4}[0-9A-F]{2}");
        if (!isValid) {
            validationMessage = String.format("SwVersionYwp '%s' does not match regular expression %s.",
                    swversionywp, "\\d{4}[0-9A-F]{2}");
        }

        return isValid;
    }
}
