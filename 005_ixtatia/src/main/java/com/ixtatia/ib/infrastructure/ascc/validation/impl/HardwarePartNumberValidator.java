/*
 * Accepts a hardware part number of exactly ten digits, e.g. "1234567890". Pattern.matches anchors
 * the whole string, so eleven digits or any letter fails.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import java.util.regex.Pattern;

public class HardwarePartNumberValidator extends NotNullValidator<String> {

    private static final String REGEX = "[0-9]{10}";

    @Override
    public boolean isValid(final String hardwarePartNumber) {
        final boolean isNotNull = super.isValid(hardwarePartNumber);
        if (!isNotNull) {
            return false;
        }

        final boolean isPartNumberValid = Pattern.matches(REGEX, hardwarePartNumber);
        if (!isPartNumberValid) {
            // Unlike FinValidator, this message quotes the failing value itself alongside the
            // pattern.
            validationMessage = String.format("Hardware partnumber '%s' does not match regular expression %s.",
                    hardwarePartNumber,
                    REGEX);
        }
        return isPartNumberValid;
    }

}
