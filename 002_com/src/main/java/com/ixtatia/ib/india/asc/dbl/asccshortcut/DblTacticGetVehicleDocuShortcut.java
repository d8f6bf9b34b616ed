/*
 * Serves the vehicle documentation usecase by reading "fin", "diogenesName" and "serienNr" from
 * the request and passing them to the GetRadioCode backend usecase, with its other five arguments
 * null. The returned PIN becomes the single "pin" response entry. Any request key that is missing
 * or not a String reaches the backend as null.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.services.backend.usecases.GetRadioCode;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;

import java.util.List;

class DblTacticGetVehicleDocuShortcut extends DblTacticAsccShortcut {

    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {

        String fin = getRequestStringValue(dblRequestData, "fin");
        String diogenesName = getRequestStringValue(dblRequestData, "diogenesName");
        String serienNr = getRequestStringValue(dblRequestData, "serienNr");

        BackendResponseData.GetRadioCodeResponse response = executeBackendResponse(fin, diogenesName, serienNr);

        setResponseStringValue(dblResponseData, "pin", response.getPin());
    }

    private BackendResponseData.GetRadioCodeResponse executeBackendResponse(String fin, String diogenesName, String serienNr) throws IbBackendException {
        GetRadioCode backendUsecase = new GetRadioCode(fin, diogenesName, serienNr, null, null, null, null, null);
        return backendUsecase.execute();
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        return false;
    }
}
