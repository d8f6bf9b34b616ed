/*
 * Validates a hardware partnumber as exactly ten digits, and rejects the all-zero fallback value
 * with a separate message.
 */
package com.ixtatia.ib.common.validation.impl;

public class HardwarePartnumberValidator extends DefaultStringValidator {

    private static final String REGEX = "\\d{10}";

    private static final String INVALID_DEFAULT_FALLBACK_VALUE = "0000000000";

    public HardwarePartnumberValidator() {
        super("hardware partnumber");
    }

    @Override
    public boolean validate(String hwPartnr) {
        if (!super.validate(hwPartnr)) {
            return false;
        }

        boolean isValid;
        // This check must come before the pattern, because "0000000000" would otherwise match ten
        // digits and pass. For example, "1234567890" passes and "123456789" fails the pattern.
        if (INVALID_DEFAULT_FALLBACK_VALUE.equals(hwPartnr)) {
            isValid = false;
            this.validationMessage = "Hardware partnumber is invalid. Matches default value: "
                    + INVALID_DEFAULT_FALLBACK_VALUE;
        } else if (!hwPartnr.matches(REGEX)) {
            isValid = false;
            this.validationMessage = String.format("Hardware partnumber '%s' does not match regular expression %s.",
                    hwPartnr, REGEX);
        } else {
            isValid = true;
        }

        return isValid;
    }
}
