/*
 * Accepts a reess code of 24 or 26 characters that contains no question mark, after the inherited
 * checks. All-zero values of either length are rejected first.
 */
package com.ixtatia.ib.common.validation.impl;

public class ReessCodeValidator extends DefaultStringValidator {

    private static final String INVALID24 = "000000000000000000000000";
    private static final String INVALID26 = "00000000000000000000000000";

    public ReessCodeValidator() {
        super("reess code");
    }

    @Override
    public boolean validate(String value) {
        if (!super.validate(value)) {
            return false;
        }
        // Both lengths have an all-zero form that would otherwise match the pattern, so each is
        // tested separately.
        if (value.equals(INVALID24) || value.equals(INVALID26)) {
            return false;
        }
        boolean isValid = value.matches("([^?]{24}|[^?]{26})");
        return isValid;
    }

}
