/*
 * Shared request data for the six backend request types it implements: the pers backup and restore
 * requests and two Fbs4 use cases. Subclasses choose the use case. getFin is final, so each of
 * them returns the FIN given at construction.
 */
package com.ixtatia.ib.common.services.backend.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class BaseRequestDataWithFin extends BaseRequestData implements
		BackendRequestData.HuActivatePersBackupRequestData,
		BackendRequestData.HuDeactivatePersBackupRequestData,
		BackendRequestData.HuGetPersBackupStatusRequestData,
		BackendRequestData.HuInitiateHuRestoreRequestData,
		BackendRequestData.Fbs4Usecase06RequestData,
		BackendRequestData.Fbs4Usecase19RequestData{

	private final String fin;

	protected BaseRequestDataWithFin(Usecase usecase, String fin) {
		super(usecase);
		this.fin = fin;
	}

	@Override
	public final String getFin() {
		return fin;
	}

}
