package com.ixtatia.ib.infrastructure.ascc.util;

import com.ixtatia.ib.infrastructure.backend.definition.UsecaseDescription;

/**
 * Adds the full UsecaseDescription to the use-case state data; the parent receives only the use
 * case taken from the description.
 */
public class ResponseStateDataUsecaseDescription extends ResponseStateDataUseCase {

    private final UsecaseDescription usecaseDescription;
    public ResponseStateDataUsecaseDescription(UsecaseDescription uc, int state, String message, String messageCode,
        String messageSource) {
        // uc must not be null, because its use case is read before anything is stored.
        super(uc.getUsecase(), state, message, messageCode, messageSource);
        this.usecaseDescription = uc;
    }

    public UsecaseDescription getUsecaseDescription() {
        return this.usecaseDescription;
    }
}
