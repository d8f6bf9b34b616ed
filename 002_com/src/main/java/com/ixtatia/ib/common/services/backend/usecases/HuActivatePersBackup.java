/*
 * Sends the HuActivatePersBackup request for one vin. The backend service's factory turns the vin
 * into request data, and validateHuActivatePersBackup checks it. The data is then logged and sent
 * through huActivatePersBackup. No response hook is overridden, so the base class's default
 * response handling applies.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.HuActivatePersBackupRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.HuActivatePersBackupResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuActivatePersBackup
		extends BaseUsecaseDefaultImpl<HuActivatePersBackupRequestData, HuActivatePersBackupResponse> {
	
	private static final IBProtocol logger = IBProtocol.getLogger(HuActivatePersBackup.class);
	
	private static final Usecase usecase = HuActivatePersBackupRequestData.usecase;
	private final String vin;
	
	public HuActivatePersBackup(String vin) {
		super(usecase);
		this.vin = vin;
	}
	
	@Override
	HuActivatePersBackupRequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createHuActivatePersBackupRequestData(vin);
	}
	
	@Override
	void validateRequestData(HuActivatePersBackupRequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateHuActivatePersBackup(usecase, requestData);
	}
	
	@Override
	HuActivatePersBackupResponse sendRequest(HuActivatePersBackupRequestData requestData) throws IbBackendException {
		// toString is called on requestData directly, so it must not be null. The entry is written
		// before the send, so it remains even if the send throws.
		logger.info("Sending HuActivatePersBackup request: " + requestData.toString());
		return getBackendBlService().huActivatePersBackup(requestData);
	}
}
