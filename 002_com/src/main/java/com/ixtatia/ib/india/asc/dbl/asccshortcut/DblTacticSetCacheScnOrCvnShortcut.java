/*
 * Redocuments an SCN or CVN value with the STOREINCACHE strategy, passing the request's fin,
 * diogenesName, scn, cvn and refc along with the session vehicle FIN and the tactic context. scn,
 * cvn and refc pass through emptyToNull, so a request value "" reaches RedocScnOrCvn as null, the
 * same as a missing key. fin and diogenesName are passed as read. No response entries are added.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.ixtatia.ib.india.asc.ibascc.usecases.ascc.RedocScnOrCvn;
import com.google.common.base.Strings;

import java.util.List;

class DblTacticSetCacheScnOrCvnShortcut extends DblTacticAsccShortcut {


    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {

        String fin = getRequestStringValue(dblRequestData, "fin");
        String diogenesName = getRequestStringValue(dblRequestData, "diogenesName");
        String scn = Strings.emptyToNull(getRequestStringValue(dblRequestData, "scn"));
        String cvn = Strings.emptyToNull(getRequestStringValue(dblRequestData, "cvn"));
        String refc = Strings.emptyToNull(getRequestStringValue(dblRequestData, "refc"));

        String finFromVehicle = getFinFromVehicle();

        new RedocScnOrCvn(finFromVehicle, ibAsccTacticContext).process(Constants.Ascc.General.Request.SendStrategy.STOREINCACHE, fin, diogenesName, scn, cvn, refc);
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        return false;
    }
}
