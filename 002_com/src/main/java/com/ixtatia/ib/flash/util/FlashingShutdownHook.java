/*
 * Releases flashing resources at session shutdown in a fixed order. It stops every CAN monitoring
 * manager and runs the post-flash unmute for the CAN agent ECU, followed by a post-flash ping when
 * one is pending. It then deletes the flash signature file of each signature-relevant flashware
 * and calls suppressIgnitionDetection(false) for each ECU to flash. Any exception other than
 * IbCoreException that escapes the unmute and ping step leaves onShutdown at once, and the file
 * deletion and ignition steps are then skipped.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.common.errorhandling.IbCoreException;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.shutdown.IShutdownHook;
import com.ixtatia.ib.common.util.thread.Propagater;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashSignatureData;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.can.CanMonitoringManagerForFlashing;
import com.ixtatia.ib.flash.util.can.PingAdapter;
import com.ixtatia.ib.flash.util.can.PostFlashJobUnmuteHandling;
import com.ixtatia.ib.flash.util.can.builder.CanMuteData;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.ixtatia.ib.india.ping.PingPendingStatus;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.india.tactic.TacticException;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.io.File;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class FlashingShutdownHook implements IShutdownHook {

    public static final String FLASHING_SHUTDOWN_HOOK_ID = "FLASHING";
    private static final IBProtocol logger = IBProtocol.getLogger(FlashingShutdownHook.class);

    private final FlashingShutDownHookContext context;

    public FlashingShutdownHook(FlashingShutDownHookContext context) {
        this.context = context;
    }

    @Override
    public void onShutdown() throws ControlFlowException {
        String title = getClass().getSimpleName();

        logger.info(title, "Shutdown CanMonitoring");
        for (CanMonitoringManagerForFlashing canMonitoring : context.getCanMonitoringList()) {
            canMonitoring.stop();
        }

        logger.info(title, "Shutdown EnableCanDtcExecution");
        handleEnableCanDtcExecution();

        handleDeleteFlashSignatureRelevantFiles();
        handleSuppressIgnitionDetection();
    }

    private void handleSuppressIgnitionDetection() throws ControlFlowException {
        List<IEcuBl> ecusToFlash = context.getEcusToFlash();
        // Called with false for every ECU to flash; IgnitionModule then sets the central bus-off
        // flag to false only in full DoIP mode, and logs rather than throws on a data access
        // failure.
        for (IEcuBl ecuToSuppressDetection : ecusToFlash) {
            IgnitionModuleContext moduleContext =
                    new IgnitionModuleContextBuilder(ecuToSuppressDetection).build();

            new IgnitionModule(moduleContext).suppressIgnitionDetection(false);
        }
    }

    private void handleDeleteFlashSignatureRelevantFiles() {
        // Only flashwares flagged as flash-signature relevant are considered, and of those only
        // ones carrying signature data have a file deleted.
        List<IFlashWare> allFlashSignatureRelevantFws = buildAllEcuFlashSignatureRelevantFlashWares();

        for (IFlashWare flashWare : allFlashSignatureRelevantFws) {
            Optional<FlashSignatureData> optFlashSignatureData = flashWare.getFlashSignature();
            if (optFlashSignatureData.isPresent()) {
                FlashSignatureData flashSignatureData = optFlashSignatureData.get();
                String absolutePathAndName = flashSignatureData.getAbsoluteFilePathAndName();
                String diogenesName = flashSignatureData.getDiogenesName();
                String ecuSerialNumber = flashSignatureData.getSerialEcuNumber();
                String partnumber = flashWare.getPartnumber().getMainPart();

                logger.info(String.format(
                        "delete the flash signature file=%s [ecu=%s, serialnumber=%s, partnumber=%s]",
                        absolutePathAndName, diogenesName, ecuSerialNumber, partnumber));
                File file = new File(absolutePathAndName);
                // A missing file is skipped; a failed delete is logged with the file name and the
                // loop goes on, so one file that cannot be deleted does not stop the others.
                if (file.exists()) {
                    if (!file.delete()) {
                        logger.error(String.format("Not able to delete file [%s]", file.getName()));
                    }
                }
            }
        }
    }

    private List<IFlashWare> buildAllEcuFlashSignatureRelevantFlashWares() {
        return context.getAllEcuFlashwares().stream().filter(fw -> fw.isFlashSignatureRelevant())
                .collect(Collectors.toList());
    }

    private void handleEnableCanDtcExecution() throws ControlFlowException {
        // The mute data is built once and serves both the unmute and the ping adapter, so the ping
        // decision still runs when the unmute throws IbCoreException.
        CanMuteData canMuteData = context.getCanDataBuilder().buildCanDataForCanAgentEcu();
        try {
            PostFlashJobUnmuteHandling cda = new PostFlashJobUnmuteHandling(canMuteData);
            cda.execute();
            handlePingOrCloseAllChannelsExecution(canMuteData);
        } catch (IbCoreException e) {
            logger.warn("Error on CanDtcActivation occured during FlashingShutdownHook", e);
            // Same ping handling as the success path; the unmute failure is only logged, not
            // rethrown.
            handlePingOrCloseAllChannelsExecution(canMuteData);
        }
    }

    private void handlePingOrCloseAllChannelsExecution(CanMuteData canMuteData) throws ControlFlowException {
        PingAdapter pingAdapter = canMuteData.getPingAdapter();
        PingPendingStatus pingPendingStatus = pingAdapter.getFlashPingPendingStatus();
        // Both pending states lead to the same post-flash ping; any other status, null included,
        // only logs.
        if (pingPendingStatus == PingPendingStatus.PingPending) {
            logger.info("Ping pending and ping is in use -> execute ping.");
            executePing(pingAdapter);
        } else if (pingPendingStatus == PingPendingStatus.CloseAllChannelsPending) {
            logger.info("closeAllChannels pending and ping is in use -> execute ping.");
            executePing(pingAdapter);
        } else {
            logger.info("Ping/closeAllChannels not pending.");
        }
    }

    private void executePing(PingAdapter pingAdapter) throws ControlFlowException {
        try {
            PingResult pingModuleResult = pingAdapter.startPingFor(PingExecutionPurpose.POST_FLASH);
            // A result other than PASSED is only logged as an error; the exclusive
            // close-all-channels runs only when the ping throws.
            if (PingMasterResult.PASSED == pingModuleResult.getMasterResult()) {
                logger.info("Ping executed successfully - closeAllChannels done by PingProvider Ping Result="
                        + pingModuleResult.getMasterResult());
            } else {
                logger.error("Ping executed failed Ping Result=" + pingModuleResult.getMasterResult());
            }
        } catch (ControlFlowException | PingException e) {
            logger.warn(
                    "Skipping ping: Ping exception closeAllChannels cannot be guarteed so we running closeAllChannels exclusive",
                    e);
            // The exclusive close is attempted before the caught exception is handed to
            // Propagater, so a ControlFlowException from the ping still gets a channel close
            // first.
            doCloseAllChannelsExclusive();
            Propagater.propagateIfControlFlowException(e);
        }
    }

    private void doCloseAllChannelsExclusive() throws ControlFlowException {
        logger.warn(
                "running closeAllChannels exclusive (without PingProvider/ No India Ping Instance is authored)");
        try {
            // A TacticException here is logged and dropped, while a ControlFlowException is logged
            // and then given to Propagater.
            context.getCloseAllChannelsHelper().scheduleCloseAllChannelsOnWorkQueue();
            logger.info("exclusive closeAllChannels finished succesfully");
        } catch (ControlFlowException | TacticException e) {
            logger.error("exclusive closeAllChannels FAILED - Exception from closeAllChannels exclusive!", e);
            Propagater.propagateIfControlFlowException(e);
        }
    }
}
