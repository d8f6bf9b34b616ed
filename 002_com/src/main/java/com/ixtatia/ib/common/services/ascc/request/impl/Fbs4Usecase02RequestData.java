/*
 * Holder for usecase 02 that adds snrComp, aSnrComp and adrComp to the inherited FIN. The fields
 * are final, and each value is kept as passed, without checks.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase02RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase02RequestData {

   private final String snrComp;
   private final String aSnrComp;
   private final String adrComp;

   public Fbs4Usecase02RequestData(final String fin, final String snrComp, final String aSnrComp,
         final String adrComp) {
      super(fin);

      this.snrComp = snrComp;
      this.aSnrComp = aSnrComp;
      this.adrComp = adrComp;
   }

   @Override
   public String getSnrComp() {
      return this.snrComp;
   }

   @Override
   public String getASnrComp() {
      return this.aSnrComp;
   }

   @Override
   public String getAdrComp() {
      return this.adrComp;
   }

}
