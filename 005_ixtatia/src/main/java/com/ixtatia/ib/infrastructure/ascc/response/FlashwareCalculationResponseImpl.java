package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.finlog.model.IFinLogData;

/**
 * Response as reply from the backend for the flashware calculation.
 * Contains the FINLOG data returned by the backend.
 */
public final class FlashwareCalculationResponseImpl extends Response implements BackendResponseData.FlashwareCalculationResponse {
    /**
     * The reference is kept as passed in, not copied; getFinlog hands out this same object.
     */
    private final IFinLogData finLogData;

    /**
     * Constructor for the object.
     * @param finLogData The FINLOG data.
     */
    public FlashwareCalculationResponseImpl(final IFinLogData finLogData) {
        super();
        this.finLogData = finLogData;
    }

    @Override
    public IFinLogData getFinlog() {
        return finLogData;
    }

    @Override
    public String toString() {
        // Appends the superclass text so the shared Response fields appear after the FINLOG part.
        return "FlashwareCalculationResponse [finlog=" + finLogData + "] " + super.toString();
    }
}
