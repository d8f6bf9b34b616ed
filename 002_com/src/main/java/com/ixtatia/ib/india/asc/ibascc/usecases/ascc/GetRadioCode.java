/*
 * Requests a radio code from the backend for one vehicle and copies the answer into the response
 * folder. The constructor reads the VIN, name and serial number variables from the request folder,
 * resolves the VIN against the one from the vehicle and builds the request, passing null for the
 * last four factory arguments. execute writes the returned pin, vin and fin as variables. Any
 * missing request or response variable becomes an IbAsccException with E0023.
 */
package com.ixtatia.ib.india.asc.ibascc.usecases.ascc;

import com.ixtatia.ib.common.logger.IBProtocol;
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

class GetRadioCode extends AbstractAsccUsecase
{
    /**
     * Usecase tag for every error raised in this class.
     */
    private static final Usecase usecase = Usecase.GET_RADIO_CODE;
    private static final IBProtocol logger = IBProtocol.getLogger(GetRadioCode.class);

    private final IbAsccResponseFolder responseFolder;
    private final BackendRequestData.IGetRadioCodeRequestData requestData;

    public GetRadioCode(String finFromVehicle, IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbAsccException
    {
        this.responseFolder = responseFolder;

        // A missing or unreadable variable fails construction with E0023 naming it.
        String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
        // determineFinToUse chooses between the VIN read from the vehicle and the one from the
        // request.
        String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
        String diogenesName = getIndiaStringValue(requestFolder, "Diogenes Name");
        String serialNumber = getIndiaStringValue(requestFolder, "Serial Number");
        this.requestData = AsccRqDataFactory.createGetRadioCodeRequestData(vin, diogenesName, serialNumber, null, null, null, null);
    }

    @Override
    public void execute() throws IbAsccException
    {
        // Written in the order pin, vin, fin. If one write fails, the earlier ones stay set and
        // the later ones are skipped.
        BackendResponseData.IGetRadioCodeResponse response = this.getAsccBlService().getRadioCode(requestData);
        setStringVariable(responseFolder, "pin", response.getPin());
        setStringVariable(responseFolder, "vin", response.getVin());
        setStringVariable(responseFolder, "fin", response.getFin());
    }

    private void setStringVariable(IbAsccResponseFolder responseFolder, String variableName, String targetValue) throws IbAsccException
    {
        try
        {
            IndiaHelperAsync.setValueToVariable(responseFolder, variableName, targetValue);
        }
        catch (IndiaException e)
        {
            // The message names the variable, for example "Object not found! (Response folder
            // 'pin')". It is both logged and used as the error's extra info, and the
            // IndiaException itself is not attached.
            String log_message = new StringBuilder("Object not found! (Response folder '").append(variableName).append("')").toString();
            logger.error(log_message);
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo(log_message).build();
        }
    }

    /**
     * Gets a SVA value from a request folder, if the SVA referenced is available.
     * Otherwise an {@link IbAsccException} is thrown.
     * @param requestFolder to read the SVA from.
     * @param request name of the requested SVA.
     * @return the value of the requested SVA.
     * @throws IbAsccException
     */
    private String getIndiaStringValue(IbAsccRequestFolder requestFolder, String request) throws IbAsccException
    {
        // The empty default is never returned: either the read succeeds and its value is returned,
        // or an exception is thrown.
        String retValue = "";
        try
        {
            retValue = IndiaHelperAsync.getValueFromStringEnabled(requestFolder, request);
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo(request).withThrowable(e).build();
        }

        return retValue;
    }
}
