/*
 * Base for redocumentation validators. It keeps the use case it was built with and validates an
 * ECU name through the DIOGENESNAME request key.
 */
package com.ixtatia.ib.domain.ascc.redocumentation;

import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;

class ValidatorBase {

    private final Usecase redocUseCase;

    /**
     * Creates an instance of {@link ValidatorBase}.
     * @param redocUseCase redocumentation use case
     */
    ValidatorBase(final Usecase redocUseCase) {
        this.redocUseCase = redocUseCase;
    }

    /**
     * Returns a new container holding one DIOGENESNAME entry with the given value and its validity
     * flag. An invalid name is recorded there rather than thrown.
     */
    protected RedocumentationValidationDataContainer validateDiogenesName(final String diogenesName) {
        final RedocumentationValidationDataContainer redocValidationDataContainer =
                new RedocumentationValidationDataContainer();

        final boolean isDiogenesNameValid = validateDiogenesNameInternal(diogenesName);
        redocValidationDataContainer.add(RedocumentationRequestKey.DIOGENESNAME, diogenesName, isDiogenesNameValid);

        return redocValidationDataContainer;
    }

    private static boolean validateDiogenesNameInternal(final String diogenesName) {
        // The rule lives in the DIOGENESNAME key's own validate method.
        return RedocumentationRequestKey.DIOGENESNAME.validate(diogenesName);
    }


    public Usecase getRedocUseCase() {
        return redocUseCase;
    }

}
