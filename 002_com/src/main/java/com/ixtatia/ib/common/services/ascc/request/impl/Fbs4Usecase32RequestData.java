/*
 * Holder for usecase 32 that carries aSnrUwb, snrUwb and adrComp after the inherited FIN. The
 * a-prefixed value comes first here, unlike the usecase 01 holder.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase32RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase32RequestData {

   private final String aSnrUwb;
   private final String snrUwb;
   private final String adrComp;

   /**
    * The parameter order fin, aSnrUwb, snrUwb, adrComp must match createFbs4Usecase32RequestData,
    * because every value is a String.
    */
   public Fbs4Usecase32RequestData(final String fin, final String aSnrUwb, final String snrUwb,
         final String adrComp) {
      super(fin);

      this.aSnrUwb = aSnrUwb;
      this.snrUwb = snrUwb;
      this.adrComp = adrComp;
   }

   public String getASnrUwb() {
      return this.aSnrUwb;
   }

   public String getSnrUwb() {
      return this.snrUwb;
   }

   public String getAdrComp() {
      return this.adrComp;
   }

}
