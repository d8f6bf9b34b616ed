/*
 * Runs the pre-SCN coding-process control-tree callback for one ECU and turns its outcome into a
 * module result. If the result type counts as a success by default, the module reports PASSED.
 * Otherwise the standard ECU callback error controller derives the result from the tree result,
 * the ECU's name and the tree identifier. In both cases the result is stored as a task result
 * before it is returned.
 */
package com.ixtatia.ib.scn.modules.preScnCodingProcessZKB;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.Title;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PreScnCodingProcessZKBModule implements IModule<ModuleResult> {
    
    private static final IBProtocol logger = IBProtocol.getLogger( PreScnCodingProcessZKBModule.class );
    private final PreScnCodingProcessZKBModuleContext moduleContext;

    public PreScnCodingProcessZKBModule( PreScnCodingProcessZKBModuleContext moduleContext ) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        // A ControlFlowException from the tree call leaves run() at once, so no task result is
        // recorded in that case.
        ControlTreeResult ctResult = moduleContext.callControlTreePreScnCodingProcessZkb();
        ModuleResult moduleResult;
        if ( moduleContext.isPerDefaultSuccess( ctResult ) ) {
            logger.info( Title.SCN.getText(), "CB PRE_SCN_CODING_PROCESS_ZKB ok." );
            moduleResult = new ModuleResult( ModuleResultType.PASSED );
        } else {
            logger.error( Title.SCN.getText(), "CB PRE_SCN_CODING_PROCESS_ZKB failed." );
            // The error controller receives the same tree identifier that was used to run the
            // tree, so its evaluation matches the callback that failed.
            moduleResult = new StandardErrorControllerEcuCB( moduleContext.getDiogenesName(),
                    moduleContext.getTREEIDENT() ).calculateModuleResult( ctResult );
        }
        moduleContext.addTaskResult(ScnTask.PreScnCodingProcessZKBModule, moduleResult);
        return moduleResult;

    }

}
