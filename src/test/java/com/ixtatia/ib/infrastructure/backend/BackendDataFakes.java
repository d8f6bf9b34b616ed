/*
 * of pairs the given names and values into a map and returns a dynamic proxy of the interface
 * whose methods look up their own name in it. toString prints the interface's simple name with the
 * map. Missing values come back as null, or as a zero value for primitive return types.
 */
package com.ixtatia.ib.infrastructure.backend;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds request data and client data for the tests: each getter answers the value given for its
 * name, or null, false or 0 when none was given.
 */
public final class BackendDataFakes {

    private BackendDataFakes() {
    }

    public static <T> T of(final Class<T> type, final Object... namesAndValues) {
        final Map<String, Object> values = new HashMap<>();
        // Names and values alternate, so the array must hold an even number of entries; an odd
        // count reads past the end. A name given twice keeps its later value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            // A readable toString, such as "KeyCalculationRequestData{getVin=…}", shows in
            // assertion messages.
            if (method.getName().equals("toString")) {
                return type.getSimpleName() + values;
            }
            // Lookup is by method name only and ignores the arguments, so overloaded methods share
            // one value.
            final Object value = values.get(method.getName());
            // An object return type gets its value or null; a primitive return type gets its value
            // whenever one was given.
            if (value != null || !method.getReturnType().isPrimitive()) {
                return value;
            }
            // With no value given, a boolean getter answers false and any other primitive getter
            // answers an Integer 0.
            return method.getReturnType() == boolean.class ? Boolean.FALSE : Integer.valueOf(0);
        }));
    }
}
