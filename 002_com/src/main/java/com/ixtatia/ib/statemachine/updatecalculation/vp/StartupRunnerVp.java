/*
 * Sets up the runner for the vp state machine. The constructor hands a StartupRunnerVpContext to
 * AbstractStartupRunner and also keeps it. initRunner registers the context's default start state
 * class, then thirteen vp state classes, then the context's default final state class. The
 * error-result override writes VP_RESULT_ERROR back into the same context, so that context holds
 * both the state setup and the outcome.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.main.modules.vpstartup.StartupRunnerVpContext;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;

/**
 * Runner of the vp state machine; registers all vp states.
 */
public class StartupRunnerVp extends AbstractStartupRunner {
    /**
     * The one context used by construction, state registration and error reporting.
     */
    private final StartupRunnerVpContext startupRunnerVpContext;

    public StartupRunnerVp(StartupRunnerVpContext startupRunnerVpContext) {
        super(startupRunnerVpContext);
        this.startupRunnerVpContext = startupRunnerVpContext;
        // Called during construction, after the base constructor has received the context and the
        // field has been set.
        startupRunnerVpContext.addPerformanceVpModuleInfos();
    }

    /**
     * Registers all states of the vp state machine
     * @return true not to stop
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean initRunner() {
        registerAllStates();
        return true;
    }

    @SuppressWarnings("unchecked")
    private void registerAllStates() {
        // The start and final classes come from the context, so they are registered first and last
        // around the fixed vp list.
        registerStateClass(this.startupRunnerVpContext.getDefaultStartStateClass());
        registerStateClass(StateVp10CenPrep.class);
        registerStateClass(StateVp15FlashwareInitValidation.class);
        registerStateClass(StateVp20LocalPreVP.class);
        registerStateClass(StateVp25ApplyAuthorInput.class);
        registerStateClass(StateVp30DoVp.class);
        registerStateClass(StateVp59LoadShortcutTools.class);
        registerStateClass(StateVp60LocalPostVP.class);
        registerStateClass(StateVp65ExecutePostVpCb.class);
        registerStateClass(StateVp66PostCallbackResultAdaptation.class);
        registerStateClass(StateVp68ResultValidation.class);
        registerStateClass(StateVp69DocumentationDataCollection.class);
        registerStateClass(StateVp70ShowVpResult.class);
        registerStateClass(StateVp80LogFlashReason.class);
        registerStateClass(this.startupRunnerVpContext.getDefaultFinalStateClass());
    }

    @Override
    protected void saveRunnerSpecificErrorResult() {
        this.startupRunnerVpContext.setVpResult(VpResultContainer.VpProcessResult.VP_RESULT_ERROR);
    }
}
