/*
 * Holds the single immo code string and offers it three ways: as the raw value, wrapped in
 * Validated, and through toString and isValid.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * The response holding the immo code.
 */
public final class GetImmoCodeResponse extends Response implements BackendResponseData.IGetImmoCodeResponse {

    private final String immoCode;

    public GetImmoCodeResponse(final String immoCode) {
        this.immoCode = immoCode;
    }

    @Override
    public String getImmoCode() {
        return immoCode;
    }

    /**
     * Wraps the code with Validated.of and no explicit validator, so any checks come from that
     * factory's defaults.
     */
    public Validated<String> getValidatedImmoCode() {
        return Validated.of(immoCode);
    }

    @Override
    public String toString() {
        return new StringBuilder()
            .append("GetImmoCodeResponse [immoCode=")
                .append(immoCode)
            .append("]")
            .append(" ")
            .append(super.toString())
            .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }

}
