/*
 * Builds the sequential flash runner by registering every state it may enter, bracketed by the
 * context's default start and final states. The runner itself comes from the abstract base. This
 * class supplies only the state set through initRunner and the sequential context through its
 * constructor.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.statemachine.flash.AbstractStartupRunnerFlash;
import com.ixtatia.ib.statemachine.flash.StartupRunnerFlashSequentialContext;

/**
 * SequentialRunner is a flow with all states, without branch and STATE98 and STATE99
 * 
 * 
 */
public class StartupRunnerFlashSequential extends AbstractStartupRunnerFlash {

    public StartupRunnerFlashSequential(StartupRunnerFlashSequentialContext flashSequentialContext) {
        super(flashSequentialContext);
    }

    @Override
    public boolean initRunner() {
        // ----------------------------------------------------------------------
        // Register all states including DefaultStartState and DefaultFinalState
        // ----------------------------------------------------------------------
        registerStateClass(context.getDefaultStartStateClass());
        // Between the start and final states, twenty-five flash states are registered, from
        // signature preparation through the retry check over all firmware modules.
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
        // Three states share the 85 prefix; each is a separate class and is registered on its own.
        registerStateClass(State85PostFlashProcessResetAfterAllFlashModules.class);
        registerStateClass(State85PostFlashRunPing.class);
        registerStateClass(State85PostFlashReadEcuContextAfterAllFlashedModules.class);
        registerStateClass(State90PostFlashCheckAllFwModules.class);
        registerStateClass(State92PostFlashCbEcu.class );
        registerStateClass(State95PostFlashCheckRetryFlashingAllFwModules.class);
        // The default final state is registered last, mirroring the default start state registered
        // first.
        registerStateClass(context.getDefaultFinalStateClass());
        // Returns true unconditionally, so initialization never reports failure through the return
        // value.
        return true;
    }
}
