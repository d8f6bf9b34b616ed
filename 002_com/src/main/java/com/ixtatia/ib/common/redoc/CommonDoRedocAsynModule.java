/*
 * Runs redocumentation as a module step, unless the context reports it as deactivated (no
 * redocumentation context) or as disabled in the process model. When it runs, it registers a
 * listener, shows the redocumentation text in the task presenter, redocuments the processed ECUs
 * plus the master ECU, and then removes the text. A PASSED result is recorded under
 * CommonDoRedocAsyncModule and returned whenever the method completes without an exception,
 * whether redocumentation ran or was skipped.
 */
package com.ixtatia.ib.common.redoc;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Optional;

public class CommonDoRedocAsynModule implements IModule<ModuleResult> {
    private static final IBProtocol logger = IBProtocol.getLogger(CommonDoRedocAsynModule.class);
    private final CommonDoRedocAsynModuleContext moduleContext;

    public CommonDoRedocAsynModule(final CommonDoRedocAsynModuleContext moduleContext) {
	this.moduleContext = moduleContext;
    }

    @Override
    public ModuleResult run() throws ControlFlowException, EcuBlServiceException {
	if (!moduleContext.isRedocumentationDeactivated()) {
	    if (!moduleContext.isRedocumentationDisabled()) {
		moduleContext.addRedocumentationDiogenesNameListener();
		moduleContext.setRedocDescriptionToTaskPresenter();
		logger.info("perform Redocumentation");
		try {
		    moduleContext.performRedocumentation(calculateRedocEcus(), getEnabledNotProcessedEcus());
		} finally {
		    moduleContext.removeRedocDescriptionToTaskPresenter();
		}
		logger.info("finished Redocumentation");
	    } else {
		logger.info("Redocumentation is disabled! No redocumentation will be performed.");
	    }
	} else {
	    logger.info("Redocumentation is deactivated! No redocumentation will be performed.");
	}

	final ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
	moduleContext.addTaskResult(MainTask.CommonDoRedocAsyncModule, moduleResult);
	return moduleResult;
    }

    private List<IEcuBl> calculateRedocEcus() {
	final List<IEcuBl> ecus = moduleContext.getProcessedEcus();
	// The entry ECU is appended to the context's own processed list, since getProcessedEcus
	// returns that list itself; the contains check keeps it from being added twice.
	addEntryEcuIfAvailableToList(ecus);
	return ecus;
    }

    private List<IEcuBl> getEnabledNotProcessedEcus() {
	return moduleContext.getEnabledNotProcessedEcus();
    }

    private void addEntryEcuIfAvailableToList(final List<IEcuBl> ecus) {
	final Optional<IEcuBl> optEntryEcu = moduleContext.getEntryEcu();
	// Skipped with a warning when there is no master ECU or its presence state is not Normal.
	if (optEntryEcu.isEmpty() || !moduleContext.isEntryEcuEnabled(optEntryEcu.get())) {
	    logger.warn("Redocumentation for masterEcu is not possible");
	    return;
	}
	final IEcuBl entryEcu = optEntryEcu.get();
	if (!ecus.contains(entryEcu)) {
	    ecus.add(entryEcu);
	}
    }
}
