/*
 * Validates a serial number as one to 48 characters from the same character class as
 * ManufacturerNumberValidator, after the inherited null and empty checks.
 */
package com.ixtatia.ib.common.validation.impl;

public class SerialNumberValidator extends DefaultStringValidator {

    private static final String REGEX_PATTERN = "[\\d\\sa-zA-Z,\\.!\\+\\-\\*/\\\\_\\(\\)\\[\\]=\\?&amp;&#34;'%:$§#;&lt;&gt;@\\{\\}|]{1,48}";

    public SerialNumberValidator() {
        super("serial number");
    }

    @Override
    public boolean validate(String serialNumber) {
        if (!super.validate(serialNumber)) {
            return false;
        }

        // The match covers the whole string, so one character outside the class, or more than 48
        // characters, fails it.
        boolean isValid = serialNumber.matches(REGEX_PATTERN);
        if (!isValid) {
            validationMessage = String.format("Serial number '%s' does not match regular expression %s.", serialNumber,
                    REGEX_PATTERN);
        }

        return isValid;
    }

}
