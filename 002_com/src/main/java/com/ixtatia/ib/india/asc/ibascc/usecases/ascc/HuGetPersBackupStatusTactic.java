/*
 * Reads the vehicle identifier from the request entry "fin", queries the HuGetPersBackupStatus
 * backend use case with it, and copies the five values of the returned status (state, id, text,
 * fin and profile count) into the response folder. Values flow through fields: readRequestData
 * sets vin, execBackendUsecase sets response, and writeResponseData reads response, so the three
 * must run in that order. Every failed folder read or write is turned into error E0023 naming the
 * entry involved.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.backend.usecases.HuGetPersBackupStatus;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.ContainerAtom;

/**
 * Tactic class for the backend use case {@link HuGetPersBackupStatus}.
 */
class HuGetPersBackupStatusTactic extends BaseBackendTacticUsecase {
	private static final Usecase usecase = BackendRequestData.HuGetPersBackupStatusRequestData.usecase;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;
	private String vin;
	/**
	 * Null until execBackendUsecase has run; writeResponseData dereferences it directly.
	 */
	private BackendResponseData.HuGetPersBackupStatusResponse response;

	HuGetPersBackupStatusTactic(IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) {
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
		try {
			// A missing or unreadable "fin" entry stops the tactic with E0023 before the backend
			// is called.
			vin = IndiaAccessWithRelativePath.readString(requestFolder, "fin");
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).withAdditionalInfo("fin")
					.withThrowable(e).build();
		}
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		HuGetPersBackupStatus backendUsecase = new HuGetPersBackupStatus(vin);
		response = backendUsecase.execute();
	}

	@Override
	public void writeResponseData() throws IbBackendException {
		// Writes happen one after another; the first failing write throws, so later entries such
		// as "numberOfProfiles" are then left unwritten.
		setStringVariable(responseFolder, "state", response.getState());
		setStringVariable(responseFolder, "id", response.getId());
		setStringVariable(responseFolder, "text", response.getText());
		setStringVariable(responseFolder, "fin", response.getFin());
		// The profile count is the only entry written as an integer rather than a string.
		setIntegerVariable(responseFolder, "numberOfProfiles", response.getNumberOfProfiles());
	}

	/**
	 * Converts a failed write into the backend exception via throwExceptionForIndiaElement, so
	 * callers only deal with IbBackendException.
	 */
	private void setStringVariable(ContainerAtom responseFolder, String variableName, String value) throws IbBackendException {
		try {
			IndiaAccessWithRelativePath.writeString(responseFolder, variableName, value);
		} catch (IndiaAccessException e) {
			throwExceptionForIndiaElement(variableName, e);
		}
	}

	private void setIntegerVariable(ContainerAtom responseFolder, String variableName, int value) throws IbBackendException {
		try {
			IndiaAccessWithRelativePath.writeInteger(responseFolder, variableName, value);
		} catch (IndiaAccessException e) {
			throwExceptionForIndiaElement(variableName, e);
		}
	}

	/**
	 * Always throws; the void return type lets the catch blocks above end without a return. The
	 * element name becomes the additional info of E0023 and the access error its cause.
	 */
	private void throwExceptionForIndiaElement(String indiaElementName, Throwable e) throws IbBackendException {
		throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023).withAdditionalInfo(indiaElementName)
				.withThrowable(e).build();
	}
}
