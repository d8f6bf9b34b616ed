package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocVehicleRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;

import java.util.Optional;

/**
 * Interface which defines the common contract for redoc processors which contribute to the vehicle request.
 */
public interface RedocCommonDataProcessor {

    RedocUseCase getUseCase();

    void process(final RedocVehicleRequestBuilder vehicleRequestBuilder);

    /**
     * This is empty when the processor has no invalid redoc data to report.
     */
    Optional<RedocumentationValidationDataContainer> getInvalidRedocData();
}
