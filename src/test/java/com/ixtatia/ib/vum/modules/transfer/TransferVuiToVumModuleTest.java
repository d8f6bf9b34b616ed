package com.ixtatia.ib.vum.modules.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.common.manager.task.VumTask;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.vum.datacontainer.VumUpdateReport;
import com.ixtatia.ib.vum.datacontainer.VumUpdateStatus;
import com.ixtatia.ib.vum.datacontainer.VumVehicleUpdateStatus;
import com.ixtatia.ib.vum.serviceclient.VumServiceClient;

import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * A VUM update that fails ends the wait for its phase instead of polling on for completed.
 */
class TransferVuiToVumModuleTest {

    /**
     * Counts getUpdateStatus calls; JUnit by default creates a new test instance for each test
     * method, so the count starts at zero.
     */
    private int statusQueries;

    private final TransferVuiToVumModuleContext context = new TransferVuiToVumModuleContext(null, new VumServiceClient() {
        @Override
        public void addTaskResult(VumTask task, TaskResult taskResult) {
        }
    }) {
        @Override
        boolean isMbosTransferVuiToVumViaDebugIni() {
            return true;
        }

        @Override
        String getVui() {
            return "VUI";
        }

        @Override
        String registerUpdate(String vui, UUID uuid) {
            return null;
        }

        @Override
        void prepareUpdate(String uuid) {
        }

        @Override
        void startUpdate(String uuid) {
        }

        @Override
        VumUpdateStatus getUpdateStatus(String uuid) {
            // From the eleventh query on, this throws, so a module that keeps polling a failed
            // update stops with an exception instead of looping without end.
            if (++statusQueries > 10) {
                throw new IllegalStateException("still polling after the update failed");
            }
            VumUpdateStatus status = new VumUpdateStatus();
            status.setStatus(VumVehicleUpdateStatus.failed);
            return status;
        }

        @Override
        VumUpdateReport getUpdateReport(String uuid) {
            return new VumUpdateReport();
        }

        @Override
        void saveVumUpdateReport(String uuid, VumUpdateReport val) {
        }
    };

    @Test
    void failedUpdateEndsTheWaitAndTheModuleFails() {
        assertEquals(ModuleResultType.FAILED, new TransferVuiToVumModule(context).run().getType());
        // The test requires exactly two status queries for a failed update.
        assertEquals(2, statusQueries);
    }
}
