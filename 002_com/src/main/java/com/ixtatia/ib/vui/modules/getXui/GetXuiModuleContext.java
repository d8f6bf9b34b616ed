/*
 * Sends the XUI online request using a common service client and the VUI service client inherited
 * from CommonVuiContext. Each call builds a fresh online context, runs the request synchronously
 * and has that same context store the response data.
 */
package com.ixtatia.ib.vui.modules.getXui;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.modules.preparation.request.xui.GetXUIOnline;
import com.ixtatia.ib.vui.modules.preparation.request.xui.GetXUIOnlineContextBuilder;
import com.ixtatia.ib.vui.modules.preparation.request.xui.GetXuiOnlineContext;
import com.ixtatia.ib.vui.modules.preparation.request.xui.IXUIData;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetXuiModuleContext extends CommonVuiContext {
    private final ICommonServiceClient commonServiceClient;

    public GetXuiModuleContext(final ICommonServiceClient commonServiceClient,
            final IVuiServiceClient vuiServiceClient) {
        super(vuiServiceClient);
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * The response must be stored through the context that sent the request, which is why the
     * context is created first and kept. Exceptions from building, executing or storing go to the
     * caller, and GetXuiModule turns the two checked types into FAILED results.
     */
    public void executeXuiRequest() throws EcuBlServiceException, IbAsccException {
        final GetXuiOnlineContext getXuiOnlineContext = createGetXuiOnlineContext();
        IXUIData xuiData = new GetXUIOnline(getXuiOnlineContext).executeSync();
        getXuiOnlineContext.storeXUIResponse(xuiData.getData());
    }

    private GetXuiOnlineContext createGetXuiOnlineContext() {
        return new GetXUIOnlineContextBuilder(commonServiceClient, vuiServiceClient).build();
    }

}
