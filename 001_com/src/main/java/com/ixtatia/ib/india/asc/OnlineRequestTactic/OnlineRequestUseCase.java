package com.ixtatia.ib.india.asc.OnlineRequestTactic;

/**
 * Contract for use case types that expose a description text.
 */
public interface OnlineRequestUseCase {
    /**
     * Provides the description of the use case.
     *
     * @return the description of the use case.
     */
    String getDescription();
}
