/*
 * Fetches an immobilizer code from the backend and publishes it in three forms. The constructor
 * reads the VIN, action code, category and series from the request folder, resolves the VIN
 * against the one from the vehicle and builds the request, so a missing variable fails
 * construction. execute stores the code as a hex string, as a byte array decoded two hex digits
 * per byte, and as the string's character count.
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

class GetImmoCode extends AbstractAsccUsecase
{
    /**
     * Usecase tag for every error raised in this class.
     */
    private static final Usecase usecase = Usecase.IMMOBILIZER_CODE;

    private final IbAsccResponseFolder responseFolder;
    private final BackendRequestData.IGetImmoCodeRequestData requestData;

    public GetImmoCode(String finFromVehicle, IbAsccRequestFolder requestFolder, IbAsccResponseFolder responseFolder) throws IbAsccException
    {
        this.responseFolder = responseFolder;

        // Each read fails with E0023 naming its variable, for example "Action Code".
        String vinFromRequest = getIndiaStringValue(requestFolder, "Vin");
        String vin = IbAsccTacticUtil.determineFinToUse(finFromVehicle, vinFromRequest);
        String immoActionCode = getIndiaStringValue(requestFolder, "Action Code");
        String category = getIndiaStringValue(requestFolder, "Category");
        String series = getIndiaStringValue(requestFolder, "Series");
        this.requestData = AsccRqDataFactory.createGetImmoCodeRequestData(vin, immoActionCode, category, series);
    }

    @Override
    public void execute() throws IbAsccException
    {
        // Backend failures propagate before any response variable is written.
        BackendResponseData.IGetImmoCodeResponse response = this.getAsccBlService().getImmoCode(requestData);
        try
        {
            IndiaHelperAsync.setValueToVariable(responseFolder, "Immobilizer Code", response.getImmoCode());
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Immobilizer Code").build();
        }

        // convert immoCode hex string to ByteArray
        String immobilizerCodeAsString = response.getImmoCode();
        // always integer division, so don't care for odd string lengths here
        byte[] tmpByteArray = new byte[immobilizerCodeAsString.length() / 2];
        // Walks every character but decodes only at even positions, each one paired with the next
        // character. For example, "A1B2" gives 0xA1 and 0xB2, stored as -95 and -78 because byte
        // is signed. A trailing odd digit is dropped because its index pos/2 equals the array
        // length.
        for (int pos = 0, length = immobilizerCodeAsString.length(); pos < length; ++pos)
        {
            // here we only care on even hex digits as the oddly positioned string is just a nibble number
            if ((pos % 2 == 0) && ((pos / 2) < tmpByteArray.length))
            {
                final byte part1 = Byte.decode("0x" + immobilizerCodeAsString.substring(pos, pos + 1));
                final byte part2 = Byte.decode("0x" + immobilizerCodeAsString.substring(pos + 1, pos + 2));
                // The high nibble is shifted left by 4 and the low nibble added; for example, 'F'
                // and 'F' give 240 + 15 = 255, which the cast stores as -1.
                tmpByteArray[pos / 2] = (byte) ((part1 << 4) + part2);
            }
        }
            
        try
        {
            // The three writes run in order, so a failure here leaves the string variable already
            // set and skips the length.
            IndiaHelperAsync.setValueToVariable(responseFolder, "Immobilizer Code (ByteArray)", tmpByteArray);
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Immobilizer Code (ByteArray)").build();
        }
        
        try
        {
            // Counts hex characters, not bytes: "A1B2" stores 4, while the byte array holds 2.
            IndiaHelperAsync.setValueToVariable(responseFolder, "Länge Immobilizer Code", response.getImmoCode().length());
        }
        catch (IndiaException e)
        {
            throw IbAsccExceptionBuilder.byDefinition(this.usecase, AsccErrorCodeDefinition.E0023).withAdditionalInfo("Länge Immobilizer Code").build();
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
