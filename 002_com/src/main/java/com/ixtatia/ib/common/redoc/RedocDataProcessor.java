package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Contract used by Redocumentation for each ECU. process adds this processor's data to a builder
 * that all processors of that ECU share. getInvalidRedocData is read right after each process
 * call, so it must reflect that call's validation result.
 */
public interface RedocDataProcessor {

	/**
	 * Processes the RedocDataProcessor-specific data of the given ECU
	 * and adds the redocumentation data to the given builder.
	 *
	 * @param ecuBl                ECU business object retrieved from vehicle data
	 * @param redocEcuRequestBuilder Accumulator holding redocumentation data
	 * @throws ControlFlowException
	 * @throws EcuBlServiceException
	 */
	void process(IEcuBl ecuBl,
				 RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException;

	/**
	 * @return {@code RedocUseCase} referenced by the current RedocDataProcessor
	 */
	RedocUseCase getUseCase();

	/**
	 * Returns the data found invalid by {@link RedocDataProcessor#process(IEcuBl, RedocEcuRequestBuilder)}.
	 *
	 * @return {@code RedocumentationValidationDataContainer} with all invalid data, if there is any. Otherwise {@code Optional.empty()} will be set.
	 */
	Optional<RedocumentationValidationDataContainer> getInvalidRedocData();
}
