/*
 * Wraps the listener-based vehicle information module so a caller can run it as an ordinary
 * blocking call. execute creates a worker queue for the VIN and registers a handler that forwards
 * the module's event or exception into a settable future. It then starts the module and waits on
 * that future. A module event becomes the return value. A reported exception is put into the
 * future instead of an event.
 */
package com.ixtatia.ib.domain.ascc.vehicleInformation;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleStateAdapter;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VehicleInformationModuleSync {

    private final static IBProtocol logger = IBProtocol.getLogger(VehicleInformationModuleSync.class);

    private final IViewManager viewManager;
    private final String vin;
    private String diogenesName;

    /**
     * @param viewManager
     * @param vin
     */
    public VehicleInformationModuleSync(final IViewManager viewManager, final String vin) {
        this.viewManager = viewManager;
        this.vin = vin;
        logger.info("Enter sync vehicle information module.");
    }

    /**
     * Runs the vehicle information module and blocks until its result or exception arrives.
     *
     * @throws ControlFlowException
     */
    public ModuleEvent<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse> execute() throws ControlFlowException {
        // A new worker queue is built on each execute call, so every call runs the module afresh
        // with its own listener.
        final VehicleInformationModuleWorkerQueue vhm = new VehicleInformationModuleWorkerQueue(viewManager, vin, diogenesName);

        // The future is the single hand-off point between the module's callback and this thread;
        // the handler below writes to it and get reads from it.
        final IAbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse>> waitForResultFuture =
                new AbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse>>(true);
        // The handler is registered before the module starts, so it is already listening when the
        // module reports anything.
        vhm.addModuleListener(new VehicleInformationModuleResultHandler(waitForResultFuture));
        vhm.execute();
        // Blocks the calling thread until the handler has set the future, either with the module's
        // event or with its exception.
        return waitForResultFuture.get();
    }

    /**
     * Overrides only the two outcome callbacks of the adapter, so every outcome the module reports
     * through them ends up in the future.
     */
    private static final class VehicleInformationModuleResultHandler extends
            ModuleStateAdapter<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse> {

        private final IAbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse>> waitForResultFuture;

        public VehicleInformationModuleResultHandler(
                final IAbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse>> waitForResultFuture) {
            this.waitForResultFuture = waitForResultFuture;
        }

        @Override
        public void processEvent(
                final ModuleEvent<VehicleInformationResult, BackendResponseData.IGetVehicleInfoResponse> moduleEvent) {
            // A successful module run completes the future with the whole event, which execute
            // then returns unchanged.
            waitForResultFuture.set(moduleEvent);
        }

        @Override
        public void processException(final Exception e) {
            // A failure completes the future exceptionally, so the waiting get call does not
            // return an event.
            waitForResultFuture.setException(e);
        }

    }

}
