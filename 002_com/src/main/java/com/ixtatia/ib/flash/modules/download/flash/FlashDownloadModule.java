/*
 * Drives the flash programming of ECUs while managing the surrounding UI and session state. Both
 * the single-ECU run() and runParallel go through one private run. That run prepares the session,
 * starts the battery observer, shows the programming view and hands the ECUs to a
 * FlashProgrammingMultipleEcusModule in the given mode. It always tears the view and observer down
 * afterwards. Only run() records a task result, and only for its one ECU.
 */
package com.ixtatia.ib.flash.modules.download.flash;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.datacontainer.FlashMode;
import com.ixtatia.ib.flash.guis.BatteryStatusPresentationUpdater;
import com.ixtatia.ib.flash.guis.FlashProgrammingPresenter;
import com.ixtatia.ib.flash.util.battery.IBatteryObserver;
import com.google.common.collect.Lists;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;
import java.util.Map;

class FlashDownloadModule implements IModule<FlashDownloadResult>{

    private static final IBProtocol logger = IBProtocol.getLogger(FlashDownloadModule.class);
    
    private final FlashDownloadModuleContext moduleContext;
    private final FlashProgrammingPresenter presenter;
    private final FlashProgrammingModuleBuilder flashProgrammingExecuterBuilder;
    private final IFlashDownloadErrorHandler flashProgrammingErrorHandler;

    private final IBatteryObserver batteryObserver;
    private final BatteryStatusPresentationUpdater batteryStatusPresentationUpdater;

	FlashDownloadModule(FlashDownloadModuleContext moduleContext, FlashProgrammingPresenter presenter,
			FlashProgrammingModuleBuilder flashProgrammingModuleBuilder, IFlashDownloadErrorHandler flashDownLoadModulErrorHandler) {
        this.moduleContext = moduleContext;
        this.presenter = presenter;
        this.flashProgrammingExecuterBuilder = flashProgrammingModuleBuilder;
        this.flashProgrammingErrorHandler = flashDownLoadModulErrorHandler;
		// The battery listener is registered here and again before every run. The observer itself
		// is started and stopped on every run.
		this.batteryObserver = moduleContext.createBatteryObserver();
        this.batteryStatusPresentationUpdater = moduleContext.createBatteryStatusPresentationUpdater(presenter);
        batteryObserver.addBatteryStatusListener(batteryStatusPresentationUpdater);
    }

	/**
	 * Wraps the context's sequential ECU in a one-element list; the map lookup yields null if the
	 * programming module returned no entry for it, which saveTaskResult treats as success.
	 */
	@Override
	public FlashDownloadResult run() throws ControlFlowException {
		IEcuBl ecu = moduleContext.getSequentialEcuToFlash();
        Map<IEcuBl, FlashDownloadResult> runResultMap = runSequential(Lists.newArrayList(ecu));
        FlashDownloadResult flashDownloadResult = runResultMap.get(ecu);
        saveTaskResult(ecu, flashDownloadResult);
        return flashDownloadResult;
	}
	
	/**
	 * The caller stays responsible for any task results; none are saved here.
	 */
	Map<IEcuBl, FlashDownloadResult> runParallel(List<IEcuBl> ecusToFlash) throws ControlFlowException {
		return run(ecusToFlash, FlashMode.PARALLEL);
	}

    private Map<IEcuBl, FlashDownloadResult> runSequential(List<IEcuBl> ecusToFlash) throws ControlFlowException {
		return run(ecusToFlash, FlashMode.SEQUENTIAL);
	}
    
	/**
	 * initialModuleSteps sits inside the try, so even if it or the programming module throws part
	 * way, finalModuleSteps still returns the state to normal, stops the observer and hides the
	 * view.
	 */
	private Map<IEcuBl, FlashDownloadResult> run(List<IEcuBl> ecusToFlash, FlashMode flashMode) throws ControlFlowException {
		try {
            initialModuleSteps();
			FlashProgrammingMultipleEcusModule module = new FlashProgrammingMultipleEcusModule(moduleContext, flashProgrammingExecuterBuilder, flashProgrammingErrorHandler);
            return module.run(ecusToFlash, flashMode);
        }
        finally {
            finalModuleSteps();
        }
	}
	
    /**
     * A missing result, or one without a module result, is recorded as a successful task.
     */
    private void saveTaskResult(IEcuBl ecu, FlashDownloadResult flashDownloadResult) {
        if (flashDownloadResult != null && flashDownloadResult.getModuleResult().isPresent()) {
            moduleContext.addFlashDownloadModuleResult(ecu, new TaskResult(flashDownloadResult.getModuleResult().get()));
        } else {
            boolean success = true;
            moduleContext.addFlashDownloadModuleResult(ecu, new TaskResult(success));
        }
	}

	/**
	 * Tab changes are blocked and the state set critical before the flash job ping and before the
	 * view appears; the listener is added again because the previous run's final steps removed it.
	 */
	private void initialModuleSteps() {
        moduleContext.setTabChangeAllowed(false);
        moduleContext.setStateCritical();
        moduleContext.notifyPingExecutingFlashjob();
        batteryObserver.addBatteryStatusListener(batteryStatusPresentationUpdater);
        batteryObserver.start();
        pushProgrammingView();
    }

    private void finalModuleSteps() {
        moduleContext.setStateNormal();
        removeAndHideProgrammingView();
    }
    
    private void pushProgrammingView() {
        logger.info("push ProgrammingView");
        presenter.show();
    }
    
    /**
     * The observer is stopped before its listener is removed and the updater reset, and only then
     * is the view hidden.
     */
    private void removeAndHideProgrammingView() {
        logger.info("remove ProgrammingView");
        batteryObserver.stop();
        batteryObserver.removeBatteryStatusListener();
        batteryStatusPresentationUpdater.reset();
        presenter.hide();
    }

}
