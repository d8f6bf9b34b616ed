/*
 * Collects an ECU, a load use case and two service clients, and turns them into a
 * VarcodeDomainsLoader backed by a new VarcodeDomainsLoaderContext.
 */
package com.ixtatia.ib.scn.modules;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

public class VarcodeDomainsLoaderBuilder{
    private final IEcuBl ecu;
    private final VcdLoadUsecase vcdLoadUsecase;

    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;

    public VarcodeDomainsLoaderBuilder(IEcuBl ecuBl,
            VcdLoadUsecase usecase,
            ICommonServiceClient commonServiceClient,
            IScnServiceClient scnServiceClient) {
        this.ecu = ecuBl;
        this.vcdLoadUsecase = usecase;
        this.commonServiceClient = commonServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * Each call creates a new context and loader from the same four stored values, which are
     * passed on as given.
     */
    public VarcodeDomainsLoader build() {
        VarcodeDomainsLoaderContext context;
        context = new VarcodeDomainsLoaderContext(ecu, vcdLoadUsecase, commonServiceClient, scnServiceClient);

        return new VarcodeDomainsLoader(context);
    }
}
