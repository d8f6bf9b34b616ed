/*
 * Holds a common and a flash service client and builds the startup-runner context for either a
 * parallel or a sequential flash run. Before building either context it registers the ECU and a
 * title with the statemachine manager and sets the same ECU as the common client's working ECU.
 */
package com.ixtatia.ib.flash;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.statemachine.StatemachineManager;
import com.ixtatia.ib.statemachine.flash.StartupRunnerFlashParallelContext;
import com.ixtatia.ib.statemachine.flash.StartupRunnerFlashSequentialContext;

public class FlashRunnerFactoryContext {

    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;


    FlashRunnerFactoryContext(final ICommonServiceClient commonServiceClient, final IFlashServiceClient flashServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
    }


    public boolean isFlashParallelMode() {
        return flashServiceClient.isFlashParallelMode();
    }


    public StartupRunnerFlashParallelContext createStartupRunnerFlashParallelContext() {
        // A parallel run has no single current ECU, so null is registered with the statemachine
        // manager, set as the working ECU, and passed to the context.
        final IEcuBl workingEcu = null;
        final String title = "FLASH PARALLEL";
        registerStatemachineMetadata(workingEcu, title);
        return new StartupRunnerFlashParallelContext(title, workingEcu, flashServiceClient, commonServiceClient);
    }


    public StartupRunnerFlashSequentialContext createStartupRunnerFlashSequentialContext() {
        // The sequential context works on the first ECU returned by getEcusToFlash, so an empty
        // list throws at get(0).
        final IEcuBl workingEcu = flashServiceClient.getEcusToFlash()
                .get(0);
        final String title = "FLASH SEQUENTIAL";
        registerStatemachineMetadata(workingEcu, title);
        return new StartupRunnerFlashSequentialContext(title, workingEcu, flashServiceClient, commonServiceClient);
    }


    /**
     * Sets, in this order, the manager's current ECU, its current title, and the common client's
     * working ECU. All three receive the same ECU, including null in parallel mode.
     */
    private void registerStatemachineMetadata(final IEcuBl ecu, final String title) {
        final StatemachineManager statemachineManager = commonServiceClient.getIbManager()
                .getStatemachineManager();
        statemachineManager.setCurrentEcu(ecu);
        statemachineManager.setCurrentTitle(title);
        commonServiceClient.setWorkingEcu(ecu);
    }

}
