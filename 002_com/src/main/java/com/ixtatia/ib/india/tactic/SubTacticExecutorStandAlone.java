package com.ixtatia.ib.india.tactic;

import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

/**
 * Implementation of SubTacticExecutor for stand-alone Gradex (no Gradex view manager).
 */
public class SubTacticExecutorStandAlone extends SubTacticExecutorBase {

    /**
     * Main-tactic context and model; every sub-tactic context opened by this executor is built on
     * these same two instances.
     */
    private final TacticContext tacticContext;
    private final TacticModel tacticModel;

    /**
     *
     * @param tacticContext context of the main-tactic
     * @param tacticModel model object of the main-tactic
     */
    public SubTacticExecutorStandAlone(TacticContext tacticContext, TacticModel tacticModel) {
        this.tacticContext = tacticContext;
        this.tacticModel = tacticModel;
    }

    @Override
    protected void tryEnableContextHelp(Executable tactic, SwingPresentation presentation) {
        // nothing to do here for stand-alone Gradex
    }

    @Override
    public ISubTacticContext openSubTacticContext() {
        // A new context object is created on each call, so separate calls never return the same
        // context.
        return new SubTacticContextStandAlone(tacticContext, tacticModel);
    }

}
