/*
 * Runs the offline SCN step: it asks its context to show the fallback GUI and maps the user's
 * reaction to a module result. It then records that result in the current ECU's task results
 * before returning it. An EcuContextException raised while building or showing the GUI becomes a
 * FAILED result instead of propagating, while a ControlFlowException still escapes run.
 */
package com.ixtatia.ib.scn.modules.offline;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class OfflineModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(OfflineModule.class);

    private final OfflineModuleContext moduleContext;

    public OfflineModule(final OfflineModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {

        ModuleResult moduleResult;

        try {
            logger.info("SCN - Execute tree for Offline SCN data request.");

            final ScnFallBackGuiReaction guiReaction = moduleContext.getGuiFallBackReaction();
            moduleResult = processGuiReaction(guiReaction);

        } catch (final EcuContextException e) {
            logger.error(e.getMessage(), e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e.getError().orElse(null), e);
        }

        // Recorded on both the normal path and the EcuContextException path, so a task result
        // exists even when the GUI could not be built.
        moduleContext.addTaskResult(ScnTask.OfflineModule, moduleResult);

        return moduleResult;
    }

    private ModuleResult processGuiReaction(final ScnFallBackGuiReaction guiReaction) {
        ModuleResult moduleResult;
        switch (guiReaction) {
        case SCN_FALLBACK_PASSED:
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
            break;

        // ABORTED falls through to default, so an abort and any other reaction both give
        // FAILED_USER_ABORT; only PASSED counts as success.
        case SCN_FALLBACK_ABORTED:

        default:
            moduleResult = new ModuleResult(ModuleResultType.FAILED_USER_ABORT);
            break;
        }
        return moduleResult;
    }


}
