/*
 * Handles a request to cache a radio code without a DBL call. It reads fin, diogenesName, pin and
 * serienNr from the request and builds RedocRadioCode from the vehicle's own FIN. It then passes
 * those values on with the store-in-cache strategy. Unlike the serial-number shortcut, it passes
 * empty strings on unchanged and does not turn them into null.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.RedocRadioCode;

import java.util.List;

/**
 * Usecase for Asc Tactic setCache
 *
 */
class DblTacticSetCacheShortcut extends DblTacticAsccShortcut {

    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {

        String fin = getRequestStringValue(dblRequestData, "fin");
        String diogenesName = getRequestStringValue(dblRequestData, "diogenesName");
        String pin = getRequestStringValue(dblRequestData, "pin");
        // The request key is "serienNr", the same key the serial-number shortcut reads.
        String serialnumber = getRequestStringValue(dblRequestData, "serienNr");

        String finFromVehicle = getFinFromVehicle();

        new RedocRadioCode(finFromVehicle).process(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE, fin, diogenesName, pin, serialnumber);
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        // Always false, so no DBL call is requested in addition to the cache store.
        final boolean shouldDoDblCallAsWell = false;
        return shouldDoDblCallAsWell;
    }
}
