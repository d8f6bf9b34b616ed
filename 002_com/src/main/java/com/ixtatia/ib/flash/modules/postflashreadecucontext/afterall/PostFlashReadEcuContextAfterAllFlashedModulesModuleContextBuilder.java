/*
 * Builds a PostFlashReadEcuModuleContext for one ECU from the ECU, the common service client and
 * the flash service client held by BaseFlashModuleContextBuilder. No further clients are created
 * here.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.afterall;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

public class PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder
        extends BaseFlashModuleContextBuilder implements
        IBuilder<PostFlashReadEcuModuleContext> {

    /**
     * Package-private. PostFlashReadEcuContextAfterAllModuleForParallel uses it to get one context
     * per ECU.
     */
    PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder(
            final IEcuBl ecu) {
        super(ecu);
    }

    public PostFlashReadEcuContextAfterAllFlashedModulesModuleContextBuilder() {
        super();
    }

    @Override
    public PostFlashReadEcuModuleContext build() {
        return new PostFlashReadEcuModuleContext(ecu, commonServiceClient,
                flashServiceClient);
    }

}
