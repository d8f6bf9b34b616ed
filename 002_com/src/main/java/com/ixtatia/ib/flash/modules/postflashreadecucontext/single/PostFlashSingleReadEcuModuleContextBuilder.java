/*
 * Builds a single-reset read context from the ECU and from the common and flash service clients
 * held in BaseFlashModuleContextBuilder fields.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.single;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;

/**
 * {@link IBuilder} for {@link PostFlashSingleReadEcuModuleContext}
 * 
 */
public class PostFlashSingleReadEcuModuleContextBuilder extends BaseFlashModuleContextBuilder implements
        IBuilder<PostFlashSingleReadEcuModuleContext> {

  PostFlashSingleReadEcuModuleContextBuilder(IEcuBl ecuBl) {
    super(ecuBl);
  }

  /**
   * Public and takes no ECU, so the ECU handed to each built context is whatever the base class
   * holds.
   */
  public PostFlashSingleReadEcuModuleContextBuilder() {
  }

  @Override
  public PostFlashSingleReadEcuModuleContext build() {
    PostFlashSingleReadEcuModuleContext moduleContext = new PostFlashSingleReadEcuModuleContext(ecu,
            commonServiceClient, flashServiceClient);
    return moduleContext;
  }
}
