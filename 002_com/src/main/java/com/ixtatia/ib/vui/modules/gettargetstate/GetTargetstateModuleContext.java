/*
 * Sends the target-state online request using a common service client and the VUI service client
 * inherited from CommonVuiContext. Each call creates an online context, executes the request
 * synchronously and stores the returned data through that same context.
 */
package com.ixtatia.ib.vui.modules.gettargetstate;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.vui.modules.CommonVuiContext;
import com.ixtatia.ib.vui.modules.preparation.request.targetstate.GetTargetStateOnline;
import com.ixtatia.ib.vui.modules.preparation.request.targetstate.GetTargetStateOnlineContext;
import com.ixtatia.ib.vui.modules.preparation.request.targetstate.GetTargetStateOnlineContextBuilder;
import com.ixtatia.ib.vui.modules.preparation.request.targetstate.ITargetStateData;
import com.ixtatia.ib.vui.serviceclient.IVuiServiceClient;

public class GetTargetstateModuleContext extends CommonVuiContext {
    private final ICommonServiceClient commonServiceClient;

    public GetTargetstateModuleContext(final ICommonServiceClient commonServiceClient,
            final IVuiServiceClient vuiServiceClient) {
        super(vuiServiceClient);
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Storing needs the context that sent the request, so the context is created once and used for
     * both steps. Build, execute and store failures all go to the caller, where
     * GetTargetstateModule turns the two checked types into FAILED results.
     */
    public void executeTargetRequest() throws EcuBlServiceException, IbAsccException {
        final GetTargetStateOnlineContext getTargetStateOnlineContext = createGetTargetStateOnlineContext();
        ITargetStateData targetStateData = new GetTargetStateOnline(getTargetStateOnlineContext).executeSync();
        getTargetStateOnlineContext.storeTargetstateResponse(targetStateData.getData());
    }

    /**
     * Builds a new online context from both clients on every call, so no online context carries
     * over from one request to the next.
     */
    private GetTargetStateOnlineContext createGetTargetStateOnlineContext() {
        return new GetTargetStateOnlineContextBuilder(commonServiceClient, vuiServiceClient).build();
    }

}
