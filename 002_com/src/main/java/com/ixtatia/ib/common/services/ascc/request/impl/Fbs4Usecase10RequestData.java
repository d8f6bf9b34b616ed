/*
 * Holder for usecase 10 that adds adrComp and dokNr to the inherited FIN. Both values are final
 * and kept exactly as passed, in that order.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase10RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase10RequestData {

   private final String adrComp;
   private final String dokNr;

   public Fbs4Usecase10RequestData(final String fin, final String adrComp, final String dokNr) {
      super(fin);

      this.adrComp = adrComp;
      this.dokNr = dokNr;
   }

   public String getAdrComp() {
      return this.adrComp;
   }

   public String getDokNr() {
      return this.dokNr;
   }

}
