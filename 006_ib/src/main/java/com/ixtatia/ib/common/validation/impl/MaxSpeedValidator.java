/*
 * Accepts any maxSpeed string that passes the inherited null and empty checks; those checks alone
 * decide the result and the message.
 */
package com.ixtatia.ib.common.validation.impl;

public class MaxSpeedValidator extends DefaultStringValidator {

    public MaxSpeedValidator() {
        super("maxSpeed");
    }

    @Override
    public boolean validate(String maxSpeed) {
        if (!super.validate(maxSpeed)) {
            return false;
        }

        boolean isValid = true;
        if (!isValid) {
            validationMessage = String.format("Unit '%s' is invalid.", maxSpeed);
        }

        return isValid;
    }

}
