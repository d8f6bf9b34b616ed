/*
 * Runs redocumentation data collection as one target-state task and records its outcome. The redoc
 * work is delegated to CommonDoRedocAsyncModule, whose context comes from
 * DocumentationDataCollectionModuleContextBuilder rather than from this module's own context. This
 * module's context is used only to store the result under TS_DOCUMENTATION_DATA_COLLECTION. An
 * EcuBlServiceException is logged and turned into a FAILED result, so the task still gets a
 * recorded entry.
 */
package com.ixtatia.ib.updatecalculation.targetstate.modules.documentationdatacollection;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModule;
import com.ixtatia.ib.common.redoc.CommonDoRedocAsyncModuleContext;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.redoc.DocumentationDataCollectionModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TargetStateDocumentationDataCollectionModule
    implements IModule<ModuleResult> {
  private static final IBProtocol logger = IBProtocol
      .getLogger(TargetStateDocumentationDataCollectionModule.class);

  private final TargetStateDocumentationDataCollectionContext context;

  public TargetStateDocumentationDataCollectionModule(
      final TargetStateDocumentationDataCollectionContext context) {
    this.context = context;
  }

  /**
   * A ControlFlowException thrown by the builder or the redoc module is not caught, so it leaves
   * run before addResult and no result is recorded for this task.
   */
  @Override
  public ModuleResult run() throws ControlFlowException {
    ModuleResult moduleResult;
    try {
      final DocumentationDataCollectionModuleContextBuilder builder = new DocumentationDataCollectionModuleContextBuilder();

      final CommonDoRedocAsyncModuleContext redocContext = builder.build();
      moduleResult = new CommonDoRedocAsyncModule(redocContext).run();
      logger.info("Redocumentation Data Collection executed result="
          + moduleResult.isSuccess());

    } catch (final EcuBlServiceException ibEx) {
      // The exception is logged as a warning instead of rethrown, so the caller receives a FAILED
      // result in place of a service error.
      logger.warn("Redocumentation Data Collection failed", ibEx);
      moduleResult = new ModuleResult(ModuleResultType.FAILED);
    }

    // Runs after both the success path and the caught-exception path, so the stored result always
    // matches the returned one.
    context.addResult(TargetStateTask.TS_DOCUMENTATION_DATA_COLLECTION, moduleResult);

    return moduleResult;
  }
}
