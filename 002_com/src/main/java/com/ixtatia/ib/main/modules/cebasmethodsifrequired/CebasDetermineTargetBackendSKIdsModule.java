/*
 * Asks the Cebas service to determine the target backend SK IDs for the INIT use case and records
 * the outcome under the DoCebasMethodsIfRequiredTargetModule task. Success gives PASSED. Backend,
 * ASAM access and Zenzefi failures are each logged at debug level and mapped to
 * FAILED_IGNORE_ERROR. Backend and Zenzefi failures also carry an IbError built for the main ECU.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CebasDetermineTargetBackendSKIdsModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(CebasDetermineTargetBackendSKIdsModule.class);

    /**
     * Used as the log title, so messages name the concrete class.
     */
    private final String title = getClass().getSimpleName();
    private final CebasMethodsModuleContext moduleContext;

    public CebasDetermineTargetBackendSKIdsModule(CebasMethodsModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        logger.debug(title, "start run module");
        ModuleResult moduleResult;
        try {
            // Needs a Cebas client in the context, but unlike DoCebasMethodsIfRequiredModule this
            // module does not call isCebasPresent first.
            moduleContext.determineTargetBackendSKIds();
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (IbBackendException e) {
            logger.debug(title, e.getMessage(), e);
            IbError ibError = moduleContext.buildIbError(e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        } catch (AsamAccessException e) {
            logger.debug(title, e.getMessage(), e);
            // ASAM failures get no IbError, so only the exception is attached.
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, e);
        } catch (ZenzefiException e) {
            logger.debug(title, e.getMessage(), e);
            IbError ibError = moduleContext.getZenzefiIbErrorForWorkingEcu(e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        }
        // Every checked failure is caught above, so the result is recorded whenever no
        // ControlFlowException escapes.
        moduleContext.addTaskResult(MainTask.DoCebasMethodsIfRequiredTargetModule, moduleResult);
        logger.debug(title, "finished run module result=" + moduleResult.toString());
        return moduleResult;
    }

}
