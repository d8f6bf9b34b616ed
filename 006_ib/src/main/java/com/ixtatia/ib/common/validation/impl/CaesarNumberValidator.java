/*
 * Accepts any caesar number that is non-null and non-empty. The inherited DefaultStringValidator
 * checks decide the result and set the message; no further rule is applied after them.
 */
package com.ixtatia.ib.common.validation.impl;

public class CaesarNumberValidator extends DefaultStringValidator {

    public CaesarNumberValidator() {
        super("caesar number");
    }

    @Override
    public boolean validate(String caesarNumber) {
        if (!super.validate(caesarNumber)) {
            return false;
        }

        boolean isValid = true;
        if (!isValid) {
            validationMessage = String.format("Caesar number '%s' is invalid.", caesarNumber);
        }

        return isValid;
    }

}
