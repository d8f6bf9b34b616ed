package com.ixtatia.ib.flash.modules.download.postflash;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallelBuilder
        implements IBuilder<PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel> {

    @Override
    public PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel build() {
        // Creates a new FlashServiceClient on each build call, so separately built parallel
        // contexts never share a flash service client.
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        return new PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel(flashServiceClient);
    }

}
