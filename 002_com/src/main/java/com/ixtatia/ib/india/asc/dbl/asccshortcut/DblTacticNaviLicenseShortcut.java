/*
 * Redocuments a navigation license by reading five string parameters from the request and handing
 * them, together with the FIN read from the session's vehicle data, to RedocNaviLicense with the
 * STOREINCACHE strategy. The request "fin" and the vehicle FIN are passed separately. The vehicle
 * FIN is null when no session is available. No response entries are added.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.RedocNaviLicense;

import java.util.List;

class DblTacticNaviLicenseShortcut extends DblTacticAsccShortcut {

    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {

        String fin = getRequestStringValue(dblRequestData, "fin");
        String diogenesName = getRequestStringValue(dblRequestData, "diogenesName");
        String hwSnr = getRequestStringValue(dblRequestData, "hwSnr");
        String majorNumbers = getRequestStringValue(dblRequestData, "majorNumbers");
        String eStandSwId = getRequestStringValue(dblRequestData, "estand_swid");

        String finFromVehicle = getFinFromVehicle();

        new RedocNaviLicense(finFromVehicle).process(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE, fin, diogenesName, hwSnr, majorNumbers, eStandSwId);
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        return false;
    }
}
