/*
 * Holds the resultGardataEnc string for usecase 05 beside the inherited FIN. The string is stored
 * and returned unchanged.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase05RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase05RequestData {

   private final String resultGardataEnc;

   public Fbs4Usecase05RequestData(final String fin, final String resultGardataEnc) {
      super(fin);

      this.resultGardataEnc = resultGardataEnc;
   }

   public String getResultGardataEnc() {
      return this.resultGardataEnc;
   }

}
