/*
 * Static factories that build RequestData blocks for a Cobra request: either a bare block carrying
 * only a type and statistics, or a block taking the type and data lists of a redoc item.
 */
package com.ixtatia.ib.domain.backend.dbl.cobra.helper;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RedocData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.StatisticsData;
import com.ixtatia.ib.india.asc.dbl.DBLRedocDataTypeFolder;

import java.math.BigInteger;

/**
 * request data helper.
 */
public final class RequestDataCreator {

    private RequestDataCreator() {
    }


    /**
     * Creates request data with id 1 filled solely with the given request type and statistics.
     */
    public static RequestData createDefaultRequestData(String dblRequestType, StatisticsData statisticData) {
        RequestData requestDataBlock = new RequestData();
        // The id is fixed at 1 here, unlike the other two factories, which take the id from the
        // caller.
        requestDataBlock.setId(BigInteger.valueOf(1));
        requestDataBlock.setType(dblRequestType);
        requestDataBlock.setStatistics(statisticData);
        return requestDataBlock;
    }

    /**
     * Creates Request data from redoc data.
     */
    public static RequestData createRequestDataFromRedocData(RedocData redocData, int id) {
        RequestData actRequestData = new RequestData();
        actRequestData.setId(BigInteger.valueOf(id));
        // The redoc's own type becomes the request type, and its simple and complex data lists are
        // passed through as its getters return them.
        actRequestData.setType(redocData.getType());
        actRequestData.setData(redocData.getSimpleData());
        actRequestData.setComplexData(redocData.getComplexData());

        return actRequestData;
    }

    /**
     * Creates RequestData from DBL redoc folder.
     */
    public static RequestData createRequestDataFromRedocFolder(DBLRedocDataTypeFolder redocDataFolder, int id) {
        RequestData actRequestData = new RequestData();
        actRequestData.setId(BigInteger.valueOf(id));
        // Here the type comes from the folder's identifier, while the data lists come from the
        // folder's nested RequestData rather than from the folder itself.
        actRequestData.setType(redocDataFolder.getIdentifier());

        RequestData folderData = redocDataFolder.getRequestData();
        actRequestData.setData(folderData.getSimpleData());
        actRequestData.setComplexData(folderData.getComplexData());

        return actRequestData;
    }

}
