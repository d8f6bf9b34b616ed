/*
 * Runs the target-state request as one module step and turns its outcome into a ModulResult. run
 * calls doRun and then stores the result in the context under VUI_DO_TARGET_REQUEST, so a failure
 * is recorded just as a pass is. The request itself is carried out by the context.
 */
package com.ixtatia.ib.vui.modules.gettargetstate;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.infrastructure.ascc.exception.AsccErrorDefinition;
import com.ixtatia.ib.infrastructure.ascc.exception.IbAsccException;
import com.ixtatia.ib.statemachine.vui.manager.VuiTasks;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class GetTargetstateModule implements IModul<ModulResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(GetTargetstateModule.class);
    private final GetTargetstateModuleContext moduleContext;

    public GetTargetstateModule(GetTargetstateModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModulResult run() throws ControlFlowException {
        final ModulResult modulResult = doRun();
        moduleContext.addResult(VuiTasks.VUI_DO_TARGET_REQUEST, modulResult);
        return modulResult;
    }

    /**
     * If executeTargetRequest throws nothing, the result is PASSED. An EcuBlServiceException is
     * logged and gives FAILED with its own error. An IbAsccException gives FAILED with an error
     * built from an AsccErrorDefinition and is not logged here.
     */
    private ModulResult doRun() {
        ModulResult modulResult;
        try {
            moduleContext.executeTargetRequest();
            modulResult = new ModulResult(ModulResultType.PASSED);
        } catch (final EcuBlServiceException e) {
            logger.error(e.getMessage(), e.getError(), e);
            modulResult = new ModulResult(ModulResultType.FAILED, e.getError(), e);
        } catch (IbAsccException e) {
            IbError ibError = IbErrorBuilder
                    .withDefinition(new AsccErrorDefinition(e))
                    .build();
            modulResult = new ModulResult(ModulResultType.FAILED, ibError, e);
        }
        return modulResult;
    }
}
