package com.ixtatia.ib.common.validation.impl;

import com.ixtatia.ib.common.validation.Validator;

import java.util.Optional;

/**
 * This class implements a validation of objects of type &lt;T&gt; which are not allowed to be "null". If the given
 * object is null, the validator will set an error message, which can be accessed via {@link #getValidationMessage()}.
 *
 * @param <T>
 *            the type of the object to validate.
 */
public class NotNullValidator<T> implements Validator<T> {

    protected final String checkedValueDescription;

    /**
     * Mutable state written by subclasses on failure, so one instance should not be shared across
     * concurrent validate calls.
     */
    protected String validationMessage;

    /**
     * Creates a new validator by the given description of the validated object.
     *
     * @param description
     *            the description of the validated object.
     */
    public NotNullValidator(String description) {
        super();
        this.checkedValueDescription = description;
    }

    @Override
    public boolean validate(T toValidate) {
        // Root of the chain: subclasses call this first and stop on false.
        boolean isValid = toValidate != null;
        if (!isValid) {
            this.validationMessage = "Object '" + checkedValueDescription + "' is null.";
        }

        return isValid;
    }

    @Override
    public Optional<String> getValidationMessage() {
        return Optional.ofNullable(validationMessage);
    }
}
