/*
 * Runs one step that determines target backend SK ids through the module context and turns the
 * outcome into a ModuleResult. Success gives PASSED, and each of the four handled exception kinds
 * gives FAILED_IGNORE_ERROR. Every such result is recorded as the task result for
 * MainTask.DoCebasMethodsIfRequiredTargetModule before being returned. A ControlFlowException is
 * not caught; it propagates and skips that record.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.UserNotLoggedInException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.domain.backend.exception.BackendErrorDefinition;
import com.ixtatia.ib.domain.backend.exception.IbBackendException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoCebasMethodsIfRequiredTargetModule implements IModule<ModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(DoCebasMethodsIfRequiredTargetModule.class);
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String title = this.getClass().getSimpleName();
    private final CebasMethodsIfRequiredModuleContext moduleContext;

    public DoCebasMethodsIfRequiredTargetModule(CebasMethodsIfRequiredModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        logger.debug(title, "start run module");
        ModuleResult moduleResult;
        try {
            moduleContext.determineTargetBackendSKIds();
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (IbBackendException e) {
            logger.debug(title, e.getMessage(), e);
            // Backend failures carry an IbError built from a BackendErrorDefinition around the
            // exception.
            IbError ibError = IbErrorBuilder.withDefinition(new BackendErrorDefinition(e)).build();
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        } catch (AsamAccessException e) {
            logger.debug(title, e.getMessage(), e);
            // ASAM access failures carry only the exception, with no IbError.
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, e);
        } catch(UserNotLoggedInException e) {
            logger.debug(title, e.getMessage(), e);
            // Login and ZenZefi failures both map to the ECU client's user login error; that
            // lookup can itself throw ControlFlowException, which escapes run.
            IbError ibError = moduleContext.getUserLoginIbErrorForWorkingEcu(e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        } catch (ZenzefiException e) {
            logger.debug(title, e.getMessage(), e);
            IbError ibError = moduleContext.getUserLoginIbErrorForWorkingEcu(e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        }
        // Reached on success and after each handled exception, so every returned result is also
        // registered with the main service client.
        moduleContext.addTaskResult(MainTask.DoCebasMethodsIfRequiredTargetModule, moduleResult);
        logger.debug(title, "finished run module result=" + moduleResult.toString());
        return moduleResult;
    }
}
