/*
 * Starts the copy module from the tactic model and routes abort requests through an exit listener.
 * present casts the model to CopymoduleTactic, builds a startup context from it and runs
 * IbStartupCopymodule with an IbCopymoduleExitModule that reaches this presenter through its
 * context. abort forwards to that listener, and doAbort is the route to the superclass abort.
 */
package com.ixtatia.ib.india.copymodule;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.gui.viewmanager.PresenterSupportViewManager;
import com.teradyne.ds.gradex.exception.AbortException;

@Tactic
public class CopymoduleTacticSwingPresenter extends PresenterSupportViewManager {

    private static final IBProtocol logger = IBProtocol.getLogger(CopymoduleTacticSwingPresenter.class);

    /**
     * Tactic-name.
     */
    private final String title = this.getClass().getSimpleName();

    /**
     * Set only in present, so abort expects present to have run first.
     */
    private IbCopymoduleExitModule modulListener;

    protected void present () {
        final CopymoduleTactic copymoduleTactic = (CopymoduleTactic) getModel();

        IbStartupCopymoduleContext ibStartupCopymoduleContext = new IbStartupCopymoduleContextBuilder(copymoduleTactic).build();

        IbStartupCopymodule ibStartupCopymodule = new IbStartupCopymodule(ibStartupCopymoduleContext);

        IbCopyModuleExitModuleContext ibCopyModuleExitModuleContext = new IbCopyModuleExitModuleContext(this);
        modulListener = new IbCopymoduleExitModule(ibCopyModuleExitModuleContext);

        // The exit listener is stored in the field before run, so an abort that arrives during the
        // run can reach it.
        ibStartupCopymodule.run(modulListener);

    }

    @Override
    public void abort (final AbortException anAbortException) {
        logger.warn("abort called via abortException");

        modulListener.abort(anAbortException);
    }

    /**
     * Calls the superclass abort directly and does not go through modulListener, so a listener
     * that calls it does not loop back into abort.
     */
    public void doAbort (AbortException anAbortException) {
        logger.warn(title, "super abort called via abortException");
        super.abort(anAbortException);
    }

    /**
     * Single-method callback taking a key and a value, so a lambda can implement it.
     */
    @FunctionalInterface
    interface ResultSetter {
        void setResult(String key, String value);
    }

}
