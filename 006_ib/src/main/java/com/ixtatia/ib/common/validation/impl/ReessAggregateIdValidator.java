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
        // The all-zero id is rejected without any message. Neither failure path here sets one.
        if (value.equals(INVALID)) {
            return false;
        }

        // Exactly 14 characters, any except '?'.
        boolean isValid = value.matches("[^?]{14}");
        return isValid;
    }

}
