/*
 * Startup runner for the legacy main flow. initRunner registers each legacy main state class
 * through the inherited registerStateClass, starting with the context's default start state, then
 * the phase 1 to 7 states, and ending with the context's default final state. The runner saves no
 * error data of its own.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.main.StartupRunnerMainLegacyContext;

public class StartupRunnerMainLegacy extends AbstractStartupRunner {

    public StartupRunnerMainLegacy(StartupRunnerMainLegacyContext mainContext) {
        super(mainContext);
    }

    /**
     * Always returns true once registration finishes without throwing.
     */
    @Override
    public boolean initRunner() {
        registerAllMainLegacyStates();

        return true;
    }

    private void registerAllMainLegacyStates() {

        // The start and final states come from the inherited context rather than being named here,
        // so the list below holds only the legacy states between them.
        registerStateClass(context.getDefaultStartStateClass());

        //Phase 1:
        registerStateClass(State01SaveAndLogUserData.class);
        registerStateClass(State01OnlineOfflineGetFdok.class);
        registerStateClass(State02Init.class);
        registerStateClass(State04CbBeforeEntireProcessMasterEcu.class);
        registerStateClass(State045CbInitMasterEcuResetVariables.class);


        registerStateClass(State05PreExchangeGate.class);
        registerStateClass(State05PreExchangeReadMasterEcuContext.class);
        registerStateClass(State08PreExchangeSaveCodingMasterEcu.class);

        //Phase 2:
        registerStateClass(State10DoExchange.class);
        // Both ignition checks are registered, one named for the path after an exchange and one
        // for the path without it.
        registerStateClass(State201CheckIgnitionOnAfterExchange.class);
        registerStateClass(State201CheckIgnitionOnWithoutExchange.class);
        registerStateClass(State21PostExchangePing.class);


        registerStateClass(State25CheckExchangedEcus.class);
        registerStateClass(State28EnableVehicleAccessAfterExchange.class);
        registerStateClass(State29DetermineTargetBackendSKIds.class);
        registerStateClass(State32InitializeRelevantEcus.class);
        registerStateClass(State35DoCebasMethodsIfRequired.class);
        //Phase 3:
        registerStateClass(State40GatePreFlash.class);
        registerStateClass(State50Vp.class);
        registerStateClass(State53InitCodingRelevantStaticDependentEcus.class);
        registerStateClass(State57AdditionalScnCodingDemandAssessment.class);
        registerStateClass(State58ScnCodingMismatchCheck.class);
        registerStateClass(State59CheckPreconditionPreActionSteps.class);


        //Phase 4:
        registerStateClass(State60CreateSequence.class);

        //Phase 5:
        registerStateClass(State61ExecuteCbPreFlashwareCopy.class);

        registerStateClass(State62CopyFlashFiles.class);
        registerStateClass(State65RunSequence.class);
        //Phase 6:

        registerStateClass(State70SpecialEcuHandling.class);
        registerStateClass(State73SetCache.class);
        // State73SetCache and State73DoRedocAsync share the number 73 but are separate classes,
        // each registered on its own.
        registerStateClass(State73DoRedocAsync.class);
        registerStateClass(State74ClearDTCsPrep.class);
        registerStateClass(State75ClearDTCs.class);
        registerStateClass(State76PreJobDocumentation.class);
        registerStateClass(State78PreJobDocumentationFinalPing.class);
        registerStateClass(State80JobDocu.class);

        //Phase 7:
        registerStateClass(State90CbAfterEntireProcess.class);
        registerStateClass(State95FinalPing.class);

        // The final state is registered last, after State95FinalPing from phase 7.
        registerStateClass(context.getDefaultFinalStateClass());
    }

    /**
     * Empty, so the legacy runner adds no error result of its own.
     */
    @Override
    protected void saveRunnerSpecificErrorResult() {
    }

}
