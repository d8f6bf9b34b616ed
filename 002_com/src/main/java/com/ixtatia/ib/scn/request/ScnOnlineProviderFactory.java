/*
 * Builds an SCN online provider for one ECU, choosing the context by use case. The ECU and both
 * service clients are fixed for the factory's life and handed to every context it creates. Each
 * createScnOnlineProvider call makes a new context and wraps it in a new GetMScnOnlineProvider, so
 * the use case changes only the context, not the provider type.
 */
package com.ixtatia.ib.scn.request;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.request.IScnOnlineProvider.IScnOnlineProviderContext;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

/**
 * create {@link IScnOnlineProvider}.
 *
 */
public final class ScnOnlineProviderFactory {
    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public ScnOnlineProviderFactory(IEcuBl ecu, ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        super();
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    public IScnOnlineProvider createScnOnlineProvider(ScnOnlineUscase usecase) {
        IScnOnlineProviderContext scnOnlineProviderContex = createScnOnlineProviderContext(usecase);
        return new GetMScnOnlineProvider(scnOnlineProviderContex);
    }

    private IScnOnlineProviderContext createScnOnlineProviderContext(ScnOnlineUscase usecase) {
        // A null use case makes this switch throw NullPointerException; any constant other than
        // SCN and POST_VP reaches the default and throws IllegalStateException naming it.
        switch (usecase) {
        case SCN:
            IScnOnlineProviderContext scnOnlineProviderPreScnContext =
                    new ScnOnlineProviderPreScnContext(ecu, commonServiceClient, scnServiceClient);
            return scnOnlineProviderPreScnContext;
        case POST_VP:
            IScnOnlineProviderContext scnOnlineProviderPostVpContext =
                    new ScnOnlineProviderPostVpContext(ecu, commonServiceClient, scnServiceClient);
            return scnOnlineProviderPostVpContext;
        default:
            throw new IllegalStateException("usecase is not handled=" + usecase);
        }
    }

}
