/*
 * Accepts a date string only if the whole value matches PATTERN, after the inherited null and
 * empty checks.
 */
package com.ixtatia.ib.common.validation.impl;

import java.util.regex.Pattern;

public class DateValidator extends DefaultStringValidator {

    /**
     * Matches yyyyMMdd for years 1900 to 2199 with the right day count per month. February 29
     * needs a year ending in a nonzero multiple of four, or 2000, so 20240229 passes and 21000229
     * fails.
     */
    private static final Pattern PATTERN = Pattern
            .compile("((19|20|21)\\d{2}((0[1-9]|1[012])(0[1-9]|1\\d|2[0-8])|(0[13456789]|1[012])(29|30)|(0[13578]|1[02])(31))|((19|20|21)(0[48]|[2468][048]|[13579][26])|(2000))0229)");

    public DateValidator() {
        super("date");
    }

    @Override
    public boolean validate(String date) {
        if (!super.validate(date)) {
            return false;
        }

        boolean isValid = PATTERN.matcher(date).matches();
        if (!isValid) {
            validationMessage = "Date format is invalid.";
        }

        return isValid;
    }

}
