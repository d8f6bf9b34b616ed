/*
 * Builds a flash job adapter for one ECU from a flash ware item and the creator context. In sim
 * mode it chooses a simulation adapter; otherwise it chooses a real adapter that gets its own log
 * file. checkFlashJobCreation wraps that creation in the prepare and revert steps of an access
 * preparation module, then removes the adapter's service again, so it only checks that creation
 * succeeds. The try index and the multiple-ECU flag are read from the context once, at
 * construction, and later shape the run info of the log file.
 */
package com.ixtatia.ib.flash.util.flashJob;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.FlashJobData;
import com.ixtatia.ib.asam.FlashJobDataBuilder;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.asam.flashJob.RealFlashJobAdapter;
import com.ixtatia.ib.asam.flashJob.SimulationFlashJobAdapter;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.IBProtocolManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.flashjoblog.FlashJobLogFileInfo;
import com.ixtatia.ib.flash.util.FlashJobAccessPreparationModuleContext;
import com.ixtatia.ib.flash.util.FlashJobAccessPreparationModuleExtended;
import com.ixtatia.ib.flash.util.FlashJobCreatorContext;
import com.ixtatia.ib.flash.util.FlashModulException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;

public class FlashJobCreator {
    private static final IBProtocol logger = IBProtocol.getLogger(FlashJobCreator.class);

    private final FlashJobCreatorContext context;
    /**
     * Copied from the context in the constructor, so a later change of the context's try index
     * does not reach this creator.
     */
    private final int currentFlashTryIndex;
    private final boolean flashMultipleEcus;

    public FlashJobCreator(FlashJobCreatorContext context) {
        this.context = context;
        this.currentFlashTryIndex = context.getCurrentFlashTryIndex();
        this.flashMultipleEcus = context.isMultipleFlashEcus();
    }

    public void checkFlashJobCreation(IFlashWare flashWareToLink) throws AsamAccessException, ControlFlowException, FlashModulException,
        EcuBlServiceException {
        // Stays null if prepare or adapter creation throws, so the finally block removes a service
        // only when an adapter was actually created.
        IFlashJobAdapter flashJobAdapter = null;
        FlashJobAccessPreparationModuleContext moduleContext = createPreFlashModuleContext();
        FlashJobAccessPreparationModuleExtended moduleExtended = new FlashJobAccessPreparationModuleExtended(moduleContext, flashWareToLink);
        try {
            logger.info("prepare flashjob access");
            moduleExtended.prepare();
            logger.info("check flashjob");

            flashJobAdapter = createFlashJobAdapter(flashWareToLink);
        } finally {
            // Runs on success and on failure. The adapter's service is removed before the access
            // preparation is reverted, which undoes the steps in reverse order. revert also runs
            // when prepare itself threw.
            if (flashJobAdapter != null) {
                logger.info("reverting flashjob");
                flashJobAdapter.removeService();
            }
            logger.info("revert flashjob access if necessary");
            moduleExtended.revert();
        }
    }

    public IFlashJobAdapter createFlashJobAdapter(IFlashWare flashWareToLink) throws ControlFlowException, AsamAccessException,
        EcuBlServiceException {
        String ecuDiogenesName = context.getDiogenesName();
        try {
            IAsamAccess ecuAsamAccess = context.getAsamAcces();
            FlashJobData flashJobContext = new FlashJobDataBuilder(ecuAsamAccess, ecuDiogenesName).build(flashWareToLink);
            IFlashJobAdapter flashJobAdapter = createFlashJobAdapter(flashJobContext);
            return flashJobAdapter;
        } catch (AsamAccessException e) {
            // Logs the message with the ECU name appended, then rethrows the same exception object
            // unchanged to the caller.
            String errorMessage = e.getMessage() + "[ ecu =" + ecuDiogenesName + "]";
            logger.error(errorMessage);
            throw e;
        }
    }

    /**
     * Private overload chosen by the FlashJobData argument type. It only picks and constructs the
     * adapter, since the job data is already built.
     */
    private IFlashJobAdapter createFlashJobAdapter(FlashJobData flashJobContext) throws EcuBlServiceException {
        String ecuDiogenesName = context.getDiogenesName();

        IFlashJobAdapter flashJobAdapter;
        if (context.isSimMode()) {
            // In sim mode no log file is built; the two flags derived from the job data and the
            // ECU name are handed to the simulation adapter.
            boolean shouldSimulateMcdError = context.shouldSimulateMcdErrorInFlashJob(flashJobContext);
            boolean isConfiguredGenerallyUnSucForEcu = context.isSimUnSuc(ecuDiogenesName);
            flashJobAdapter = new SimulationFlashJobAdapter(ecuDiogenesName, flashJobContext, shouldSimulateMcdError, isConfiguredGenerallyUnSucForEcu);
        } else {
            FlashJobLogFileInfo flashJobLogFileInfo = createFlashJobLogFileInfo();
            IAsamAccess ecuAsamAccess = context.getAsamAcces();
            flashJobAdapter = new RealFlashJobAdapter(ecuAsamAccess, ecuDiogenesName, flashJobContext, flashJobLogFileInfo);
        }
        return flashJobAdapter;
    }

    private FlashJobLogFileInfo createFlashJobLogFileInfo() {
        String ecuDiogenesName = context.getDiogenesName();
        String flashTryIndex = getFlashTryIndex();
        // Example: with multiple ECUs, ECU name X and try index 2, the run info is "X_2". With a
        // single ECU it is just "2".
        String runInfo = flashMultipleEcus ? ecuDiogenesName + "_" + flashTryIndex : flashTryIndex;

        return calculateFlashJobLogFile(runInfo);
    }

    private FlashJobLogFileInfo calculateFlashJobLogFile(String runInfo) {
        // The protocol manager turns the run info into the log file, which is then paired with the
        // log level from the context.
        File flashJobLogFile = IBProtocolManager.getManagerInstance().buildFlashJobLogFile(runInfo);
        return new FlashJobLogFileInfo(flashJobLogFile, context.getFlashJobLogLevel());
    }

    private String getFlashTryIndex() {
        return String.format("%d", currentFlashTryIndex);
    }

    private FlashJobAccessPreparationModuleContext createPreFlashModuleContext() {
        ICommonServiceClient commonServiceClient = context.getCommonServiceClient();
        return new FlashJobAccessPreparationModuleContext(context.getEcu(), commonServiceClient);
    }
}
