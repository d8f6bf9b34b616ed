/*
 * Holds the single key string returned by a key calculation. It is exposed raw through getKey, or
 * wrapped without a validator through getValidatedKey.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class KeyCalculationResponse extends Response implements BackendResponseData.IKeyCalculationResponse
{
    private final String key;

    /**
     * Stores the key as given; null is accepted.
     */
    public KeyCalculationResponse(String key)
    {
        this.key = key;
    }

    @Override
    public String getKey()
    {
        return key;
    }

    public Validated<String> getValidatedKey()
    {
        return Validated.of(key);
    }

    @Override
    public String toString()
    {
        // Output puts the key first and then the base-class text after a space, for example
        // "KeyCalculationResponse [key=abc] " followed by whatever Response.toString returns.
        final StringBuilder builder = new StringBuilder("KeyCalculationResponse [key=");
        builder.append(key);
        builder.append("]");
        builder.append(" ");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public boolean isValid()
    {
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }
}
