/*
 * Builds the single-ECU flash signature context, wiring in a serial number read module that shares
 * the same service clients and state id.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.readecuserialnumber.ReadEcuSerialnumberForCentralProcessModule;
import com.ixtatia.ib.flash.modules.readecuserialnumber.ReadEcuSerialnumberForCentralProcessModuleContext;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;

public class PreFlashSignatureModuleContextBuilder implements IBuilder<PreFlashSignatureModuleContext> {
   
   private final int stateId;
   private final ICommonServiceClient commonServiceClient;
   private final IFlashServiceClient flashServiceClient;
   private final IEcuBl ecuToFlash;
   
   /**
    * Public entry point with no ECU given, so the first ECU from the flash client's list is used.
    */
   public PreFlashSignatureModuleContextBuilder(int stateId) {
      this(null, new CommonServiceClient(), new FlashServiceClient(), stateId);
   }
   
   
   
   PreFlashSignatureModuleContextBuilder(IEcuBl ecu,
         final ICommonServiceClient commonServiceClient,
         final IFlashServiceClient flashServiceClient, int stateId) {
      // A null ECU means the first entry of getEcusToFlash; if that list is empty, List.get(0)
      // throws IndexOutOfBoundsException here in the constructor.
      this.ecuToFlash = ((ecu != null) ? ecu : flashServiceClient.getEcusToFlash().get(0));
      this.commonServiceClient = commonServiceClient;
      this.flashServiceClient = flashServiceClient;
      this.stateId = stateId;
   }

   @Override
   public PreFlashSignatureModuleContext build() {
      ReadEcuSerialnumberForCentralProcessModule readSerialNumberModule = buildSerialNumberModule();
      return new PreFlashSignatureModuleContext(ecuToFlash, commonServiceClient, flashServiceClient, readSerialNumberModule);
   }

   /**
    * A new serial number module is built for every context, so a context never shares one with
    * another ECU's context.
    */
   private ReadEcuSerialnumberForCentralProcessModule buildSerialNumberModule() {
      ReadEcuSerialnumberForCentralProcessModuleContext context = 
            new ReadEcuSerialnumberForCentralProcessModuleContext(commonServiceClient,
                  flashServiceClient, stateId);
      return new ReadEcuSerialnumberForCentralProcessModule(context);
   }

}
