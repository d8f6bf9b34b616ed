package com.ixtatia.ib.common.validation.impl;

public class ReessAggregateIdValidator  extends DefaultStringValidator {

    private static final String INVALID = "00000000000000";

    public ReessAggregateIdValidator() {
        super("reess aggregate id");
    }

    @Override
    public boolean validate(String value) {
        if (!super.validate(value)) {
            return false;
        }
        // The all-zero id is rejected with its own message, as is a value not matching the pattern.
        if (value.equals(INVALID)) {
            validationMessage = "Reess aggregate id is invalid. Matches default value: " + INVALID;
            return false;
        }

        // Exactly 14 characters, any except '?'.
        boolean isValid = value.matches("[^?]{14}");
        if (!isValid) {
            validationMessage = String.format("Reess aggregate id '%s' does not match regular expression [^?]{14}.", value);
        }
        return isValid;
    }

}
