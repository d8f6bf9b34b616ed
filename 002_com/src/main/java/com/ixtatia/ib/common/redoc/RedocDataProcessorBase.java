package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.ixtatia.ib.domain.backend.redocumentation.redocVehicleInfo.request.RedocEcuRequestBuilder;
import com.ixtatia.ib.domain.backend.redocumentation.validation.RedocumentationValidationDataContainer;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * Base class for redocumentation data processors, holding the handled use case
 * and the data that failed validation during processing.
 */
public abstract class RedocDataProcessorBase implements RedocDataProcessor {

	/**
	 * Redocumentation use case handled by this processor
	 */
	private final RedocUseCase useCase;


	/**
	 * Data that was not successfully validated, if any
	 */
	private RedocumentationValidationDataContainer unsuccessfullyValidatedRedocData;

	/**
	 * @param useCase redocumentation use case
	 */
	protected RedocDataProcessorBase(RedocUseCase useCase) {
		super();
		this.useCase = useCase;
		// Starts with no invalid data, so getInvalidRedocData stays empty until a subclass calls
		// setInvalidRedocData.
		this.unsuccessfullyValidatedRedocData = null;
	}

	@Override
	public abstract void process(IEcuBl ecuBl, RedocEcuRequestBuilder redocEcuRequestBuilder) throws ControlFlowException, EcuBlServiceException;

	@Override
	public final RedocUseCase getUseCase() {
		return useCase;
	}

	@Override
	public final Optional<RedocumentationValidationDataContainer> getInvalidRedocData() {
		// A null container maps to Optional.empty(), which callers read as nothing being invalid.
		return Optional.ofNullable(unsuccessfullyValidatedRedocData);
	}

	/**
	 * This class never clears the value, so a result from an earlier ECU stays visible until a
	 * subclass sets a new container or null.
	 */
	protected final void setInvalidRedocData(RedocumentationValidationDataContainer val) {
		unsuccessfullyValidatedRedocData = val;
	}
}
