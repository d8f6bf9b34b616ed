/*
 * Adapts the asynchronous read-firmware-info tactic to the error-circumstances Listener interface.
 * collect starts the tactic with a private TacticListener and returns at once. Each tactic
 * callback then reports exactly once to the outer Listener, either with a list of circumstances or
 * with an abort. A finished tactic leads to the ECU-context build in
 * CircumstancesCollectionContext, while a failed one is turned into a single entry.
 */
package com.ixtatia.ib.common.util.errorstatistics.errorcircumstances;

import com.ixtatia.ib.common.util.errorstatistics.IErrorCircumstancesCollector;
import com.google.common.collect.ImmutableList;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;

/**
 * Executes the Tactic to read the flash IDs asynchronously and, after the tactic finished, builds the
 * error circumstances via {@link CircumstancesCollectionContext#buildErrorCircumstancesForEcuContext()}.
 *
 * This class is effectively a wrapper which adapts a Tactic as IErrorCircumstancesCollector. <br/>
 * Exceptions of the tactic are reported as circumstances, ControlFlowExceptions abort the collection.
 *
 * @see IErrorCircumstancesCollector
 */
public class CircumstancesEcuContextCollector implements IErrorCircumstancesCollector{



    private final CircumstancesCollectionContext context;


    public CircumstancesEcuContextCollector(CircumstancesCollectionContext context) {
        this.context = context;
    }

    @Override
    public List<String> collectSync() {
        // Only the asynchronous collect is supported.
        throw new IllegalStateException("collectSync Method is not supported");
    }

    @Override
    public void collect(Listener listener) {
        TacticListener tacticListener = new ReadFwInfoListener(context, listener);
        // Returns without waiting, and the outer listener is called later from the tactic's
        // callback.
        context.executeReadFWInfoTacticAsync(tacticListener);
    }


    private static class ReadFwInfoListener implements TacticListener {

        private final CircumstancesCollectionContext context;
        private final Listener outerListener;

        protected ReadFwInfoListener(CircumstancesCollectionContext context, Listener outerListener){
            this.context = context;
            this.outerListener = outerListener;
        }

        @Override
        public void tacticComplete(TacticResult tacticResult) {
            try {
                List<String> result= context.buildErrorCircumstancesForEcuContext();
                outerListener.errorCircumstancesCollected(result);
            } catch (ControlFlowException e) {
                outerListener.aborted(e);
            }
        }

        @Override
        public void tacticException(ExceptionEvent exceptionEvent) {
            // ControlFlowException is checked first so that it aborts the collection. The
            // remaining branches match CircumstancesCollectionContext.tacticException, e.g. a
            // CommunicationException gives "EcuCommunication=NOK" and a null exception gives
            // "EcuContextRead=UNKNOWN_ERROR".
            if(exceptionEvent.getException() instanceof ControlFlowException){
                outerListener.aborted((ControlFlowException) exceptionEvent.getException());
            }else if (exceptionEvent.getException() instanceof CommunicationException) {
                outerListener.errorCircumstancesCollected(ImmutableList.of("EcuCommunication=NOK"));
            }else if(exceptionEvent.getException() != null){
                outerListener.errorCircumstancesCollected(ImmutableList.of("EcuContextRead=" + exceptionEvent.getException().getClass().getSimpleName()));
            } else{
                outerListener.errorCircumstancesCollected(ImmutableList.of("EcuContextRead=" + "UNKNOWN_ERROR"));
            }
        }
    }

}
