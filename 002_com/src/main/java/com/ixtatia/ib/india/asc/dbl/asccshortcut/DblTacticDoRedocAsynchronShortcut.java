/*
 * Starts redocumentation through the factory's async provider with the SEND_ASYNC strategy and
 * ignores the request data entirely. No response entries are added, so the DBL response is empty,
 * and shouldDoDblCallAsWell reports true.
 */
package com.ixtatia.ib.india.asc.dbl.asccshortcut;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.RequestData;
import com.ixtatia.ib.domain.backend.dbl.cobra.x10.obj.SimpleData;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.ixtatia.ib.domain.backend.redocumentation.RedocumentationProviderFactory;
import com.ixtatia.ib.india.asc.ibascc.Constants;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;

import java.util.List;

class DblTacticDoRedocAsynchronShortcut extends DblTacticAsccShortcut {

    private static final IBProtocol logger = IBProtocol.getLogger(DblTacticDoRedocAsynchronShortcut.class);

    @Override
    public void process(RequestData dblRequestData, List<SimpleData> dblResponseData, IbAsccTacticContext ibAsccTacticContext) throws IbBackendException {
        logger.info("Starting asynchronous startAllServiceJobs");
        // A fresh factory and provider are built on each call; nothing is kept between calls.
        new RedocumentationProviderFactory().buildAsync().sendRequestData(Constants.Ascc.General.Request.SendStrategy.SEND_ASYNC);
    }

    @Override
    public boolean shouldDoDblCallAsWell() {

        return true;
    }
}
