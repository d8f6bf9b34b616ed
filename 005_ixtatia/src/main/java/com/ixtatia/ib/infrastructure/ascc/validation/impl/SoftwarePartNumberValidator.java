/*
 * Accepts a software part number of ten digits, optionally followed by three more digits with an
 * optional underscore between them.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import java.util.regex.Pattern;

public class SoftwarePartNumberValidator extends NotNullValidator<String> {

    /**
     * Examples: "1234567890", "1234567890123" and "1234567890_123" match, while "1234567890_12"
     * fails, since Pattern.matches requires the whole string to match.
     */
    private static final String REGEX = "([0-9]{10})(_?([0-9]{3}))?$";

    @Override
    public boolean isValid(final String softwarePartNumber) {
        final boolean isNotNull = super.isValid(softwarePartNumber);
        if (!isNotNull) {
            return false;
        }

        final boolean isPartNumberValid = Pattern.matches(REGEX, softwarePartNumber);
        if (!isPartNumberValid) {
            validationMessage = String.format("Software partnumber '%s' does not match regular expression %s.",
                    softwarePartNumber,
                    REGEX);
        }
        return isPartNumberValid;
    }

}
