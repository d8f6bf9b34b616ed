/*
 * Queries the backup status for one vin. Request data comes from the backend service's factory and
 * is checked by validateHuGetPersBackupStatus. It is logged before huGetPersBackupStatus sends it.
 * The response is checked by the static format validator and then logged in full, a response check
 * that the activate and deactivate use cases do not have.
 */
package com.ixtatia.ib.common.services.backend.usecases;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.backend.validation.BackendResponseFormatValidator;
import com.ixtatia.ib.domain.backend.exception.BackendDataValidationException;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData.HuGetPersBackupStatusRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.HuGetPersBackupStatusResponse;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

public class HuGetPersBackupStatus
		extends BaseUsecaseDefaultImpl<HuGetPersBackupStatusRequestData, HuGetPersBackupStatusResponse> {
	
	/**
	 * Unlike the sibling use cases, this constant is taken directly from Usecase instead of from
	 * the request data class. The two values are therefore not tied together by the code.
	 */
	private static final Usecase usecase = Usecase.HU_GET_PERS_BACKUP_STATUS;
	private static final IBProtocol logger = IBProtocol.getLogger(HuGetPersBackupStatus.class);
	
	private final String vin;
	
	public HuGetPersBackupStatus(String vin) {
		super(usecase);
		this.vin = vin;
	}
	
	@Override
	HuGetPersBackupStatusRequestData createRequestData() {
		return getBackendBlService().getRequestDataFactory().createHuGetPersBackupStatusRequestData(vin);
	}
	
	@Override
	void validateRequestData(HuGetPersBackupStatusRequestData requestData) throws BackendDataValidationException {
		getRequestDataValidator().validateHuGetPersBackupStatus(usecase, requestData);
	}
	
	@Override
	HuGetPersBackupStatusResponse sendRequest(HuGetPersBackupStatusRequestData requestData) throws IbBackendException {
		logger.info("Sending HuGetPersBackupStatus request: " + requestData.toString());
		return getBackendBlService().huGetPersBackupStatus(requestData);
	}
	
	@Override
	void validateResponse(HuGetPersBackupStatusResponse response) throws BackendDataValidationException {
		BackendResponseFormatValidator.validateHuGetPersBackupStatus(usecase, response);
		// Only responses whose format check returns normally reach this log line.
		logger.info(response.toString());
	}
	
}
