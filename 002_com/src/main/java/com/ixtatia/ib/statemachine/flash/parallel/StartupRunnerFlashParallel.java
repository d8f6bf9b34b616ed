/*
 * Sets up the parallel-mode flash state machine by registering each state class it may enter. The
 * constructor hands the parallel context to the superclass. initRunner then reads the inherited
 * context for the default start and final state classes, and registers them before and after
 * twenty-five explicit states from this package.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.statemachine.flash.AbstractStartupRunnerFlash;
import com.ixtatia.ib.statemachine.flash.StartupRunnerFlashParallelContext;

/**
 * 
 * 'Main' class of the flashing process in parallel mode
 * 
 */
public class StartupRunnerFlashParallel extends AbstractStartupRunnerFlash {

	/**
	 * Holds no state of its own; all configuration arrives through the context given to the
	 * superclass.
	 */
	public StartupRunnerFlashParallel(StartupRunnerFlashParallelContext flashParallelContext) {
		super(flashParallelContext);
	}

	/**
	 * Always returns true once every call has completed. Nothing here catches an exception from
	 * registerStateClass or from the context getters, so one would propagate out.
	 */
	@Override
	public boolean initRunner() {
		// We need to register each state of our state machine.
		registerStateClass(context.getDefaultStartStateClass());
		registerStateClass(State15PreFlashSignaturePrep.class);
		registerStateClass(State20PreFlashEcuPrep.class);
		registerStateClass(State30PreFlashZKBScheduler.class);
		registerStateClass(State37CheckPreconditionFlash.class);
		registerStateClass(State38PreFlashEthernetSuppressIgnitionDetectionOn.class);
		registerStateClass(State40PreFlashSingleCanDtcDeactivation.class);
		registerStateClass(State45PreFlashZKBCB.class);
		registerStateClass(State50PreFlashDoipEthernetActivation.class);
		registerStateClass(State55PreFlashSingleEcu.class);
		registerStateClass(State60FlashSingleEcu.class);
		registerStateClass(State63PostFlashSingleEcu.class);
		registerStateClass(State65PostFlashDoipEthernetDeActivation.class);
		registerStateClass(State67PostFlashSingleCanDtcActivation.class);
		registerStateClass(State68PostFlashEthernetSuppressIgnitionDetectionOff.class);
		registerStateClass(State701PostFlashCbBootzeit.class);
		registerStateClass(State702PostFlashStopStartComm.class);
		registerStateClass(State703PostFlashSingleResetEcu.class);
		registerStateClass(State71PostFlashSingleReadEcuContext.class);
		registerStateClass(State75PostFlashCheckDownloadAndSingleResetEcuError.class);
		// Three classes share the 85 prefix, and each is registered as a separate state.
		registerStateClass(State85PostFlashProcessResetAfterAllFlashModules.class);
		registerStateClass(State85PostFlashRunPing.class);
		registerStateClass(State85PostFlashReadEcuContextAfterAllFlashedModules.class);
		registerStateClass(State90PostFlashCheckAllFwModules.class);
		registerStateClass(State92PostFlashCbEcu.class);
		registerStateClass(State95PostFlashCheckRetryFlashingAllFwModules.class);
		registerStateClass(context.getDefaultFinalStateClass());

		return true;
	}
	
}
