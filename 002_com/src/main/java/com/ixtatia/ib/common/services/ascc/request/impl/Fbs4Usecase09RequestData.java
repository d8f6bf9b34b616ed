/*
 * Holder for usecase 09 that pairs the inherited FIN with a single diagNr string, stored as given.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase09RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase09RequestData {

   private final String diagNr;

   public Fbs4Usecase09RequestData(final String fin, final String diagNr) {
      super(fin);

      this.diagNr = diagNr;
   }

   public String getDiagNr() {
      return this.diagNr;
   }

}
