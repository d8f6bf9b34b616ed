/*
 * Runs flash redocumentation as a module step. It only logs when the redocumentation context is
 * missing or redocumentation is disabled. Otherwise it registers the Diogenes name listener, shows
 * the task description, redocuments the processed ECUs plus the entry ECU, then removes the
 * description. It returns PASSED whenever it finishes without an exception.
 */
package com.ixtatia.ib.flash.modules.redoc;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcu;
import com.ixtatia.ib.common.types.ModulResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class FlashRedocumentationModule implements IModul<ModulResult> {
    
    private static final IBProtocol logger = IBProtocol.getLogger(FlashRedocumentationModule.class);
    private final FlashRedocAsyncModuleContext moduleContext;
    
    public FlashRedocumentationModule(final FlashRedocAsyncModuleContext moduleContext) {
        this.moduleContext = moduleContext;
    }
    
    @Override
    public ModulResult run() throws ControlFlowException, EcuBlServiceException {
        // Checked first because the later calls dereference the redocumentation context, which is
        // null when deactivated.
        if (!moduleContext.isRedocumentationDeactivated()) {
            if (!moduleContext.isRedocumentationDisabled()) {
                moduleContext.addRedocumentationDiogenesNameListener();
                moduleContext.setRedocDescriptionToTaskPresenter();
                logger.info("perform flash Redocumentation");
                try {
                    moduleContext.performRedocumentation(calculateRedocEcus());
                } finally {
                    moduleContext.removeRedocDescriptionToTaskPresenter();
                }
                logger.info("finished flash Redocumentation");
            } else {
                logger.info("Redocumentation is disabled! No flash redocumentation will be performed.");
            }
        } else {
            logger.info("Redocumentation is deactivated! No flash redocumentation will be performed.");
        }
        return new ModulResult(ModulResultType.PASSED);
    }
    
    /**
     * Returns the very list the context holds, possibly with the entry ECU appended, so that list
     * must be modifiable.
     */
    private List<IEcu> calculateRedocEcus() {
        final List<IEcu> ecus = moduleContext.getProcessedEcus();
        addEntryEcuIfAvailableToList(ecus);
        return ecus;
    }
    
    private void addEntryEcuIfAvailableToList(final List<IEcu> ecus) {
        final Optional<IEcu> optEntryEcu = moduleContext.getEntryEcu();
        // Example: processed [A, B] and a master M in state Normal give [A, B, M]. If the master
        // is A, the list stays unchanged. With no master or another presence state, only the
        // warning is logged.
        if (!optEntryEcu.isEmpty() && moduleContext.isEntryEcuEnabled(optEntryEcu.get())) {
            final IEcu entryEcu = optEntryEcu.get();
            if (!ecus.contains(entryEcu)) {
                ecus.add(entryEcu);
            }
        } else {
            final String redocForEntryEcuNotPossible = "Redocumentation for masterEcu is not possible";
            logger.warn(redocForEntryEcuNotPossible);
        }
    }
    
}
