/*
 * Builds the FlashDownloadModule for the sequential path from the same builder, presenter and
 * programming-module builder that the parallel context uses, and differs only in the error
 * handler. FlashDownloadModuleErrorHandler receives the same module context that the module runs
 * with, so the flash results, error descriptions and stMin settings it writes are seen by that
 * module. Each call to buildFlashDownloadModule creates a fresh context, presenter and handler,
 * and nothing is cached between calls.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Module Context for {@link FlashDownloadModuleForSequential}.
 */
public class FlashDownloadModuleContextForSequential {

  private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadModuleContextForSequential.class);


  private final ICommonServiceClient commonServiceClient;

  private final IFlashServiceClient flashServiceClient;

  private final StateData stateData;


  FlashDownloadModuleContextForSequential(ICommonServiceClient commonServiceClient,
                                          IFlashServiceClient flashServiceClient,
                                          StateData stateData) {
    this.commonServiceClient = commonServiceClient;
    this.flashServiceClient = flashServiceClient;
    this.stateData = stateData;
  }

  FlashDownloadModule buildFlashDownloadModule() throws ControlFlowException {
    FlashDownloadModuleContext moduleContext = new FlashDownloadModuleContextBuilder(commonServiceClient,
            flashServiceClient, stateData).build();

    List<IEcuBl> ecusToFlash = Lists.newArrayList(moduleContext.getSequentialEcuToFlash());
    // As in the parallel context, the sequential ECU list must not be empty, otherwise get(0)
    // throws IndexOutOfBoundsException. Only the first ECU is logged.
    logger.info("create ProgrammingPresenter for ecu=" + moduleContext.getDiogenesName(ecusToFlash.get(0)));
    FlashProgrammingPresenter presenter = flashServiceClient.createFlashProgrammingPresenter(moduleContext);
    FlashProgrammingModuleBuilder flashProgrammingModuleBuilder = new FlashProgrammingModuleBuilder(moduleContext, presenter);
    FlashDownloadModuleErrorHandler flashDownLoadModulErrorHandler = new FlashDownloadModuleErrorHandler(moduleContext);

    return new FlashDownloadModule(moduleContext, presenter, flashProgrammingModuleBuilder,
            flashDownLoadModulErrorHandler);
  }

}
