/*
 * Holder for usecase 04 that keeps the enDisKidsMask and enDisKidsAct strings beside the inherited
 * FIN, unchanged and unchecked.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

/**
 * Has the same fields as Fbs4Usecase08RequestData but is a separate class, so either can change
 * without affecting the other.
 */
class Fbs4Usecase04RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase04RequestData {

   private final String enDisKidsMask;
   private final String enDisKidsAct;

   public Fbs4Usecase04RequestData(final String fin, final String enDisKidsMask,
         final String enDisKidsAct) {
      super(fin);

      this.enDisKidsMask = enDisKidsMask;
      this.enDisKidsAct = enDisKidsAct;
   }

   @Override
   public String getEnDisKidsMask() {
      return this.enDisKidsMask;
   }

   @Override
   public String getEnDisKidsAct() {
      return this.enDisKidsAct;
   }

}
