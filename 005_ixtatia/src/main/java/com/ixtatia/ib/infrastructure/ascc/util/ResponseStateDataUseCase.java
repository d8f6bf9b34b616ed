/*
 * State data tied to a Usecase. The same use case is passed to the ResponseStateData constructor
 * and is also kept here, so it can be read back with its own type.
 */
package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * jobs states for usecases
 */
public class ResponseStateDataUseCase extends ResponseStateData {
    private final Usecase useCase;

    public ResponseStateDataUseCase(Usecase uc, int state, String message, String messageCode, String messageSource) {
        super(uc, state, message, messageCode, messageSource);
        this.useCase = uc;
    }

    public Usecase getUseCase() {
        return this.useCase;
    }
}
