/*
 * Holder for usecase 08 that keeps enDisKidsMask and enDisKidsAct next to the inherited FIN. It
 * has the same data as usecase 04 but is a distinct class.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase08RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase08RequestData {

   private final String enDisKidsMask;
   private final String enDisKidsAct;

   public Fbs4Usecase08RequestData(final String fin, final String enDisKidsMask,
         final String enDisKidsAct) {
      super(fin);

      this.enDisKidsMask = enDisKidsMask;
      this.enDisKidsAct = enDisKidsAct;
   }

   public String getEnDisKidsMask() {
      return this.enDisKidsMask;
   }

   public String getEnDisKidsAct() {
      return this.enDisKidsAct;
   }

}
