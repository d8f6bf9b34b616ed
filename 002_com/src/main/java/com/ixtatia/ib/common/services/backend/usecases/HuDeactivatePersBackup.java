/*
 * Counterpart of HuActivatePersBackup with the same shape. One vin becomes request data through
 * the backend service's factory and is checked with validateHuDeactivatePersBackup. It is logged
 * at info level and sent through huDeactivatePersBackup. The base class's default response
 * handling applies, because there is no validateResponse override.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.HuDeactivatePersBackupRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.HuDeactivatePersBackupResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuDeactivatePersBackup
		extends BaseUsecaseDefaultImpl<HuDeactivatePersBackupRequestData, HuDeactivatePersBackupResponse> {
	
	private static final Usecase usecase = HuDeactivatePersBackupRequestData.usecase;
	private static final IBProtocol logger = IBProtocol.getLogger(HuDeactivatePersBackup.class);
	
	private final String vin;
	
	public HuDeactivatePersBackup(String vin) {
		super(usecase);
		this.vin = vin;
	}
	
	@Override
	HuDeactivatePersBackupRequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createHuDeactivatePersBackupRequestData(vin);
	}
	
	@Override
	void validateRequestData(HuDeactivatePersBackupRequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateHuDeactivatePersBackup(usecase, requestData);
	}
	
	@Override
	HuDeactivatePersBackupResponse sendRequest(HuDeactivatePersBackupRequestData requestData)
			throws IbBackendException {
		// The request is logged before sending, so the log shows what was attempted even when
		// huDeactivatePersBackup throws. A null requestData would throw here first.
		logger.info("Sending HuDeactivatePersBackup request: " + requestData.toString());
		return getBackendBlService().huDeactivatePersBackup(requestData);
	}
}
