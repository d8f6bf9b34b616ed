/*
 * Holder for usecase 03 that carries snrEzs, aSnrEzs and ezsStatus next to the inherited FIN, in
 * final fields set once and stored as given.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase03RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase03RequestData {

   private final String snrEzs;
   private final String aSnrEzs;
   private final String ezsStatus;

   /**
    * All parameters are Strings, so callers must keep the order snrEzs, aSnrEzs, ezsStatus after
    * fin. A swap compiles unnoticed.
    */
   public Fbs4Usecase03RequestData(final String fin, final String snrEzs, final String aSnrEzs,
         final String ezsStatus) {
      super(fin);

      this.snrEzs = snrEzs;
      this.aSnrEzs = aSnrEzs;
      this.ezsStatus = ezsStatus;
   }

   public String getSnrEzs() {
      return this.snrEzs;
   }

   public String getASnrEzs() {
      return this.aSnrEzs;
   }

   public String getEzsStatus() {
      return this.ezsStatus;
   }

}
