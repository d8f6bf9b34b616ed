/*
 * Holds the single uwbData string of use case 32 and offers it three ways: as the raw value,
 * wrapped in Validated, and through toString and isValid.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * The response of FBS4 use case 32, holding the uwb data.
 */
public final class Fbs4Usecase32Response extends Response implements BackendResponseData.IFbs4Usecase32Response {

    private final String uwbData;

    public Fbs4Usecase32Response(final String uwbData) {
        this.uwbData = uwbData;
    }

    @Override
    public String getUwbData() {
        return uwbData;
    }

    /**
     * Wraps the field with Validated.of and no explicit validator. isValid, by contrast, applies a
     * ComplexTypeValidator to the whole response.
     */
    public Validated<String> getValidatedUwbData() {
        return Validated.of(uwbData);
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("Fbs4Usecase32Response [uwbData=")
                .append(uwbData)
            .append("]")
            .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
