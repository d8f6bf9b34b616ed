package com.ixtatia.ib.vp.util;

/**
 * Usecases which can be applied.
 */
public enum MbfkcaUseCase {
    /**
     * The generic use case.
     */
    GENERICUSECASE("VPOnline call");

    private final String description;

    private MbfkcaUseCase(String description) {
        this.description = description;
    }

    /**
     * Gives the description, e.g. "VPOnline call", rather than the constant name.
     */
    @Override
    public String toString() {
        return description;
    }
    
}
