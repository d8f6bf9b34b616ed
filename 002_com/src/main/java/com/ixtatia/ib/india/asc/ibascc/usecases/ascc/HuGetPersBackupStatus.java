/*
 * Reads the 'fin' value from the request folder, sends an HuGetPersBackupStatus request through
 * the ASCC business-logic service and copies the answer into the response folder. The request is
 * built in the constructor, so a missing 'fin' fails construction with E0023 and the original
 * cause. execute logs the request, makes the call and transfers the result. An invalid response
 * raises E0021 before anything is written, while a failure writing any single variable raises
 * E0023 naming that variable.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.AbstractAsccUsecase;
import com.ixtatia.ib.india.exception.IndiaException;
import com.ixtatia.ib.india.util.impl.IndiaHelperAsync;
import com.ixtatia.ib.infrastructure.ascc.definition.Usecase;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccExceptionBuilder;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.atom.GrObject;

public class HuGetPersBackupStatus extends AbstractAsccUsecase {

	private static final IBProtocol logger = IBProtocol.getLogger(HuGetPersBackupStatus.class);

	private final IbAsccResponseFolder responseFolder;
	private final BackendRequestData.IHuGetPersBackupStatusRequestData requestData;

	public HuGetPersBackupStatus(final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder)
			throws IbAsccException {
		// Kept for execute, which is the only place the response folder is written.
		this.responseFolder = responseFolder;
		this.requestData = AsccRqDataFactory.createHuGetPersBackupStatusRequestData(this.getFin(requestFolder));

	}

	@Override
	public void execute() throws IbAsccException {

		logger.info("Sending HuGetPersBackupStatus request: " + this.requestData.toString());
		final BackendResponseData.IHuGetPersBackupStatusResponse response = this.getAsccBlService()
				.huGetPersBackupStatus(this.requestData);
		this.transferResponseDataToResponseFolder(this.responseFolder, response);
	}

	private void transferResponseDataToResponseFolder(final IbAsccResponseFolder responseFolder,
			final BackendResponseData.IHuGetPersBackupStatusResponse response) throws IbAsccException {

		// Checked first so that an invalid response leaves the response folder untouched.
		if (!response.isValid()) {
			throw IbAsccExceptionBuilder.byDefinition(Usecase.HU_GET_PERS_BACKUP_STATUS, AsccErrorCodeDefinition.E0021)
					.withAdditionalInfo("The response was invalid.").build();

		}
		// Variables are written one at a time in this order; if one write fails, those written
		// before it stay set and the rest are skipped.
		this.setStringVariable(responseFolder, "state", response.getState());
		this.setStringVariable(responseFolder, "id", response.getId());
		this.setStringVariable(responseFolder, "text", response.getText());
		this.setStringVariable(responseFolder, "fin", response.getFin());

		// Goes through the int overload of the setter, unlike the four string values above.
		this.setIntegerVariable(responseFolder, "numberOfProfiles", response.getNumberOfProfiles());
	}

	private void setStringVariable(final GrObject responseFolder, final String variableName, final String value)
			throws IbAsccException {
		try {
			IndiaHelperAsync.setValueToVariable(responseFolder, variableName, value);
		} catch (final IndiaException e) {
			this.throwExceptionForIndiaElement(variableName);
		}
	}

	private void setIntegerVariable(final GrObject responseFolder, final String variableName, final int value)
			throws IbAsccException {
		try {
			IndiaHelperAsync.setValueToVariable(responseFolder, variableName, value);
		} catch (final IndiaException e) {
			this.throwExceptionForIndiaElement(variableName);
		}
	}

	/**
	 * Never returns normally; both setter methods end their catch blocks with this throw, without
	 * attaching the caught exception.
	 */
	private void throwExceptionForIndiaElement(final String indiaElementName) throws IbAsccException {
		throw IbAsccExceptionBuilder.byDefinition(Usecase.HU_GET_PERS_BACKUP_STATUS, AsccErrorCodeDefinition.E0023)
				.withAdditionalInfo(indiaElementName).build();
	}

	private String getFin(final IbAsccRequestFolder requestFolder) throws IbAsccException {
		try {
			return IndiaHelperAsync.getValueFromStringEnabled(requestFolder, "fin");
		} catch (final IndiaException e) {
			throw IbAsccExceptionBuilder.byDefinition(Usecase.HU_GET_PERS_BACKUP_STATUS, AsccErrorCodeDefinition.E0023)
					.withAdditionalInfo("fin").withThrowable(e).build();
		}
	}
}
