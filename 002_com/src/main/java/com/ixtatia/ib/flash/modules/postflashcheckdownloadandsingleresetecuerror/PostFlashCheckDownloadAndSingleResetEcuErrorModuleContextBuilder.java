/*
 * Builds a context for one ECU by asking the inherited common and flash service clients for their
 * clients for that ECU. The ecu, commonServiceClient and flashServiceClient fields come from
 * BaseFlashModuleContextBuilder, so build relies on its constructor having set them.
 */
package com.ixtatia.ib.flash.modules.postflashcheckdownloadandsingleresetecuerror;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ICommonEcuServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;

/**
 * Builder for the module context
 */
public class PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder extends BaseFlashModuleContextBuilder implements
        IBuilder<PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext> {

    /**
     * The parallel module calls this constructor once for each ECU in its loop.
     */
    PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder(IEcuBl ecu) {
        super(ecu);
    }

    public PostFlashCheckDownloadAndSingleResetEcuErrorModuleContextBuilder() {
        super();
    }

    @Override
    public PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext build() {
        ICommonEcuServiceClient commonEcuServiceClient = commonServiceClient.getCommonEcuServiceClientFor(ecu);
        IFlashEcuServiceClient flashEcuServiceClient = flashServiceClient.getFlashEcuServiceClientFor(ecu);
        return new PostFlashCheckDownloadAndSingleResetEcuErrorModuleContext(commonEcuServiceClient, flashEcuServiceClient);
    }
}
