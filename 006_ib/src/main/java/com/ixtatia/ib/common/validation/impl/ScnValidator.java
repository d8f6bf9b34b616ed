/*
 * Validates an SCN number: after the inherited check it needs 16 characters, not all zeros, then
 * twelve digits and four digits or uppercase letters.
 */
package com.ixtatia.ib.common.validation.impl;

import java.util.regex.Pattern;

public class ScnValidator extends DefaultStringValidator {

    private static final String REGEX = "\\d{12}[\\dA-Z]{4}";
    private static final String SCN_NUMBER_DEFAULT = "0000000000000000";
    private static final int EXPECTED_LENGTH = 16;

    public ScnValidator() {
        super("scn number");
    }

    @Override
    public boolean validate(String scn) {
        if (!super.validate(scn)) {
            return false;
        }
        if (scn.length() != EXPECTED_LENGTH) {
            validationMessage = "SCN number has a length unequal " + EXPECTED_LENGTH + ".";
            return false;
        }
        // All zeros would still match REGEX, so it is refused here first.
        if (SCN_NUMBER_DEFAULT.equalsIgnoreCase(scn)) {
            validationMessage = "SCN number has only zeros.";
            return false;
        }
        // Whole-string match: 123456789012AB3C passes, while lowercase letters such as
        // 123456789012ab3c fail.
        final boolean match = Pattern.matches(REGEX, scn);
        if (!match) {
            validationMessage = String.format("SCN number does not match regular expression %s.", REGEX);
        }
        return match;
    }
}
