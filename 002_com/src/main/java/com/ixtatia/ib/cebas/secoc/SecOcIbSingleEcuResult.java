/*
 * Per-ECU result of a SEC_OC_IB run that pairs an ECU and its diogenes name with a
 * SecOcIbResultType; all state and behaviour come from CebasSingleEcuResultBase.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.cebas.CebasSingleEcuResultBase;
import com.ixtatia.ib.cebas.types.ICebasSingleEcuResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class SecOcIbSingleEcuResult extends CebasSingleEcuResultBase implements ICebasSingleEcuResult {

    public SecOcIbSingleEcuResult(IEcuBl ecu, String diogenesName, SecOcIbResultType secOcIbResultType) {
        super(ecu, diogenesName, secOcIbResultType);
    }

}
