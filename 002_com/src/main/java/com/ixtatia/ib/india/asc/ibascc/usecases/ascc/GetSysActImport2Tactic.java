/*
 * Requests a system activation import from the backend for one vehicle component and writes the
 * returned string to the response folder. readRequestData resolves finOrVin through
 * determineFinToUse and reads the Diogenes name, crin and segment81. execBackendUsecase passes
 * those four values to GetSysActImport2 and keeps the result. writeResponseData writes that result
 * under systemActivationImport. Read and write failures both become an IbBackendException with
 * code E0023.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.backend.usecases.GetSysActImport2;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;

class GetSysActImport2Tactic extends BaseBackendTacticUsecase {

	private static final Usecase usecase = BackendRequestData.GetSysActImport2RequestData.usecase;
	private final String finFromVehicle;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;
	private String finOrVin;
	private String diogenesName;
	private String crin;
	/**
	 * These four fields are filled by readRequestData and are the only inputs of the backend call,
	 * so execBackendUsecase relies on readRequestData having run first.
	 */
	private String segment81;

	private String systemActivationImport;

	GetSysActImport2Tactic(final String finFromVehicle,
			final IbAsccRequestFolder requestFolder,
			final IbAsccResponseFolder responseFolder) {
		super();
		this.finFromVehicle = finFromVehicle;
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
		final String finFromRequest = getIndiaStringValue(requestFolder, "finOrVin");
		// The request value is only a candidate; determineFinToUse, given the vehicle FIN as well,
		// decides which identifier goes to the backend.
		this.finOrVin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, finFromRequest);
		diogenesName = getIndiaStringValue(requestFolder, "diogenesName");
		crin = getIndiaStringValue(requestFolder, "crin");
		segment81 = getIndiaStringValue(requestFolder, "segment81");
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		GetSysActImport2 backendUsecase = new GetSysActImport2(finOrVin, diogenesName, crin, segment81);
		backendUsecase.execute();
		systemActivationImport = backendUsecase.getSystemActivationImport();
	}

	@Override
	public void writeResponseData() throws IbBackendException {
		try {
			// A write failure is handed to the helper, which rethrows it wrapped with the original
			// exception as the cause.
			IndiaAccessWithRelativePath.writeString(responseFolder, "systemActivationImport", systemActivationImport);
		} catch (IndiaAccessException e) {
			buildAndThrowException(e);
		}
	}

	/**
	 * Declared void but always throws, so writeResponseData ends with an exception on a failed
	 * write. The additional info is fixed to systemActivationImport, the only value this class
	 * writes.
	 */
	private void buildAndThrowException(final Throwable throwable)
			throws IbBackendException {
		throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
				.withAdditionalInfo("systemActivationImport").withThrowable(throwable).build();
	}

	/**
	 * General: reading strings from ibascctactic request folder
	 *
	 * @param request
	 *            node containing the data
	 */
	private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
		// Never returned empty from a failed read: the catch throws, naming the request field.
		String retValue = "";
		try {
			retValue = IndiaAccessWithRelativePath.readString(requestFolder, request);
		} catch (IndiaAccessException e) {
			throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
					.withAdditionalInfo(request).withThrowable(e).build();
		}
		return retValue;
	}

}
