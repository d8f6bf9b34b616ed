/*
 * Validates an scn number in three ordered steps after the inherited checks: exact length 16, not
 * all zeros, then twelve digits followed by four digits or uppercase letters.
 */
package com.ixtatia.ib.common.validation.impl;

public class ScnNumberValidator extends DefaultStringValidator {

    private static final String REGEX_PATTERN = "\\d{12}[\\dA-Z]{4}";
    private static final String INVALID_DEFAULT_FALLBACK_VALUE = "0000000000000000";
    private static final int EXPECTED_LENGTH = 16;

    public ScnNumberValidator() {
        super("scn number");
    }

    @Override
    public boolean validate(String scn) {
        if (!super.validate(scn)) {
            return false;
        }

        boolean isValid;
        // Each of the earlier steps gets its own message. The all-zero value would match the
        // pattern, so it must be caught before the pattern runs. For example, "1234567890120A1B"
        // passes.
        if (scn.length() != EXPECTED_LENGTH) {
            isValid = false;
            validationMessage = "SCN number has a length unequal " + EXPECTED_LENGTH + ".";
        } else if (INVALID_DEFAULT_FALLBACK_VALUE.equalsIgnoreCase(scn)) {
            isValid = false;
            validationMessage = "SCN number has only zeros.";
        } else {
            isValid = scn.matches(REGEX_PATTERN);
            if (!isValid) {
                validationMessage = String.format("SCN number '%s' does not match regular expression %s.", scn, REGEX_PATTERN);
            }
        }

        return isValid;
    }

}
