package com.ixtatia.ib.common.services.abort;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The Application abort service. Handles the co-operated normal application abort.
 * The task is to inform the abort listeners if the application has been aborted or cancelled.
 *
 * The first ControlFlowException is stored, so that it can be passed on to other threads
 * which ask for it via throwAbortExceptionIfNecessary.
 */
public class AbortService implements IAbortService {

    /**
     * Poll interval in milliseconds used while waiting for the first abort listener to register.
     */
    private static final int LISTENER_POLL_INTERVAL_MS = 200;
    private final static IBProtocol logger = IBProtocol.getLogger(AbortService.class);
    
    /** list of abort listeners */
    private final List<IAbortListener> abortListeners = Collections.synchronizedList(Lists.<IAbortListener> newArrayList());

    /** contains the abort listeners which take precedence when an abort is forwarded */
    private final List<IAbortListener> abortListenersImmediatelyAbort = Collections.synchronizedList(Lists.<IAbortListener> newArrayList());

    /** is not null after the first ControlFlowException */
    private ControlFlowException ex;
    
    /** stores if the ControlFlowException was already thrown to the calling thread */
    private final Map<String, Boolean> abortThreadMap = Maps.newConcurrentMap();

    /** this is set to true on the first abort or cancel notification - later notifications are ignored */
    private boolean notified;
    
    

    /**
     * Perform a real abort.
     *
     * @see com.ixtatia.ib.common.services.abort.IAbortService#notifyAbort(com.teradyne.ds.gradex.exception.ControlFlowException)
     */
    @Override
    public boolean notifyAbort(final ControlFlowException ct) {
        return internalNotifyAbort(ct, false);
    }

    /** perform a cancel
     *
     */
    @Override
    public boolean notifyCancel(final ControlFlowException ct) {
        return internalNotifyAbort(ct, true);

    }

    /**
     * internal abort or cancel functionality
     * The task is to inform the top level abort listener if the application has been aborted or cancelled.
     *
     * 1. if minimum one abort listener is available it is informed immediately
     * 2. if no abort listeners are available after waiting - nothing is forwarded
     *
     * @return true if an abort listener was informed
     */
    private boolean internalNotifyAbort(final ControlFlowException ct, final boolean cancel) {
        // Only the first abort or cancel is stored and forwarded. Later calls return false and
        // leave the stored exception unchanged, so every thread sees that first cause.
        if (!notified) {
            notified = true;
            // Stored before blocking, so isAborted and throwAbortExceptionIfNecessary already
            // report the abort while this thread waits up to about 30 s for a listener.
            this.ex = ct; // save here - for further access
            blockUntilAbortListenersAvailable();
            IAbortListener topLevelAbortListener = getTopLevelAbortListener();
            // If no listener registered during the wait, nothing is forwarded, but the stored
            // exception keeps isAborted true.
            if (topLevelAbortListener != null) {
                if (cancel) {
                    logger.debug("ib was cancelled cause="  , ct);
                    topLevelAbortListener.cancel(this.ex);
                } else {
                    logger.debug("ib was aborted cause="  , ct);
                    topLevelAbortListener.abort(this.ex);
                }
                return true;
            }
            logger.warn("no update - no abort listeners available");
            return false;
        }
        return false;
    }

    /**
     * this is very important, because the abort listerner can be registered just currently shortly before it was aborted
     * so we have to wait until minimum one abort listener is available
     */
    private void blockUntilAbortListenersAvailable() {
        int i = 0;
        // A listener in either list ends the wait.
        while (abortListeners.isEmpty() && abortListenersImmediatelyAbort.isEmpty()) {
            logger.info("No AbortListerners available- wait until minimum one is available- so that we can forward the abort");
            ThreadUtil.doDelay(LISTENER_POLL_INTERVAL_MS);
            // The loop breaks when i is 151 before the increment, which is after 152 delays of 200
            // ms, about 30.4 s.
            if (i++ > 150) { // wait for 30s maximum
                logger.warn("No AbortListenrs found -abort could not be forwarded");
                break;// abort loop
            }
        }
    }

    @Override
    public boolean isAborted() {
        // A notify call with a null exception leaves this false, even though later notifications
        // are then ignored.
        if (ex != null) {
            return true;
        }
        return false;
    }

    @Override
    public void addAbortListener(final IAbortListener abortListener, final boolean forceImmediatelyAbort) {

        if (abortListener == null) {
            throw new IllegalStateException("No abortListener available - null");
        }

        // A listener already in one list is kept there. Adding it again with the other flag does
        // not move it.
        if (abortListenersImmediatelyAbort.contains(abortListener) || abortListeners.contains(abortListener)) {
            return;
        }

        if (forceImmediatelyAbort) {// the added abortListener should receive the abort immediately
            logger.info("added abortListener immediatelyAbort=" + abortListener.getClass().getSimpleName());
            abortListenersImmediatelyAbort.add(abortListener);
        } else {
            abortListeners.add(abortListener);
        }

    }

    @Override
    public void removeAbortListener(final IAbortListener abortListener) {
        // The normal list is checked first, then the forced list.
        boolean deleteSuccess = abortListeners.remove(abortListener);
        if (!deleteSuccess) {// can be removed from the forced list
            deleteSuccess = abortListenersImmediatelyAbort.remove(abortListener);
            if (!deleteSuccess) {// no sucess
                logger.debug("deleting abortListener failed=" + abortListener.getClass().getSimpleName());
            }
        }

    }

    /**
     * returns the last registered listener - the immediately abort listeners take precedence
     *
     * @return the top level abort listener or null if none is registered
     */
    public IAbortListener getTopLevelAbortListener() {
        IAbortListener abortListener;

        // The forced list wins even if a normal listener was added after it. Within a list the
        // most recently added entry is the top one.
        int sizeForceImmediatelyAbort = abortListenersImmediatelyAbort.size();
        if (sizeForceImmediatelyAbort > 0) {// we use the top priority => the top forceImmediatelyAbort listener
            abortListener = abortListenersImmediatelyAbort.get(sizeForceImmediatelyAbort - 1);  // we get the last abort listener - because last is top
            logger.info("added abortListener immediatelyAbort=" + abortListener.getClass().getSimpleName());
        } else {
            final int size = abortListeners.size();
            if (size > 0) {// we get the last abort listener - because last is top
                abortListener = abortListeners.get(size - 1);
            } else {
                abortListener = null;
            }
        }
        return abortListener;
    }


    /**
     *     implementation of the logic if a ControlFlowException should be thrown or not
     *
     *     Notice - this is not atomic ensured this could cause inconsistencies
     */
    @Override
    public void throwAbortExceptionIfNecessary(final Object caller, final String message) throws ControlFlowException {
        final String threadName = Thread.currentThread().getName();
        // already thrown to the thread not an expected behaviour
        final boolean thrownCachedControlFlow = abortThreadMap.containsKey(threadName) && abortThreadMap.get(threadName);
        if (!thrownCachedControlFlow) {
            if (isAborted()) {
                final String callerMessage = message + " [caller=" + caller.getClass().getCanonicalName() + "]";

                final ControlFlowException controlFlowEx = getAbortedException();
                logger.error(callerMessage);
                
                final String cteMessage = getControlFlowExMessage(controlFlowEx);
                
                logger.error(cteMessage, controlFlowEx);
                // Marks the thread so each thread name gets the exception at most once. Later
                // calls from the same thread only log and return without throwing.
                abortThreadMap.put(threadName, true);
                // The same stored instance is thrown to every thread.
                throw controlFlowEx;
            }
        } else {
            final String illegalState = "cached ConrolFlowEx was still thrown in the thread=" + threadName;
            logger.error(illegalState); // only logged - nothing is thrown again
        }
    }
    
    private String getControlFlowExMessage(ControlFlowException cFEx) {
        String cteMessage = "throw cached ControlFlowException";
        // The message is appended only when it is non-null and non-empty.
        if (cFEx.getMessage() != null && !cFEx.getMessage().isEmpty()) {
            cteMessage +=" message="+cFEx.getMessage();
        }
        return cteMessage;
    }    

    @Override
    public ControlFlowException getAbortedException() {
        return ex;
    }


}
