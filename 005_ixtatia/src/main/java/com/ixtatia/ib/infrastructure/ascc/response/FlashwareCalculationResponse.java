/*
 * Carries the IFinLogData of a flashware calculation. It offers the data as is, wrapped in
 * Validated with a NotNullValidator, and through toString and isValid.
 */
package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.ascc.validation.Validated;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.ComplexTypeValidator;
import com.ixtatia.ib.infrastructure.ascc.validation.impl.NotNullValidator;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;

/**
 * The response of a flashware calculation, holding the finlog data.
 */
public final class FlashwareCalculationResponse extends Response
        implements BackendResponseData.IFlashwareCalculationResponse {

    private final IFinLogData finLogData;

    public FlashwareCalculationResponse(final IFinLogData finLogData) {
        this.finLogData = finLogData;
    }

    @Override
    public IFinLogData getFinlog() {
        return finLogData;
    }

    public Validated<IFinLogData> getValidatedFinlog() {
        // Unlike the string responses, this attaches an explicit NotNullValidator, so a null
        // finlog is meant to be caught here; getFinlog returns it unchecked.
        return Validated.of(finLogData, new NotNullValidator());
    }


    @Override
    public String toString() {
        return new StringBuilder()
            .append("FlashwareCalculationResponse [finlog=")
                .append(finLogData)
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
