/*
 * Holds the shared clients and state id for the multi-ECU run, lists the ECUs to flash, builds a
 * single-ECU signature module for any given ECU and records the overall result.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

import java.util.List;

public class PreFlashSignatureModuleContextParallel {
   
   private final IFlashServiceClient flashServiceClient;
   private final ICommonServiceClient commonServiceClient;
   private final int stateId;
   
   
   PreFlashSignatureModuleContextParallel(ICommonServiceClient commonServiceClient,
         IFlashServiceClient flashServiceClient, int stateId) {
      this.commonServiceClient = commonServiceClient;
      this.flashServiceClient = flashServiceClient;
      this.stateId = stateId;
   }
   
   public List<IEcuBl> getEcusToFlash() {
      return flashServiceClient.getEcusToFlash();
   }
   
   /**
    * Passes the ECU on explicitly, so the builder never falls back to the first ECU; every module
    * shares this context's clients.
    */
   PreFlashSignatureModule buildPreFlashSignatureModule(IEcuBl ecu) {
      PreFlashSignatureModuleContext moduleContext = new PreFlashSignatureModuleContextBuilder(
            ecu, commonServiceClient, flashServiceClient, stateId).build();
      return new PreFlashSignatureModule(moduleContext);
   }
   
   void addTaskResult(FlashTask task, ModuleResult taskResult) {
      // Unlike the single-ECU context, this records the result on the flash client itself, not on
      // one ECU's client.
      flashServiceClient.addTaskResult(task, taskResult);
   }
}
