/*
 * Holds the multi-factor authentication state from the backend as a single Boolean. It offers a
 * not-null validated view of that value and validates the whole object through
 * ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.NotNullValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public final class GetMultiFactorAuthResponse extends Response
        implements BackendResponseData.IGetMultiFactorAuthResponse {
    /**
     * Boxed so that an absent state stays null; getValidatedMfaState pairs it with a
     * NotNullValidator.
     */
    private final Boolean isMfaState;

    public GetMultiFactorAuthResponse(Boolean isMfaState) {
        this.isMfaState = isMfaState;
    }

    @Override
    public Boolean getMfaState() {
        return isMfaState;
    }

    public Validated<Boolean> getValidatedMfaState() {
        return Validated.of(isMfaState, new NotNullValidator());
    }

    @Override
    public String toString() {
        // Prints the bracketed state and then appends the inherited toString.
        return new StringBuilder()
                .append("GetImmoCodeResponse ")
                .append("[isMfaState=").append(isMfaState).append("]").append(" ")
                .append(super.toString())
                .toString();
    }

    @Override
    public boolean isValid() {
        return Validated.of(this, new ComplexTypeValidator()).isValid();
    }
}
