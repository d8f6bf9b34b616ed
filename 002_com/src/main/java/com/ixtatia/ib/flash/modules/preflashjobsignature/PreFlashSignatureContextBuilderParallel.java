/*
 * Builds the context for the multi-ECU flash signature step, creating fresh common and flash
 * service clients when constructed and passing them on together with the state id.
 */
package com.ixtatia.ib.flash.modules.preflashjobsignature;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;

public class PreFlashSignatureContextBuilderParallel implements IBuilder<PreFlashSignatureModuleContextParallel> {
   
   private final int stateId;
   private final CommonServiceClient commonServiceClient;
   private final FlashServiceClient flashServiceClient;

   /**
    * Each builder instance gets its own new client objects, so every context it builds shares
    * those two clients.
    */
   public PreFlashSignatureContextBuilderParallel(int stateId) {
      this.stateId = stateId;
      this.commonServiceClient = new CommonServiceClient();
      this.flashServiceClient = new FlashServiceClient();
   }

   @Override
   public PreFlashSignatureModuleContextParallel build() {
      return new PreFlashSignatureModuleContextParallel(commonServiceClient, flashServiceClient, stateId);
   }

}
