/*
 * Runs the vehicle information request and blocks the caller until it finishes. execute creates a
 * VehicleInformationModuleWorkerQueue, registers a listener that completes a settable future with
 * the queue's module event or exception, starts the queue and then waits on that future. The
 * returned event carries a VehicleInformationResult and, for OK or VEHICLE_STOLEN, the backend
 * response.
 */
package com.ixtatia.ib.domain.backend.vehicleInformation;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.module.ModuleEvent;
import com.ixtatia.ib.common.module.ModuleStateAdapter;
import com.ixtatia.ib.common.util.thread.AbortSupportSettableFuture;
import com.ixtatia.ib.common.util.thread.IAbortSupportSettableFuture;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData.GetExtendedVehicleInfoResponse;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class VehicleInformationModuleSync {

   private static final IBProtocol logger = IBProtocol.getLogger(VehicleInformationModuleSync.class);

   private final IViewManager viewManager;
   private final String vin;
   /**
    * Final and set to null, so the worker queue receives null as the name it passes to Aqualog
    * entries for invalid vehicle data.
    */
   private final String diogenesName = null;

   public VehicleInformationModuleSync(IViewManager viewManager, String vin) {
	   this.viewManager = viewManager;
	   this.vin = vin;
	   logger.info("Enter sync vehicle information module.");
   }

   /**
    * If the backend call ends in an error dialog, this wait lasts until the user picks retry or
    * another action in that dialog.
    */
   public ModuleEvent<VehicleInformationResult, GetExtendedVehicleInfoResponse> execute() throws ControlFlowException {

      final VehicleInformationModuleWorkerQueue workerQueue = new VehicleInformationModuleWorkerQueue(viewManager, vin, diogenesName);
      IAbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, GetExtendedVehicleInfoResponse>> waitForResult = new AbortSupportSettableFuture<>(true);
      // Registered before execute so the handler is in place when the worker task reports its
      // outcome.
      workerQueue.addModuleListener(new VehicleInformationModuleResultHandler(waitForResult));
      workerQueue.execute();
      // wait for the queue to return a result
      return waitForResult.get();
   }

   /**
    * Bridges module callbacks to the future. A module event completes it normally, and an
    * exception completes it exceptionally, so get in the waiting thread fails instead of
    * returning.
    */
   private static final class VehicleInformationModuleResultHandler extends ModuleStateAdapter<VehicleInformationResult, GetExtendedVehicleInfoResponse> {

      private final IAbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, GetExtendedVehicleInfoResponse>> waitForResultFuture;

      public VehicleInformationModuleResultHandler(
              IAbortSupportSettableFuture<ModuleEvent<VehicleInformationResult, GetExtendedVehicleInfoResponse>> waitForResultFuture) {
         this.waitForResultFuture = waitForResultFuture;
      }

      @Override
      public void processEvent(ModuleEvent<VehicleInformationResult, GetExtendedVehicleInfoResponse> moduleEvent) {
         waitForResultFuture.set(moduleEvent);
      }

      @Override
      public void processException(Exception e) {
         waitForResultFuture.setException(e);
      }
   }
}
