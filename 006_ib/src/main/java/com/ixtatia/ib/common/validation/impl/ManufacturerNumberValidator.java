/*
 * Validates a manufacturer number as one to 48 characters drawn from the character class in
 * REGEX_PATTERN, after the inherited null and empty checks.
 */
package com.ixtatia.ib.common.validation.impl;

public class ManufacturerNumberValidator extends DefaultStringValidator {

    private static final String REGEX_PATTERN = "[\\d\\sa-zA-Z,\\.!\\+\\-\\*/\\\\_\\(\\)\\[\\]=\\?&amp;&#34;'%:$§#;&lt;&gt;@\\{\\}|]{1,48}";

    public ManufacturerNumberValidator() {
        super("manufacturer number");
    }

    @Override
    public boolean validate(String manufacturerNumber) {
        if (!super.validate(manufacturerNumber)) {
            return false;
        }

        // The match covers the whole string. A value of 49 allowed characters fails on the length
        // bound, and a single character outside the class fails the whole value.
        boolean isValid = manufacturerNumber.matches(REGEX_PATTERN);
        if (!isValid) {
            validationMessage = String.format("manufacturer number '%s' does not match regular expression %s.", manufacturerNumber,
                    REGEX_PATTERN);
        }

        return isValid;
    }

}
