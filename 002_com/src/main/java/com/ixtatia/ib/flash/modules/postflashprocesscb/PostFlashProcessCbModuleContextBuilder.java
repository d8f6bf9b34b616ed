/*
 * Builds a PostFlashProcessCbModuleContext from the ECU and the flash and common service clients
 * held by BaseFlashModuleContextBuilder. Every build call adds a newly created
 * ErrorStatisticsServiceClient.
 */
package com.ixtatia.ib.flash.modules.postflashprocesscb;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashProcessCbModuleContextBuilder extends
        BaseFlashModuleContextBuilder implements
        IBuilder<PostFlashProcessCbModuleContext> {

    /**
     * Package-private. PostFlashCbEcuModuleForParallel uses it to bind the builder to one ECU.
     */
    PostFlashProcessCbModuleContextBuilder(IEcuBl ecu) {
        super(ecu);
    }

    /**
     * The public no-argument form leaves the ECU to whatever the base builder's no-argument
     * constructor sets.
     */
    public PostFlashProcessCbModuleContextBuilder() {
        super();
    }

    @Override
    public PostFlashProcessCbModuleContext build() {
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        return new PostFlashProcessCbModuleContext(ecu, flashServiceClient,
                commonServiceClient, errorStatisticsServiceClient);
    }

}
