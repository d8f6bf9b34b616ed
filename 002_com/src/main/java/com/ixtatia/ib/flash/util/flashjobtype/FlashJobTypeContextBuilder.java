/*
 * Ties a type context to one ECU by keeping the IEcuBl and the common service client until build
 * is called.
 */
package com.ixtatia.ib.flash.util.flashjobtype;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;

public class FlashJobTypeContextBuilder implements IBuilder<FlashJobTypeContext> {
    private final IEcuBl ecuBl;
    private final ICommonServiceClient commonServiceClient;

    public FlashJobTypeContextBuilder(IEcuBl ecuBl, ICommonServiceClient commonServiceClient) {
        this.ecuBl = ecuBl;
        this.commonServiceClient = commonServiceClient;
    }

    @Override
    public FlashJobTypeContext build() {
        // The ECU service client lookup runs on each build call, not when the builder is
        // constructed, so every build performs its own lookup.
        ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecuBl);
        return new FlashJobTypeContext(commonEcuServiceClient);
    }
}
