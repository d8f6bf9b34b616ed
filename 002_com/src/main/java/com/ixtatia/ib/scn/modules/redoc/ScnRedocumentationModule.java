/*
 * Module entry point that runs SCN redocumentation unless it is deactivated or disabled in the
 * module context. When it runs, it shows a redoc description in the task presenter and collects
 * the processed ECUs, adding the entry ECU when present and enabled. It then hands that list to
 * the module context and removes the description again, even if the run throws. Every normal
 * return yields a PASSED result.
 */
package com.ixtatia.ib.scn.modules.redoc;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModulResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

/**
 * This module performs the {@link ScnRedocumentation} use case.
 */
public class ScnRedocumentationModule implements IModul<ModulResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(ScnRedocumentationModule.class);

    private final ScnRedocAsyncModuleContext moduleContext;

    public ScnRedocumentationModule(final ScnRedocAsyncModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }

    /**
     * Start the use case
     */
    @Override
    public ModulResult run() throws ControlFlowException, EcuBlServiceException {
        // The deactivated flag is checked before the disabled flag. Either one skips the redoc
        // with its own log message, but the result is the same.
        if (!moduleContext.isRedocumentationDeactivated()) {

            if (!moduleContext.isRedocumentationDisabled()) {
                moduleContext.setRedocDescriptionToTaskPresenter();
                logger.info("perform scn Redocumentation");
                // The finally block removes the task presenter description even when
                // performRedocumentation throws a ControlFlowException or EcuBlServiceException,
                // which then propagates to the caller.
                try {
                    moduleContext.performRedocumentation(calculateRedocEcus());
                } finally {
                    moduleContext.removeRedocDescriptionToTaskPresenter();
                }
                logger.info("finished scn Redocumentation");

            } else {
                logger.info("Redocumentation is disabled! No scn redocumentation will be performed.");
            }

        } else {
            logger.info("Redocumentation is deactivated! No scn redocumentation will be performed.");
        }

        // Reached on every path that does not throw, so skipped and completed runs both report
        // PASSED.
        return new ModulResult(ModulResultType.PASSED);
    }

    private List<IEcu> calculateRedocEcus() {
        // The entry ECU is added to the very list object returned by getProcessedEcus, so that
        // list must accept additions.
        List<IEcu> ecus = moduleContext.getProcessedEcus();
        addEntryEcuIfAvailableToList(ecus);
        return ecus;
    }

    private void addEntryEcuIfAvailableToList(final List<IEcu> ecus) {
        Optional<IEcu> optEntryEcu = moduleContext.getEntryEcu();
        // When there is no entry ECU, or it is not enabled, only a warning is logged and the list
        // stays unchanged.
        if (optEntryEcu.isEmpty() || !moduleContext.isEntryEcuEnabled(optEntryEcu.get())) {
            String redocForEntryEcuNotPossible = "Redocumentation for masterEcu is not possible";
            logger.warn(redocForEntryEcuNotPossible);
            return;
        }
        IEcu entryEcu = optEntryEcu.get();
        // The contains check uses the ECUs' equals method and keeps the entry ECU from being
        // processed twice. When added, it goes last, so it is redocumented after the other ECUs.
        if (!ecus.contains(entryEcu)) {
            ecus.add(entryEcu);
        }
    }

}
