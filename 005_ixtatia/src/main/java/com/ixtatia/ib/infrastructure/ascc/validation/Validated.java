package com.ixtatia.ib.infrastructure.ascc.validation;

import com.ixtatia.ib.infrastructure.ascc.validation.impl.DefaultStringValidator;

import java.util.Objects;
import java.util.Optional;

/**
 * Use {@link Validated#of(Object, Validator)} or {@link Validated#of(String)} to create a new validated object.
 * Equality and hash code are based on the wrapped value only.
 *
 * @param <T>
 *            type of the validated value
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
     * Create a validated object based from a Object and a Validator. The validation will be checked at creation time.
     *
     * @param value
     *            value to be validated
     * @param validator
     *            Validator for the provided value
     * @param <T>
     *            type of value of the object to be valided
     * @return Validated object
     */
    public static <T> Validated<T> of(T value, Validator<T> validator) {
        // The message is read after isValid, so a validator that sets it while validating reports
        // it here. An absent message is stored as null.
        boolean isValid = validator.isValid(value);
        String message = validator.getValidationMessage().orElse(null);
        return new Validated<>(value, isValid, message);
    }

    /**
     * Create a validated object based from a String. The validation will be checked at creation time.
     *
     * @param value
     *            value to be validated
     * @return Validated object
     */
    public static Validated<String> of(String value) {
        // A new DefaultStringValidator is created for each call.
        return Validated.of(value, new DefaultStringValidator());
    }

    public boolean isValid() {
        return isValid;
    }

    public T get() {
        return value;
    }

    public Optional<String> getValidationMessage() {
        return Optional.ofNullable(validationMessage);
    }

    /**
     * Validity and message are ignored, so a valid and an invalid wrapper of the same value are
     * equal and share a hash code.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Validated)) {
            return false;
        }
        Validated<?> other = (Validated<?>) obj;
        return Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // For example, a valid "abc" prints Valid[abc] and an invalid one prints Invalid[abc].
        return isValid ? String.format("Valid[%s]", value) : String.format("Invalid[%s]", value);
    }
}
