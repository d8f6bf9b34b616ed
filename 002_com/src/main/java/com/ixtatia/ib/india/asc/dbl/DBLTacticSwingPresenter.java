/*
 * Runs a DBL tactic in the presenter: present marks it running, resolves the business case name,
 * opens a logbook entry for it and then starts the tactic. Starting hands the tactic to the
 * shortcut processor with a newly built context and reports a result at once. abort marks the run
 * aborted, closes the logbook entry as aborted if one exists and then defers to the superclass.
 */
package com.ixtatia.ib.india.asc.dbl;

import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.india.asc.dbl.asccshortcut.DblTacticAsccShortcutProcessor;
import com.ixtatia.ib.india.asc.ibascc.IbAsccContextBuilder;
import com.ixtatia.ib.india.asc.ibascc.IbAsccTacticContext;
import com.teradyne.ds.gradex.exception.AbortException;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;

import java.util.Optional;

/**
 * Presenter for {@link DBLTactic}.
 *
 */
@Tactic
public class DBLTacticSwingPresenter extends DBLPresenterSupport {
    /** Logging state of DBLTacticSwingPresenter.*/
    private static final IBProtocol logger = IBProtocol.getLogger(DBLTacticSwingPresenter.class);

    /** {@link DBLTactic} instance.*/
    private DBLTactic dblTactic;

    /** Optional instance of logbook entry for {@link DBLTactic}.*/
    private Optional<Entry> logBookEntry;

    @Override
    protected void present() {
        // The running flag is set before any work so that an abort arriving during the call sees a
        // running presenter.
        runningHolder.setRunning(true);

        dblTactic = (DBLTactic) model;
        String useCase = dblTactic.getBusinessCase();
        logBookEntry = super.createLogBookEntry(useCase);

        startTactic();
    }

    @Override
    public void abort(AbortException abortException) {
        logger.info("DBLTactic aborted. URL: " + dblTactic.getUrlString());
        runningHolder.setAborted(abortException);
        // createLogBookEntry may return an empty Optional, in which case there is no entry to
        // finalize.
        if (logBookEntry.isPresent()) {
            super.finalizeLogBookEntryAborted(abortException);
        }
        super.abort(abortException);
    }

    /**
     * The method starts the tactic execution.
     */
    private void startTactic() {
        IbAsccTacticContext ibAsccTacticContext = new IbAsccContextBuilder().build();
        DblTacticAsccShortcutProcessor asccShortcut = new DblTacticAsccShortcutProcessor();
        asccShortcut.doShortcutIfNecessary(dblTactic, ibAsccTacticContext);
        // The result is reported straight after the shortcut call returns, with a null result
        // object, whether or not the processor did any work.
        notifyResult(new PresenterResultEvent(this, null));
    }
}
