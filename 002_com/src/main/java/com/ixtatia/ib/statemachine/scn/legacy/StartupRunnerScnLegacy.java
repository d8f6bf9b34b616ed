/*
 * Runs the legacy SCN statemachine. On construction it writes the master-ECU flag and diogenes
 * name from its context into the root logbook entry. initRunner registers every state class the
 * run may use, with the context's start state first and its final state last.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.common.runner.AbstractStartupRunner;
import com.ixtatia.ib.statemachine.scn.StartupRunnerScnLegacyContext;

public class StartupRunnerScnLegacy extends AbstractStartupRunner {
    /**
     * Kept with its concrete type so the SCN-only lookups isMasterEcu and getDiogenesName can be
     * called. It is the same object the inherited context field receives through super.
     */
    private final StartupRunnerScnLegacyContext scnContext;

    public StartupRunnerScnLegacy(StartupRunnerScnLegacyContext scnContext) {
        super(scnContext);
        this.scnContext = scnContext;
        // Must follow the assignment above, since addLogBookScnInfos reads scnContext; called
        // earlier it would dereference null.
        addLogBookScnInfos();
    }

    /**
     * No runner-specific error data is saved for the legacy variant.
     */
    @Override
    protected void saveRunnerSpecificErrorResult() {
        // nothing
    }

    /**
     * Both values come from the per-ECU service client at construction, so any failure there
     * surfaces while creating the runner.
     */
    private void addLogBookScnInfos() {
        boolean isMasterEcu = scnContext.isMasterEcu();
        String diogenesName = scnContext.getDiogenesName();
        context.addScnLogBookInfos2RootEntry(isMasterEcu, diogenesName);
    }

    /**
     * Always returns true. The start and final states come from the context, so changing them
     * there changes what is registered here.
     */
    @Override
    public boolean initRunner() {
        registerStateClass(scnContext.getDefaultStartStateClass());
        registerStateClass(State10GetEcuId.class);
        registerStateClass(State101GetMbSnrByService.class);
        registerStateClass(State102GetVinByService.class);
        registerStateClass(State103GetScnByService.class);
        registerStateClass(State104GetCsByService.class);
        registerStateClass(State15GateScnCoding.class);
        registerStateClass(State20CheckDblCache.class);
        registerStateClass(State25PreScnCleanup.class);
        registerStateClass(State300GateOnlineOffline.class);
        registerStateClass(State310Online.class);
        registerStateClass(State320Offline.class);
        registerStateClass(State40ScnDiffPreCoding.class);
        registerStateClass(State520CheckPreconditionScn.class);
        registerStateClass(State45PreScnCodingProcessZKB.class);
        registerStateClass(State500GateWriteToolService.class);
        registerStateClass(State515CebasWriteFin.class);
        registerStateClass(State510WriteCbSpecialScnService.class);
        registerStateClass(State520CbPreWriteCs.class);
        registerStateClass(State520WriteCs.class);
        registerStateClass(State520CbPostWriteCs.class);
        registerStateClass(State521WriteScn.class);
        registerStateClass(State522WriteFin.class);
        registerStateClass(State60Reset.class);
        registerStateClass(State70GetCvnForRedoc.class);
        registerStateClass(State75CbPreScnDiff.class);
        registerStateClass(State80CheckAfterCoding.class);
        registerStateClass(State90Coding.class);
        registerStateClass(scnContext.getDefaultFinalStateClass());
        return true;
    }

}
