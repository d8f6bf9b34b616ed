/*
 * Runs the post-write callback control tree synchronously for the current ECU and turns its
 * outcome into a module result. On a default success it logs and passes. Otherwise it logs an
 * error, sets the ECU's SCN result and lets the standard ECU callback error controller compute the
 * module result from the tree result. The result is recorded as a task result either way and then
 * returned.
 */
package com.ixtatia.ib.scn.modules.cbPostWriteCs;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CbPostWriteCsModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CbPostWriteCsModule.class);

    private final CbPostWriteCsModuleContext moduleContext;

    public CbPostWriteCsModule(final CbPostWriteCsModuleContext moduleContext) {
        super();
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        final ControlTreeResult ctResult = moduleContext.callControlTreeSync();
        ModuleResult result;
        if (moduleContext.isPerDefaultSuccess(ctResult)) {
            logger.info(Title.SCN.getText(),"CB_POST_WRITE_CS: ok");
            result = new ModuleResult(ModuleResultType.PASSED);
        } else {
            logger.error(Title.SCN.getText(), "CB_POST_WRITE_CS: failed.");
            // The ECU's SCN result is set before the error controller computes the module result,
            // and this happens only on the failing branch.
            moduleContext.setAndCheckOverwriteCurrentScnResult();
            // The controller gets the ECU's Diogenes name and the same tree identifier that
            // callControlTreeSync used, so the evaluated result and the reported tree match.
            result = new StandardErrorControllerEcuCB(moduleContext.getDiogenesName(), moduleContext.getTREEIDENT()).calculateModuleResult(ctResult);
        }

        moduleContext.addTaskResult(ScnTask.CbPostWriteCsModule, result);
        return result;
    }

}
