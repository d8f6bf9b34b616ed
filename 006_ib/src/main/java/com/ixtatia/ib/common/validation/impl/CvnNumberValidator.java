/*
 * Checks a cvn number. After the inherited null and empty checks, a wrong length fails with its
 * own message; otherwise the value must be eight digits or uppercase letters.
 */
package com.ixtatia.ib.common.validation.impl;

public class CvnNumberValidator extends DefaultStringValidator {

    private static final String REGEX_PATTERN = "[\\dA-Z]{8}";
    private static final int EXPECTED_LENGTH = 8;

    public CvnNumberValidator() {
        super("cvn number");
    }

    @Override
    public boolean validate(String cvn) {
        if (!super.validate(cvn)) {
            return false;
        }

        boolean isValid;
        // Length is tested before the pattern so that a length error gets a clearer message. For
        // example, "AB12CD34" passes, and "ab12cd34" has the right length but fails the pattern.
        if (cvn.length() != EXPECTED_LENGTH) {
            isValid = false;
            validationMessage = "CVN number has invalid length. Expected: " + EXPECTED_LENGTH;
        } else {
            isValid = cvn.matches(REGEX_PATTERN);
            if (!isValid) {
                validationMessage = "CVN number '" + cvn + "' does not match regular expression: " + REGEX_PATTERN;
            }
        }

        return isValid;
    }
}
