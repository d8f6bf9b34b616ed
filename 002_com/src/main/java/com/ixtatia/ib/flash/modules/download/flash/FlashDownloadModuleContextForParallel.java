/*
 * Adapts the flash service client and state data for the parallel download module. It builds a
 * FlashDownloadModule through FlashDownloadModuleContextBuilder, and it forwards ECU lists, flash
 * status and task results to the flash service client. The three collaborators passed to the
 * constructor are kept and reused on every build. The built module gets the multiple-ECU error
 * handler, which turns a flash exception into a FAILED result instead of starting interactive
 * error handling. FlashDownloadModuleForParallel uses it in a fixed order: build, mark status,
 * run, record the task result, then ask whether any ECU is left to flash.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.IbFlashStatus;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StateData;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Module Context for {@link FlashDownloadModuleForParallel}.
 */
public class FlashDownloadModuleContextForParallel {

  private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadModuleContextForParallel.class);


  private final ICommonServiceClient commonServiceClient;

  private final IFlashServiceClient flashServiceClient;

  private final StateData stateData;


  FlashDownloadModuleContextForParallel(ICommonServiceClient commonServiceClient,
                                        IFlashServiceClient flashServiceClient, StateData stateData) {
    this.commonServiceClient = commonServiceClient;
    this.flashServiceClient = flashServiceClient;
    this.stateData = stateData;
  }

  List<IEcuBl> getEcusToFlash() {
    return flashServiceClient.getEcusToFlash();
  }

  void addFlashDownloadModuleForParallelResult(TaskResult taskResult) {
    flashServiceClient.addTaskResult(FlashTask.FlashDownloadModuleForParallel, taskResult);
  }

  FlashDownloadModule buildFlashDownloadModule() throws ControlFlowException {
    FlashDownloadModuleContext moduleContext = new FlashDownloadModuleContextBuilder(commonServiceClient,
            flashServiceClient, stateData).build();

    List<IEcuBl> ecusToFlash = Lists.newArrayList(moduleContext.getSequentialEcuToFlash());
    // The list from getSequentialEcuToFlash must hold at least one ECU, otherwise get(0) throws
    // IndexOutOfBoundsException before any presenter is created. Only that first ECU is named in
    // the log.
    logger.info("create ProgrammingPresenter for ecu=" + moduleContext.getDiogenesName(ecusToFlash.get(0)));
    FlashProgrammingPresenter presenter = flashServiceClient.createFlashProgrammingPresenter(moduleContext);
    FlashProgrammingModuleBuilder flashProgrammingModuleBuilder = new FlashProgrammingModuleBuilder(moduleContext, presenter);
    IFlashDownloadErrorHandler flashDownLoadModulErrorHandler = new FlashDownloadModuleErrorHandlerMultipleEcus();

    return new FlashDownloadModule(moduleContext, presenter, flashProgrammingModuleBuilder,
            flashDownLoadModulErrorHandler);
  }

  boolean isMinOneEcuToFlashAvailable() {
    return flashServiceClient.isMinOneEcuToFlashAvailable();
  }

  void addFlashStatusForEcus(IbFlashStatus ibFlashStatus) {
    flashServiceClient.addFlashStatusForEcus(ibFlashStatus);
  }
}
