/*
 * Runs a backend PIN request for one vehicle. readRequestData copies VIN, pre-PIN, action code,
 * business type and version from the request folder into fields. execBackendUsecase hands those
 * fields to the backend PIN use case and keeps its response. writeResponseData copies the returned
 * VIN, pre-PIN and PIN into the response folder. The steps share state only through these fields,
 * so they must run in that order. An unreadable input, an unwritable output or a null output value
 * ends the run with an IbBackendException carrying error code E0023 and the variable name.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.backend.usecases.NissanPIN;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilder;
import com.ixtatia.ib.domain.backend.exception.IbBackendExceptionBuilderByDef;
import com.ixtatia.ib.india.access.IndiaAccessWithRelativePath;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccRequestFolder;
import com.ixtatia.ib.india.asc.ibascc.folders.IbAsccResponseFolder;
import com.ixtatia.ib.india.asc.ibascc.usecases.fbs4.usecases.BaseBackendTacticUsecase;
import com.ixtatia.ib.india.exception.IndiaAccessException;
import com.ixtatia.ib.infrastructure.backend.BackendRequestData;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.infrastructure.backend.definition.BackendErrorCodeDefinition;
import com.ixtatia.ib.infrastructure.backend.definition.Usecase;
import com.teradyne.ds.gradex.atom.ContainerAtom;

class NissanPINTactic extends BaseBackendTacticUsecase {
    /**
     * Use case attached to every E0023 exception this class builds, for request reads and response
     * writes alike.
     */
    private static final Usecase usecase = BackendRequestData.NissanPinRequestData.usecase;
	private final String finFromVehicle;
	private final IbAsccRequestFolder requestFolder;
	private final IbAsccResponseFolder responseFolder;
	private String vin;
	private String prePIN;
	private String actionCode;
	private String businessType;
	private String version;
	private BackendResponseData.NissanPinResponse response;

	public NissanPINTactic(String finFromVehicle, IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) {
		this.finFromVehicle = finFromVehicle;
		this.requestFolder = requestFolder;
		this.responseFolder = responseFolder;
	}

	@Override
	protected void readRequestData() throws IbBackendException {
        String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
		// The request's VIN is not used directly: the utility chooses between it and the FIN read
		// from the vehicle, so the VIN sent can differ from the request field.
		vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
		prePIN = getIndiaStringValue(requestFolder, "Pre PIN");
		actionCode = getIndiaStringValue(requestFolder, "Action Code");
		businessType = getIndiaStringValue(requestFolder, "Business Type");
		version = getIndiaStringValue(requestFolder, "Version");
	}

	@Override
	protected void execBackendUsecase() throws IbBackendException {
		// Uses only the fields set by readRequestData; if this ran before it, every argument would
		// still be null.
		NissanPIN backendUsecase = new NissanPIN(vin, prePIN, businessType, version, actionCode);
		response = backendUsecase.execute();
	}

	@Override
	public void writeResponseData() throws IbBackendException {
        // Dereferences response, so execBackendUsecase must have completed first. Fields are
        // written one by one, so a null pre-PIN aborts after the VIN has already been written.
        setStringVariable(responseFolder, "Vin", response.getVin());
        setStringVariable(responseFolder, "Pre PIN", response.getPrePin());
        setStringVariable(responseFolder, "Pin", response.getPin());
	}

    private void setStringVariable(ContainerAtom responseFolder, String variableName, String validatedString) throws IbBackendException {
        // A null value is an error rather than something to skip, so all three response fields are
        // mandatory.
        if (validatedString != null) {
            try {
                IndiaAccessWithRelativePath.writeString(responseFolder, variableName, validatedString);
            }
            catch (IndiaAccessException e) {
                buildAndThrowException(variableName, e);
            }
        }
        else {
            buildAndThrowException(variableName, null);
        }
    }

    /**
     * Always throws. It is declared void so callers can use it as a statement, and a non-null
     * cause is attached so the underlying access error stays in the exception chain.
     */
    private static void buildAndThrowException(String variableName, Throwable t) throws IbBackendException {
        IbBackendExceptionBuilderByDef builder = IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023);
        if (t != null) {
            builder.withThrowable(t);
        }
        throw builder.withAdditionalInfo(variableName).build();
    }

    /**
     * Reads one request variable. Any IndiaAccessException becomes an E0023 exception, with the
     * identifier as additional info and the original error as cause.
     */
    private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbBackendException {
        String retValue = "";
        try {
            retValue = IndiaAccessWithRelativePath.readString(requestFolder, request);
        } catch (IndiaAccessException e) {
            throw IbBackendExceptionBuilder.byDefinition(usecase, BackendErrorCodeDefinition.E0023)
                                           .withAdditionalInfo(request)
                                           .withThrowable(e)
                                           .build();
        }
        return retValue;
    }
}
