/*
 * Validates a fin as exactly 17 characters, each an uppercase letter or a digit, after the
 * inherited null and empty checks.
 */
package com.ixtatia.ib.common.validation.impl;

public class FinValidator extends DefaultStringValidator {

    /**
     * Regular expression that matches valid fin values
     */
    static final String REGEX_PATTERN = "[A-Z\\d]{17}";

    public FinValidator(String description) {
        super(description);
    }

    public FinValidator() {
        this("fin");
    }

    @Override
    public boolean validate(String fin) {
        if (!super.validate(fin)) {
            return false;
        }

        // String.matches tests the whole value, so an 18-character fin, or one with lowercase
        // letters, fails.
        boolean isValid = fin.matches(REGEX_PATTERN);
        if (!isValid) {
            validationMessage = String.format("Fin '%s' does not match regular expression %s.", fin, REGEX_PATTERN);
        }

        return isValid;
    }
}
