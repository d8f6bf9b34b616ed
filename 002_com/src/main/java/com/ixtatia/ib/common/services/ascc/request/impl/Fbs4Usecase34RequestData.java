/*
 * Holder for usecase 34 that pairs the inherited FIN with a single enDisUwbAct string, stored
 * unchanged.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase34RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase34RequestData {

   private final String enDisUwbAct;

   public Fbs4Usecase34RequestData(final String fin, final String enDisUwbAct) {
      super(fin);

      this.enDisUwbAct = enDisUwbAct;
   }

   public String getEnDisUwbAct() {
      return this.enDisUwbAct;
   }

}
