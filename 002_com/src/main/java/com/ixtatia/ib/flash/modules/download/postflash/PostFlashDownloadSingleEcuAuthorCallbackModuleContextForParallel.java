/*
 * Context for the parallel post-download callback module; it only passes the flash service client
 * to StandardModuleContextForParallel.
 */
package com.ixtatia.ib.flash.modules.download.postflash;

import com.ixtatia.ib.flash.modules.context.StandardModuleContextForParallel;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel extends StandardModuleContextForParallel {

    PostFlashDownloadSingleEcuAuthorCallbackModuleContextForParallel(IFlashServiceClient flashServiceClient) {
        super(flashServiceClient);
    }

}
