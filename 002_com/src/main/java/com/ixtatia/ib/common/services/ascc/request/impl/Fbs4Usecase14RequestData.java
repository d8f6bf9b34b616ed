/*
 * Holder for usecase 14 that pairs the inherited FIN with a single enDisMwsAct string, stored
 * unchanged.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase14RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase14RequestData {

   private final String enDisMwsAct;

   public Fbs4Usecase14RequestData(final String fin, final String enDisMwsAct) {
      super(fin);

      this.enDisMwsAct = enDisMwsAct;
   }

   public String getEnDisMwsAct() {
      return this.enDisMwsAct;
   }

}
