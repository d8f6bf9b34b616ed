/*
 * Contract for one redocumentation step applied to a single ECU; getUseCase names the step so
 * callers can check whether that ECU already succeeded for it.
 */
package com.ixtatia.ib.main.modules.redoc;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.ecuData.RedocUseCase;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * An interface for classes wich process redocumentation data.
 */
public interface RedocDataProcessor {

	public void process(IEcu ecu) throws ControlFlowException, EcuBlServiceException;

	RedocUseCase getUseCase();

}
