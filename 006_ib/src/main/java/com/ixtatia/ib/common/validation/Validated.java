package com.ixtatia.ib.common.validation;

import com.ixtatia.ib.common.validation.impl.DefaultStringValidator;

import java.util.Objects;
import java.util.Optional;

/**
 * Wrapping container for an object "of type &lt;T&gt;" and a boolean flag.
 * <p>
 * This container can be used to process data in a fail-safe manner at application level. By returning this container
 * instead of "just" passing valid data, a possible operational risk (due to unexpectedly missing value) is reduced
 * dramatically.
 *
 * @param <T>
 *            the type of the object to wrap
 */
public final class Validated<T> {

    private final T value;

    private final boolean isValid;

    private final String validationMessage;

    private Validated(T value, boolean isValid, String validationMessage) {
        this.value = value;
        this.isValid = isValid;
        this.validationMessage = validationMessage;
    }

    /**
     * Returns an instance of {@link Validated} with the given "value" and a flag indicating whether the object was
     * (successfully) validated or not using the given {@link Validator}.
     *
     * @param value      the value to wrap
     * @param validator  the validator to use for validation.
     * @param <T>        the type of the object to wrap
     * @return an instance of {@link Validated} for the given value
     */
    public static <T> Validated<T> of(T value, Validator<T> validator) {
        // validate must run before the message is read, because validators set their message
        // during validate.
        boolean isValid = validator.validate(value);
        var message = validator.getValidationMessage().orElse(null);
        return new Validated<>(value, isValid, message);
    }

    /**
     * Returns an instance of {@link Validated} with the given string value and a flag indicating whether the object
     * was (successfully) validated or not using the {@link DefaultStringValidator}.
     *
     * @param value     the string to wrap
     * @return an instance of {@link Validated} for the given value
     */
    public static Validated<String> of(String value) {
        // A new validator per call, so no message from an earlier call can carry over into this
        // result.
        return of(value, new DefaultStringValidator());
    }

    /**
     * Returns if the wrapped object is (successfully) validated.
     *
     * @return a boolean value representing the status of validation.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * Returns the wrapped object.
     *
     * @return the wrapped object.
     */
    public T get() {
        return value;
    }

    /**
     * Returns a validation error message that has been provided by the {@link Validator}. Note, this message does not
     * provide contextual info about the validated object.
     *
     * @return a validation error message or an empty optional.
     */
    public Optional<String> getValidationMessage() {
        return Optional.ofNullable(validationMessage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality compares only the wrapped value, so valid and invalid wrappers of equal values
        // are equal, whatever the type argument.
        if (!(obj instanceof Validated<?> other)) {
            return false;
        }
        return Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Hashes only the value, which keeps it consistent with equals.
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // A null value is formatted as "null", e.g. "Invalid[null]".
        return isValid ? String.format("Valid[%s]", value) : String.format("Invalid[%s]", value);
    }

}
