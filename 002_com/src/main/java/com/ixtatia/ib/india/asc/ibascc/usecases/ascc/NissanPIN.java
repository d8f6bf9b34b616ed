/*
 * Runs the Nissan PIN backend request for one vehicle. The constructor reads five string inputs
 * from a request folder, picks the vehicle identifier through IbAsccTacticUtil, and fixes them
 * into a request object. execute then sends that request through the backend business-layer
 * service and copies the returned Vin, Pre PIN and Pin into the response folder. A read failure, a
 * write failure or a null response value each surfaces as an IbAsccException with error definition
 * E0023, naming the folder variable involved.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.services.ascc.request.impl.AsccRqDataFactory;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticUtil;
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

class NissanPIN extends AbstractAsccUsecase {

    private static final Usecase usecase = Usecase.NISSAN_PIN;
    private final IbAsccResponseFolder responseFolder;
    private final BackendRequestData.INissanPinRequestData requestData;

    /**
     * Inputs are read eagerly, so a missing or unreadable request variable fails construction
     * rather than execute. The factory takes business type and version before action code, which
     * differs from the order they are read in.
     */
    public NissanPIN(final String finFromVehicle, final IbAsccRequestFolder requestFolder, final IbAsccResponseFolder responseFolder) throws IbAsccException {
        this.responseFolder = responseFolder;
        final String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
        final String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
        final String prePIN = getIndiaStringValue(requestFolder, "Pre PIN");
        final String actionCode = getIndiaStringValue(requestFolder, "Action Code");
        final String businessType = getIndiaStringValue(requestFolder, "Business Type");
        final String version = getIndiaStringValue(requestFolder, "Version");
        this.requestData = AsccRqDataFactory.createNissanPinRequestData(vin, prePIN, businessType, version, actionCode);
    }

    @Override
    public void execute() throws IbAsccException {
        // Response values are written in the order Vin, Pre PIN, Pin, and each is checked only as
        // it is written. A null Pre PIN therefore leaves Vin already set in the folder and Pin
        // untouched.
        final BackendResponseData.INissanPinResponse response = getAsccBlService().nissanPin(requestData);
        setStringVariable(responseFolder, "Vin", response.getVin());
        setStringVariable(responseFolder, "Pre PIN", response.getPrePin());
        setStringVariable(responseFolder, "Pin", response.getPin());
    }

    private void setStringVariable(final GrObject responseFolder, final String variableName, final String validatedString) throws IbAsccException {
        // A null value is handled like a failed write: both end in E0023 carrying the variable
        // name. The caught IndiaException is not attached as the cause here.
        if (validatedString != null) {
            try {
                IndiaHelperAsync.setValueToVariable(responseFolder, variableName, validatedString);
            } catch (IndiaException e) {
                buildAndThrowException(variableName);
            }
        } else {
            buildAndThrowException(variableName);
        }
    }

    /**
     * Never returns normally; it always throws, which ends the caller's branch.
     */
    private void buildAndThrowException(final String variableName) throws IbAsccException {
        throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
                .withAdditionalInfo(variableName)
                .build();
    }

    private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbAsccException {
        String retValue = "";
        try {
            retValue = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, request);
        } catch (IndiaException e) {
            throw IbAsccExceptionBuilder.byDefinition(usecase, AsccErrorCodeDefinition.E0023)
                    .withAdditionalInfo(request)
                    .withThrowable(e)
                    .build();
        }
        return retValue;
    }
}
