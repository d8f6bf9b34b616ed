package com.ixtatia.ib.common.validation.impl;

import com.ixtatia.ib.common.validation.Validated;
import com.ixtatia.ib.common.validation.Validator;

import java.util.Optional;

/**
 * Validator implementation that checks if an {@link Optional} and its content is valid.
 * <p>
 * This check is successful (&lt;==&gt; {@link #validate(Optional)} returns true) iff the optional is empty, or
 * contains an object that is valid to {@link #elementValidator}.
 *
 * @param <T>  the type of the object contained by the optional
 */
public class OptionalValidator<T> implements Validator<Optional<T>> {

    private final Validator<T> elementValidator;

    private String validationMessage;

    public OptionalValidator(Validator<T> elementValidator) {
        this.elementValidator = elementValidator;
    }

    @Override
    public boolean validate(Optional<T> objectToValidate) {
        // An empty Optional is valid and leaves the message as it was. A null Optional reference
        // throws NullPointerException here.
        if (objectToValidate.isEmpty()) {
            return true;
        }

        var t = objectToValidate.get();
        var validatedElement = Validated.of(t, elementValidator);
        if (!validatedElement.isValid()) {
            // Requires the element validator to set a message when it fails; otherwise get()
            // throws NoSuchElementException.
            this.validationMessage = "Optional is not valid. Cause: " + validatedElement.getValidationMessage().get();
            return false;
        }

        return true;
    }

    @Override
    public Optional<String> getValidationMessage() {
        return Optional.ofNullable(validationMessage);
    }

}
