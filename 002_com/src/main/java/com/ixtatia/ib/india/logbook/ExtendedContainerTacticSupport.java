/*
 * Runs a sub-tactic while recording a logbook entry around it, and reports completion to the
 * caller's listener. executeAndAddDefaultLogBookEntry wraps that listener in a
 * DefaultTacticListener. When built with a provider, the DefaultTacticListener opens a new root
 * entry with the INDIA scope and adds the model's URL and class id to the previous root. It then
 * closes the new entry as passed or with the exception. Completion is always forwarded as
 * TacticModel.defaultResult through defaultTacticComplete, whatever the sub-tactic reported.
 * ControllTreeListenerBase maps control tree outcomes onto the same listener callbacks.
 */
package com.ixtatia.ib.india.logbook;

import com.ixtatia.ib.common.abortutil.IIbAbortCause;
import com.ixtatia.ib.common.logbook.extensions.LogBookProvider;
import com.ixtatia.ib.common.logbook.extensions.ScopeEnum;
import com.ixtatia.ib.common.logbook.generated.Entry;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.primitives.Tactic;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TacticResultType;

import java.net.URL;

@Tactic
abstract class ExtendedContainerTacticSupport extends ContainerTacticSupport {

    private final static IBProtocol logger = IBProtocol.getLogger(ExtendedContainerTacticSupport.class);

    /**
     * The listener is built before executeTactic so the logbook entry is opened before the
     * sub-tactic starts. The message only appears in the info log.
     */
    protected void executeAndAddDefaultLogBookEntry(ISubTacticExecutor subTacticExecutor,
            final LogBookProvider logBookProvider, final TacticModel propertyTacticModel,
            final TacticListener tacticListener, final String message) {
        final DefaultTacticListener logBookTacticListener = new DefaultTacticListener(tacticListener, logBookProvider,
                propertyTacticModel);
        logger.info("use default logBook logging -" + message);

        subTacticExecutor.executeTactic(propertyTacticModel, logBookTacticListener);
    }

    /**
     * Forwards exceptions unchanged and replaces every completion result with the default result.
     * It finalizes a logbook entry only when it was built with a provider.
     */
    protected static class DefaultTacticListener implements TacticListener {

        private final TacticListener tacticListener;
        /**
         * Stays null when no provider was given, and the callbacks use that to decide whether to
         * finalize anything.
         */
        private final Entry logBookCtEntry;
        private final LogBookProvider logBookProvider;

        public DefaultTacticListener(final TacticListener listener, final LogBookProvider logBookProvider,
                TacticModel propertyTacticModel) {
            this.tacticListener = listener;
            this.logBookProvider = logBookProvider;
            // The caller id is the canonical name of the runtime class, so a subclass instance
            // records its own name.
            this.logBookCtEntry = createAndAddLogBookCtEntry(this.logBookProvider, propertyTacticModel,
                    getClass().getCanonicalName());
        }

        /**
         * With no provider or model, no entry is created and both callbacks only forward.
         */
        public DefaultTacticListener(final TacticListener listener) {
            this(listener, null, null);
        }

        private static Entry createAndAddLogBookCtEntry(final LogBookProvider logBookProvider,
                final TacticModel propertyTacticModel, final String callerId) {
            Entry myEntry = null;
            if (logBookProvider != null) {
                // The current root is read before the new entry is added. This puts the URL and
                // class id on that earlier root, not on myEntry.
                Entry rootLogBookEntry = logBookProvider.getCurrentRootEntry();
                myEntry = logBookProvider.createAndAdd2RootAsNewRoot(callerId);
                logBookProvider.addScope(myEntry, ScopeEnum.INDIA);
                // Does nothing if there was no earlier root.
                addUrl2Entry(rootLogBookEntry, logBookProvider, propertyTacticModel);
            }
            return myEntry;
        }

        @Override
        public void tacticComplete(final TacticResult tacticResult) {
            if (this.logBookCtEntry != null) {
                // The root is closed as PASSED whatever the tacticResult says. The result itself
                // is replaced in the next step.
                this.logBookProvider.finalizeRootEntry(ModuleResultType.PASSED);
            }
            defaultTacticComplete(this.tacticListener, tacticResult);
        }

        @Override
        public void tacticException(final ExceptionEvent ee) {
            if (this.logBookCtEntry != null) {
                // The entry is closed with the exception first, then the original event goes on to
                // the wrapped listener.
                this.logBookProvider.finalizeRootEntryException(ee.getException());
            }
            this.tacticListener.tacticException(ee);
        }
    }

    /**
     * Always passes TacticModel.defaultResult on and only warns when the reported result differs.
     * For example, a sub-tactic that completes with a failed result still reaches the listener as
     * the default result.
     */
    protected static void defaultTacticComplete(final TacticListener tacticListener, final TacticResult tacticResult) {
        TacticResult defaultresult = TacticModel.defaultResult;
        if (!defaultresult.equals(tacticResult)) {
            logger.warn(
                    "modified result from." + tacticResult.toString() + " to [default resultType]=" + defaultresult);
        }
        tacticListener.tacticComplete(defaultresult);
    }

    /**
     * Only GrAtom models yield a URL string; any other model, and null, gives null.
     */
    protected static String getTacticModelUrl(final TacticModel tm) {
        String retUrl = null;
        logSimpleName(tm);

        if (tm instanceof GrAtom) {
            GrAtom grAtom = (GrAtom) tm;
            final URL url = grAtom.getUrl();
            retUrl = url.toString();
        }
        return retUrl;
    }

    /**
     * Logs the model's simple class name at debug level, or a placeholder when the model is null.
     */
    private static void logSimpleName(final TacticModel tm) {
        String simpleName;
        if (tm != null) {
            simpleName = tm.getClass().getSimpleName();
        }
        else {
            simpleName = "No simplename available";
        }
        logger.debug(simpleName);
    }

    /**
     * Nothing is written when entry is null. Otherwise propertyTacticModel must be non-null,
     * because its class is read.
     */
    protected static void addUrl2Entry(final Entry entry, final LogBookProvider logBookProvider,
            final TacticModel propertyTacticModel) {
        if (entry != null) {
            final String classId = propertyTacticModel.getClass().getSimpleName();
            final String url = getTacticModelUrl(propertyTacticModel);
            logBookProvider.addUrl(entry, url);
            logBookProvider.addClassId(entry, classId);
        }
    }

    /**
     * A null add-on yields the bare prefix ending in "reason=".
     */
    protected static String getErrorMessage(final String messageAddOnInfo) {
        return (messageAddOnInfo != null)
                ? "Tactic will not be executed reason=" + messageAddOnInfo : "Tactic will not be executed reason=";
    }

    /**
     * Keeps the listener, provider and model for subclasses. Its handlers map control tree results
     * and failures onto tacticComplete or tacticException of that listener.
     */
    protected static class ControllTreeListenerBase {

        private final TacticListener tacticListener;
        private final LogBookProvider logBookProvider;
        private final TacticModel propertyTacticModel;

        public ControllTreeListenerBase(final TacticListener tacticListener, final LogBookProvider logBookProvider,
                final TacticModel propertyTacticModel) {
            this.tacticListener = tacticListener;
            this.logBookProvider = logBookProvider;
            this.propertyTacticModel = propertyTacticModel;
        }

        public LogBookProvider getLogBookProvider() {
            return logBookProvider;
        }

        public TacticModel getPropertyTacticModel() {
            return propertyTacticModel;
        }

        public TacticListener getTacticListener() {
            return tacticListener;
        }

        public void controlTreeFinished(final ControlTreeResult ctResult) {
            ControlTreeResultType resultType = ctResult.getResultType();

            TacticResultType callControllTreeRawType = resultType.getCallControlTreeRawType();
            // The raw type is wrapped only to be compared: defaultTacticComplete replaces it, so
            // it affects only the warning log.
            defaultTacticComplete(getTacticListener(), new SimpleTacticResult(callControllTreeRawType));
        }

        public void controlTreeAborted(final IIbAbortCause abortCause) {
            // Expects the abort cause to carry a throwable; an empty Optional makes get() throw
            // NoSuchElementException.
            final Throwable t = abortCause.getThrowable().get();
            getTacticListener().tacticException(new ExceptionEvent(this, getException(t)));
        }

        /**
         * ExceptionEvent takes an Exception, so a non-Exception Throwable such as an Error is
         * wrapped, while an Exception is passed as is.
         */
        private Exception getException(final Throwable t) {
            if (t instanceof Exception) {
                return (Exception) t;
            }
            else {
                return new Exception(t);
            }
        }

        /**
         * Unlike controlTreeAborted, this always wraps, even when t is already an Exception.
         */
        public void controlTreeAbnormalException(final Throwable t) {
            final Exception e = new Exception(t);
            getTacticListener().tacticException(new ExceptionEvent(this, e));
        }

        public void controlTreeException(final Exception e) {
            getTacticListener().tacticException(new ExceptionEvent(this, e));
        }
    }
}
