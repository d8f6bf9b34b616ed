/*
 * Validates a software partnumber as ten digits, optionally followed by three more digits with an
 * optional underscore between.
 */
package com.ixtatia.ib.common.validation.impl;

public class SoftwarePartnumberValidator extends DefaultStringValidator {

    public SoftwarePartnumberValidator() {
        super("Software partnumber");
    }

    @Override
    public boolean validate(String swPartnr) {
        if (!super.validate(swPartnr)) {
            return false;
        }

        // "1234567890", "1234567890123" and "1234567890_123" pass; eleven digits fail.
        boolean isValid = swPartnr.matches("\\d{10}(_?\\d{3})?");
        if (!isValid) {
            validationMessage = "Software partnumber '" + swPartnr
                    + "' does not match regular expression: \\d{10}(_?\\d{3})?";
        }

        return isValid;
    }
}
