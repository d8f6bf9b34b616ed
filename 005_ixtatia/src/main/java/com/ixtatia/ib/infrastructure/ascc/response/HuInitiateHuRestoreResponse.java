/*
 * Carries no data of its own; the response class only signals that the restore started and checks
 * itself with ComplexTypeValidator.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

public class HuInitiateHuRestoreResponse extends Response implements BackendResponseData.IHuInitiateHuRestoreResponse
{
    @Override
    public boolean isValid()
    {
        // Validates the whole object through ComplexTypeValidator.
        return Validated
                .of(this, new ComplexTypeValidator())
                .isValid();
    }
}
