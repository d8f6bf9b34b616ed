/*
 * Assembles the context that the retrying precondition check needs for one ECU in the pre-flash
 * group. build fetches that ECU's flash service client and builds the pre-flash log definitions.
 * It wraps them in a result logger context and logger, then passes all of these with the ECU, the
 * common service client and the task id into a new context. The same log definitions object goes
 * to both the logger context and the module context, so both work from one set of definitions.
 */
package com.ixtatia.ib.flash.modules.checkprecondition;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.precondition.PreconditionGroup;
import com.ixtatia.ib.common.precondition.module.CheckPreconditionModuleWithRetryModuleContext;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitions;
import com.ixtatia.ib.common.precondition.module.PreconResultLogDefinitionsProvider;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLogger;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLoggerContext;
import com.ixtatia.ib.common.precondition.module.PreconditionResultAquaLoggerContextBuilder;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.BaseFlashModuleContextBuilder;
import com.ixtatia.ib.flash.serviceclient.IFlashEcuServiceClient;

/**
 * Dedicated builder for flash variant of {@link CheckPreconditionModuleWithRetryModuleContext}.
 * 
 *
 */
public class CheckPreconditionModuleWithRetryModuleContextBuilderFlash extends
    BaseFlashModuleContextBuilder
    implements IBuilder<CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient>> {

  /**
   * Task id given to the built context, separate from the ids that the parallel module and the
   * disable module use.
   */
  private static final FlashTask FLASH_TASK = FlashTask.CheckPreconditionModuleWithRetry;

  /**
   * Package-private because of builder usage inside {@link CheckPreconditionFlashParallelModule}
   * 
   * @param ecu
   */
  CheckPreconditionModuleWithRetryModuleContextBuilderFlash(IEcuBl ecu) {
    super(ecu);
  }

  public CheckPreconditionModuleWithRetryModuleContextBuilderFlash() {
    super();
  }

  @Override
  public CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient> build() {
    // Resolved from the inherited flash service client for the inherited ecu, so the result
    // depends on which constructor was used.
    IFlashEcuServiceClient flashEcuServiceClient =
        flashServiceClient.getFlashEcuServiceClientFor(ecu);
    // Rebuilt on each build, so every ECU's context gets its own definitions, logger context and
    // logger.
    PreconResultLogDefinitions logDefinitions =
        PreconResultLogDefinitionsProvider.build(PreconditionGroup.PRE_FLASH);
    PreconditionResultAquaLoggerContext resultAquaLoggerContext =
        new PreconditionResultAquaLoggerContextBuilder(logDefinitions).build();
    PreconditionResultAquaLogger resultAquaLogger =
        new PreconditionResultAquaLogger(resultAquaLoggerContext);
    return new CheckPreconditionModuleWithRetryModuleContext<FlashTask, IFlashEcuServiceClient>(
        PreconditionGroup.PRE_FLASH, ecu, commonServiceClient, flashEcuServiceClient,
        resultAquaLogger, logDefinitions, FLASH_TASK);
  }
}
