/*
 * Response for SetRedocVehicleInfoVinData that holds only the common response fields.
 */
package com.ixtatia.ib.dasinterface.usecases.ascc.redoc;

import com.ixtatia.ib.dasinterface.usecases.CommonDasResponse;

public class SetRedocVehicleInfoVinDataDasResponse extends CommonDasResponse {


}
