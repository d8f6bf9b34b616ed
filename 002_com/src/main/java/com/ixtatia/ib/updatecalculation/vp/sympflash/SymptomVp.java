/*
 * Runs a complaint through a lazily created SymptomVpModule on a background thread and publishes
 * the outcome to registered listeners. The state moves from NO_RESULT_AVAILABLE to
 * SYMPTOM_VP_STARTED when the thread begins, and to RESULT_AVAILABLE when a regular or error
 * result is stored. Each change notifies every non-null listener with the current state. Only one
 * run may be active at a time, and the same module instance is reused across runs.
 */
package com.ixtatia.ib.updatecalculation.vp.sympflash;

import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesSymptomVp;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.Ecu;
import com.ixtatia.ib.updatecalculation.vp.sympflash.model.TipsSymptom;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

/**
 * Takes one symptom and tries to identify all ecu's, symptoms and tips, that are applicable to it.
 * The processing runs in its own thread.
 */
public final class SymptomVp {

    private final static IBProtocol logger = IBProtocol.getLogger(SymptomVp.class);
    /**
     * Registration ignores a listener already present by equals, so each listener is notified once
     * per state change.
     */
    private final List<SymptomVpListener> listeners = Lists.newArrayList();
    private SymptomVpModule symptomVpModule;
    private SymptomVpState state = SymptomVpState.NO_RESULT_AVAILABLE;
    private SussSymptomResult symptomVpResult;
    /**
     * Holds the last thread started; its state decides whether start may launch a new run.
     */
    private Thread symptomVpThread;

    //we do accept a listener only once.
    public synchronized void addServiceListener(SymptomVpListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeServiceListener(SymptomVpListener listener) {
        listeners.remove(listener);
    }

    /**
     * Null until the first run stores a result; a later run replaces it.
     */
    public synchronized SussSymptomResult getResult() {
        return symptomVpResult;
    }

    public synchronized SymptomVpState getState() {
        return state;
    }

    private synchronized void setState(SymptomVpState state) {
        this.state = state;
    }

    /**
     * Before any start the module does not exist, so an empty list is returned instead of null.
     */
    public List<Ecu> getEcuList() {
        if (symptomVpModule != null) {
            return symptomVpModule.getEcuList();
        }
        return Lists.newArrayList();
    }

    /**
     * A thread that exists and is not TERMINATED means a run is still going, so a second start
     * throws IllegalStateException instead of running two complaints at once.
     */
    public void start(Context context, TipsSymptom complaint) {

        //check if there is already a SussSymptom Thread running.
        if (symptomVpThread != null && symptomVpThread.getState() != Thread.State.TERMINATED) {
            String message = String.format("SymptomVp thread for complaint '%s' not yet finished.",
                    complaint.getIdentifier());
            logger.error(message);
            throw new IllegalStateException(message);
        }

        symptomVpThread = createThread(context, complaint);

        symptomVpThread.start();
    }

    private Thread createThread(Context context, TipsSymptom complaint) {

        Thread createdThread = ThreadUtil.createIbThread(
                new SymptomVpRunnable(getModule(), context, complaint), "SymptomVp");

        // The worker inherits the caller's context class loader.
        createdThread.setContextClassLoader(Thread.currentThread().getContextClassLoader());
        // If processing throws, the handler logs the exception and stores an UNKNOWN_ERROR result.
        // The state therefore still reaches RESULT_AVAILABLE, and listeners are told the run
        // ended.
        createdThread.setUncaughtExceptionHandler((thread, throwable) -> {
            logger.error(throwable.getMessage(), throwable);
            setResult(new SussSymptomResult(complaint, IbErrorBuilder
                    .withDefinition(IbErrorCodesSymptomVp.UNKNOWN_ERROR)
                    .build()));
        });

        return createdThread;
    }

    private SymptomVpModule getModule() {
        if (symptomVpModule == null) {
            symptomVpModule = new SymptomVpModule();
        }
        return symptomVpModule;
    }

    /**
     * Result and state change together under the lock before listeners are called.
     */
    private synchronized void setResult(SussSymptomResult result) {
        symptomVpResult = result;
        state = SymptomVpState.RESULT_AVAILABLE;
        notifyStateChanged();
    }

    /**
     * Processes the complaint and publishes the result.
     */
    private final class SymptomVpRunnable implements Runnable {

        private final TipsSymptom complaint;
        private final SymptomVpModule module;
        private final Context context;

        public SymptomVpRunnable(SymptomVpModule module, Context context, TipsSymptom complaint) {
            this.module = module;
            this.context = context;
            this.complaint = complaint;
        }

        @Override
        public void run() {
            // The aqua entry marks the start of a symptom run under the flash function, before
            // listeners hear of it.
            ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
                    AquaDiagFunction.FLASH,
                    AquaProcessStep.VP_START,
                    AquaItems.EINSTIEG,
                    "SYMPTOM");
            notifyStarted();

            SussSymptomResult result = module.processComplaint(context, complaint);

            setResult(result);
        }

        private synchronized void notifyStarted() {
            setState(SymptomVpState.SYMPTOM_VP_STARTED);
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        logger.info("State in SymptomVpService changed to: " + state);
        listeners.stream() //
                .filter(Objects::nonNull) //
                .forEach(listener -> listener.notifyStateChanged(getState())); //
    }
}
