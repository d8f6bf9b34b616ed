/*
 * Holder for usecase 01 that adds snrKey, aSnrKey and kid to the inherited FIN. All fields are
 * final, and values are stored exactly as passed, without null or format checks.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase01RequestData extends BaseRequestDataWithFin
      implements BackendRequestData.IFbs4Usecase01RequestData {

   private final String snrKey;
   private final String aSnrKey;
   private final String kid;

   /**
    * The fin goes to the base class first, and the other three Strings follow in the same order as
    * in createFbs4Usecase01RequestData.
    */
   public Fbs4Usecase01RequestData(final String fin, final String snrKey, final String aSnrKey,
         final String kid) {
      super(fin);

      this.snrKey = snrKey;
      this.aSnrKey = aSnrKey;
      this.kid = kid;
   }

   public String getSnrKey() {
      return this.snrKey;
   }

   public String getASnrKey() {
      return this.aSnrKey;
   }

   public String getKid() {
      return this.kid;
   }

}
