package com.ixtatia.ib.infrastructure.ascc.response;

import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

/**
 * Implementation of {@code Response} for {@code Fbs4Usecase09Request}.
 */
public final class Fbs4Usecase09ResponseImpl extends Response implements BackendResponseData.Fbs4Usecase09Response {
    /**
     * Held as passed in with no validation; getFzgDiag returns the same reference and toString
     * prints it in full.
     */
    private final String fzgDiag;

    /**
     * Constructs a response.
     * 
     * @param fzgDiag the response data
     */
    public Fbs4Usecase09ResponseImpl(final String fzgDiag) {
        this.fzgDiag = fzgDiag;
    }

    @Override
    public String getFzgDiag() {
        return fzgDiag;
    }

    @Override
    public String toString() {
        return "Fbs4Usecase09Response [fzgDiag=" + fzgDiag + "]";
    }
}
