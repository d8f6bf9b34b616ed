/*
 * Accepts any unit string that is non-null and non-empty; the inherited DefaultStringValidator
 * checks decide both the result and the message.
 */
package com.ixtatia.ib.common.validation.impl;

public class UnitValidator extends DefaultStringValidator {

    public UnitValidator() {
        super("unit");
    }

    @Override
    public boolean validate(String unit) {
        if (!super.validate(unit)) {
            return false;
        }

        boolean isValid = true;
        if (!isValid) {
            validationMessage = String.format("Unit '%s' is invalid.", unit);
        }

        return isValid;
    }

}
