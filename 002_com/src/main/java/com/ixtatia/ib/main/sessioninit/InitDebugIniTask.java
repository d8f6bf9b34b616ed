/*
 * Loads the debug ini through the global business layer service, applies its flash-loop setting to
 * the session, and writes the ini to the central tool, or null when none is present. The Success
 * entry is added right after loading, before the trace log activator runs and before the central
 * tool write. Later steps therefore never change the recorded result. Only the write's
 * DataAccessException is softened to a warning; a ControlFlowException propagates.
 */
package com.ixtatia.ib.main.sessioninit;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.GlobalBusinessLayerService;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.session.IbMode;
import com.ixtatia.ib.common.session.IbSession;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.common.util.init.InitResultCollector;
import com.ixtatia.ib.common.util.init.InitResultType;
import com.ixtatia.ib.india.car.TraceLogActivator;
import com.ixtatia.ib.india.car.TraceLogActivatorContext;
import com.ixtatia.ib.india.car.centralTool.IIbCentralToolAccess;
import com.ixtatia.ib.india.exception.DataAccessException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

/**
 * InitDebugIniTask loads the DebugIni
 *
 */
final class InitDebugIniTask extends SessionInitTask {
    private static final IBProtocol logger = IBProtocol.getLogger(InitDebugIniTask.class);
    private final InitResultCollector initResultCollector;
    private final IbSession ibSession;
    private final IIbCentralToolAccess centralToolAccess;

    InitDebugIniTask(InitResultCollector initResultCollector, IbSession ibSession, IIbCentralToolAccess centralToolAccess) {
        super("Initialize debug ini");
        this.ibSession = ibSession;
        this.centralToolAccess = centralToolAccess;
        this.initResultCollector = initResultCollector;
    }

    @Override
    protected void checkPreconditions() {
        Preconditions.checkNotNull(ibSession, new IllegalArgumentException("IbSession must not be null"));
        Preconditions.checkNotNull(ibSession.getDataModel(), new IllegalArgumentException("ib session data nodel must not be null"));
        Preconditions.checkNotNull(centralToolAccess, new IllegalArgumentException("central tool access must not be null"));
        Preconditions.checkNotNull(initResultCollector, new IllegalArgumentException("InitResultCollector must not be null"));
    }

    @Override
    protected void run() throws ControlFlowException {
        String descriptionOfInitTask = "Initialize DebugIni";
        
        // loads DebugIni data if required
        getGlobalBlService().loadDebugIniIfRequired(ibSession);
        // Called after loadDebugIniIfRequired, so it reads whatever state that load left in the
        // service.
        Optional<DebugIni> optDebugIniSettings = getGlobalBlService().getDebugIni();
        // Recorded whether or not a debug ini is present.
        initResultCollector.addInitResult(descriptionOfInitTask, InitResultType.Success);

        TraceLogActivatorContext logActivatorContext = new TraceLogActivatorContext();
        TraceLogActivator logActivator = new TraceLogActivator(logActivatorContext);
        // The activator is created fresh and asked to deactivate on every run, whether or not a
        // debug ini exists.
        logActivator.deactivateIfNotRequired();
        
        if (optDebugIniSettings.isPresent()) {
            DebugIni debugSettings = optDebugIniSettings.get();
            checkAndSetFlashLoopModeIfRequired(debugSettings);
        }

        // write content of debugIni to IbCentralTool
        writeDebugIniToCentralTool(optDebugIniSettings.orElse(null));
    }

    private void checkAndSetFlashLoopModeIfRequired(DebugIni debugSettings) {
        Optional<Integer> optMaxNumberOfFlashLoops = debugSettings.getMaxNumberOfFlashLoops();
        // Any present value switches the mode, including 0; the loop count itself is not read
        // here.
        if (optMaxNumberOfFlashLoops.isPresent()) { // ibMode in debug.ini
            // Aqua logging is disabled with a reason text and FlashInTheLoop is added under the
            // same condition, so a session with this mode also has Aqua logging suppressed by this
            // task.
            ibSession.setAquaLoggingDisabledViaIb(true, "Suppress AquaLogging for 'FlashInTheLoop' ibMode");
            ibSession.addMode(IbMode.FlashInTheLoop);
        }
    }

    private void writeDebugIniToCentralTool(DebugIni debugSettings) throws ControlFlowException {
        try {
            // When the Optional was empty, null is passed on as is.
            centralToolAccess.setDebugIni(debugSettings);
        } catch (DataAccessException e) {
            // The failure is only logged, so a rejected write does not fail this init task.
            logger.warn("Set DebugIni to India failed message=" + e.getMessage(), e);
        }
    }

    /**
     * The static lookup runs on every call, and run calls it twice.
     */
    private static GlobalBusinessLayerService getGlobalBlService() {
        return ServiceRegistry.INSTANCE.getService(GlobalBusinessLayerService.class);
    }
}
