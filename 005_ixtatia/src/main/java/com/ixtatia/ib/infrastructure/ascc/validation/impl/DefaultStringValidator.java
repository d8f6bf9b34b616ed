/*
 * Accepts a string only when it is non-null and has at least one character; a whitespace-only
 * string such as " " passes, because only isEmpty is checked.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

public class DefaultStringValidator extends NotNullValidator<String> {

    @Override
    public boolean isValid(final String toValidate) {
        final boolean isNotNull = super.isValid(toValidate);
        if (!isNotNull) {
            return false;
        }

        final boolean isEmpty = toValidate.isEmpty();
        if (isEmpty) {
            validationMessage = "String is empty.";
            return false;
        }

        return true;
    }

}
