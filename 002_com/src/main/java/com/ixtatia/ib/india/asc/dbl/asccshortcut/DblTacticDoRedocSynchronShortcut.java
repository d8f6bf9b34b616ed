/*
 * Sends redocumentation through the async-built provider, but with the SEND_SYNC strategy. It
 * reads no request values, adds no response entries and reports true from shouldDoDblCallAsWell.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;

import java.util.List;

class DblTacticDoRedocSynchronShortcut extends DblTacticAsccShortcut {

    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {

        new RedocumentationProviderFactory().buildAsync().sendRequestData(Constants.Ascc.General.Request.SendStrategy.SEND_SYNC);
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        return true;
    }
}
