/*
 * Accepts a backend response state only when it is non-null and its numeric state is 0, and
 * records the failing state in the message otherwise.
 */
package com.ixtatia.ib.infrastructure.ascc.validation.impl;

import com.ixtatia.ib.infrastructure.backend.BackendCommons;

public class AsccResponseStateValidator extends NotNullValidator<BackendCommons.IResponseState> {

    @Override
    public boolean isValid(final BackendCommons.IResponseState asccResponseState) {
        final boolean isNotNull = super.isValid(asccResponseState);
        if (!isNotNull) {
            return false;
        }
        final int responseState = asccResponseState.getState();

        // a state of 0 marks a successful response
        final boolean isSuccess = 0 == responseState;
        if (!isSuccess) {
            // For example, a state of 3 yields "ASCC response state is 3". A null input keeps the
            // base "Object is null." message instead.
            validationMessage = "ASCC response state is " + responseState;
        }
        return isSuccess;
    }

}
