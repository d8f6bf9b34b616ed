/*
 * Holds the single enDisUwb string of use case 34 and offers it three ways: as the raw value,
 * wrapped in Validated, and through toString and isValid.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * The response of FBS4 use case 34, holding the uwb enable/disable value.
 */
public final class Fbs4Usecase34Response extends Response implements BackendResponseData.IFbs4Usecase34Response {

    private final String enDisUwb;

    public Fbs4Usecase34Response(final String enDisUwb) {
        this.enDisUwb = enDisUwb;
    }

    @Override
    public String getEnDisUwb() {
        return enDisUwb;
    }

    /**
     * Wraps the field with Validated.of and no explicit validator, unlike isValid, which hands the
     * whole response to a ComplexTypeValidator.
     */
    public Validated<String> getValidatedEnDisUwb() {
        return Validated.of(enDisUwb);
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("Fbs4Usecase34Response [enDisUwb=")
                .append(enDisUwb)
            .append("]")
            .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }

}
