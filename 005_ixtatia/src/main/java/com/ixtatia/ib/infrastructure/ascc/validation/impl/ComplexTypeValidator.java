/*
 * Checks an object by reflectively calling each method declared on its runtime class whose return
 * type is Validated, and rejects the object at the first such result that is missing or invalid.
 * isValid loops over the methods, validateReturnValueFrom filters and judges one method, and
 * getReturnValue performs the call. Inherited methods are not examined, because getDeclaredMethods
 * lists only the class's own.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Ensures that all invocations of methods declared in the class of generic type T return a valid
 * result.
 */
public class ComplexTypeValidator<T> extends NotNullValidator<T> {

    @Override
    public boolean isValid(final T objectToValidate) {
        final boolean isNotNull = super.isValid(objectToValidate);
        if (!isNotNull) {
            return false;
        }

        // The order of methods from getDeclaredMethods is unspecified, so when several results are
        // invalid, the one reported may vary.
        final List<Method> methods = Arrays.asList(objectToValidate.getClass().getDeclaredMethods());
        for (final Method method : methods) {
            final boolean isValid = validateReturnValueFrom(method, objectToValidate);
            if (!isValid) {
                return false;
            }
        }

        return true;
    }

    private boolean validateReturnValueFrom(final Method method, final T objectToValidate) {
        // Methods whose return type is not Validated or a subtype of it are skipped and count as valid.
        if (Validated.class.isAssignableFrom(method.getReturnType())) {
            final Validated<?> validated = getReturnValue(method, objectToValidate);
            // Null also results when the method itself returns null, and that case gets the same
            // invocation error message.
            if (validated == null) {
                validationMessage = String.format("Error while invoking method %s.", method.getName());
                return false;
            }
            final boolean isValidationResultValid = validated.isValid();
            if (!isValidationResultValid) {
                validationMessage = String.format("Invalid value from method %s. Cause: %s",
                        method.getName(),
                        validated.getValidationMessage().orElse(null));
                return false;
            }
        }
        return true;
    }

    /**
     * Invokes the method with no arguments. A method that needs parameters, is not accessible or
     * throws comes back as null here.
     */
    private Validated<?> getReturnValue(final Method method, final T objectToValidate) {
        try {
            return (Validated<?>) method.invoke(objectToValidate);
        } catch (final IllegalAccessException
                | IllegalArgumentException
                | InvocationTargetException exception) {
            return null;
        }
    }

}
