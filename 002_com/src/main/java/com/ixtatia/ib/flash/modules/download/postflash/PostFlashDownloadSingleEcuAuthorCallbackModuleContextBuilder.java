/*
 * Builds the post-download single-ECU callback context from the ECU and service clients held by
 * BaseFlashModuleContextBuilder. It always uses the CB_PROGRAMMING_POST_DOWNLOAD_SINGLE_FLASH tree
 * id.
 */
package com.ixtatia.ib.flash.modules.download.postflash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.ErrorStatisticsServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder extends BaseFlashModuleContextBuilder
        implements IBuilder<PostFlashDownloadSingleEcuAuthorCallbackModuleContext> {

    /**
     * The parallel module uses this constructor to build one context per ECU.
     */
    PostFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder(IEcuBl ecu) {
        super(ecu);
    }

    public PostFlashDownloadSingleEcuAuthorCallbackModuleContextBuilder() {}

    @Override
    public PostFlashDownloadSingleEcuAuthorCallbackModuleContext build() {
        // A new error statistics client is created on each build call, so contexts do not share
        // one.
        ErrorStatisticsServiceClient errorStatisticsServiceClient = new ErrorStatisticsServiceClient();
        return new PostFlashDownloadSingleEcuAuthorCallbackModuleContext(ecu, flashServiceClient, commonServiceClient, errorStatisticsServiceClient,
                IsLocalCallbacks.CB_PROGRAMMING_POST_DOWNLOAD_SINGLE_FLASH);
    }

}
