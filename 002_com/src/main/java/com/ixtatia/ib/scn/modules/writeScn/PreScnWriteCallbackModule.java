/*
 * Runs the pre-write callback control tree for the current ECU, turns its outcome into a module
 * result, and records that result as the PreScnWriteCallbackModule task. On failure it also marks
 * the ECU's current SCN result with CB_PRE_WRITE_SCN and lets StandardErrorControllerEcuCB compute
 * the failed result from the tree result.
 */
package com.ixtatia.ib.scn.modules.writeScn;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.types.subfunctions.IsLocalCallbacks;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.scn.datacontainer.ScnResultEcu;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreScnWriteCallbackModule implements IModule<ModuleResult>
{
   private static final IBProtocol logger = IBProtocol.getLogger(PreScnWriteCallbackModule.class);
   private final ScnWriteModuleContext moduleContext;

   public PreScnWriteCallbackModule(ScnWriteModuleContext moduleContext)
   {
      this.moduleContext = moduleContext;
   }

   @Override
   public ModuleResult run() throws ControlFlowException
   {
      // The callback runs synchronously; a ControlFlowException thrown here leaves run before any
      // task result is recorded.
      final ControlTreeResult treeResult = moduleContext.callControlTreeSyncCB_SCN_PRE_SCN_WRITE();
      ModuleResult moduleResult;
      if (treeResult.getResultType().isPerDefaultSuccess())
      {
         logger.info(Title.SCN.getText(), "CB_PRE_WRITE_SCN ok.");
         moduleResult = new ModuleResult(ModuleResultType.PASSED);
      }
      else
      {
         logger.error(Title.SCN.getText(), "CB_PRE_WRITE_SCN failed.");
         // The SCN result is marked before the error result is built, so the failure cause is
         // stored whatever result the error controller calculates.
         moduleContext.setAndCheckOverwriteCurrentScnResult(ScnResultEcu.CB_PRE_WRITE_SCN);
         moduleResult = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), IsLocalCallbacks.CB_SCN_PRE_SCN_WRITE)
            .calculateModuleResult(treeResult);
      }
      // Both branches reach this line, so a task result is recorded for success and failure alike.
      moduleContext.addTaskResult(ScnTask.PreScnWriteCallbackModule, moduleResult);
      return moduleResult;
   }

}
