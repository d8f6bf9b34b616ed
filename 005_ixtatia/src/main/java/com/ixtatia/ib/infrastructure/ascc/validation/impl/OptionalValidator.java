/*
 * Validates an Optional: an empty one is accepted without consulting the element validator, while
 * a present value must pass the element validator through Validated.of. It keeps its own message
 * field because it implements Validator directly rather than extending NotNullValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.Validator;

import java.util.Optional;

public class OptionalValidator<T> implements Validator<Optional<T>> {

    private final Validator<T> elementValidator;
    private String validationMessage;

    public OptionalValidator(final Validator<T> elementValidator) {
        this.elementValidator = elementValidator;
    }

    @Override
    public boolean isValid(final Optional<T> objectToValidate) {
        // The Optional itself is not null-checked, so callers must pass an Optional instance.
        if (objectToValidate.isPresent()) {
            final Validated<T> validatedElement = Validated.of(objectToValidate.get(), elementValidator);
            if (!validatedElement.isValid()) {
                validationMessage = String.format("Optional is not valid. Cause: %s",
                        validatedElement.getValidationMessage().orElse(null));
                return false;
            }
        }

        return true;
    }

    @Override
    public Optional<String> getValidationMessage() {
        return Optional.ofNullable(validationMessage);
    }

}
