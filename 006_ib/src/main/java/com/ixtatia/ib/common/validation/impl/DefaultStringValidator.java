/*
 * Extends the null check with a rejection of empty strings, and is the base that the other string
 * validators call first through super.validate.
 */
package com.ixtatia.ib.common.validation.impl;

public class DefaultStringValidator extends NotNullValidator<String> {

    public DefaultStringValidator(String description) {
        super(description);
    }

    public DefaultStringValidator() {
        this("no description");
    }

    @Override
    public boolean validate(String toValidate) {
        // The null check runs first, so isEmpty is never called on null. A blank string such as "
        // " is not empty and passes.
        if (!super.validate(toValidate)) {
            return false;
        }

        if (toValidate.isEmpty()) {
            validationMessage = "Invalid value '" + checkedValueDescription + "'. Cause: String is empty.";
            return false;
        }

        return true;
    }
}
