/*
 * Builds the context for the combined post-flash read module, creating a new FlashServiceClient on
 * each build call and passing only that client in.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class PostFlashReadEcuContextAfterAllFlashedModulesModuleContextForParallelBuilder
        implements IBuilder<PostFlashReadEcuModuleContextForParallel> {

    @Override
    public PostFlashReadEcuModuleContextForParallel build() {
        FlashServiceClient flashServiceClient = new FlashServiceClient();

        return new PostFlashReadEcuModuleContextForParallel(flashServiceClient);
    }
}
