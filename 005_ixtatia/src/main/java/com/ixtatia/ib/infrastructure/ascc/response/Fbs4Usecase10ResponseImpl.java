package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of response to {@code Fbs4Usecase10Request}.
 */
public final class Fbs4Usecase10ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase10Response {
    /**
     * Kept unchanged from the constructor; null is neither rejected nor replaced, so callers of
     * getFzgDok must handle it themselves.
     */
    private final String fzgDok;

    /**
     * Constructs a response.
     * 
     * @param fzgDok the response data
     */
    public Fbs4Usecase10ResponseImpl(final String fzgDok) {
        this.fzgDok = fzgDok;
    }

    @Override
    public String getFzgDok() {
        return fzgDok;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase10Response [fzgDok=" + fzgDok + "]";
    }
}
