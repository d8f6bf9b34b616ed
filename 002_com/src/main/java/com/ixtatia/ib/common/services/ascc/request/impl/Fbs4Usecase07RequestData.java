/*
 * Holder for usecase 07 that carries snrEzs together with the component values snrComp and
 * adrComp, after the inherited FIN, in final fields.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase07RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase07RequestData {

   private final String snrEzs;
   private final String snrComp;
   private final String adrComp;

   /**
    * The three Strings must arrive in the order snrEzs, snrComp, adrComp; the factory passes them
    * in that order, and a reordering would still compile.
    */
   public Fbs4Usecase07RequestData(final String fin, final String snrEzs, final String snrComp,
         final String adrComp) {
      super(fin);

      this.snrEzs = snrEzs;
      this.snrComp = snrComp;
      this.adrComp = adrComp;
   }

   public String getSnrEzs() {
      return this.snrEzs;
   }

   public String getSnrComp() {
      return this.snrComp;
   }

   public String getAdrComp() {
      return this.adrComp;
   }

}
