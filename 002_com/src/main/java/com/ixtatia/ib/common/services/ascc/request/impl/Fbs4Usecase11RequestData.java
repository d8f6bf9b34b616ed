/*
 * Holds a user id and password for usecase 11. Unlike the other Fbs4 holders, it extends
 * BaseRequestData directly, so it has no FIN field.
 */
package com.ixtatia.ib.common.services.ascc.request.impl;

import com.ixtatia.ib.infrastructure.backend.BackendRequestData;

class Fbs4Usecase11RequestData extends BaseRequestData
      implements BackendRequestData.IFbs4Usecase11RequestData {

   private final String userID;
   private final String passwd;

   public Fbs4Usecase11RequestData(final String userId, final String password) {
      super();

      this.userID = userId;
      this.passwd = password;
   }

   public String getUserId() {
      return this.userID;
   }

   public String getPassword() {
      return this.passwd;
   }

}
