/*
 * Request for reading catalogue info; only the inherited common request fields are carried.
 */
package com.ixtatia.ib.dasinterface.usecases.copymodule;

import com.ixtatia.ib.dasinterface.usecases.CommonDasRequest;

public class ReadRdsCatalogueInfoDasRequest extends CommonDasRequest {

    public ReadRdsCatalogueInfoDasRequest() {
    }
}
