/*
 * Holds the use case of a common redoc processor and serves it together with the invalid-data
 * result; subclasses add process().
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;

import java.util.Optional;

/**
 * Base class of redoc processors which are independent of any specific business scenarios
 */
public abstract class RedocCommonDataProcessorBase implements RedocCommonDataProcessor {

    private final RedocUseCase useCase;
    /**
     * Final and set to null in the only constructor, so getInvalidRedocData() returns an empty
     * Optional for every subclass.
     */
    private final RedocumentationValidationDataContainer
            unsuccessfullyValidatedRedocData;

    protected RedocCommonDataProcessorBase(final RedocUseCase useCase) {
        this.useCase = useCase;
        this.unsuccessfullyValidatedRedocData = null;
    }

    @Override
    public final RedocUseCase getUseCase() {
        return this.useCase;
    }

    @Override
    public final Optional<RedocumentationValidationDataContainer> getInvalidRedocData() {
        return Optional.ofNullable(this.unsuccessfullyValidatedRedocData);
    }

}
