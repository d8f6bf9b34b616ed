/*
 * Hands the stored VUI to the VUM service as a new update, drives it through register, prepare and
 * execute, then fetches and stores the final report. run() first checks that debug.ini enables the
 * transfer and that a VUI is present; if either check fails, it aborts without contacting VUM. The
 * transfer calls the context in a fixed order, with every step keyed by one random UUID, and
 * blocks in status polling between the phases. In every case the result is recorded under the
 * RunVum task before it is returned.
 */
package com.ixtatia.ib.vum.modules.transfer;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.primitives.Check;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumVehicleUpdatePhase;
import com.ixtatia.ib.vum.datacontainer.VumVehicleUpdateStatus;
import com.ixtatia.ib.vum.services.VumServiceException;

import java.util.UUID;

public class TransferVuiToVumModule implements IModule<ModuleResult> {

    private final static IBProtocol logger = IBProtocol.getLogger(TransferVuiToVumModule.class);

    private final TransferVuiToVumModuleContext context;

    public TransferVuiToVumModule(TransferVuiToVumModuleContext context) {
        this.context = context;
    }

    @Override
    public ModuleResult run() {
        // checkPreconditions declares no VumServiceException, so it runs before the try that
        // guards the service calls.
        boolean isPreconsFulfilled = checkPreconditions();

        ModuleResult result;
        try {
            if (!isPreconsFulfilled) {
                // FAILED_ABORT marks a skipped run (flag off or no VUI), while FAILED marks a
                // transfer that was attempted and did not succeed.
                result = new ModuleResult(ModuleResultType.FAILED_ABORT);
            } else {
                logger.debug("Running GetVuiModule as set in debug.ini");
                boolean success = transferVuiToVum();
                if (success) {
                    result = new ModuleResult(ModuleResultType.PASSED);
                } else {
                    result = new ModuleResult(ModuleResultType.FAILED);
                }
            }
        } catch (VumServiceException e) {
            logger.debug("Failed to transfer VUI to VUM.",e);
            // A service error from any step, including status polling, becomes FAILED carrying the
            // exception, and the steps after the failing one do not run.
            result = new ModuleResult(ModuleResultType.FAILED, e);
        }
        // Every branch assigns result, so a result is recorded whether the run was skipped,
        // succeeded, failed or threw.
        context.addTaskResult(VumTask.RunVum, result);
        return result;
    }

    private boolean checkPreconditions() {
        // A missing debug.ini or an unset flag both read as false here, so the transfer runs only
        // when the flag is explicitly true.
        if (!context.isMbosTransferVuiToVumViaDebugIni()) {
            logger.debug("Skip TransferVuiToVumModule (as set by debug.ini)");
            return false;
        }
        // A null or empty VUI stops the run at this point, so transferVuiToVum only runs when a
        // VUI is present.
        if (Check.isNullOrEmpty(context.getVui())) {
            logger.debug("No VUI found.");
            return false;
        }
        return true;
    }

    /**
     * Starts update with given VUI and waits for it to finish.
     *
     * @return TRUE if finished successfully, FALSE otherwise
     * @throws VumServiceException     if something goes wrong during VUM activation
     */
    private boolean transferVuiToVum() throws VumServiceException {
        String vui = context.getVui();
        // One UUID per run identifies the update in every later call; registration, prepare,
        // execute, status polling, report fetch and saving all use its string form.
        UUID uuid = context.createUUID();
        logger.debug("Registering update with VUI: " + vui);
        // The id string returned by registration is ignored, and the locally created UUID is used
        // for the rest of the run.
        context.registerUpdate(vui, uuid);

        String uuidStrVal = uuid.toString();
        // The prepare phase must reach completed or failed before execute is issued.
        context.prepareUpdate(uuidStrVal);
        waitForPrepareUpdateComplete(uuidStrVal);

        // The status returned by the prepare wait is discarded, so execute is issued whether
        // prepare ended completed or failed.
        context.startUpdate(uuidStrVal);
        VumVehicleUpdateStatus updateFinalStatus = waitForStartUpdateComplete(uuidStrVal);

        // The report is fetched and saved even when execute ended failed, so every update that
        // reaches this point leaves a stored report.
        VumUpdateReport vumUpdateReport = context.getUpdateReport(uuidStrVal);
        logger.debug("Finished update with result: " + vumUpdateReport.toString());
        context.saveVumUpdateReport(uuidStrVal, vumUpdateReport);

        // Success needs both a completed execute status and a report whose isAllOk holds; for
        // example, completed with a report that is not all OK gives false, which run maps to
        // FAILED.
        if (updateFinalStatus.isCompleted() && vumUpdateReport.isAllOk()){
            return true;
        }
        return false;
    }


    private VumVehicleUpdateStatus waitForStartUpdateComplete(String uuid) throws VumServiceException {
        return waitForPhaseComplete(uuid, VumVehicleUpdatePhase.execute);
    }

    private void waitForPrepareUpdateComplete(String uuid) throws VumServiceException {
        waitForPhaseComplete(uuid, VumVehicleUpdatePhase.prepare);
    }

    /**
     * Polls getUpdateStatus without pause or limit and returns only once the status equals
     * completed or failed, so the returned value is always one of the two. A thrown
     * VumServiceException ends the wait. The phase is used only in log messages.
     */
    private VumVehicleUpdateStatus waitForPhaseComplete(String uuid, VumVehicleUpdatePhase phase) throws VumServiceException {
        logger.debug("Started phase: " + phase.toString());
        VumVehicleUpdateStatus status = context.getUpdateStatus(uuid).getStatus();
        // Any status other than the two end states keeps the loop going, including a null status,
        // because null equals neither constant.
        while (status != VumVehicleUpdateStatus.completed && status != VumVehicleUpdateStatus.failed) {
            logger.debug("Waiting for registering update finish.");
            status = context.getUpdateStatus(uuid).getStatus();
        }
        logger.debug("Finished  phase: " + phase.toString());
        return status;
    }
}
