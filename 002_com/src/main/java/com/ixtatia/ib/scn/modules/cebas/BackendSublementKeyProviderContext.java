/*
 * Holds one ECU and a common service client and derives from them the objects the backend key
 * provider uses: a CEBAS resolver context, an IAsamService adapter, the ping-data setting and the
 * optional ping access. Nothing is cached, so each public call asks the client again. The
 * ECU-specific client behind the adapter is looked up anew through getCommonEcuServiceClient on
 * every call.
 */
package com.ixtatia.ib.scn.modules.cebas;

import com.ixtatia.ib.asam.EcuServiceContext;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContext;
import com.ixtatia.ib.asam.cebas.CebasMcdSDGsResolverContextBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.ping.IIbPingService;
import com.ixtatia.ib.common.services.ping.IPingAccess;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class BackendSublementKeyProviderContext {

    private final IEcuBl ecu;
    private final ICommonServiceClient commonServiceClient;

    public BackendSublementKeyProviderContext(IEcuBl ecu, ICommonServiceClient commonServiceClient) {
        this.ecu = ecu;
        this.commonServiceClient = commonServiceClient;
    }

    public CebasMcdSDGsResolverContext createCebasMcdSDGsResolverContext() throws ControlFlowException {
        CebasMcdSDGsResolverContextBuilder builder = new CebasMcdSDGsResolverContextBuilder(ecu, commonServiceClient);
        CebasMcdSDGsResolverContext context = builder.build();
        return context;
    }

    /**
     * Resolved for the stored ECU on each call; both getAsamAccess and getDiogenesName go through
     * this lookup.
     */
    private ICommonEcuServiceClient getCommonEcuServiceClient() {
        return commonServiceClient.getCommonEcuServiceClientFor(ecu);
    }

    private IAsamAccess getAsamAccess() throws EcuBlServiceException {
        return getCommonEcuServiceClient().getAsamAccess();
    }

    private String getDiogenesName() {
        return getCommonEcuServiceClient().getDiogenesName();
    }

    /**
     * Pairs the ECU's Diogenes name with its ASAM access, both from the ECU-specific client. The
     * name is fetched first because arguments are evaluated left to right. If fetching the access
     * throws EcuBlServiceException, no adapter is created.
     */
    public IAsamService createServiceAdapter() throws EcuBlServiceException {
        return new EcuServiceContext(getDiogenesName(), getAsamAccess());
    }

    public boolean isConfiguredToUsePingServiceDataAsSource() {
        return commonServiceClient.isConfiguredToUsePingServiceAsDataSource();
    }

    /**
     * The Optional is passed on exactly as the ping service returns it; the provider later turns
     * an empty one into null for the reader builder.
     */
    public Optional<IPingAccess> getPingServiceAccess() {
        IIbPingService pingService = commonServiceClient.getPingService();
        Optional<IPingAccess> pingServiceAccess = pingService.getPingServiceAccess();
        return pingServiceAccess;
    }
}
