/*
 * Base validator that rejects only null and keeps the last failure message in a field that
 * subclasses write directly. getValidationMessage returns it, empty until some failure has been
 * recorded.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import com.ixtatia.ib.infrastructure.ascc.validation.Validator;

import java.util.Optional;

public class NotNullValidator<T> implements Validator<T> {

    protected String validationMessage;

    @Override
    public boolean isValid(final T toValidate) {
        final boolean isNull = toValidate == null;
        if (isNull) {
            validationMessage = "Object is null.";
        }
        return !isNull;
    }

    @Override
    public Optional<String> getValidationMessage() {
        return Optional.ofNullable(validationMessage);
    }
}
