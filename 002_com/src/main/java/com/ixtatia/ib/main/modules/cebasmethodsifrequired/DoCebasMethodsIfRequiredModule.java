/*
 * Runs the Cebas methods for the relevant ECUs when a Cebas service exists, and passes without
 * doing anything otherwise. When Cebas runs, the outcome is recorded under the
 * DoCebasMethodsIfRequiredModule task. Success and the SecOC negative-response workaround case
 * give PASSED. Other SecOC failures and certificate update failures give FAILED_IGNORE_ERROR with
 * a Zenzefi IbError, and personalization failures give FAILED.
 */
package com.ixtatia.ib.main.modules.cebasmethodsifrequired;

import com.ixtatia.ib.cebas.PersonalizationException;
import com.ixtatia.ib.cebas.certrepl.CertificateUpdateException;
import com.ixtatia.ib.cebas.secoc.SecOcIbException;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoCebasMethodsIfRequiredModule implements IModule<ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(DoCebasMethodsIfRequiredModule.class);
    private final String title = getClass().getSimpleName();
    private final CebasMethodsModuleContext moduleContext;

    public DoCebasMethodsIfRequiredModule(CebasMethodsModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException {
        boolean isCebasPresent = moduleContext.isCebasPresent();
        if (isCebasPresent) {
            return performCebasMethodsIfRequired();
        } else {
            logger.info(title, "No Cebas usecase - Skip DoCebasMethodsIfRequiredModule");
            // The skip path returns PASSED without recording any task result.
            return new ModuleResult(ModuleResultType.PASSED);
        }
    }

    private ModuleResult performCebasMethodsIfRequired() throws ControlFlowException {
        ModuleResult moduleResult;
        try {
            // Runs the configured use case for every relevant ECU in a single call.
            moduleContext.performCebasMethodsIfRequired();
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } catch (SecOcIbException e) {
            moduleResult = buildSecOcModuleResult(e);
        } catch (CertificateUpdateException e) {
            IbError ibError = moduleContext.getZenzefiIbErrorForWorkingEcu(e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        } catch (PersonalizationException e) {
            // The only hard FAILED outcome here, and it carries no IbError.
            moduleResult = new ModuleResult(ModuleResultType.FAILED, e);
        }
        moduleContext.addTaskResult(MainTask.DoCebasMethodsIfRequiredModule, moduleResult);
        return moduleResult;
    }

    private ModuleResult buildSecOcModuleResult(SecOcIbException e) throws ControlFlowException {
        ModuleResult moduleResult;
        // This SecOC case is only logged as a warning and is recorded as PASSED.
        if (e.isSecOCNegativeResponseWorkaroundError()) {
            logger.warn("Ignore Etm SecOCIB Error as Workaround because of Ecu negative responses - conditions not correct");
            moduleResult = new ModuleResult(ModuleResultType.PASSED);
        } else {
            // Other SecOC failures get the same Zenzefi error mapping as certificate update
            // failures.
            IbError ibError = moduleContext.getZenzefiIbErrorForWorkingEcu(e);
            moduleResult = new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
        }
        return moduleResult;
    }

}
