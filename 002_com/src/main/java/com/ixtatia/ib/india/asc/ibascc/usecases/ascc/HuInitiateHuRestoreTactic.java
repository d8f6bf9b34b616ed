/*
 * Reads the vehicle identifier from the request entry "fin" and starts the HuInitiateHuRestore
 * backend use case with it; there is no response to write. The vin field carries the value from
 * readRequestData to execBackendUsecase, so reading must come first.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.backend.usecases.HuInitiateHuRestore;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

/**
 * Tactic class for the backend use case {@link HuInitiateHuRestore}.
 */
class HuInitiateHuRestoreTactic extends BaseBackendTacticUsecase {
	/**
	 * Use case identity used for the error raised when the request entry is missing.
	 */
	private static final Usecase usecase = BackendRequestData.HuInitiateHuRestoreRequestData.usecase;
	private final IbAsccRequestFolder requestFolder;
	/**
	 * Null until readRequestData succeeds.
	 */
	private String vin;

	HuInitiateHuRestoreTactic(IbAsccRequestFolder requestFolder) {
		this.requestFolder = requestFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
		try {
			// Request entry "fin" feeds the vin field; a read failure is reported as E0023 with
			// "fin" as additional info.
			vin = IndiaAccessWithRelativePath.readString(requestFolder, "fin");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).withAdditionalInfo("fin")
					.withThrowable(e).build();
		}
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		// Uses the vin stored earlier; without a prior readRequestData this would be null.
		HuInitiateHuRestore backendUsecase = new HuInitiateHuRestore(vin);
		backendUsecase.execute();
	}

	@Override
	protected void writeResponseData() {
		// nothing to do
	}
}
